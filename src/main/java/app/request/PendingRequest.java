/*
 * Immutable parcelable that carries a request id, a PendingIntent, a transition type, extras and
 * raw bytes. It is written as numbered safe-parcel fields, and PendingRequestCreator reads them
 * back into a new instance. The field numbers written here and the cases read there must stay in
 * step, or values land in the wrong field or are skipped.
 */
package app.request;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PendingRequest extends AbstractSafeParcelable{
	public static final Parcelable.Creator<PendingRequest> CREATOR=new PendingRequestCreator();
	public final Bundle extras;
	public final int transitionType;
	public final PendingIntent pendingIntent;
      public final byte[] data;
	public final int requestId;
	public final int version;
	
	public PendingRequest(int version,int requestId,PendingIntent pendingIntent,int transitionType,Bundle extras,byte[] data){
		this.version=version;
		this.requestId=requestId;
        this.transitionType=transitionType;
		this.extras=extras;
        this.data=data;
		this.pendingIntent=pendingIntent;
	}
    @Override
    public void writeToParcel(Parcel out,int flags){
		int start=SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeInt(out,1,requestId);
		// With writeNull set to false, a null PendingIntent, Bundle or byte array is left out of
		// the parcel entirely, and the reader then keeps its null default.
		SafeParcelWriter.writeParcelable(out,2,pendingIntent,flags,false);
        SafeParcelWriter.writeInt(out,3,transitionType);
		SafeParcelWriter.writeBundle(out,4,extras,false);
        SafeParcelWriter.writeByteArray(out,5,data,false);
		// The version sits at field 1000, apart from data fields 1 to 5. It is written last, but
		// the reader accepts fields in any order.
		SafeParcelWriter.writeInt(out,1000,version);
		SafeParcelWriter.finishObjectHeader(out,start);
	}}
