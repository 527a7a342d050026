package app.signin;

import app.address.AddressApi;

/** The {@link AddressApi} entry point of {@code app.auth3.AuthApi}. */
public final class AddressApiImpl implements AddressApi {
}
