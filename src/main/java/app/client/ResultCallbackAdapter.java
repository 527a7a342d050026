/*
 * Binder stub that receives a Status from a remote caller and sets it as the result of the Play
 * services result holder given at construction.
 */
package app.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public class ResultCallbackAdapter extends ResultListener.ResultListenerStub {
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public ResultCallbackAdapter(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public void onResult(Status status) {
        this.resultHolder.setResult(status);
    }
}
