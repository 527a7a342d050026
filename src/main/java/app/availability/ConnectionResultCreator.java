/*
 * Rebuilds a Feature from a SafeParcel stream, reading fields by id until the header's end
 * position and skipping unknown ids, so streams with extra fields still parse. newArray supplies
 * Feature arrays for the Parcelable machinery.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator
{
	public ConnectionResultCreator()
	{
		super();
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int pos = SafeParcelReader.validateObjectHeader(parcel);
		String name = null;
		// Defaults apply to any field absent from the stream: null name, integer 0 and long -1.
		long ver = -1L;
		int i = 0;
		Feature feature;
		while (parcel.dataPosition() < pos)
		{
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId != 1)
			{
				if (fieldId != 2)
				{
					if (fieldId != 3)
					{
						SafeParcelReader.skipUnknownField(parcel, header);
					}
					else
					{
						ver = SafeParcelReader.readLong(parcel, header);
					}
				}
				else
				{
					i = SafeParcelReader.readInt(parcel, header);
				}
			}
			else
			{
				name = SafeParcelReader.createString(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, pos);
		feature = new Feature(name, i, ver);
		return feature;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new Feature[size];
	}
}
