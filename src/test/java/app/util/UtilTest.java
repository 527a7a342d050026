package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import app.task.TaskCompletionSource2;

public class UtilTest {
    @Test
    public void collectionsAndStreams() throws Exception {
        Lists<String> list = Lists.of("a", "b");
        list.add("c");
        assertEquals(3, list.size());
        assertEquals(2, Sets.of("a", "a", "b").size());
        Map<String, Integer> map = Maps.of("k", 1, "l", 2);
        assertEquals(Integer.valueOf(2), map.get("l"));

        byte[] data = new byte[10000];
        data[9999] = 7;
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        CountingOutputStream counting = new CountingOutputStream(sink);
        assertEquals(10000L, Streams.copy(new ByteArrayInputStream(data), counting));
        assertEquals(10000L, counting.getCount());
        byte[] read = new byte[4];
        assertEquals(4, Streams.readFully(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}), read, 0, 4));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, read);
        try {
            Preconditions.checkIndex(3, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void completionSourceFailsWithItsException() {
        TaskCompletionSource2<String> source = TaskCompletionSource2.create();
        IllegalStateException cause = new IllegalStateException();
        assertEquals(true, source.setException(cause));
        assertEquals(false, source.setException(new RuntimeException()));
        assertEquals(true, source.isCompletedExceptionally());
        try {
            source.setException(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
