package ja;

import android.content.Context;

import java.util.List;

/**
 * A module that the manifest's discovery meta-data names; loaded by its public no-argument
 * constructor.
 */
public interface Module {
    void init(Context context);

    List<ModuleEntry> getEntries(Context context);
}
