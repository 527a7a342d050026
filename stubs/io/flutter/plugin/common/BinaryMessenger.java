// Stand-in for Flutter's messenger (the embedding isn't served): the engine side with which each
// channel registers, by name, the handler for the calls that arrive on it (null unregisters).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
