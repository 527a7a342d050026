/*
 * A Parcelable pair of an int status code and an optional message, written as safe-parcel fields 1
 * and 2 and read back by ConnectionInfoCreator. equals compares both fields, using
 * ObjectHelper.equal for the message.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ConnectionInfo extends AbstractSafeParcelable {
  public final static Parcelable.Creator<ConnectionInfo> CREATOR = new app.client2.ConnectionInfoCreator();
  public final int statusCode;
  public final String message;

  public ConnectionInfo(int statusCode, String message) {
    this.statusCode = statusCode;
    this.message = message;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ConnectionInfo)) {
      return false;
    }

    ConnectionInfo otherCi = (ConnectionInfo) other;

    return otherCi.statusCode == this.statusCode &&
            ObjectHelper.equal(otherCi.message, this.message);
  }

  @Override
  public final int hashCode() {
    // Hashing only the status code stays consistent with equals, because equal objects share a
    // code; objects that differ only in their message collide.
    return this.statusCode;
  }

  @Override
  public final String toString() {
    int status = this.statusCode;
    String message = this.message;
    return status + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~") + message;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The field ids here must match the cases in ConnectionInfoCreator; the value from
    // beginObjectHeader is passed to finishObjectHeader to close the object.
    int type = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, this.statusCode);
    SafeParcelWriter.writeString(dest, 2, this.message, false);
    SafeParcelWriter.finishObjectHeader(dest, type);
  }
}
