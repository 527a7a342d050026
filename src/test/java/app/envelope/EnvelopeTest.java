package app.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import org.junit.Test;

public class EnvelopeTest {

    /**
     * The message runtime finds the fields by the names that the envelopes hide behind decoder
     * calls; with the pass-through decoder those names are empty, so the first use of the schema
     * (building, serialising or parsing) stops there.
     */
    @Test
    public void serialisingStopsAtTheHiddenFieldNames() {
        ConfigEnvelope.Builder config = ConfigEnvelope.newBuilder().setVersion(2).setParams(ConfigParams.getDefaultInstance());
        RuntimeException stop = assertThrows(RuntimeException.class, config::build);
        assertTrue(stop.getMessage(), stop.getMessage().contains("Field  for " + ConfigEnvelope.class.getName() + " not found"));

        ReportEnvelope.Builder report = ReportEnvelope.newBuilder().setVersion(2).setParams(ReportParams.getDefaultInstance());
        assertThrows(RuntimeException.class, report::build);
        assertThrows(RuntimeException.class, () -> ConfigEnvelope.parseFrom(ByteString.copyFrom(new byte[] {8, 2}),
                ExtensionRegistryLite.getEmptyRegistry()));
    }

    @Test
    public void theDefaultEnvelopeHoldsTheDefaultParams() {
        assertEquals(0, ConfigEnvelope.getDefaultInstance().getVersion());
        assertSame(ConfigParams.getDefaultInstance(), ConfigEnvelope.getDefaultInstance().getParams());
        assertSame(ReportParams.getDefaultInstance(), ReportEnvelope.getDefaultInstance().getParams());
        assertThrows(NullPointerException.class, () -> ConfigEnvelope.newBuilder().setParams(null));
    }
}
