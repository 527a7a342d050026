package scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidSchedulersTest {
    @Test
    public void mainThreadSchedulerRunsOnTheMainLooperInTime() {
        List<String> seen = new ArrayList<>();
        Observable.just("a").observeOn(AndroidSchedulers.mainThread()).subscribe(seen::add);
        AndroidSchedulers.mainThread().scheduleDirect(() -> seen.add("late"), 100, TimeUnit.MILLISECONDS);
        Disposable dropped = AndroidSchedulers.mainThread().scheduleDirect(() -> seen.add("dropped"), 50, TimeUnit.MILLISECONDS);
        dropped.dispose();
        assertTrue(seen.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a"), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("a", "late"), seen);
        assertTrue(dropped.isDisposed());
    }
}
