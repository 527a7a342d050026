/*
 * Converts GetServiceRequest to and from the SafeParcel wire format. writeToParcel emits each
 * field under a fixed numeric id inside an object header; createFromParcel reads headers until the
 * recorded end and assigns each value by its id. Ids must agree on both sides, and id 9 is neither
 * written nor read. Unknown ids are skipped, and any field absent from the parcel keeps the
 * default set before the read loop.
 */
package app.client2;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.availability.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
  public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
    // Returns the header start, which finishObjectHeader needs in order to back-patch the object's
    // total length.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.versionCode);
    SafeParcelWriter.writeInt(parcel, 2, request.type);
    SafeParcelWriter.writeInt(parcel, 3, request.clientVersion);
    // The false argument means a null value is left out of the parcel instead of being written as
    // a null marker.
    SafeParcelWriter.writeString(parcel, 4, request.packageName, false);
    SafeParcelWriter.writeIBinder(parcel, 5, request.binder, false);
    SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags, false);
    SafeParcelWriter.writeBundle(parcel, 7, request.extras, false);
    SafeParcelWriter.writeParcelable(parcel, 8, request.account, flags, false);
    SafeParcelWriter.writeTypedArray(parcel, 10, request.features, flags, false);
    SafeParcelWriter.writeTypedArray(parcel, 11, request.requiredFeatures, flags, false);
    SafeParcelWriter.writeBoolean(parcel, 12, request.offline);
    SafeParcelWriter.writeInt(parcel, 13, request.flags);
    SafeParcelWriter.writeBoolean(parcel, 14, request.authenticated);
    // Taken from getSessionId() rather than read directly from a field, unlike the other entries.
    SafeParcelWriter.writeString(parcel, 15, request.getSessionId(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the end position of this object; the loop below must not read past it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults for omitted fields: empty scope and feature arrays, an empty Bundle, null
    // references, and zero or false primitives.
    Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
    Bundle bundle = new Bundle();
    Feature[] defaultFeatures = GetServiceRequest.EMPTY_FEATURES;
    // Starts as the same empty array instance as defaultFeatures until id 11 replaces it.
    Feature[] apiFeatures = defaultFeatures;
    String callingPackage = null;
    IBinder binder = null;
    Account account = null;
    String attributionTag = null;
    int version = 0;
    int serviceId = 0;
    int clientVersion = 0;
    boolean supportsConnectionInfo = false;
    int requestId = 0;
    boolean requestFlag = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          // Moves past the field by its declared size, so the next readHeader lands on the
          // following header.
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
        case 15:
          attributionTag = SafeParcelReader.createString(parcel, header);
          continue;
        case 14:
          requestFlag = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 13:
          requestId = SafeParcelReader.readInt(parcel, header);
          continue;
        case 12:
          supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 11:
          apiFeatures = SafeParcelReader.<Feature>createTypedArray(parcel, header, Feature.CREATOR);
          continue;
        case 10:
          defaultFeatures = SafeParcelReader.<Feature>createTypedArray(parcel, header, Feature.CREATOR);
          continue;
        case 8:
          account = SafeParcelReader.<Account>createParcelable(parcel, header, Account.CREATOR);
          continue;
        case 7:
          bundle = SafeParcelReader.createBundle(parcel, header);
          continue;
        case 6:
          scopes = SafeParcelReader.<Scope>createTypedArray(parcel, header, Scope.CREATOR);
          continue;
        case 5:
          binder = SafeParcelReader.readIBinder(parcel, header);
          continue;
        case 4:
          callingPackage = SafeParcelReader.createString(parcel, header);
          continue;
        case 3:
          clientVersion = SafeParcelReader.readInt(parcel, header);
          continue;
        case 2:
          serviceId = SafeParcelReader.readInt(parcel, header);
          continue;
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          continue;
      } 
    } 
    // Fails when the read position does not end exactly at end, which catches a field size that
    // overran the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, bundle, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestId, requestFlag, attributionTag);
  }
  
  @Override
  public final Object[] newArray(int size) {
    // Parcelable.Creator uses this to allocate typed arrays when reading lists of requests.
    return (Object[])new GetServiceRequest[size];
  }
}
