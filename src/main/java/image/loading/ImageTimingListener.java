package image.loading;

import android.graphics.drawable.Animatable;

import d3.c_2;

public class ImageTimingListener
extends c_2 {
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
    public void b(String string, Object object, Animatable animatable) {
        // If e() never ran, submitTime is still -1, so the reported value is the current time plus
        // one.
        long now = this.finalImageSetTime = System.currentTimeMillis();
        LoadTimeCallback callback = this.callback;
        if (callback != null) {
            // reports the time elapsed since e() was called
            callback.onLoadTime(now - this.submitTime);
        }
    }

    @Override
    public void e(String string, Object object) {
        this.submitTime = System.currentTimeMillis();
    }
}
