package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for play-services-auth's sign-in configuration parcel (not served): the consumer
 * package name (id 2) and the sign-in options (id 5), as app.signin.SignInConfigurationCreator
 * reads them.
 */
public final class SignInConfiguration extends AbstractSafeParcelable {
    public final String consumerPackageName;
    public final GoogleSignInOptions options;

    public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
        this.consumerPackageName = consumerPackageName;
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, consumerPackageName, false);
        SafeParcelWriter.writeParcelable(dest, 5, options, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
