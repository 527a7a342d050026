package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields absent from the parcel stay at their defaults: version 0 and null lists.
        int end = p5.b_2.M(in);
        int version = 0;
        ArrayList<String> firstValues = null;
        ArrayList<String> secondValues = null;
        ArrayList<String> thirdValues = null;
        ArrayList<String> fourthValues = null;
        ArrayList<String> fifthValues = null;
        while (in.dataPosition() < end) {
            int id = p5.b_2.C(in);
            // These ids mirror StringListsData.writeToParcel. Any other id goes to the default
            // branch.
            switch (p5.b_2.v(id)) {
                case 1:
                    version = p5.b_2.E(in, id);
                    break;
                case 2:
                    firstValues = p5.b_2.r(in, id);
                    break;
                case 3:
                    secondValues = p5.b_2.r(in, id);
                    break;
                case 4:
                    thirdValues = p5.b_2.r(in, id);
                    break;
                case 5:
                    fourthValues = p5.b_2.r(in, id);
                    break;
                case 6:
                    fifthValues = p5.b_2.r(in, id);
                    break;
                default:
                    p5.b_2.L(in, id);
            }
        }
        p5.b_2.u(in, end);
        // A parcel with no id 1 gives version 0 here, while the no-argument constructor gives 1.
        return new StringListsData(version, firstValues, secondValues, thirdValues, fourthValues, fifthValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringListsData[size];
    }
}
