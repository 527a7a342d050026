/*
 * Rebuilds a LocationRequest from a SafeParcel. createFromParcel starts every field at a default,
 * overwrites those whose ids appear, and hands the values to newLocationRequest. That method calls
 * LocationRequest's fifteen-parameter declared constructor through reflection. newArray supplies
 * typed arrays for Parcel.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Constructor;

public final class LocationRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // These defaults apply when an id is absent: priority 102, interval 3600000 ms, minimum
        // interval 600000 ms, maximum wait 0, duration and maximum age Long.MAX_VALUE, expiration
        // -1, update count Integer.MAX_VALUE, and zero granularity, samples and displacement.
        long expirationTime = -1, intervalMillis = 3600000, maxWaitTime = 0, minimumInterval = 600000;
        int granularity = 0, numUpdates = Integer.MAX_VALUE, priority = 102, samples = 0;
        long durationMillis = Long.MAX_VALUE, maxUpdateAgeMillis = Long.MAX_VALUE;
        float smallestDisplacement = 0;
        boolean waitForAccurateLocation = false;
        boolean isBypass = false;
        // Starts as an empty WorkSource rather than null, so a parcel without id 16 still supplies
        // one.
        WorkSource workSource = new WorkSource();
        zze clientInfo = null;
        // The returned end position bounds the loop, so each field is read until the object's
        // declared end is reached.
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validate)
        {
            int id = SafeParcelReader.readHeader(parcel);
            // Ids 4 and 14 have no case; like any unknown id, they reach default and their payload
            // is skipped without effect.
            switch (SafeParcelReader.getFieldId(id))
            {
                case 1:
                    priority = SafeParcelReader.readInt(parcel, id);
                    break;
                case 2:
                    intervalMillis = SafeParcelReader.readLong(parcel, id);
                    break;
                case 3:
                    minimumInterval = SafeParcelReader.readLong(parcel, id);
                    break;
                case 5:
                    maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, id);
                    break;
                case 6:
                    numUpdates = SafeParcelReader.readInt(parcel, id);
                    break;
                case 7:
                    smallestDisplacement = SafeParcelReader.readFloat(parcel, id);
                    break;
                case 8:
                    maxWaitTime = SafeParcelReader.readLong(parcel, id);
                    break;
                case 9:
                    waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 10:
                    durationMillis = SafeParcelReader.readLong(parcel, id);
                    break;
                case 11:
                    expirationTime = SafeParcelReader.readLong(parcel, id);
                    break;
                case 12:
                    granularity = SafeParcelReader.readInt(parcel, id);
                    break;
                case 13:
                    samples = SafeParcelReader.readInt(parcel, id);
                    break;
                case 15:
                    isBypass = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 16:
                    workSource = SafeParcelReader.createParcelable(parcel, id, WorkSource.CREATOR);
                    break;
                case 17:
                    clientInfo = SafeParcelReader.createParcelable(parcel, id, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validate);
        // Arguments follow the constructor's parameter order, not id order. For example, the
        // interval from id 2 goes second, the minimum interval from id 3 third, and the maximum
        // wait from id 8 fourth.
        return newLocationRequest(priority, intervalMillis, minimumInterval, maxWaitTime, maxUpdateAgeMillis, durationMillis, numUpdates, smallestDisplacement, waitForAccurateLocation, expirationTime, granularity, samples, isBypass, workSource, clientInfo);
    }

    /**
     * LocationRequest's field constructor is package-private in the served library, so it is
     * reached through reflection, with the arguments in the order it declares.
     */
    public static LocationRequest newLocationRequest(Object... args)
    {
        try
        {
            // The varargs arrive boxed, and newInstance unboxes them against these types. Widening
            // works, so an Integer where long is expected is accepted. A Long where int is
            // expected makes newInstance throw IllegalArgumentException, which is not a
            // ReflectiveOperationException and escapes this catch.
            Constructor<LocationRequest> constructor = LocationRequest.class.getDeclaredConstructor(int.class, long.class, long.class, long.class, long.class, long.class, int.class, float.class, boolean.class, long.class, int.class, int.class, boolean.class, WorkSource.class, zze.class);
            // Without this, newInstance on a non-public constructor throws IllegalAccessException,
            // which would end up in the catch below.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        }
        catch (ReflectiveOperationException e)
        {
            // A failed lookup and an exception thrown inside the constructor (as
            // InvocationTargetException) both surface as IllegalStateException; the lookup is
            // repeated on every call.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationRequest[n];
    }
}
