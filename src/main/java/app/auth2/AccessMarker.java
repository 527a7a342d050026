package app.auth2;

/**
 * Marks the TokenValue constructor that TokenBuilder.build uses; it carries nothing.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
