package app.auth;

import app.parcel.AbstractSafeParcelable;

/**
 * Base for user metadata. It holds no state of its own.
 */
public abstract class UserMetadata extends AbstractSafeParcelable {
}
