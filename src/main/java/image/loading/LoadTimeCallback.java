package image.loading;

/** Told how long an image took from submit to its final image, in milliseconds. */
public interface LoadTimeCallback {
    void onLoadTime(long millis);
}
