/*
 * Converts a Result into a PendingResult through the holder's pending result. The PendingResult is
 * sent to the holder's handler as message 0; if the conversion throws a RuntimeException, that
 * exception is sent as message 1 instead.
 */
package app.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

import api.ApiClient;
import api.PendingResult;
import api.Result;
import app.client2.Preconditions;

public final class ResultDeliveryTask implements Runnable {

    public final Result result;
    public final PendingResultHolder owner;

    public ResultDeliveryTask(PendingResultHolder client,Result result) {

        this.owner = client;
        this.result  = result;

    }

    @Override
    public final void run() {
        try {
            // The thread-local flag on BasePendingResult is TRUE only while the conversion runs,
            // and finally resets it.
            BasePendingResult.zaa.set(Boolean.TRUE);
            PendingResult res = Preconditions.checkNotNull(PendingResultHolder.getPendingResult(this.owner)).toPendingResult(result);
            PendingResultHolder.getHandler(owner).sendMessage(PendingResultHolder.getHandler(owner).obtainMessage(0, res));
        } catch (RuntimeException e) {
            PendingResultHolder.getHandler(owner).sendMessage(PendingResultHolder.getHandler(owner).obtainMessage(1, e));
        } finally {
            BasePendingResult.zaa.set(Boolean.FALSE);
            // Whether or not delivery succeeded, the result is removed from the holder. The holder
            // is then unregistered from its client, if the weak reference has not been cleared.
            PendingResultHolder.removeResult(owner,result);

            ApiClient client = (ApiClient)PendingResultHolder.getClientRef(owner).get();
            if (client != null) {
                client.unregisterListener(owner);
            }
        }

    }
}
