/*
 * Rebuilds a ParcelableBinderRequest from a safe parcel, mirroring the five ids that
 * ParcelableBinderRequest.writeToParcel emits: version, a raw IBinder, a ConnectionResult and two
 * booleans. A missing field stays 0, null or false. An unknown id is skipped so the layout can
 * grow without breaking this reader.
 */
package app.client2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Despite its name, this holds the parcel position where the object ends, and both the
        // loop and the final check use it as the bound.
        final int validBlockTime = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        IBinder binder = null;
        ConnectionResult connectionResult = null;
        boolean allowSignIn = false;
        boolean offline = false;
        while (parcel.dataPosition() < validBlockTime) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Only the raw binder is kept here. ParcelableBinderRequest wraps it into an
                    // interface when getServiceInterface is called.
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    allowSignIn = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    offline = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the field reads overran or fell short of the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validBlockTime);
        return new ParcelableBinderRequest(version, binder, connectionResult, allowSignIn, offline);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ParcelableBinderRequest[size];
    }
}
