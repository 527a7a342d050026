// Stand-in for the SDK's androidx.annotation.RecentlyNullable (in neither the served androidx.annotation
// jar nor the Android API jar): a marker annotation with no effect.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
