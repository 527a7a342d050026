/*
 * Carries a client's request for a remote service in a parcelable form, with writing delegated to
 * GetServiceRequestCreator. The constructor replaces null scope, feature and extras inputs with
 * empty values, so readers of those fields never see null. How the identifying binder is used
 * depends on versionCode: below 2 it is queried for an Account, otherwise it is kept as is
 * alongside the given account.
 */
package app.client2;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.api.Scope;
import com.telnenor.security.StringDecoder;

public class GetServiceRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
  public static final Scope[] EMPTY_SCOPES = new Scope[0];
  public static final Feature[] EMPTY_FEATURES = new Feature[0];
  public final int versionCode;
  public final int type;
  public int clientVersion;
  public String packageName;
  public Account account;
  public IBinder binder;
  public Scope[] scopes;
  public Bundle extras;
  public Feature[] features;
  public Feature[] requiredFeatures;
  public boolean offline;
  public int flags;
  public boolean authenticated;
  public String sessionId;

  public GetServiceRequest(int versionCode, int type, int clientVersion, String packageName, IBinder clientId, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] requiredFeatures, boolean offline, int flags, boolean authenticated, String sessionId) {
    Scope[] scopeArr;
    Bundle bundle;
    // Example: scopes null gives the shared EMPTY_SCOPES array, while extras null gives a fresh
    // empty Bundle, so each request owns its own extras.
    if (scopes == null) {
      scopeArr = EMPTY_SCOPES;
    } else {
      scopeArr = scopes;
    }
    if (extras == null) {
      bundle = new Bundle();
    } else {
      bundle = extras;
    }
    if (features == null) {
      features = EMPTY_FEATURES;
    }
    if (requiredFeatures == null) {
      requiredFeatures = EMPTY_FEATURES;
    }
    this.versionCode = versionCode;
    this.type = type;
    this.clientVersion = clientVersion;
    String defaultPackage = StringDecoder.decode("x{zy");
    if (defaultPackage.equals(packageName)) {
      this.packageName = defaultPackage;
    } else {
      this.packageName = packageName;
    }
    // Example: versionCode 1 with a non-null clientId resolves the Account through AccountHelper
    // and leaves binder null; versionCode 2 stores clientId as binder and takes the account
    // argument unchanged.
    if (versionCode < 2) {
      Account account2 = null;
      if (clientId != null) {
        account2 = AccountHelper.getAccount(AccountAccessor.AccountAccessorStub.asInterface(clientId));
      }
      this.account = account2;
    } else {
      this.binder = clientId;
      this.account = account;
    }
    this.scopes = scopeArr;
    this.extras = bundle;
    this.features = features;
    this.requiredFeatures = requiredFeatures;
    this.offline = offline;
    this.flags = flags;
    this.authenticated = authenticated;
    this.sessionId = sessionId;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    GetServiceRequestCreator.writeToParcel(this, parcel, i);
  }

  public final String getSessionId() {
    return this.sessionId;
  }
}
