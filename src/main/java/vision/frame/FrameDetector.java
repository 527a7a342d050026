/*
 * Base class for detectors: subclasses supply runDetection and isOperational, and detect wraps
 * their result with normalized metadata and hands it to the registered DetectionListener. The lock
 * guards the processor field so a listener is not swapped or released while it is receiving a
 * frame. A processor must be set before detect is called.
 */
package vision.frame;

import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import com.telnenor.security.StringDecoder;

public abstract class FrameDetector<T> {
    public final Object lock = new Object();
    public FrameDetector.DetectionListener<T> processor;

    public FrameDetector() {
    }

    public abstract boolean isOperational();

    @RecentlyNonNull
    public abstract SparseArray<T> runDetection(@RecentlyNonNull Frame frame);

    public void detect(@RecentlyNonNull Frame frame) {
        // copy the metadata and undo the rotation before detection runs
        Frame.Metadata metadata = new Frame.Metadata(frame.getMetadata());
        metadata.normalizeRotation();
        SparseArray<T> detectedItems = this.runDetection(frame);
        // Checked after detection and passed on as the isFinal flag of Detections.
        boolean isValid = this.isOperational();
        FrameDetector.Detections<T> detections = new FrameDetector.Detections(detectedItems, metadata, isValid);
        synchronized (this.lock) {
            // With no listener the call fails after detection has already run, so set one first.
            if (this.processor == null) {
                throw new IllegalStateException(StringDecoder.decode("yx{{"));
            } else {
                this.processor.receiveDetections(detections);
            }
        }
    }

    public void clearProcessor() {
        synchronized (this.lock) {
            if (this.processor != null) {
                this.processor.release();
                this.processor = null;
            }

        }
    }

    public void setProcessor(@RecentlyNonNull FrameDetector.DetectionListener<T> processor) {
        synchronized (this.lock) {
            // The replaced listener is released before the new one takes over; passing the current
            // listener again releases it too.
            if (this.processor != null) {
                this.processor.release();
            }

            this.processor = processor;
        }
    }

    public interface DetectionListener<T> {
        void receiveDetections(@RecentlyNonNull FrameDetector.Detections<T> detections);

        void release();
    }

    /**
     * Bundle of one frame's results: items by ID, the normalized metadata copy and the operational
     * flag.
     */
    public static class Detections<T> {
        public final SparseArray<T> detectedItems;
        public final Frame.Metadata frameMetadata;
        public final boolean isFinal;

        public Detections(@RecentlyNonNull SparseArray<T> detectedItems, @RecentlyNonNull Frame.Metadata frameMetadata, boolean isFinal) {
            this.detectedItems = detectedItems;
            this.frameMetadata = frameMetadata;
            this.isFinal = isFinal;
        }

        @RecentlyNonNull
        public SparseArray<T> getDetectedItems() {
            return this.detectedItems;
        }
    }
}
