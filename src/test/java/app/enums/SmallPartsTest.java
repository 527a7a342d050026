package app.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import geometry.CurveEmitter;

import h4.ItemKind;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallPartsTest {

    @Test
    public void kindsAndIndexesMapBothWays() {
        for (ItemKind kind : ItemKind.values()) {
            assertEquals(kind, EnumIndexMap.fromIndex(EnumIndexMap.toIndex(kind)));
        }
        assertEquals(2, EnumIndexMap.toIndex(ItemKind.THIRD));
        assertThrows(IllegalArgumentException.class, () -> EnumIndexMap.fromIndex(3));
        assertThrows(IllegalStateException.class, () -> EnumIndexMap.toIndex(null));
    }

    @Test
    public void theEmitterEmitsOneSegmentAPoint() {
        List<float[]> segments = new ArrayList<>();
        CurveEmitter emitter = new CurveEmitter();

        emitter.addPoint(3f, 4f, 0.5f, (x, y) -> segments.add(new float[] {x, y}));
        emitter.addPoint(5f, 6f, 0.5f, (x, y) -> segments.add(new float[] {x, y}));

        assertEquals(2, segments.size());
        assertEquals(5f, segments.get(1)[0], 0f);
        assertEquals(0f, segments.get(1)[1], 0f);
    }
}
