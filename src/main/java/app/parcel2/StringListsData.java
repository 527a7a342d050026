/*
 * A safe-parcelable response carrying a version and five string lists, tied to the fast JSON layer
 * by a static map from decoded keys to field ids 2 to 6. The JSON layer reads values through
 * getFieldValue and sets them through setStringsInternal, both dispatching on the field's
 * safe-parcel id. writeToParcel uses the same ids, and StringListsCreator reads them back. The
 * no-argument constructor gives version 1 with every list null, ready to be filled by the setter.
 */
package app.parcel2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.FastSafeParcelableJsonResponse;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringListsData extends FastSafeParcelableJsonResponse {
    public static final Parcelable.Creator<StringListsData> CREATOR = new StringListsCreator();
    /**
     * Shared by every instance and returned as is from getFieldMappings; each key maps to a
     * string-list Field whose safe-parcel id selects the matching list.
     */
    public static final java.util.HashMap<String, FastJsonResponse.Field<?, ?>> fieldMappings;

    static {
        // The version, id 1, gets no entry here, yet getFieldValue still answers for it.
        fieldMappings = new java.util.HashMap<>();
        String firstKey = StringDecoder.decode("uyqt");
        fieldMappings.put(firstKey, FastJsonResponse.Field.forStrings(firstKey, 2));
        String secondKey = StringDecoder.decode("zrr{");
        fieldMappings.put(secondKey, FastJsonResponse.Field.forStrings(secondKey, 3));
        String thirdKey = StringDecoder.decode("~zr~");
        fieldMappings.put(thirdKey, FastJsonResponse.Field.forStrings(thirdKey, 4));
        String fourthKey = StringDecoder.decode("}\u007fu{");
        fieldMappings.put(fourthKey, FastJsonResponse.Field.forStrings(fourthKey, 5));
        String fifthKey = StringDecoder.decode("uyqu");
        fieldMappings.put(fifthKey, FastJsonResponse.Field.forStrings(fifthKey, 6));
    }

    public final int version;

    public List<String> firstValues;

    public List<String> secondValues;

    public List<String> thirdValues;

    public List<String> fourthValues;

    public List<String> fifthValues;

    public StringListsData() {
        this.version = 1;
    }

    @Override
    public Map<String, FastJsonResponse.Field<?, ?>> getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public Object getFieldValue(FastJsonResponse.Field field) {
        // Id 1 returns the version boxed; ids 2 to 6 return the list references as stored,
        // possibly null.
        switch (field.getSafeParcelableFieldId()) {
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
                int fieldId = field.getSafeParcelableFieldId();
                // Ids outside 1 to 6 have no backing field, so the call fails with a decoded
                // prefix followed by the id.
                throw new IllegalStateException(new StringBuilder(37).append(StringDecoder.decode("uyv|")).append(fieldId).toString());
        }
    }

    @Override
    public void setStringsInternal(FastJsonResponse.Field<?, ?> field, String key, ArrayList<String> values) {
        // Stores the given list itself, so later changes made by the caller show through; id 1
        // falls to the default and throws, so the final version cannot be set this way.
        int fieldId = field.getSafeParcelableFieldId();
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
    public boolean isFieldSet(FastJsonResponse.Field field) {
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int mark = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        // With the last argument false, a null list writes no field at all, and the reader then
        // leaves that list null, so null survives the round trip.
        SafeParcelWriter.writeStringList(out, 2, this.firstValues, false);
        SafeParcelWriter.writeStringList(out, 3, this.secondValues, false);
        SafeParcelWriter.writeStringList(out, 4, this.thirdValues, false);
        SafeParcelWriter.writeStringList(out, 5, this.fourthValues, false);
        SafeParcelWriter.writeStringList(out, 6, this.fifthValues, false);

        SafeParcelWriter.finishObjectHeader(out, mark);
    }

    /**
     * Used by StringListsCreator; the lists are kept as passed, not copied.
     */
    public StringListsData(int version, List<String> firstValues, List<String> secondValues, List<String> thirdValues, List<String> fourthValues, List<String> fifthValues) {
        this.version = version;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
        this.thirdValues = thirdValues;
        this.fourthValues = fourthValues;
        this.fifthValues = fifthValues;
    }
}
