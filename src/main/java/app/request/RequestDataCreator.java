/*
 * Rebuilds a RequestData from a safe parcel by looping over field headers up to the recorded end.
 * Any field the parcel omits keeps its default of 0, 0L or null. Field ids 1 to 5 and 1000 mirror
 * RequestData.writeToParcel, and each case must read the matching type.
 */
package app.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestDataCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end=SafeParcelReader.validateObjectHeader(parcel);
		String packageName=null;
		int version=0;
		long expirationTime=0;
		byte[] data=null;
		Bundle bundle=null;
		int priority=0;
		while(parcel.dataPosition()<end){
			int header=SafeParcelReader.readHeader(parcel);
			switch(SafeParcelReader.getFieldId(header)){
				case 1:
					packageName=SafeParcelReader.createString(parcel,header);
					break;
				case 2:
					priority=SafeParcelReader.readInt(parcel,header);
					break;
				case 3:
					expirationTime=SafeParcelReader.readLong(parcel,header);
					break;
				case 4:
					data=SafeParcelReader.createByteArray(parcel,header);
					break;
				case 5:
					bundle=SafeParcelReader.createBundle(parcel,header);
					break;
				case 1000:
					version=SafeParcelReader.readInt(parcel,header);
					break;
				default:
					// unknown fields are skipped
					SafeParcelReader.skipUnknownField(parcel,header);
					break;
			}
    }
    // Rejects a parcel whose last field ran past the recorded end instead of returning a half-read
    // object.
    SafeParcelReader.ensureAtEnd(parcel,end);
		return new RequestData(version,packageName,priority,expirationTime,data,bundle);
	}

	@Override
	public final Object[] newArray(int size){
		return new RequestData[size];
	}
}
