package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzaz;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import t5.a_2.a_3;

public class StringListsData extends zzaz {
    public static final Parcelable.Creator<StringListsData> CREATOR = new StringListsCreator();
    /**
     * The keys carry the numbers 2 to 6. These match the cases in getFieldValue and
     * setStringsInternal and the list ids in writeToParcel.
     */
    public static final s.a_2<String, a_3<?, ?>> fieldMappings;

    static {
        // This map is built once when the class loads and returned as is by getFieldMappings, so
        // all instances share it.
        fieldMappings = new s.a_2<>();
        String firstKey = StringDecoder.decode("uyqt");
        fieldMappings.put(firstKey, a_3.W(firstKey, 2));
        String secondKey = StringDecoder.decode("zrr{");
        fieldMappings.put(secondKey, a_3.W(secondKey, 3));
        String thirdKey = StringDecoder.decode("~zr~");
        fieldMappings.put(thirdKey, a_3.W(thirdKey, 4));
        String fourthKey = StringDecoder.decode("}\u007fu{");
        fieldMappings.put(fourthKey, a_3.W(fourthKey, 5));
        String fifthKey = StringDecoder.decode("uyqu");
        fieldMappings.put(fifthKey, a_3.W(fifthKey, 6));
    }

    public final int version;

    public List<String> firstValues;

    public List<String> secondValues;

    public List<String> thirdValues;

    public List<String> fourthValues;

    public List<String> fifthValues;

    /**
     * This form fixes version at 1 and leaves all five lists null.
     */
    public StringListsData() {
        this.version = 1;
    }

    @Override
    public Map<String, a_3<?, ?>> getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public Object getFieldValue(a_3 field) {
        // Id 1 returns the version, which has no key in fieldMappings. Any id outside 1 to 6
        // throws.
        switch (field.X()) {
            case 1:
                return this.version;
            case 2:
                return this.firstValues;
            case 3:
                return this.secondValues;
            case 4:
                return this.thirdValues;
            case 5:
                return this.fourthValues;
            case 6:
                return this.fifthValues;
            default:
                int fieldId = field.X();
                throw new IllegalStateException(new StringBuilder(37).append(StringDecoder.decode("uyv|")).append(fieldId).toString());
        }
    }

    @Override
    public void setStringsInternal(a_3<?, ?> field, String key, ArrayList<String> values) {
        int fieldId = field.X();
        // Only the list ids 2 to 6 can be set, because version is final and id 1 reaches the
        // exception. The list passed in is stored as is, not copied.
        switch (fieldId) {
            case 2:
                this.firstValues = values;
                break;
            case 3:
                this.secondValues = values;
                break;
            case 4:
                this.thirdValues = values;
                break;
            case 5:
                this.fourthValues = values;
                break;
            case 6:
                this.fifthValues = values;
                break;
            default:
                throw new IllegalArgumentException(String.format(StringDecoder.decode("uyv}"), new Object[]{fieldId}));
        }

    }

    @Override
    public boolean isFieldSet(a_3 field) {
        // This reports every field as set, even a list that is still null.
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The ids written here must match the cases in StringListsCreator, or values land in the
        // wrong list.
        int mark = p5.c_2.a(out);
        p5.c_2.t(out, 1, this.version);
        p5.c_2.G(out, 2, this.firstValues, false);
        p5.c_2.G(out, 3, this.secondValues, false);
        p5.c_2.G(out, 4, this.thirdValues, false);
        p5.c_2.G(out, 5, this.fourthValues, false);
        p5.c_2.G(out, 6, this.fifthValues, false);

        p5.c_2.b(out, mark);
    }

    public StringListsData(int version, List<String> firstValues, List<String> secondValues, List<String> thirdValues, List<String> fourthValues, List<String> fifthValues) {
        this.version = version;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
        this.thirdValues = thirdValues;
        this.fourthValues = fourthValues;
        this.fifthValues = fifthValues;
    }
}
