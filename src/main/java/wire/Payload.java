/*
 * Immutable wrapper around one PayloadData, built through Builder and encoded to bytes by
 * MessageEncoder; getPayload carries the ProtoField tag 1 for that field.
 */
package wire;

import annotations.ProtoField;

import encoding.MessageEncoder;

public final class Payload {
    /**
     * Holds a null payload, because a fresh Builder starts with payload set to null.
     */
    public static final Payload defaultInstance = new Builder().build();

    public final PayloadData payload;

    public static final class Builder {
        public PayloadData payload = null;

        public Payload build() {
            return new Payload(payload);
        }

        public Builder setPayload(PayloadData payload) {
            this.payload = payload;
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Payload(PayloadData payload) {
        this.payload = payload;
    }

    @ProtoField(tag = 1)
    public PayloadData getPayload() {
        return payload;
    }

    public byte[] toBytes() {
        return MessageEncoder.encode(this);
    }
}
