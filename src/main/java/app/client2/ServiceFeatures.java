/*
 * Final fields describing a service's capabilities: a ResultStatus, standalone and secure flags,
 * feature and extra id arrays, and a version. writeToParcel lays these out as safe-parcel fields 1
 * to 6, and ServiceFeaturesCreator reads the same ids back into the constructor.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ServiceFeatures extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ServiceFeatures> CREATOR = new ServiceFeaturesCreator();
  public final boolean secure;
  public final boolean standalone;
  public final int version;
  public final ResultStatus connectionInfo;
  public final int[] featureIds;
  public final int[] extraIds;

  /**
   * The arrays are stored as passed and the getters return those same arrays, so a change made
   * through either reference is visible here.
   */
  public ServiceFeatures(ResultStatus connectionInfo, boolean standalone, boolean secure, int[] featureIds, int version, int[] extraIds) {
    this.connectionInfo = connectionInfo;
    this.standalone = standalone;
    this.secure = secure;
    this.featureIds = featureIds;
    this.version = version;
    this.extraIds = extraIds;
  }

  public int getVersion() {
    return this.version;
  }

  public int[] getFeatureIds() {
    return this.featureIds;
  }

  public int[] getExtraIds() {
    return this.extraIds;
  }

  public boolean isStandalone() {
    return this.standalone;
  }

  public boolean isSecure() {
    return this.secure;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Field order here must match ServiceFeaturesCreator: 1 status, 2 standalone, 3 secure, 4
    // feature ids, 5 version, 6 extra ids.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.connectionInfo, i, false);
    SafeParcelWriter.writeBoolean(parcel, 2, isStandalone());
    SafeParcelWriter.writeBoolean(parcel, 3, isSecure());
    SafeParcelWriter.writeIntArray(parcel, 4, getFeatureIds(), false);
    SafeParcelWriter.writeInt(parcel, 5, getVersion());
    SafeParcelWriter.writeIntArray(parcel, 6, getExtraIds(), false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  public final ResultStatus getConnectionInfo() {
    return this.connectionInfo;
  }
}
