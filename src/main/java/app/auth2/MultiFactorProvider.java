package app.auth2;

import app.auth.SecondFactor;
import app.auth.SecretCredential;
import com.google.android.gms.internal.firebase_auth_api.zzafv;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

/**
 * Maps a zzafv into a type code and an optional secret credential. 3 is the fallback type, and
 * types 3 and 4 never carry a credential.
 */
public final class MultiFactorProvider implements SecondFactor {
    public final SecretCredential credential;
    public final String displayName;
    public final String uid;
    public final int type;

    public MultiFactorProvider(zzafv info) {
        // zzb is used as the display name unless zzg is true; zzb is always the uid.
        this.displayName = info.zzg() ? info.zzc() : info.zzb();
        this.uid = info.zzb();

        String sf;
        // Without zzh the factor is type 3 with no credential.
        if (!info.zzh()) {
            this.type = 3;
            credential = null;
            return;
        }
        sf = info.zzd();
        // The hashCode match is confirmed with equals, because different strings can share a hash;
        // a failed confirmation gives type 3.
        switch (sf.hashCode()) {
            case -1874510116:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yv|"))
                ) {
                    this.type = 6;
                    break;
                }
                this.type = 3;
                break;
            case -1452371317:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yqy"))
                ) {
                    this.type = 0;
                    break;
                }
                this.type = 3;
                break;
            case -1341836234:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yqz"))
                ) {
                    this.type = 1;
                    break;
                }
                this.type = 3;
                break;
            case -1099157829:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yqu"))
                ) {
                    this.type = 5;
                    break;
                }
            case 870738373:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}s\u007f"))
                ) {
                    this.type = 4;
                    break;
                }
                this.type = 3;
                break;
            case 970484929:
                if (
                        sf.equals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yq{"))
                ) {
                    this.type = 2;
                    break;
                }
                this.type = 3;
                break;
            default:
                this.type = 3;
                break;
        }
        // These types stop here with no credential.
        if (this.type == 4 || this.type == 3) {
            credential = null;
            return;
        }
        // zzf, zzg and zze are checked in that order, and the first true one decides the
        // credential; if none is true, the credential is null but the type is kept.
        if (info.zzf()) {
            credential = new PhoneSecretCredential(info.zzb(), MultiFactorConverter.toFactorInfo(info.zza()));
            return;
        } else if (info.zzg()) {
            credential = new EmailPasswordCredential(info.zzc(), info.zzb());
            return;
        } else if (info.zze()){
            credential = new TokenOnlyCredential(info.zzb());
            return;
        }
        credential = null;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final SecretCredential getCredential() {
        return this.credential;
    }
}
