package binding;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id below a layout's root, as a view binding does. */
public final class ViewFinder {

    public static View findView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
