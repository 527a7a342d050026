/*
 * Reads a ServiceFeatures back from a parcel, walking field headers up to the recorded end and
 * assigning each known id to the matching constructor argument.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceFeaturesCreator implements Parcelable.Creator<ServiceFeatures> {
  public ServiceFeaturesCreator() {
  }

  @Override
  public final ServiceFeatures createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ResultStatus resultStatus = null;
    int[] iArr = null;
    int[] iArr2 = null;
    boolean z = false;
    boolean z2 = false;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids follow ServiceFeatures.writeToParcel; for example id 2 fills z, passed as standalone,
      // and id 3 fills z2, passed as secure. Unknown ids are skipped, and fields absent from the
      // parcel stay null, false or 0.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          resultStatus = SafeParcelReader.createParcelable(parcel, header, ResultStatus.CREATOR);
          break;
        case 2:
          z = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          z2 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          iArr = SafeParcelReader.createIntArray(parcel, header);
          break;
        case 5:
          i = SafeParcelReader.readInt(parcel, header);
          break;
        case 6:
          iArr2 = SafeParcelReader.createIntArray(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails when the last field did not end exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ServiceFeatures(resultStatus, z, z2, iArr, i, iArr2);
  }

  @Override
  public final ServiceFeatures[] newArray(int i) {
    return new ServiceFeatures[i];
  }
}
