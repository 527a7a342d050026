package app.client;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.ApiClient;

/** A multi-API client that only carries calls: connecting, listeners and dumps are unsupported, with the given message. */
public abstract class ApiClientBase extends ApiClient {
    public final String message;

    public ApiClientBase(String message) {
        this.message = message;
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void addConnectionListener(ApiClient.ConnectionListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void removeConnectionListener(ApiClient.ConnectionListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(message);
    }
}
