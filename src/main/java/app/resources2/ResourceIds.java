/*
 * Holds two int constants whose values differ by exactly one.
 */
package app.resources2;

// Android resource ids
public final class ResourceIds {

   public static final int firstId = 2131755231;

   public static final int secondId = 2131755232;
}
