package app.envelope;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import h8.s0_2;
import h8.z0_2;

public final class ConfigEnvelope extends h8.y_2<ConfigEnvelope, ConfigEnvelope.Builder> implements s0_2 {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final ConfigEnvelope DEFAULT_INSTANCE;
    private static volatile z0_2<ConfigEnvelope> PARSER;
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
        return (ConfigEnvelope.Builder)DEFAULT_INSTANCE.w();
    }

    public static ConfigEnvelope parseFrom(h8.h_2 bytes, h8.p_2 registry) throws h8.b0_2 {
        return h8.y_2.P(DEFAULT_INSTANCE, bytes, registry);
    }

    // Answers the message runtime: new instances, builder, schema info, default instance and parser.
    @Override
    public final Object z(h8.y_2.f_2 method, Object arg0, Object arg1) {
        switch (method) {
            case d:
                return new ConfigEnvelope();
            case e:
                return new ConfigEnvelope.Builder();
            case c: {
                Object[] objects = {dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")};
                return h8.y_2.N(DEFAULT_INSTANCE, "", objects);
            }
            case f:
                return DEFAULT_INSTANCE;
            case g: {
                z0_2<ConfigEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new h8.y_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case a:
                return (byte)1;
            case b:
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
        h8.y_2.V(ConfigEnvelope.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends h8.y_2.a_2<ConfigEnvelope, ConfigEnvelope.Builder> implements s0_2 {
        public Builder() {
            super(ConfigEnvelope.getDefaultInstance());
        }

        public ConfigEnvelope.Builder setVersion(int value) {
            this.q();
            ConfigEnvelope.setVersionFor(this.b, value);
            return this;
        }

        public ConfigEnvelope.Builder setParams(ConfigParams value) {
            this.q();
            ConfigEnvelope.setParamsFor(this.b, value);
            return this;
        }
    }
}
