/*
 * Builds intents and URIs from strings returned by StringDecoder. createTargetedIntent makes an
 * action intent limited to one package. createQueryIntent builds a URI with one fixed query
 * parameter plus an optional second one and limits the intent to a package. createDataIntent sets
 * a URI built from a scheme and a part. baseUri and nestedUri are fixed when the class loads.
 */
package app.client2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telnenor.security.StringDecoder;

public final class IntentFactory {

    public static final Uri baseUri = Uri.parse(StringDecoder.decode("yy{x"));
    public static final Uri nestedUri;

    public static Intent createTargetedIntent() {
        final Intent intent = new Intent(StringDecoder.decode("yy{{"));
        intent.setPackage(StringDecoder.decode("yy{t"));
        return intent;
    }

    /**
     * queryValue adds the second query parameter only when it is non-empty. With null or an empty
     * string, the URI carries only the fixed parameter.
     */
    public static Intent createQueryIntent(final String target, final String queryValue) {
        final Intent intent = new Intent(StringDecoder.decode("~~sz"));
        final Uri.Builder builder = Uri.parse(StringDecoder.decode("yy{u")).buildUpon();
        final String key = StringDecoder.decode("x\u007fu");
        final String value = StringDecoder.decode("x{zy");
        final Uri.Builder queryBuilder = builder.appendQueryParameter(key, value);
        if (!TextUtils.isEmpty(queryValue)) {
            final String optionalKey = StringDecoder.decode("yxr|");
            queryBuilder.appendQueryParameter(optionalKey, queryValue);
        }

        intent.setData(queryBuilder.build());
        intent.setPackage(StringDecoder.decode("xzr|"));
        intent.addFlags(524288);
        return intent;
    }

    public static Intent createDataIntent(final String target) {
        // Uri.fromParts encodes the scheme-specific part itself. The null fragment adds no
        // fragment.
        final Uri uri = Uri.fromParts(StringDecoder.decode("\u007fyp"), StringDecoder.decode("x{zy"), null);
        final Intent intent = new Intent(StringDecoder.decode("yxr}"));
        intent.setData(uri);
        return intent;
    }

    static {
        // Appends two path segments to baseUri. Static initialisers run in textual order, so
        // baseUri is already set when this block runs.
        final Uri uri = baseUri.buildUpon().appendPath(StringDecoder.decode("yy{y")).appendPath(StringDecoder.decode("yy{z")).build();

        nestedUri = uri;
    }
}
