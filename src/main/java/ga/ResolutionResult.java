package ga;

public abstract class ResolutionResult {
    /** Told when the module set has been set up. */
    public interface Listener {
        void onFinish();
    }
}
