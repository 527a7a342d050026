package vision.frame;

/**
 * Follows one detected item across frames, as DetectionTracker reports it.
 */
public interface TrackedItem<T> {
    void onNewItem(int id, T item);

    void onUpdate(FrameDetector.Detections<T> detections, T item);

    void onMissing(FrameDetector.Detections<T> detections);

    void onDone();
}
