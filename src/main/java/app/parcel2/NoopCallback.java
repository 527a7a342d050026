package app.parcel2;

/**
 * It declares no members beyond those of the interface it implements.
 */
public final class NoopCallback implements k5.a_2.d_2 {
}
