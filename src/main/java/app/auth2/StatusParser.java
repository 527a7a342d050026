/*
 * Turns a status text into a Google Play services Status by splitting off an optional detail and
 * mapping a recognised error name to a fixed numeric code. parseStatus splits and trims the text,
 * then passes the name and detail to createStatus, which is public and can also be called on its
 * own. createStatus finds the name in two steps: a switch on hashCode picks one candidate and
 * equals confirms it, giving an index, and a second switch turns that index into a code. Any name
 * that is not matched gets code 17499 and keeps the name and detail in its message; a matched name
 * is dropped, and only the detail becomes the message. Both methods are static and hold no state,
 * so calls need no particular order.
 */
package app.auth2;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Arrays;
import java.util.List;

/**
 * The class has no fields and only static methods, so concurrent calls share nothing.
 */
public final class StatusParser {

    /**
     * Every branch assigns parsed exactly once, and each one ends in a Status that createStatus or
     * the constructor builds, so this method never returns null.
     */
    public static Status parseStatus(String status) {
        Status parsed;
        // TextUtils.isEmpty is true for null and for a zero-length string. A string made only of
        // spaces is not empty here, so it goes on to the split. Its trimmed first part is "",
        // whose hashCode is 0 and matches no case, so it still ends as code 17499, but with a
        // message attached.
        if (TextUtils.isEmpty(status)) {
            // For null or empty input the Status gets code 17499 and no message, unlike the
            // unmatched-name path in createStatus, which always attaches text.
            parsed = new Status(17499);
        } else {
            // String.split reads its first argument as a regular expression, and the limit of 2
            // gives at most two parts. Everything after the first match stays whole in the second
            // part, even if the separator occurs again there. With no match the array holds just
            // the whole string. The same call with the same argument rebuilds the text in
            // createStatus, so splitting and rejoining use one separator.
            String[] statusParts = status.split(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~"), 2);
            // Trimming matters because createStatus matches names with an exact, case-sensitive
            // equals, and padding would turn a known name into an unknown one; for example, "  abc
            // " becomes "abc".
            statusParts[0] = statusParts[0].trim();
            // A second element exists only when the separator was found. Elements returned by
            // split are never null, so the length test is what chooses this branch. With a
            // positive limit a trailing empty part is kept, so text ending in the separator gives
            // a detail of "".
            if (statusParts.length > 1 && statusParts[1] != null) {
                statusParts[1] = statusParts[1].trim();
            }
            // Arrays.asList returns a fixed-size list view backed by the same array, so the
            // trimmed values written above are what the list returns.
            List<String> componentList = Arrays.asList(statusParts);
            // Two elements mean a separator was present, and the trimmed detail is passed on even
            // when it is "". A known name then gets an empty message rather than a null one.
            if (componentList.size() > 1) {
                parsed = createStatus(componentList.get(0), componentList.get(1));
            } else {
                // With no separator the detail is null. An unknown name then keeps only itself as
                // message, and a known name gets a Status with a null message.
                parsed = createStatus(componentList.get(0), null);
            }
        }
        return parsed;
    }

    /**
     * statusMessage must not be null, because calling hashCode on it would throw a
     * NullPointerException. parseStatus always passes a non-null first part, while detail may be
     * null. No trimming happens here, so direct callers must pass an exact name to get a match.
     * Example: createStatus("abc", null) gets hash 96354, finds no case, leaves index -1, maps to
     * 17499 and returns Status(17499, "abc").
     */
    public static Status createStatus(String statusMessage, String detail) {
        // Index of the matched error name, -1 if none matches
        int index = -1;
        // hashCode picks at most one case at once. Different strings can share a hash, so each
        // case checks equals before setting the index, and a string that collides but differs
        // leaves the index at -1. Each case label is distinct and confirms a single name.
        switch (statusMessage.hashCode()) {
            case -2130504259:
                // The candidate name comes from this call each time the case is reached, and
                // equals compares the whole content, so only an exact match sets the index.
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}zz"))) {
                    index = 0;
                }
                break;
            case -2065866930:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}zy"))) {
                    index = 1;
                }
                break;
            case -2014808264:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}zx"))) {
                    index = 2;
                }
                break;
            case -2005236790:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z\u007f"))) {
                    index = 3;
                }
                break;
            case -2001169389:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z~"))) {
                    index = 4;
                }
                break;
            case -1944433728:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z}"))) {
                    index = 5;
                }
                break;
            case -1800638118:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z|"))) {
                    index = 6;
                }
                break;
            case -1774756919:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~zu"))) {
                    index = 7;
                }
                break;
            case -1699246888:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}uu"))) {
                    index = 8;
                }
                break;
            case -1603818979:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}ut"))) {
                    index = 9;
                }
                break;
            case -1587614300:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}u{"))) {
                    index = 10;
                }
                break;
            case -1584641425:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}uz"))) {
                    index = 11;
                }
                break;
            case -1583894766:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}uy"))) {
                    index = 12;
                }
                break;
            case -1458751677:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}ux"))) {
                    index = 13;
                }
                break;
            case -1421414571:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}u\u007f"))) {
                    index = 14;
                }
                break;
            case -1345867105:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}u~"))) {
                    index = 15;
                }
                break;
            case -1340100504:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}u}"))) {
                    index = 16;
                }
                break;
            case -1242922234:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}u|"))) {
                    index = 17;
                }
                break;
            case -1232010689:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}tu"))) {
                    index = 18;
                }
                break;
            case -1202691903:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}tt"))) {
                    index = 19;
                }
                break;
            case -1112393964:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}t{"))) {
                    index = 20;
                }
                break;
            case -1063710844:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}tz"))) {
                    index = 21;
                }
                break;
            case -974503964:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}ty"))) {
                    index = 22;
                }
                break;
            case -863830559:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~z{"))) {
                    index = 23;
                }
                break;
            case -828507413:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~zv|"))) {
                    index = 24;
                }
                break;
            case -749743758:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}tx"))) {
                    index = 25;
                }
                break;
            case -736207500:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}t\u007f"))) {
                    index = 26;
                }
                break;
            case -646022241:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}t~"))) {
                    index = 27;
                }
                break;
            case -595928767:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{tt"))) {
                    index = 28;
                }
                break;
            case -505579581:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}t}"))) {
                    index = 29;
                }
                break;
            case -406804866:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}t|"))) {
                    index = 30;
                }
                break;
            case -380728810:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}wu"))) {
                    index = 31;
                }
                break;
            case -333672188:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~{\u007f"))) {
                    index = 32;
                }
                break;
            case -294485423:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}wt"))) {
                    index = 33;
                }
                break;
            case -217128228:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}w{"))) {
                    index = 34;
                }
                break;
            case -122667194:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}wz"))) {
                    index = 35;
                }
                break;
            case -75433118:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}wy"))) {
                    index = 36;
                }
                break;
            case -52772551:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}wx"))) {
                    index = 37;
                }
                break;
            case -40686718:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}w\u007f"))) {
                    index = 38;
                }
                break;
            case 15352275:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}w~"))) {
                    index = 39;
                }
                break;
            case 210308040:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}w}"))) {
                    index = 40;
                }
                break;
            case 269327773:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}w|"))) {
                    index = 41;
                }
                break;
            case 278802867:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}vu"))) {
                    index = 42;
                }
                break;
            case 408411681:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}vt"))) {
                    index = 43;
                }
                break;
            case 423563023:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}v{"))) {
                    index = 44;
                }
                break;
            case 429251986:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}vz"))) {
                    index = 45;
                }
                break;
            case 483847807:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}vy"))) {
                    index = 46;
                }
                break;
            case 491979549:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}vx"))) {
                    index = 47;
                }
                break;
            case 492072102:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~{}"))) {
                    index = 48;
                }
                break;
            case 492515765:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}v\u007f"))) {
                    index = 49;
                }
                break;
            case 530628231:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}v~"))) {
                    index = 50;
                }
                break;
            case 542728406:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}v}"))) {
                    index = 51;
                }
                break;
            case 582457886:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}v|"))) {
                    index = 52;
                }
                break;
            case 605031096:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}qu"))) {
                    index = 53;
                }
                break;
            case 745638750:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}qt"))) {
                    index = 54;
                }
                break;
            case 786916712:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}q{"))) {
                    index = 55;
                }
                break;
            case 799258561:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~zy"))) {
                    index = 56;
                }
                break;
            case 819646646:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}qz"))) {
                    index = 57;
                }
                break;
            case 844240628:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}rx"))) {
                    index = 58;
                }
                break;
            case 886186878:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}qy"))) {
                    index = 59;
                }
                break;
            case 895302372:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}qx"))) {
                    index = 60;
                }
                break;
            case 922685102:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}q\u007f"))) {
                    index = 61;
                }
                break;
            case 989000548:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}q~"))) {
                    index = 62;
                }
                break;
            case 1034932393:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}q}"))) {
                    index = 63;
                }
                break;
            case 1072360691:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}q|"))) {
                    index = 64;
                }
                break;
            case 1094975491:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}pu"))) {
                    index = 65;
                }
                break;
            case 1107081238:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}pt"))) {
                    index = 66;
                }
                break;
            case 1113992697:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}p{"))) {
                    index = 67;
                }
                break;
            case 1141576252:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}pz"))) {
                    index = 68;
                }
                break;
            case 1199811910:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}py"))) {
                    index = 69;
                }
                break;
            case 1226505451:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}px"))) {
                    index = 70;
                }
                break;
            case 1308491624:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}p\u007f"))) {
                    index = 71;
                }
                break;
            case 1388786705:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}p~"))) {
                    index = 72;
                }
                break;
            case 1433767024:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}p}"))) {
                    index = 73;
                }
                break;
            case 1442968770:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}p|"))) {
                    index = 74;
                }
                break;
            case 1494923453:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}su"))) {
                    index = 75;
                }
                break;
            case 1497901284:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}st"))) {
                    index = 76;
                }
                break;
            case 1803454477:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}s{"))) {
                    index = 77;
                }
                break;
            case 1898790704:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}sz"))) {
                    index = 78;
                }
                break;
            case 2063209097:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}sy"))) {
                    index = 79;
                }
                break;
            case 2082564316:
                if (statusMessage.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}sx"))) {
                    index = 80;
                }
                break;
            // No known name has this hash, so the index stays -1. Both "abc" (hash 96354) and ""
            // (hash 0) end here.
            default:
                break;
        }
        // Every branch of the switch below assigns statusCode, including the default, so it is
        // always set before the test that follows.
        int statusCode;
        // Indices 0 to 80 each map to one code, but codes repeat across indices, so a code cannot
        // be traced back to a single name.
        switch (index) {
            // Index 0 gives 18001, and index 17 gives 18002. These are the only codes here outside
            // the 17000 to 17207 range.
            case 0:
                statusCode = 18001;
                break;
            case 1:
                statusCode = 17033;
                break;
            case 2:
                statusCode = 17057;
                break;
            case 3:
                statusCode = 17091;
                break;
            // Index 4 gives 17004, as do indices 30 and 63, so a caller that reads only the code
            // cannot tell these three names apart.
            case 4:
                statusCode = 17004;
                break;
            case 5:
                statusCode = 17068;
                break;
            case 6:
                statusCode = 17052;
                break;
            case 7:
                statusCode = 17061;
                break;
            // Index 8 gives 17206, one of eight codes from 17200 to 17207. They come from indices
            // 9, 71, 67, 31, 49, 50, 8 and 29, in that order of code.
            case 8:
                statusCode = 17206;
                break;
            case 9:
                statusCode = 17200;
                break;
            case 10:
                statusCode = 17029;
                break;
            case 11:
                statusCode = 17038;
                break;
            case 12:
                statusCode = 17030;
                break;
            case 13:
                statusCode = 17034;
                break;
            case 14:
                statusCode = 17044;
                break;
            case 15:
                statusCode = 17021;
                break;
            case 16:
                statusCode = 17079;
                break;
            case 17:
                statusCode = 18002;
                break;
            case 18:
                statusCode = 17046;
                break;
            case 19:
                statusCode = 17087;
                break;
            // Index 20 shares 17008 with index 72.
            case 20:
                statusCode = 17008;
                break;
            case 21:
                statusCode = 17085;
                break;
            case 22:
                statusCode = 17094;
                break;
            case 23:
                statusCode = 17064;
                break;
            case 24:
                statusCode = 17016;
                break;
            case 25:
                statusCode = 17084;
                break;
            case 26:
                statusCode = 17035;
                break;
            case 27:
                statusCode = 17014;
                break;
            // Index 28 shares 17020 with index 66.
            case 28:
                statusCode = 17020;
                break;
            case 29:
                statusCode = 17207;
                break;
            case 30:
                statusCode = 17004;
                break;
            case 31:
                statusCode = 17203;
                break;
            // Index 32 shares 17006 with index 51.
            case 32:
                statusCode = 17006;
                break;
            case 33:
                statusCode = 17062;
                break;
            case 34:
                statusCode = 17088;
                break;
            case 35:
                statusCode = 17082;
                break;
            // Index 36 shares 17011 with index 39.
            case 36:
                statusCode = 17011;
                break;
            case 37:
                statusCode = 17056;
                break;
            case 38:
                statusCode = 17026;
                break;
            case 39:
                statusCode = 17011;
                break;
            case 40:
                statusCode = 17089;
                break;
            case 41:
                statusCode = 17032;
                break;
            case 42:
                statusCode = 17041;
                break;
            case 43:
                statusCode = 17074;
                break;
            case 44:
                statusCode = 17081;
                break;
            case 45:
                statusCode = 17095;
                break;
            case 46:
                statusCode = 17007;
                break;
            case 47:
                statusCode = 17017;
                break;
            case 48:
                statusCode = 17065;
                break;
            case 49:
                statusCode = 17204;
                break;
            case 50:
                statusCode = 17205;
                break;
            case 51:
                statusCode = 17006;
                break;
            case 52:
                statusCode = 17086;
                break;
            case 53:
                statusCode = 17075;
                break;
            case 54:
                statusCode = 17083;
                break;
            case 55:
                statusCode = 17049;
                break;
            case 56:
                statusCode = 17071;
                break;
            case 57:
                statusCode = 17002;
                break;
            case 58:
                statusCode = 17058;
                break;
            case 59:
                statusCode = 17078;
                break;
            case 60:
                statusCode = 17093;
                break;
            case 61:
                statusCode = 17031;
                break;
            // Index 62 shares 17010 with index 76.
            case 62:
                statusCode = 17010;
                break;
            case 63:
                statusCode = 17004;
                break;
            case 64:
                statusCode = 17000;
                break;
            case 65:
                statusCode = 17009;
                break;
            case 66:
                statusCode = 17020;
                break;
            case 67:
                statusCode = 17202;
                break;
            case 68:
                statusCode = 17051;
                break;
            case 69:
                statusCode = 17043;
                break;
            case 70:
                statusCode = 17025;
                break;
            case 71:
                statusCode = 17201;
                break;
            case 72:
                statusCode = 17008;
                break;
            case 73:
                statusCode = 17005;
                break;
            case 74:
                statusCode = 17042;
                break;
            case 75:
                statusCode = 17028;
                break;
            case 76:
                statusCode = 17010;
                break;
            case 77:
                statusCode = 17040;
                break;
            case 78:
                statusCode = 17045;
                break;
            case 79:
                statusCode = 17090;
                break;
            case 80:
                statusCode = 17073;
                break;
            // Only the -1 index from the first switch reaches this default. No numbered case
            // yields 17499, so the test below marks exactly the names that were not matched.
            default:
                statusCode = 17499;
                break;
        }
        // For an unmatched name nothing is dropped: the name itself goes into the message, since
        // no code stands for it.
        if (statusCode == 17499) {
            if (detail != null) {
                // Name, separator and detail are joined with the same expression parseStatus split
                // on. After parseStatus the result is the input with each part trimmed, so padding
                // around the separator is lost. For example, createStatus("abc", "d") returns code
                // 17499 with "abc", the separator and "d" as its message. A detail of "" still
                // adds the separator.
                return new Status(statusCode, statusMessage + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~") + detail);
            }
            // Without a detail the message is just the name, for example Status(17499, "abc").
            return new Status(statusCode, statusMessage);
        }
        // For a matched name the name is dropped, and the detail becomes the message and may be
        // null. For example, the name at index 0 with detail "x" gives Status(18001, "x").
        return new Status(statusCode, detail);
    }
}
