/*
 * Empty type usable wherever an Api.ApiOptions instance is required.
 */
package app.parcel2;

public final class NoopCallback implements com.google.android.gms.common.api.Api.ApiOptions {
}
