/*
 * Rebuilds a ConnectionResult from a SafeParcel stream: field ids 1 to 4 fill version code, status
 * code, PendingIntent and message, other ids are skipped, and the position must end exactly at the
 * header's end.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String message = null;
		PendingIntent pendingIntent = null;
		int versionCode = 0;
		int statusCode = 0;
		while (parcel.dataPosition() < end)
		{
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header))
			{
				case 1:
				{
					versionCode = SafeParcelReader.readInt(parcel, header);
					// continue jumps past the skip call below, so only ids outside 1 to 4 reach
					// it.
					continue;
				}
				case 2:
				{
					statusCode = SafeParcelReader.readInt(parcel, header);
					continue;
				}
				case 3:
				{
					pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					continue;
				}
				case 4:
				{
					message = SafeParcelReader.createString(parcel, header);
					continue;
				}
			}
			SafeParcelReader.skipUnknownField(parcel, header);
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ConnectionResult[size];
	}
}
