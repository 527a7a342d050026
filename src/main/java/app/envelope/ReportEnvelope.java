package app.envelope;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import h8.s0_2;
import h8.z0_2;

public final class ReportEnvelope extends h8.y_2<ReportEnvelope, ReportEnvelope.Builder> implements s0_2 {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final ReportEnvelope DEFAULT_INSTANCE;
    private static volatile z0_2<ReportEnvelope> PARSER;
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
        return (ReportEnvelope.Builder)DEFAULT_INSTANCE.w();
    }

    public static ReportEnvelope parseFrom(h8.h_2 bytes, h8.p_2 registry) throws h8.b0_2 {
        return h8.y_2.P(DEFAULT_INSTANCE, bytes, registry);
    }

    // Answers the message runtime: new instances, builder, schema info, default instance and parser.
    @Override
    public final Object z(h8.y_2.f_2 method, Object arg0, Object arg1) {
        switch (method) {
            case d:
                return new ReportEnvelope();
            case e:
                return new ReportEnvelope.Builder();
            case c: {
                Object[] objects = {dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")};
                return h8.y_2.N(DEFAULT_INSTANCE, "", objects);
            }
            case f:
                return DEFAULT_INSTANCE;
            case g: {
                z0_2<ReportEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ReportEnvelope.class) {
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

    public ReportParams getParams() {
        ReportParams params = this.params_;
        return params == null ? ReportParams.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    static {
        DEFAULT_INSTANCE = new ReportEnvelope();
        h8.y_2.V(ReportEnvelope.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends h8.y_2.a_2<ReportEnvelope, ReportEnvelope.Builder> implements s0_2 {
        public Builder() {
            super(ReportEnvelope.getDefaultInstance());
        }

        public ReportEnvelope.Builder setVersion(int value) {
            this.q();
            ReportEnvelope.setVersionFor(this.b, value);
            return this;
        }

        public ReportEnvelope.Builder setParams(ReportParams value) {
            this.q();
            ReportEnvelope.setParamsFor(this.b, value);
            return this;
        }
    }
}
