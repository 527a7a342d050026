/*
 * Implements PendingResult so that each of its eight overridden operations throws
 * UnsupportedOperationException, leaving getStatus as the only method that returns normally. Any
 * caller that awaits it, cancels it, asks whether it is canceled, adds a status listener or result
 * callback, or transforms it gets that exception. Its only state is a public Status that callers
 * assign directly.
 */
package app.client;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.StringDecoder;

import api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;

import java.util.concurrent.TimeUnit;

/** Placeholder implementation of {@link PendingResult} that throws on every operation. */
public final class UnsupportedPendingResult<R extends Result> extends PendingResult<R> {
    /**
     * Never set by this class, so it stays null until a caller assigns it; getStatus returns it as
     * is.
     */
    public Status status;

    @Override
    public void addStatusListener(StatusListener listener) {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public R await() {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    /**
     * The timed variant also throws at once rather than waiting for the timeout.
     */
    @Override
    public R await(long time, TimeUnit units) {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public boolean isCanceled() {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units) {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    @Override
    public <S extends Result> TransformedResult<S> then(ResultTransform<? super R, ? extends S> transform) {
        throw new UnsupportedOperationException(StringDecoder.decode(
                ""));
    }

    public final Status getStatus() {
        return this.status;
    }
}
