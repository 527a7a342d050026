package geometry;

/** Receives the segments that CurveEmitter emits. */
public interface PathSink {
    void lineTo(float x, float y);
}
