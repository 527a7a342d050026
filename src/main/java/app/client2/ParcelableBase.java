package app.client2;

import com.google.android.gms.internal.common.zzb;

/** A local binder that carries certificate bytes ({@link SignatureProvider}). */
public abstract class ParcelableBase extends zzb implements SignatureProvider {
    public ParcelableBase() {
        super(SignatureProvider.class.getName());
    }
}
