/*
 * Marker types: PayloadItem adds nothing to Result and only lets result classes be grouped under
 * one type.
 */
package app.request;

import com.google.android.gms.common.api.Result;

public interface Payload {
	interface PayloadItem extends Result{
	}
}
