package app.client2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import api.PendingResults;
import api.ResolvableApiException;
import app.availability.ConnectionResult;
import app.availability.Feature;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientPartsTest {
    public static <T extends Parcelable> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void wireTypesReadBackWhatTheyWrite() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Feature feature = new Feature("feature", 1, 5L);
        GetServiceRequest request = new GetServiceRequest(6, 77, 12451000, "caller", null,
                new Scope[]{new Scope("scope")}, extras, null, new Feature[]{feature}, null, true, 3, true, "tag");
        GetServiceRequest read = roundTrip(request, GetServiceRequest.CREATOR);
        assertEquals(77, read.type);
        assertEquals("caller", read.packageName);
        assertEquals("scope", read.scopes[0].getScopeUri());
        assertEquals("v", read.extras.getString("k"));
        assertEquals("feature", read.features[0].getName());
        assertEquals(5L, read.features[0].getVersion());
        assertTrue(read.offline && read.authenticated);
        assertEquals(3, read.flags);
        assertEquals("tag", read.getSessionId());

        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        ConnectionResult result = roundTrip(new ConnectionResult(6, intent, "m"), ConnectionResult.CREATOR);
        assertEquals(6, result.getErrorCode());
        assertTrue(result.hasResolution());
        assertEquals("m", result.getErrorMessage());
        assertEquals("RESOLUTION_REQUIRED", ConnectionResult.errorCodeToString(6));
        // A feature written without a version reads back its old-style one.
        assertEquals(2L, roundTrip(new Feature("f", 2, -1L), Feature.CREATOR).getVersion());

        TimedRecord record = new TimedRecord(1, 2, 3, 10L, 20L, "a", "p", 4, 5);
        SignatureSets batch = roundTrip(new SignatureSets(9, java.util.List.of(record)), SignatureSets.CREATOR);
        assertEquals(9, batch.version);
        assertEquals(20L, batch.records.get(0).endTime);
    }

    @Test
    public void telemetryConfigKeepsTheHighestErrorCode() {
        ResultHolder holder = new ResultHolder();
        assertNull(holder.getResult());
        ResultStatus high = new ResultStatus(5, true, false, 1, 2);
        holder.setResult(high);
        holder.setResult(new ResultStatus(3, true, false, 1, 2));
        assertSame(high, holder.getResult());
        holder.setResult(null);
        assertSame(ResultHolder.EMPTY, holder.getResult());
        ResultStatus read = roundTrip(high, ResultStatus.CREATOR);
        assertEquals(5, read.getErrorCode());
        assertEquals(2, read.getRetryDelay());
    }

    /** A pending result that the test completes with a status. */
    @Test
    public void pendingResultsBecomeTasks() {
        Task<Integer> ok = TaskUtils.toTask(PendingResults.immediateStatusResult(Status.RESULT_SUCCESS, null), r -> r.getStatus().getStatusCode() + 1);
        assertEquals(Integer.valueOf(1), ok.getResult());
        assertNull(TaskUtils.toVoidTask(PendingResults.immediateStatusResult(Status.RESULT_SUCCESS, null)).getResult());

        Task<Void> failed = TaskUtils.toVoidTask(PendingResults.immediateStatusResult(new Status(8, "boom"), null));
        assertEquals(8, ((ApiException) failed.getException()).getStatusCode());
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        Task<Void> resolvable = TaskUtils.toVoidTask(PendingResults.immediateStatusResult(new Status(6, "resolve", resolution), null));
        assertTrue(resolvable.getException() instanceof ResolvableApiException);
    }

    @Test
    public void checksAndObjectHelpers() {
        try {
            Preconditions.checkNotNull(null, "missing");
            fail();
        } catch (NullPointerException expected) {
            assertEquals("missing", expected.getMessage());
        }
        try {
            Preconditions.checkNotEmpty("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Preconditions.checkState(false, "bad %s", 1);
            fail();
        } catch (IllegalStateException expected) {
        }
        Preconditions.checkMainThread("main");
        assertTrue(ObjectHelper.equal(null, null));
        assertEquals(ObjectHelper.hash("a", 1), ObjectHelper.hash("a", 1));
        String text = ObjectHelper.toStringHelper("x").add("name", null).toString();
        assertTrue(text, text.startsWith("String") && text.contains("name") && text.contains("null"));
    }
}
