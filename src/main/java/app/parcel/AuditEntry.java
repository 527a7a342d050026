/*
 * Immutable parcelable audit record: version code, timestamp, name, numeric type, priority and
 * tag. equals and hashCode both cover all six fields. toString maps the type to a label and joins
 * the fields. writeToParcel uses ids 1 to 6, which AuditEntryCreator reads back into the same
 * constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import app.client2.Preconditions;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AuditEntry extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<AuditEntry> CREATOR;

	static 
	{
		CREATOR = new AuditEntryCreator();
	}

	public final int versionCode;

	public final long timeMillis;

	public final String name;

	public final int type;

	public final int priority;

	public final String tag;

	/**
	 * The name goes through checkNotNull before it is stored; tag is kept as given and may be
	 * null.
	 */
	public AuditEntry(int versionCode, long timeMillis, String name, int type, int priority, String tag)
	{
		this.versionCode = versionCode;
		this.timeMillis = timeMillis;
		this.name = Preconditions.checkNotNull(name);
		this.type = type;
		this.priority = priority;
		this.tag = tag;
	}

	@Override
	public boolean equals(Object other)
	{
		if ((other) == this)
			return true;
		if (!(other instanceof AuditEntry))
			return false;
		AuditEntry entry = (AuditEntry)other;
		// All six fields must agree, with ObjectHelper.equal comparing the two strings, which may
		// be null.
		return (this.versionCode == entry.versionCode) && (this.timeMillis == entry.timeMillis) && (ObjectHelper.equal(this.name, entry.name)) && (this.type == entry.type) && (this.priority == entry.priority) && (ObjectHelper.equal(this.tag, entry.tag));
	}

	@Override
	public int hashCode()
	{
		// Hashes the same six fields that equals compares, so equal entries get equal hashes; keep
		// the two lists in step when adding a field.
		return ObjectHelper.hash(new Object[] { Integer.valueOf(this.versionCode), Long.valueOf(this.timeMillis), this.name, Integer.valueOf(this.type), Integer.valueOf(this.priority), this.tag });
	}

	@Override
	public String toString()
	{
		String typeName;

		// Types 1 to 4 each get their own label; any other value, including 0 from a parcel with
		// no field 4, falls to the default label.
		switch (this.type)
		{
		case 1:
		    typeName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzut");
		    break;
		case 2:
		    typeName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzu{");
		    break;
		case 3:
		    typeName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzuz");
		    break;
		case 4:
	        String stringDecoder = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzuy");
		    typeName = stringDecoder;
		    break;
		default:
		    String stringDecoder2 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tx{");
		    typeName = stringDecoder2;
		}

		String entryName = this.name;
		String entryTag = this.tag;
		int entryPriority = this.priority;
		int j = typeName.length();
		// Only a capacity hint for the builder. A null tag counts as four characters because
		// String.valueOf gives "null". For example, name "abc", tag "t" and a four-character type
		// label give 1 + 91 + 4 + 3 = 99.
		int k = String.valueOf(tag).length() + 91 + (j + String.valueOf(entryName).length());
		String stringDecoder3 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzuu");
		StringBuilder builder = new StringBuilder(k).append(stringDecoder3).append(entryName);
		String stringDecoder4 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz|");
		builder = builder.append(stringDecoder4).append(typeName);
		String stringDecoder5 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz}");
		builder = builder.append(stringDecoder5).append(entryTag);
		String stringDecoder6 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzz~");
		builder = builder.append(stringDecoder6).append(entryPriority);
		String stringDecoder7 = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007fxwz");
		return builder.append(stringDecoder7).toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		SafeParcelWriter.writeLong(parcel, 2, this.timeMillis);
		SafeParcelWriter.writeString(parcel, 3, this.name, false);
		SafeParcelWriter.writeInt(parcel, 4, this.type);
		SafeParcelWriter.writeInt(parcel, 5, this.priority);
		// Ids must match AuditEntryCreator's cases; a null tag is omitted rather than written, so
		// it reads back as null.
		SafeParcelWriter.writeString(parcel, 6, this.tag, false);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}
}
