/*
 * Unchecked exception that holds a Feature and rebuilds its message on every getMessage call by
 * appending String.valueOf of that feature, which is "null" when none was given, to a fixed
 * prefix.
 */
package api;

import app.availability.Feature;

import com.telnenor.security.StringDecoder;

/**
 * Exception carrying the {@link Feature} that is not supported.
 * 
 */
public final class UnsupportedApiException extends UnsupportedOperationException {
	public final Feature connectionResult;

	public UnsupportedApiException(Feature feature) {
		this.connectionResult = feature;
	}

	@Override
	public String getMessage() {
		String valueOf = String.valueOf(this.connectionResult);
		return new StringBuilder(21 + valueOf.length()).append(StringDecoder.decode("uxrz")).append(valueOf).toString();
	}
}
