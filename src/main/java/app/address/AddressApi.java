package app.address;

/** The address API of {@code app.auth3.AuthApi}. */
public interface AddressApi {
}
