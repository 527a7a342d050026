package app.client;

import com.google.android.gms.common.api.Status;

public class ResultCallbackAdapter extends ResultListener.ResultListenerStub {
    public final ResultSource<Status> resultHolder;

    public ResultCallbackAdapter(ResultSource<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public void onResult(Status status) {
        this.resultHolder.setResult(status);
    }
}
