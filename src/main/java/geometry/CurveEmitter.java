package geometry;

public class CurveEmitter {
    /**
     * Emits one line segment to the sink per call.
     */
    public void addPoint(float x, float y, float amount, PathSink sink) {
        sink.lineTo(x, 0.0f);
    }

    /**
     * Always reports no extent.
     */
    public boolean hasExtent() {
        return false;
    }
}
