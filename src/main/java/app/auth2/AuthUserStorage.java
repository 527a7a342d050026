package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AuthResponse;
import app.auth.PhoneInfo;
import app.auth.ProviderUserInfo;
import com.google.firebase.FirebaseApp;
import com.google.android.gms.common.logging.Logger;
import app.client2.Preconditions;
import app.auth.MultiFactorInfo;

/**
 * Per-user store in a SharedPreferences file whose name is formatted from userId. The application
 * context is kept so no activity is held.
 */
public final class AuthUserStorage {
    public Context context;

    public String userId;

    public SharedPreferences prefs;

    public Logger logger;

    public AuthUserStorage(Context context, String userId) {
        Preconditions.checkNotNull(context);
        this.userId = Preconditions.checkNotEmpty(userId);
        this.context = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.context.getSharedPreferences(
            String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~tt"), this.userId),
            0
        );
        this.logger = new Logger(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~tu"), new String[0]);
    }

    /**
     * Returns null for responses that are not ExtraUserInfo, and saveUser then writes nothing. Any
     * error is logged and rethrown as zzxv, so partial JSON is never returned.
     */
    public final String serializeUser(AuthResponse authResponse) {
        ExtraUserInfo userInfo;
        JSONArray arr;
        boolean selectedFound;
        int listSize;
        List providers;
        int i;
        JSONObject json = new JSONObject();
        if (!ExtraUserInfo.class.isAssignableFrom(authResponse.getClass())) {
            return null;
        }
        userInfo = (ExtraUserInfo) authResponse;
        // This provider id is kept in the stored list even when the list is cut to 30.
        String selectedProvider = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~ypt");
        selectedFound = false;
        try {
            json.put(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~uy"),
                    userInfo.getCredentialJson()
            );
            json.put(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~uz"),
                    userInfo.getFirebaseApp().getName()
            );
            json.put(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u~")
            );
            if (userInfo.getProviders() != null) {
                arr = new JSONArray();
                providers = userInfo.getProviders();
                listSize = providers.size();
                // At most 30 providers are stored; the selected one is kept even beyond that limit
                if (providers.size() > 30) {
                    this.logger.w(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~uu"), 30, providers.size());
                    listSize = 30;
                }
                i = 0;
                // The last allowed slot is held back unless the selected provider has already been
                // written.
                while (i < listSize) {
                    UserInfo provider = (UserInfo) providers.get(i);
                    if (provider.getProviderId().equals(selectedProvider)) {
                        selectedFound = true;
                    }
                    if (i != listSize - 1 || selectedFound) {
                        arr.put(provider.toJson());
                        i++;
                    } else {
                        break;
                    }
                }

                // Example: with 40 providers and the selected one at index 35, the first loop
                // writes indexes 0 to 28. This loop scans from 29 and writes index 35, giving 30
                // entries. If there is no match, only the final element (index 39) fills the slot.
                if (!selectedFound) {
                    i = listSize - 1;
                    // i >= 0 skips this loop for an empty list, where listSize - 1 is -1.
                    while (i < providers.size() && i >= 0) {
                        UserInfo provider2 = (UserInfo) providers.get(i);
                        if (provider2.getProviderId().equals(selectedProvider)) {
                            selectedFound = true;
                            arr.put(provider2.toJson());
                            break;
                        }
                        if (i == providers.size() - 1) {
                            arr.put(provider2.toJson());
                        }
                        i++;
                    }
                    // Only logged; lists shorter than 5 also log every provider id.
                    if (!selectedFound) {
                        this.logger.w(
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~z|"),
                                providers.size(),
                                listSize
                        );
                        if (providers.size() < 5) {
                            StringBuilder sb = new StringBuilder(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~z}"));

                            Iterator it = providers.iterator();
                            while (it.hasNext()) {
                                sb.append(
                                        String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~z~"),
                                                ((UserInfo) it.next()).getProviderId())
                                );
                            }
                            this.logger.w(sb.toString());
                        }
                    }
                }
                json.put(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~ut"),
                        arr
                );
            }
            json.put(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u{"),
                    userInfo.isVerified()
            );
            json.put(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~rw~"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xz~")
            );
            // Written only when present; parseUser treats it as optional.
            if (userInfo.getTimestamp() != null) {
                json.put(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~ux"),
                        ((Timestamp) userInfo.getTimestamp()).toJson()
                );
            }

            // Omitted entirely when no providers are enrolled.
            List<ProviderUserInfo> enrolledProviders = ((AuthSessionWrapper) userInfo.getMultiFactor()).getEnrolledProviders();
            if (enrolledProviders != null && !enrolledProviders.isEmpty()) {
                JSONArray enrolledArray = new JSONArray();

                for (int index = 0; index < enrolledProviders.size(); index++) {
                    enrolledArray.put(enrolledProviders.get(index).toJson());
                }
                json.put(
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u\u007f"),
                        enrolledArray
                );
            }
        } catch (Exception e) {
            Logger logger2 = this.logger;
            logger2.e(
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~z\u007f"),
                    e,
                    new Object[0]
            );
            throw new zzxv(e);
        }
        return json.toString();
    }

    /**
     * Reverses serializeUser. JSON, index, argument and zzxv errors are logged and give null;
     * other exceptions propagate.
     */
    public final ExtraUserInfo parseUser(JSONObject json) {
        try {
            String credentialJson = json.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~uy"));
            String appName = json.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~uz"));
            boolean verified = json.getBoolean(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u{"));
            String languageCode = json.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~rw~"));
            if (languageCode == null) {
                languageCode = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xz~");
            }
            JSONArray providerArray = json.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~ut"));
            int length = providerArray.length();
            // A stored user with no providers is not restored.
            if (length == 0) {
                return null;
            }
            List providers = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                providers.add(UserInfo.fromJson(providerArray.getString(i)));
            }
            FirebaseApp app = FirebaseApp.getInstance(appName);
            ExtraUserInfo extraUserInfo = new ExtraUserInfo(app, providers);
            if (!TextUtils.isEmpty(credentialJson)) {
                extraUserInfo.setCredential(zzafm.zzb(credentialJson));
            }
            // Only the false case changes the object.
            if (!verified) {
                extraUserInfo.markNotVerified();
            }
            extraUserInfo.setLanguageCode(languageCode);
            if (json.has(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~ux"))) {
                Timestamp timestamp = Timestamp.fromJson(json.getJSONObject(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~ux")));
                if (timestamp != null) {
                    extraUserInfo.setTimestamp(timestamp);
                }
            }
            if (json.has(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u\u007f"))) {
                JSONArray factorArray = json.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u\u007f"));
                if (factorArray != null) {
                    List factors = new ArrayList();
                    for (int i2 = 0; i2 < factorArray.length(); i2++) {
                        String factorJson = factorArray.getString(i2);
                        JSONObject factorObject = new JSONObject(factorJson);
                        ProviderUserInfo mfInfo = null;
                        // Factor type is read from each entry. An unknown type still adds a null
                        // entry to the list.
                        String factorType = factorObject.optString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xw\u007f"));

                        if (
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yst").equals(factorType)
                        ) {
                            mfInfo = MultiFactorInfo.U(factorObject);
                        } else if (Objects.equals(factorType, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xu}"))) {
                            mfInfo = PhoneInfo.fromJson(factorObject);
                        }
                        factors.add(mfInfo);
                    }
                    extraUserInfo.setMultiFactorInfos(factors);
                }
            }
            return extraUserInfo;
        } catch (JSONException | ArrayIndexOutOfBoundsException | IllegalArgumentException | zzxv e) {
            this.logger.wtf(e);
            return null;
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public final void remove(String key) {
        this.prefs.edit()
                .remove(key)
                .apply();
    }

    /**
     * Credentials are keyed by the user's uid inside this file. Returns null when none is stored.
     */
    public final zzafm readCredential(AuthResponse authResponse)
    {
        Preconditions.checkNotNull(authResponse);
        String v = prefs.getString(
                String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u|"), authResponse.getUid()),
                null);
        if (v != null) {
            return zzafm.zzb(v);
        }
        return null;
    }

    public final void writeCredential(AuthResponse user, zzafm credential)
    {
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(credential);
        prefs.edit()
                .putString(
                        String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u|"), user.getUid()),
                        credential.zzf()
                )
                .apply();
    }

    /**
     * Returns null when nothing is stored, when the type field does not match
     * (case-insensitively), or on any parse error, which is swallowed.
     */
    public final AuthResponse readUser()
    {
        String user_key = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u}");
        String type_key = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~");

        String data = prefs.getString(user_key, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(type_key)) {
                String string = json.optString(type_key);
                if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u~").equalsIgnoreCase(string)) {
                    return parseUser(json);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * An empty or null serialization leaves the previously stored user untouched.
     */
    public final void saveUser(AuthResponse authResponse) {
        Preconditions.checkNotNull(authResponse);
        String serialized = serializeUser(authResponse);
        if (!TextUtils.isEmpty(serialized)) {
            prefs.edit()
                    .putString(
                            dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~u}"),
                            serialized
                    )
                    .apply();
        }
    }
}
