/*
 * Parcelable wrapper for a version code and a list of AuditEntry. The list is written as a typed
 * list so that AuditEntryListCreator can rebuild each element through AuditEntry.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AuditEntryList extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<AuditEntryList> CREATOR;

	static 
	{
		CREATOR = new AuditEntryListCreator();
	}

	public final int versionCode;

	public final List<AuditEntry> entries;

	public AuditEntryList(int versionCode, List<AuditEntry> entries)
	{
		this.versionCode = versionCode;
		// The list is checked for null and stored by reference, not copied.
		this.entries = Preconditions.checkNotNull(entries);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		// A null list is never reached here, since the constructor checks it.
		SafeParcelWriter.writeTypedList(parcel, 2, this.entries, false);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}
}
