/*
 * Parcelable record of a package name, priority, expiration time, raw bytes, extras and a version.
 * It is written as numbered safe-parcel fields that RequestDataCreator reads back. Every field
 * except extras is final, so extras is the only part that can be replaced after construction.
 * toString shows only the package name and the priority.
 */
package app.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public class RequestData extends AbstractSafeParcelable {
	public final String packageName;
	public final byte[] data;
	public Bundle extras;
	public final int version;
	public static final Parcelable.Creator<RequestData> CREATOR=new RequestDataCreator();
	/**
	 * Plain int constants assigned in the static block below; FIELD_LAST and FIELD_LAST_ALIAS
	 * share the value 7.
	 */
	public static final int NO_FIELD;
	public static final int FIELD_TAG;
	public static final int FIELD_TYPE;
	public static final int FIELD_TIME;
	public static final int FIELD_DATA;
	public static final int FIELD_EXTRAS;
	public static final int FIELD_RESERVED;
	public static final int FIELD_LAST;
	public static final int FIELD_LAST_ALIAS;

	static{
		NO_FIELD=0;
		FIELD_TAG=1;
		FIELD_TYPE=2;
		FIELD_TIME=3;
		FIELD_DATA=4;
		FIELD_EXTRAS=5;
		FIELD_RESERVED=6;
		FIELD_LAST=7;
		FIELD_LAST_ALIAS=7;
	}

	public RequestData(int version,String packageName,int priority,long expirationTime,byte[] data,Bundle extras){
		this.version=version;
		this.packageName=packageName;
		this.priority=priority;
		this.expirationTime=expirationTime;
		this.data=data;
		this.extras=extras;
	}

	@Override
	public String toString(){
		String name=packageName;
		int value=priority;
		// String.valueOf turns a null name into "null", so building the capacity hint never fails;
		// a 5-character name gives 47. The 42 only sizes the buffer, and the builder grows if the
		// text needs more.
		int length=String.valueOf(name).length()+42;
		return new StringBuilder(length).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|z}")).append(name).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|z~")).append(value).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|z\u007f")).toString();
	}

	@Override
	public void writeToParcel(Parcel parcel,int flags){
		int start=SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel,1,packageName,false);
		SafeParcelWriter.writeInt(parcel,2,priority);
		// The expiration time is written as a long, so the reader must use readLong for field 3 to
		// keep the fields after it aligned.
		SafeParcelWriter.writeLong(parcel,3,expirationTime);
		SafeParcelWriter.writeByteArray(parcel,4,data,false);
		SafeParcelWriter.writeBundle(parcel,5,extras,false);
		SafeParcelWriter.writeInt(parcel,1000,version);
		SafeParcelWriter.finishObjectHeader(parcel,start);
	}
	public final int priority;
	public final long expirationTime;
}
