/*
 * Dot entry of a stroke pattern: a PatternItem of type 0 with no bitmap or size, and a fixed
 * string form.
 */
package app.maps;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class DotPatternItem extends PatternItem {
    public DotPatternItem() {
        super(0);
    }

    @Override
    public final String toString() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("ty{t");
    }
}
