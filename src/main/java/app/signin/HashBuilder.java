/*
 * Combines values into an int hash that starts at 1; each append multiplies by 31 and adds the
 * value's hash, so a fresh builder given appendBoolean(true) returns 31*1+1 = 32.
 */
package app.signin;

public class HashBuilder {
    public static int PRIME = 31;
    public int hash;

    public HashBuilder() {
        this.hash = 1;
    }

    public HashBuilder append(Object object) {
        this.hash = PRIME * this.hash + (object == null ? 0 : object.hashCode());
        return this;
    }

    public int build() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(boolean bl) {
        this.hash = PRIME * this.hash + (bl ? 1 : 0);
        return this;
    }
}
