package geometry;

public class CurveEmitter {
    /**
     * Emits one line segment to the sink per call: the straight edge from the origin to
     * (length, 0), in the edge's own coordinates. center and interpolation do not change it.
     */
    public void addPoint(float length, float center, float interpolation, PathSink sink) {
        sink.lineTo(length, 0.0f);
    }

    /**
     * Always reports no extent.
     */
    public boolean hasExtent() {
        return false;
    }
}
