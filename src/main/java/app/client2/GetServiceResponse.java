/*
 * Holds a service's reply to a request, namely extras, supported features, a version and optional
 * ServiceFeatures, and writes them in the safe-parcel format that GetServiceResponseCreator reads
 * back.
 */
package app.client2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GetServiceResponse extends AbstractSafeParcelable {
  public static final Parcelable.Creator<GetServiceResponse> CREATOR = new GetServiceResponseCreator();
  public Bundle extras;
  public Feature[] features;
  public int version;
  public ServiceFeatures serviceFeatures;

  public GetServiceResponse() {
  }

  public GetServiceResponse(Bundle bundle, Feature[] featureArr, int i, ServiceFeatures connectionInfo) {
    this.extras = bundle;
    this.features = featureArr;
    this.version = i;
    this.serviceFeatures = connectionInfo;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Field ids 1 to 4 must match the ids GetServiceResponseCreator checks; the header records the
    // object's length so a reader can skip fields it does not know.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
    SafeParcelWriter.writeTypedArray(parcel, 2, this.features, i, false);
    SafeParcelWriter.writeInt(parcel, 3, this.version);
    SafeParcelWriter.writeParcelable(parcel, 4, this.serviceFeatures, i, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
