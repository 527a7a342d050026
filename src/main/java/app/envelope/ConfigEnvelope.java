package app.envelope;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConfigEnvelope extends GeneratedMessageLite<ConfigEnvelope, ConfigEnvelope.Builder> implements MessageLiteOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final ConfigEnvelope DEFAULT_INSTANCE;
    private static volatile Parser<ConfigEnvelope> PARSER;
    // Field names are looked up by the message runtime; they must stay as they are.
    private int version_;
    private ConfigParams params_;

    public static ConfigEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Used by the builder to write into its message instance.
    public static void setVersionFor(ConfigEnvelope envelope, int value) {
        envelope.setVersion(value);
    }

    public static void setParamsFor(ConfigEnvelope envelope, ConfigParams value) {
        envelope.setParams(value);
    }

    public final void setVersion(int value) {
        this.version_ = value;
    }

    public final void setParams(ConfigParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.params_ = value;
    }

    public static ConfigEnvelope.Builder newBuilder() {
        return (ConfigEnvelope.Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigEnvelope parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    // Answers the message runtime: new instances, builder, schema info, default instance and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigEnvelope();
            case NEW_BUILDER:
                return new ConfigEnvelope.Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")};
                // The schema: int32 version = 1; the params message = 2.
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ConfigEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ConfigParams getParams() {
        ConfigParams params = this.params_;
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    static {
        DEFAULT_INSTANCE = new ConfigEnvelope();
        registerDefaultInstance(ConfigEnvelope.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigEnvelope, ConfigEnvelope.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigEnvelope.getDefaultInstance());
        }

        public ConfigEnvelope.Builder setVersion(int value) {
            this.copyOnWrite();
            ConfigEnvelope.setVersionFor(this.instance, value);
            return this;
        }

        public ConfigEnvelope.Builder setParams(ConfigParams value) {
            this.copyOnWrite();
            ConfigEnvelope.setParamsFor(this.instance, value);
            return this;
        }
    }
}
