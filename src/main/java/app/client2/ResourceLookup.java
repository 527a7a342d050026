/*
 * Looks up string resources by name in the package that owns ResourceIds.errorStringRes, so names
 * resolve there rather than in the caller's own package. getStringResource returns null for an
 * unknown name, because getIdentifier reports a miss as 0.
 */
package app.client2;

import android.content.Context;
import android.content.res.Resources;

import com.telnenor.security.StringDecoder;

import app.availability.ResourceIds;

public class ResourceLookup {
    public final String packageName;
    public final Resources resources;

    public ResourceLookup(final Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(ResourceIds.errorStringRes);
    }

    public String getStringResource(final String name) {
        final int identifier = this.resources.getIdentifier(name, StringDecoder.decode("\u007fst"), this.packageName);
        return identifier == 0 ? null : resources.getString(identifier);
    }
}
