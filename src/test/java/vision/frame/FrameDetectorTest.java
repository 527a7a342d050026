package vision.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameDetectorTest {

    /** Detects the bytes of the frame that are not zero, keyed by their position. */
    static class ByteDetector extends FrameDetector<Byte> {
        final List<Integer> widthsSeen = new ArrayList<>();

        @Override
        public boolean isOperational() {
            return true;
        }

        @Override
        public SparseArray<Byte> runDetection(Frame frame) {
            widthsSeen.add(frame.getMetadata().getWidth());
            SparseArray<Byte> found = new SparseArray<>();
            ByteBuffer data = frame.getGrayscaleBuffer();
            for (int i = 0; i < data.capacity(); i++) {
                if (data.get(i) != 0) {
                    found.put(i, data.get(i));
                }
            }
            return found;
        }
    }

    static Frame frame(byte... pixels) {
        return new Frame.FrameBuilder().setImageData(ByteBuffer.wrap(pixels), pixels.length, 1, 17).setRotation(1).build();
    }

    @Test
    public void detectionsReachEachTrackedItemAcrossFrames() {
        List<String> events = new ArrayList<>();
        ByteDetector detector = new ByteDetector();
        detector.setProcessor(new DetectionTracker.TrackerBuilder<Byte>(first -> new TrackedItem<Byte>() {
            @Override
            public void onNewItem(int id, Byte item) {
                events.add("new " + id + "=" + item);
            }

            @Override
            public void onUpdate(FrameDetector.Detections<Byte> detections, Byte item) {
                events.add("update " + item);
            }

            @Override
            public void onMissing(FrameDetector.Detections<Byte> detections) {
                events.add("missing " + first);
            }

            @Override
            public void onDone() {
                events.add("done " + first);
            }
        }).build());

        detector.detect(frame((byte) 0, (byte) 5));
        detector.detect(frame((byte) 0, (byte) 6));
        for (int i = 0; i < 3; i++) {
            detector.detect(frame((byte) 0, (byte) 0));
        }
        detector.detect(frame((byte) 7, (byte) 0));
        detector.clearProcessor();

        assertEquals(List.of("new 1=5", "update 5", "update 6", "missing 5", "missing 5", "done 5",
                "new 0=7", "update 7", "done 7"), events);
        // The detector sees the frame as it came; only the copy handed on is turned upright.
        assertEquals(2, (int) detector.widthsSeen.get(0));
    }

    @Test
    public void framesAndDetectorsRefuseWhatTheyCannotUse() {
        ByteBuffer small = ByteBuffer.allocate(3);
        assertThrows(IllegalArgumentException.class, () -> new Frame.FrameBuilder().setImageData(small, 2, 2, 17));
        assertThrows(IllegalArgumentException.class, () -> new Frame.FrameBuilder().setImageData(small, 1, 1, 1));
        assertThrows(IllegalStateException.class, () -> new Frame.FrameBuilder().build());
        assertThrows(IllegalStateException.class, () -> new ByteDetector().detect(frame((byte) 1)));
        assertThrows(IllegalArgumentException.class, () -> new DetectionTracker.TrackerBuilder<Byte>(null));
    }

    @Test
    public void aBitmapFrameGivesItsGreyLevels() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.GREEN);
        Frame frame = new Frame();
        frame.bitmap = bitmap;

        ByteBuffer grey = frame.getGrayscaleBuffer();
        assertEquals(76, grey.get(0) & 0xFF);
        assertEquals(149, grey.get(1) & 0xFF);

        Frame.Metadata metadata = new Frame.Metadata();
        Frame.Metadata.setWidth(metadata, 640);
        Frame.Metadata.setHeight(metadata, 480);
        Frame.Metadata.setRotation(metadata, -1);
        metadata.normalizeRotation();
        assertEquals(480, metadata.getWidth());
        assertEquals(0, metadata.getRotation());
    }
}
