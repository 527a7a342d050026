/*
 * One-shot callback that hands post-initialization results to its BaseServiceClient, tagged with
 * callbackId. The client reference is cleared after the first completion, so a second delivery
 * fails its not-null check instead of reaching the client again. A result carrying a response
 * first stores it on the client, then completes with the response's extras.
 */
package app.client2;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.telnenor.security.StringDecoder;

public final class PostInitCallback extends PostInitCallbackBase {
  public BaseServiceClient client;
  public final int callbackId;

  public PostInitCallback(BaseServiceClient client, int callbackId) {
    this.client = client;
    this.callbackId = callbackId;
  }

  @Override
  public final void onError(int i, Bundle bundle) {
    Log.wtf(
        StringDecoder.decode("yyqu"),
        StringDecoder.decode("yxsx"),
        new Exception()
    );
  }

  @Override
  public final void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle) {
    Preconditions.checkNotNull(this.client, StringDecoder.decode("yxsy"));
    this.client.onPostInitHandler(statusCode, binder, bundle, this.callbackId);
    this.client = null;
  }

  @Override
  public final void onPostInitWithResponse(int statusCode, IBinder binder, GetServiceResponse response) {
    BaseServiceClient client = this.client;
    Preconditions.checkNotNull(client, StringDecoder.decode("yxsz"));
    Preconditions.checkNotNull(response);
    BaseServiceClient.setConnectionInfo(client, response);
    // Runs after setConnectionInfo, so the client already holds the response when its handler
    // runs.
    onPostInitComplete(statusCode, binder, response.extras);
  }
}
