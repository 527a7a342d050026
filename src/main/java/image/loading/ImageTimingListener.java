package image.loading;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class ImageTimingListener
extends BaseControllerListener<Object> {
    /**
     * Both times stay -1 until the matching callback runs.
     */
    public long submitTime = -1L;
    public long finalImageSetTime = -1L;
    public LoadTimeCallback callback;

    public ImageTimingListener(LoadTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String string, Object object, Animatable animatable) {
        // If onSubmit() never ran, submitTime is still -1, so the reported value is the current time plus
        // one.
        long now = this.finalImageSetTime = System.currentTimeMillis();
        LoadTimeCallback callback = this.callback;
        if (callback != null) {
            // reports the time elapsed since onSubmit() was called
            callback.onLoadTime(now - this.submitTime);
        }
    }

    @Override
    public void onSubmit(String string, Object object) {
        this.submitTime = System.currentTimeMillis();
    }
}
