package app.envelope;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReportEnvelope extends GeneratedMessageLite<ReportEnvelope, ReportEnvelope.Builder> implements MessageLiteOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final ReportEnvelope DEFAULT_INSTANCE;
    private static volatile Parser<ReportEnvelope> PARSER;
    // Field names are looked up by the message runtime; they must stay as they are.
    private int version_;
    private ReportParams params_;

    public static ReportEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Used by the builder to write into its message instance.
    public static void setVersionFor(ReportEnvelope envelope, int value) {
        envelope.setVersion(value);
    }

    public static void setParamsFor(ReportEnvelope envelope, ReportParams value) {
        envelope.setParams(value);
    }

    public final void setVersion(int value) {
        this.version_ = value;
    }

    public final void setParams(ReportParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.params_ = value;
    }

    public static ReportEnvelope.Builder newBuilder() {
        return (ReportEnvelope.Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ReportEnvelope parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    // Answers the message runtime: new instances, builder, schema info, default instance and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReportEnvelope();
            case NEW_BUILDER:
                return new ReportEnvelope.Builder();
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
                Parser<ReportEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ReportEnvelope.class) {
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

    public ReportParams getParams() {
        ReportParams params = this.params_;
        return params == null ? ReportParams.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    static {
        DEFAULT_INSTANCE = new ReportEnvelope();
        registerDefaultInstance(ReportEnvelope.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReportEnvelope, ReportEnvelope.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ReportEnvelope.getDefaultInstance());
        }

        public ReportEnvelope.Builder setVersion(int value) {
            this.copyOnWrite();
            ReportEnvelope.setVersionFor(this.instance, value);
            return this;
        }

        public ReportEnvelope.Builder setParams(ReportParams value) {
            this.copyOnWrite();
            ReportEnvelope.setParamsFor(this.instance, value);
            return this;
        }
    }
}
