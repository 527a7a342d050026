/*
 * Persists a signed-in Google account and its sign-in options in a private SharedPreferences file,
 * through one shared instance. saveSignIn stores an id under a fixed key. It then stores the
 * account and the options as JSON under keys that makeKey builds from a prefix and that id. The
 * getSaved methods look up the id first, then the composite key, and parse what they find. All
 * reads and writes pass through getString and putString2, which hold the instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class AuthStore {
    public static AuthStore instance;
    public static final Lock staticLock = new ReentrantLock();
    /**
     * Guards each single read or write, but not a sequence of calls: the two lookups in
     * getSavedAccount are not atomic as a whole.
     */
    public final Lock lock;
    public final SharedPreferences prefs;

    public AuthStore(Context context) {
        this.lock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{\u007f"), 0);
    }

    /**
     * Creates the instance on the first call, under the static lock; a null context throws
     * NullPointerException before the lock is taken.
     */
    public static AuthStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        staticLock.lock();
        try {
            if (instance == null) {
                // The application context is kept so the singleton does not hold on to the
                // caller's Activity.
                instance = new AuthStore(context.getApplicationContext());
            }
            return instance;
        }
        finally {
            staticLock.unlock();
        }
    }

    // builds a preference key from a prefix and an id
    public static final String makeKey(String string, String string2) {
        // Capacity is the exact result length; String.valueOf turns a null part into "null" in
        // both the size and the text.
        return new StringBuilder(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~").length() + String.valueOf(string).length() + String.valueOf(string2).length()).append(string).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007fw~")).append(string2).toString();
    }

    public void clearAll() {
        this.lock.lock();
        try {
            // apply updates the in-memory map at once and writes to disk in the background, so
            // reads right after see the cleared state.
            this.prefs.edit().clear().apply();
            return;
        }
        finally {
            this.lock.unlock();
        }
    }

    /**
     * Returns null when no id is stored, when nothing is stored for that id, or when the JSON does
     * not parse; an empty id counts as absent.
     */
    public GoogleSignInAccount getSavedAccount() {
        String string = this.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{x"));
        boolean bl = TextUtils.isEmpty((CharSequence)string);
        GoogleSignInAccount account = null;
        if (bl) return account;
        string = this.getString(AuthStore.makeKey(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{y"), string));
        if (string == null) return account;
        try {
            GoogleSignInAccount googleSignInAccount = GoogleSignInAccount.zab(string);
            return googleSignInAccount;
        }
        catch (JSONException jSONException) {
            return null;
        }
    }

    /**
     * Same two-step lookup as getSavedAccount, using the options prefix, with null for any missing
     * value or parse failure.
     */
    public GoogleSignInOptions getSavedOptions() {
        String string = this.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{x"));
        boolean bl = TextUtils.isEmpty((CharSequence)string);
        GoogleSignInOptions options = null;
        if (bl) return options;
        string = this.getString(AuthStore.makeKey(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{z"), string));
        if (string == null) return options;
        try {
            GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.zab(string);
            return googleSignInOptions;
        }
        catch (JSONException jSONException) {
            return null;
        }
    }

    public String getSavedUserId() {
        return this.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{{"));
    }

    /**
     * Both arguments must be non-null. The three entries are separate locked writes, so a reader
     * in between can see the new id before its JSON entries exist.
     */
    public void saveSignIn(GoogleSignInAccount googleSignInAccount, GoogleSignInOptions googleSignInOptions) {
        Preconditions.checkNotNull(googleSignInAccount);
        Preconditions.checkNotNull(googleSignInOptions);
        String string = googleSignInAccount.zac();
        this.putString2(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{x"), string);
        Preconditions.checkNotNull(googleSignInAccount);
        Preconditions.checkNotNull(googleSignInOptions);
        string = googleSignInAccount.zac();
        this.putString2(AuthStore.makeKey(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{y"), string), googleSignInAccount.zad());
        this.putString2(AuthStore.makeKey(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{z"), string), googleSignInOptions.zaf());
    }

    public final String getString(String string) {
        this.lock.lock();
        try {
            string = this.prefs.getString(string, null);
            return string;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void putString2(String string, String string2) {
        this.lock.lock();
        try {
            this.prefs.edit().putString(string, string2).apply();
            return;
        }
        finally {
            this.lock.unlock();
        }
    }
}
