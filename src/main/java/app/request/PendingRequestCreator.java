/*
 * Rebuilds a PendingRequest from a safe parcel by reading field headers up to the end offset in
 * the object header and assigning each known id to its local. Fields may arrive in any order. Ids
 * missing from the parcel keep their defaults of 0 or null, so a parcel with only field 1 yields
 * that request id and leaves everything else empty.
 */
package app.request;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel){
		int end=SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent=null;
        Bundle bundle=null;
		byte[] data=null;
		int requestId=0;
		int version=0;
        int transitionType=0;
		while(parcel.dataPosition()<end){
			int header=SafeParcelReader.readHeader(parcel);
			switch(SafeParcelReader.getFieldId(header)){
				case 1:
					requestId=SafeParcelReader.readInt(parcel,header);
					break;
				case 2:
					pendingIntent=SafeParcelReader.createParcelable(parcel,header,PendingIntent.CREATOR);
					break;
				case 3:
					transitionType=SafeParcelReader.readInt(parcel,header);
					break;
				case 4:
					bundle=SafeParcelReader.createBundle(parcel,header);
					break;
				case 5:
					data=SafeParcelReader.createByteArray(parcel,header);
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
		// Fails if reading went past the object's recorded end, which catches a field that used
		// more bytes than its header declared.
		SafeParcelReader.ensureAtEnd(parcel,end);
		return new PendingRequest(version,requestId,pendingIntent,transitionType,bundle,data);
	}
	@Override
	public final Object[] newArray(int size){
    // Lets the platform allocate typed arrays when it unparcels arrays of requests.
    return new PendingRequest[size];
	}}
