package app.envelope;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The params of ConfigEnvelope. Its fields are unknown, so it holds none: one read from the wire
 * keeps what it carries as unknown fields and writes it back unchanged.
 */
public final class ConfigParams extends GeneratedMessageLite<ConfigParams, ConfigParams.Builder> implements MessageLiteOrBuilder {
    private static final ConfigParams DEFAULT_INSTANCE;

    public static ConfigParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigParams();
            case NEW_BUILDER:
                return new ConfigParams.Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new ConfigParams();
        registerDefaultInstance(ConfigParams.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigParams, ConfigParams.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigParams.getDefaultInstance());
        }
    }
}
