package image.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.controller.ControllerListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ImageTimingListenerTest {

    @Test
    public void theTimeFromSubmitToTheFinalImageIsReported() throws Exception {
        List<Long> reported = new ArrayList<>();
        ImageTimingListener timing = new ImageTimingListener(reported::add);
        ControllerListener<Object> listener = timing;

        listener.onSubmit("image", null);
        Thread.sleep(20);
        listener.onFinalImageSet("image", new Object(), null);

        assertEquals(1, reported.size());
        assertTrue(reported.get(0) >= 20);
        assertEquals(reported.get(0).longValue(), timing.finalImageSetTime - timing.submitTime);
    }
}
