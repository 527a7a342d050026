/*
 * Rebuilds a TimedRecord from SafeParcel data. Fields 1–3, 8 and 9 are ints, 4 and 5 are longs,
 * and 6 and 7 are strings; they are read in any order until the object end and then passed to the
 * constructor. Missing fields stay zero or null, except field 9, which defaults to -1. Unknown ids
 * are skipped, and ensureAtEnd rejects a parcel whose read position does not land on the end.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceStatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstText = null;
    String secondText = null;
    long firstTime = 0L;
    long secondTime = 0L;
    int firstValue = 0;
    int secondValue = 0;
    int thirdValue = 0;
    int fourthValue = 0;
    // Defaults to -1 rather than 0, so an absent field 9 differs from a written 0.
    int fifthValue = -1;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
        case 9:
          fifthValue = SafeParcelReader.readInt(parcel, header);
          continue;
        case 8:
          fourthValue = SafeParcelReader.readInt(parcel, header);
          continue;
        case 7:
          secondText = SafeParcelReader.createString(parcel, header);
          continue;
        case 6:
          firstText = SafeParcelReader.createString(parcel, header);
          continue;
        case 5:
          secondTime = SafeParcelReader.readLong(parcel, header);
          continue;
        case 4:
          firstTime = SafeParcelReader.readLong(parcel, header);
          continue;
        case 3:
          thirdValue = SafeParcelReader.readInt(parcel, header);
          continue;
        case 2:
          secondValue = SafeParcelReader.readInt(parcel, header);
          continue;
        case 1:
          firstValue = SafeParcelReader.readInt(parcel, header);
          continue;
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Argument order differs from id order: ints 1–3, the longs 4 and 5, the strings 6 and 7, then
    // ints 8 and 9.
    return new TimedRecord(firstValue, secondValue, thirdValue, firstTime, secondTime, firstText, secondText, fourthValue, fifthValue);
  }
  
  @Override
  public final Object[] newArray(int size) {
    // Parcelable.Creator uses this to allocate typed arrays of records.
    return (Object[])new TimedRecord[size];
  }
}
