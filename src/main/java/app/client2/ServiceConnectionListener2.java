package app.client2;

/** Marks a binding that ConnectionManager2 keeps for one service key. */
public interface ServiceConnectionListener2 {
}
