/*
 * Rebuilds GetServiceResponse objects from a parcel by walking each field header up to the
 * object's recorded end and mapping field ids to constructor arguments.
 */
package app.client2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceResponseCreator implements Parcelable.Creator<GetServiceResponse> {
  public GetServiceResponseCreator() {
  }

  @Override
  public final GetServiceResponse createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    Feature[] featureArr = null;
    ServiceFeatures serviceFeatures = null;
    int i = 0;
    // Fields may arrive in any order; a missing field keeps its default of null or 0, and an
    // unknown id is skipped, so data carrying extra fields still reads.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        bundle = SafeParcelReader.createBundle(parcel, header);
      } else if (fieldId == 2) {
        featureArr = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
      } else if (fieldId == 3) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 4) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        serviceFeatures = SafeParcelReader.createParcelable(parcel, header, ServiceFeatures.CREATOR);
      }
    }
    // Fails if reading did not stop exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GetServiceResponse(bundle, featureArr, i, serviceFeatures);
  }

  @Override
  public final GetServiceResponse[] newArray(int i) {
    return new GetServiceResponse[i];
  }
}
