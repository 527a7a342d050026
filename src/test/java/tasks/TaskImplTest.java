package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import taskapi.Task;
import taskapi.TaskCompletionSource;

public class TaskImplTest {
    @Test
    public void listenersHearTheOutcomeOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> seen = new ArrayList<>();
        Task<String> task = source.getTask();
        task.addOnSuccessListener(seen::add).addOnFailureListener(e -> seen.add("failed"))
                .addOnCompleteListener(t -> seen.add("complete " + t.isSuccessful()));
        assertFalse(task.isComplete());
        source.setResult("r");
        source.setException(new Exception("ignored"));
        assertEquals(List.of("r", "complete true"), seen);
        assertEquals("r", task.getResult());
        // A listener added later runs at once.
        task.addOnSuccessListener(seen::add);
        assertEquals("r", seen.get(2));
    }

    @Test
    public void failedAndBackgroundTasks() throws Exception {
        TaskImpl<String> failed = new TaskImpl<>();
        Exception cause = new Exception("x");
        failed.setException(cause);
        assertSame(cause, failed.getException());
        assertFalse(failed.isSuccessful());
        try {
            Tasks2.getResultOrThrow(failed);
            fail();
        } catch (ExecutionException expected) {
            assertSame(cause, expected.getCause());
        }

        Tasks2.LatchListener<Integer> latch = new Tasks2.LatchListener<>();
        Task<Integer> background = new Tasks2().callInBackground(Executors.newSingleThreadExecutor(), () -> 42);
        background.addOnSuccessListener(latch).addOnFailureListener(latch);
        assertTrue(latch.latch.await(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(42), Tasks2.getResultOrThrow(background));
    }
}
