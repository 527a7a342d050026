/*
 * Keeps one TrackedItem per detection ID across successive frames, fed by a FrameDetector through
 * receiveDetections. Each frame runs three passes in a fixed order: create state for unseen IDs,
 * age and evict IDs absent from the frame, then reset and update every ID present. The trackers
 * map is the state carried between frames, and release ends every live item and empties it. Build
 * instances through TrackerBuilder so the factory is set before the first frame arrives.
 */
package vision.frame;

import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import com.telnenor.security.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DetectionTracker<T> implements FrameDetector.DetectionListener<T> {
    /**
     * Keyed by detection ID; an entry lives from the frame its ID first appears until
     * maxMissedFrames consecutive misses or release.
     */
    public SparseArray<TrackedState> trackers = new SparseArray();
    public DetectionTracker.ItemFactory<T> factory;
    /**
     * With 3, an item absent for three frames in a row gets onMissing after misses 1 and 2, then
     * onDone and eviction on miss 3.
     */
    public int maxMissedFrames = 3;

    public DetectionTracker() {
    }

    @Override
    public void receiveDetections(@RecentlyNonNull FrameDetector.Detections<T> detections) {
        SparseArray<T> detectedItems = detections.getDetectedItems();

        int index;

        //start tracking items seen for the first time
        for(index = 0; index < detectedItems.size(); ++index) {
            int recyclerViewID = detectedItems.keyAt(index);
            T inferredObj = detectedItems.valueAt(index);
            // Only IDs without state get a new item, so an ID seen again keeps its existing item
            // and miss count.
            if (this.trackers.get(recyclerViewID) == null) {
                TrackedState state = new TrackedState();
                state.item = this.factory.createItem(inferredObj);
                state.item.onNewItem(recyclerViewID, inferredObj);
                this.trackers.append(recyclerViewID, state);
            }
        }

        //object tracking: count misses and drop items missed too many frames in a row
        detectedItems = detections.getDetectedItems();
        Set<Integer> objectMiss = new HashSet();

        TrackedState state;
        for(index = 0; index < this.trackers.size(); ++index) {
            int objectHit = this.trackers.keyAt(index);
            // IDs created in the first pass are present in this frame, so they are not counted as
            // missed here.
            if (detectedItems.get(objectHit) == null) {
                state = this.trackers.valueAt(index);
                ++state.missedCount;
                if (state.missedCount >= this.maxMissedFrames) {
                    state.item.onDone();
                    objectMiss.add(objectHit);
                } else {
                    state.item.onMissing(detections);
                }
            }
        }

        // Eviction waits until the scan has finished so deleting entries does not shift the
        // indexes the loop above walks.
        Iterator missIterator = objectMiss.iterator();

        while(missIterator.hasNext()) {
            Integer miss = (Integer)missIterator.next();
            this.trackers.delete(miss);
        }

        //updates the tracked items seen in this frame
        detectedItems = detections.getDetectedItems();

        for(index = 0; index < detectedItems.size(); ++index) {
            int observed = detectedItems.keyAt(index);
            T item = detectedItems.valueAt(index);
            // Not null here: the first pass added state for every ID in this frame, and eviction
            // removed only IDs absent from it.
            state = this.trackers.get(observed);
            // Seeing the ID again ends the streak, so misses must be consecutive to evict.
            state.missedCount = 0;
            state.item.onUpdate(detections, item);
        }
    }


    @Override
    public void release() {
        // Each live item gets onDone before the map is cleared, the same end an evicted item
        // receives.
        for(int index = 0; index < this.trackers.size(); ++index) {
            TrackedState state = this.trackers.valueAt(index);
            state.item.onDone();
        }

        this.trackers.clear();
    }

    //creates the tracked item for a newly detected item
    public interface ItemFactory<T> {
        @RecentlyNonNull
        TrackedItem<T> createItem(@RecentlyNonNull T detectedItem);
    }

    public static class TrackerBuilder<T> {
        /**
         * The builder owns a fresh tracker and build hands back that same instance.
         */
        public DetectionTracker<T> tracker = new DetectionTracker();

        public TrackerBuilder(@RecentlyNonNull DetectionTracker.ItemFactory<T> itemFactory) {
            // A null factory is rejected up front because receiveDetections calls it for every new
            // ID.
            if (itemFactory == null) {
                throw new IllegalArgumentException(StringDecoder.decode("yx{t"));
            } else {
                this.tracker.factory = itemFactory;
            }
        }

        @RecentlyNonNull
        public DetectionTracker<T> build() {
            return this.tracker;
        }
    }

    /**
     * Inner, non-static class, so instances are made from a tracker; missedCount counts
     * consecutive frames without its ID.
     */
    public final class TrackedState {
        public int missedCount = 0;
        public TrackedItem<T> item;

        public TrackedState() {
        }
    }
}
