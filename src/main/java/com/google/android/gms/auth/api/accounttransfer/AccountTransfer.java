/*
 * Holds the client key and builder for the account transfer API as static constants; loading the
 * class builds an Api from them under a fixed name and creates two zzt instances, keeping none of
 * them.
 */
package com.google.android.gms.auth.api.accounttransfer;

import app.sdk.gms.auth.api.transfer.builder.SignInClientBuilder;

import com.google.android.gms.common.api.Api;

public final class AccountTransfer
{
    public static final Api.ClientKey<com.google.android.gms.internal.auth.zzu> IL1Iii = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<com.google.android.gms.internal.auth.zzu, zzn> ILil = new SignInClientBuilder();

    static
    {
        // The Api object is built here only for its constructor's effects; no reference to it is
        // stored.
        new Api<>("AccountTransfer.ACCOUNT_TRANSFER_API", ILil, IL1Iii);
        new com.google.android.gms.internal.auth.zzt();
        new com.google.android.gms.internal.auth.zzt();
    }

    /**
     * The private constructor blocks instantiation, leaving only the static constants usable.
     */
    private AccountTransfer() {}
}
