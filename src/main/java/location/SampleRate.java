/*
 * Deprecated value object holding a sample count, a sample size, an interval and a duration in
 * milliseconds. equals and hashCode both use all four fields. It is written as SafeParcel ids 1 to
 * 4 and rebuilt by SampleRateCreator.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class SampleRate extends AbstractSafeParcelable {

  public static final Parcelable.Creator<SampleRate> CREATOR = new SampleRateCreator();

  public final int sampleCount;
  public final int sampleSize;
  public final long intervalMillis;
  public final long durationMillis;

  public SampleRate(int sampleCount, int sampleSize, long intervalMillis, long durationMillis) {
    this.sampleCount = sampleCount;
    this.sampleSize = sampleSize;
    this.intervalMillis = intervalMillis;
    this.durationMillis = durationMillis;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof SampleRate) {
      SampleRate other = (SampleRate) obj;
      return this.sampleCount == other.sampleCount
          && this.sampleSize == other.sampleSize
          && this.intervalMillis == other.intervalMillis
          && this.durationMillis == other.durationMillis;
    } else return false;
  }

  @Override
  public final int hashCode() {
    // The argument order differs from declaration order, but the same four fields as equals are
    // used, so equal objects hash alike.
    return ObjectHelper.hash(sampleSize, sampleCount, durationMillis, intervalMillis);
  }

  @Override
  public final String toString() {
      int sampleCount = this.sampleCount;
      int sampleCountLength = String.valueOf(sampleCount).length();
      int sampleSize = this.sampleSize;
      int sampleSizeLength = String.valueOf(sampleSize).length();
      long durationMillis = this.durationMillis;
      int durationLength = String.valueOf(durationMillis).length();
      long intervalMillis = this.intervalMillis;
      int intervalLength = String.valueOf(intervalMillis).length();
      // Capacity is the digit count of each value plus 50, 18 and 17 for the fixed text. For
      // example, values 1, 1, -1 and -1 reserve 1+50+1+18+2+17+2 = 91 chars, and the builder grows
      // if the text is longer.
      return new StringBuilder(sampleCountLength + 50 + sampleSizeLength + 18 + durationLength + 17 + intervalLength)
              .append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(sampleCount)
              .append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(sampleSize)
              .append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(durationMillis)
              .append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(intervalMillis).toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int fields = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.sampleCount);
    SafeParcelWriter.writeInt(parcel, 2, this.sampleSize);
    // The parcel order is interval then duration, while toString prints duration first, so the two
    // orders must not be treated as the same.
    SafeParcelWriter.writeLong(parcel, 3, this.intervalMillis);
    SafeParcelWriter.writeLong(parcel, 4, this.durationMillis);
    SafeParcelWriter.finishObjectHeader(parcel, fields);
  }
}
