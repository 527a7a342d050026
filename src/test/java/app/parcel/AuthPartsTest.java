package app.parcel;

import static app.client2.ClientPartsTest.roundTrip;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.app.Application;
import android.os.Parcel;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.keystore.KeyStoreHelper;
import app.parcel2.GetServiceRequest;
import app.parcel2.PlanData;
import app.parcel2.SessionInfo;
import app.parcel2.StringListsData;
import app.request.PendingRequest;
import app.request.RequestData;
import app.trace.TraceBridge;
import io.files.FileSource;
import secure.PreferenceReader;
import wire.Payload;
import wire.PayloadData;

/** The auth part's parcels, the keystore spec, the stored secret, tracing, the file source and the wire message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthPartsTest {
    @Test
    public void proxyRequestAndResponseCrossAParcel() {
        Bundle headers = new Bundle();
        headers.putString("h", "v");
        RequestData request = roundTrip(new RequestData(2, "https://example.test/a", 1, 3000L, new byte[]{1, 2}, headers), RequestData.CREATOR);
        assertEquals(2, request.version);
        assertEquals("https://example.test/a", request.packageName);
        assertEquals(1, request.priority);
        assertEquals(3000L, request.expirationTime);
        assertArrayEquals(new byte[]{1, 2}, request.data);
        assertEquals("v", request.extras.getString("h"));

        PendingRequest response = roundTrip(new PendingRequest(1, 200, null, 4, headers, new byte[]{9}), PendingRequest.CREATOR);
        assertEquals(200, response.requestId);
        assertEquals(4, response.transitionType);
        assertNull(response.pendingIntent);
        assertArrayEquals(new byte[]{9}, response.data);
    }

    @Test
    public void accountChangeParcelsCrossAParcel() {
        AccountInfo info = roundTrip(new AccountInfo(1, 5, "label", new Account("a@b.test", "type")), AccountInfo.CREATOR);
        assertEquals(5, info.mode);
        assertEquals(new Account("a@b.test", "type"), info.account);

        AuditEntry entry = new AuditEntry(1, 77L, "a@b.test", 2, 3, "tag");
        AuditEntryList list = roundTrip(new AuditEntryList(1, Arrays.asList(entry)), AuditEntryList.CREATOR);
        assertEquals(Arrays.asList(entry), list.entries);
    }

    @Test
    public void accountTransferParcelsCrossAParcel() {
        SessionInfo session = roundTrip(new SessionInfo(1, true, 123L, false), SessionInfo.CREATOR);
        assertTrue(session.isActive());
        assertEquals(123L, session.getTimestamp());
        assertFalse(session.isLocked());

        List<String> first = Arrays.asList("x", "y");
        StringListsData lists = roundTrip(new StringListsData(1, first, null, null, null, Arrays.asList("z")), StringListsData.CREATOR);
        assertEquals(first, lists.firstValues);
        assertNull(lists.secondValues);
        assertEquals(Arrays.asList("z"), lists.fifthValues);

        // A plan's entries and lists; only the fields that are set cross.
        Parcel empty = Parcel.obtain();
        SafeParcelWriter.finishObjectHeader(empty, SafeParcelWriter.beginObjectHeader(empty));
        empty.setDataPosition(0);
        GetServiceRequest entry = new GetServiceRequest(new HashSet<>(Arrays.asList(1, 2, 4)), 1, zzw.CREATOR.createFromParcel(empty), null, "tag", null);
        PlanData plan = roundTrip(new PlanData(new HashSet<>(Arrays.asList(1, 2, 4)), 1, new ArrayList<>(Arrays.asList(entry)), 0, lists), PlanData.CREATOR);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)), plan.flags);
        assertEquals("tag", plan.requests.get(0).tag);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)), plan.requests.get(0).flags);
        assertNotNull(plan.requests.get(0).connection);
        assertEquals(first, plan.data.firstValues);
    }

    @Test
    public void keySpecIsCheckedBeforeAnyKeyIsMade() {
        // The spec's hidden block mode and padding names stand as they are; its own settings pass.
        KeyStoreHelper.validateSpec(KeyStoreHelper.keySpec);
        try {
            KeyStoreHelper.validateSpec(new android.security.keystore.KeyGenParameterSpec.Builder("k",
                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT).setKeySize(128).build());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void storedSecretIsReadFromTheDefaultPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // The preference key is hidden and passes through as empty text: nothing is stored under it.
        assertNull(PreferenceReader.readStoredValue(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "not base64 !").commit();
        assertEquals("not base64 !", PreferenceReader.readStoredValue(app));
        // The store's file name is hidden too: it stands for the files folder itself, where no
        // key store can be written, so decryption stops there.
        try {
            PreferenceReader.readSecret(app);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void tracingHooksReachTheDelegateOnlyWhenSet() {
        assertNull(TraceBridge.beginTrace("t"));
        List<String> calls = new ArrayList<>();
        TraceBridge.delegate = new TraceBridge.TraceDelegate() {
            public Runnable wrapRunnable(Runnable r, String name) { calls.add("wrap " + name); return r; }
            public boolean isTracing() { return true; }
            public void endTrace(Object token, Throwable error) { calls.add("end " + token); }
            public Object beginTrace(String name) { calls.add("begin " + name); return "T"; }
            public void detachTrace(Object token) { calls.add("detach " + token); }
            public Object attachTrace(Object parent, String name) { calls.add("attach " + name); return "A"; }
        };
        try {
            Object token = TraceBridge.beginTrace("t");
            TraceBridge.endTrace(token, null);
            TraceBridge.endTrace(null, null);
            TraceBridge.wrapRunnable(() -> { }, "w");
            assertEquals(Arrays.asList("begin t", "end T", "wrap w"), calls);
            assertTrue(TraceBridge.isTracing2());
        } finally {
            TraceBridge.delegate = null;
        }
    }

    @Test
    public void fileSourceReadsTheFileEachTime() throws Exception {
        File file = File.createTempFile("source", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{4, 5, 6});
        FileSource source = FileSource.of(file);
        assertEquals(3, source.size());
        try (InputStream in = source.openStream()) {
            assertEquals(4, in.read());
        }
        assertEquals(source, FileSource.ofNullable(file));
        assertNull(FileSource.ofNullable(null));
    }

    @Test
    public void payloadIsWrittenAsOneLengthDelimitedField() {
        assertArrayEquals(new byte[0], Payload.defaultInstance.toBytes());
        assertArrayEquals(new byte[]{0x0a, 0x00}, Payload.newBuilder().setPayload(new PayloadData()).build().toBytes());
    }
}
