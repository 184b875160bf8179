/*
 * Keeps the signed-in user for one CoreApp and sends credential sign-in, credential calls on an
 * existing user and token requests to a zztn object built from the app's API key. The constructor
 * restores the saved user and token response from AuthPersistence. Ll丨1 merges a new user and
 * token into l丨Li1LL, saves them when asked, picks which listener kinds to notify, and feeds the
 * refresh scheduler. Notifications are posted to the MainThreadExecutor, not run inline. Sign-out
 * through lIi丨I deletes the stored keys and notifies both listener kinds with null.
 */
package com.google.firebase.auth;

import app.sdk.core.CoreApp;
import app.auth.model.AuthStateNotifier;
import app.sdk.firebase.auth.FeatureApiCall;
import app.sdk.firebase.auth.FlowAdManager;
import app.sdk.firebase.auth.ParsedLink;
import app.auth.model.SignInCallback;
import app.auth.model.TokenResult;
import app.sdk.firebase.auth.internal.AuthPersistence;
import app.auth.internal.MainThreadExecutor;
import app.auth.internal.ProcessDeathHelper;
import app.auth.internal.ProcessHolder;
import app.auth.internal.SdkMarker;
import app.auth.internal.StateListener;
import app.auth.internal.TokenRefreshScheduler;
import app.auth.internal.TokenResultFactory;
import app.sdk.core.common.LifecycleEvent;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zztn;
import com.google.android.gms.internal.firebase_auth_api.zztt;
import com.google.android.gms.internal.firebase_auth_api.zzuj;
import com.google.android.gms.internal.firebase_auth_api.zzuk;
import com.google.android.gms.internal.firebase_auth_api.zzul;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseAuth implements SdkMarker {
    /**
     * Passed as the first argument to each zztn call in this class.
     */
    public CoreApp IL1Iii;
    public zztn Ilil;
    /**
     * Copy-on-write lists let listeners be added or removed while a notification pass iterates,
     * with no ConcurrentModificationException.
     */
    public final List<StateListener> I1I;
    public final ProcessDeathHelper Ll丨1;
    /**
     * Current user, or null when signed out; the constructor fills it from persistence.
     */
    public FirebaseUser l丨Li1LL;
    public MainThreadExecutor IL丨丨l;
    public List<IL1Iii> I丨L;
    /**
     * Lock taken when 丨il is written.
     */
    public final Object L丨1丨1丨I;
    public final AuthPersistence ILL;
    /**
     * Created lazily by Lil(); iI丨LLL1 stops it only if it already exists.
     */
    public TokenRefreshScheduler lIi丨I;
    public final List<ILil> ILil;
    /**
     * Language code sent with phone and generic credential calls and compared against action links
     * by ILL(String).
     */
    public String 丨il;
    /**
     * Lock taken when I丨iL is read.
     */
    public final Object iI丨LLL1;
    public String I丨iL;

    public FirebaseAuth(CoreApp firebaseApp) {
        String firebaseAuthApiKey = firebaseApp.getOptions().getApiKey();
        // Throws when the options have a null or empty API key, before any client or storage is
        // built.
        Preconditions.checkNotEmpty(firebaseAuthApiKey);
        zzuk apiKeyConfig = zzuj.zza(firebaseAuthApiKey);
        zztn authApi = zzul.zza(firebaseApp.getContext(), apiKeyConfig);
        AuthPersistence authPersistence = new AuthPersistence(firebaseApp.getContext(), firebaseApp.getPersistenceKey());
        ProcessDeathHelper processDeathHelper = ProcessDeathHelper.getInstance();
        ProcessHolder processHolder = ProcessHolder.getInstance();
        this.iI丨LLL1 = new Object();
        this.L丨1丨1丨I = new Object();
        Preconditions.checkNotNull(firebaseApp);
        this.IL1Iii = firebaseApp;
        Preconditions.checkNotNull(authApi);
        this.Ilil = authApi;
        Preconditions.checkNotNull(authPersistence);
        this.ILL = authPersistence;
        Preconditions.checkNotNull(processDeathHelper);
        this.Ll丨1 = processDeathHelper;
        Preconditions.checkNotNull(processHolder);
        this.ILil = new CopyOnWriteArrayList();
        this.I1I = new CopyOnWriteArrayList();
        this.I丨L = new CopyOnWriteArrayList();
        this.IL丨丨l = MainThreadExecutor.getInstance();
        // Restoring passes z=false, so nothing is written back. Because l丨Li1LL is already this
        // same user, z4 is true in Ll丨1. Auth state listeners are therefore not notified. Id token
        // listeners fire only if the stored response's zze() differs from the user's own.
        this.l丨Li1LL = this.ILL.loadCurrentUser();
        if (this.l丨Li1LL != null) {
            zzwv storedTokenResponse = this.ILL.loadTokenResponse(this.l丨Li1LL);
            if (storedTokenResponse != null) {
                Ll丨1(this.l丨Li1LL, storedTokenResponse, false, false);
            }
        }
        // Runs last so the helper gets a fully built instance.
        this.Ll丨1.bindAuth(this);
    }

    @Keep
    @NonNull
    public static FirebaseAuth getInstance() {
        return CoreApp.getInstance().get(FirebaseAuth.class);
    }

    @NonNull
    public final Task<TokenResult> IL1Iii(boolean z) {
        return lI丨lii(this.l丨Li1LL, z);
    }

    public final boolean ILL(String actionCodeUrl) {
        ParsedLink parsedLink = ParsedLink.parse(actionCodeUrl);
        // True only when the link parses and its language code differs from 丨il. With 丨il "en" and
        // a link code of "fr", callers fail with status 17072 without calling the API; an
        // unparseable link gives false.
        return (parsedLink == null || TextUtils.equals(this.丨il, parsedLink.getLanguageCode())) ? false : true;
    }

    public void Ilil(@NonNull String languageCode) {
        Preconditions.checkNotEmpty(languageCode);
        synchronized (this.L丨1丨1丨I) {
            this.丨il = languageCode;
        }
    }

    @Nullable
    public String I丨L() {
        String str;
        synchronized (this.iI丨LLL1) {
            str = this.I丨iL;
        }
        return str;
    }

    @VisibleForTesting
    public final synchronized TokenRefreshScheduler Lil() {
        if (this.lIi丨I == null) {
            IL丨丨l(new TokenRefreshScheduler(ILil()));
        }
        return this.lIi丨I;
    }

    /**
     * Listener type held in I丨L and handed this instance.
     */
    public interface IL1Iii {
        void IL1Iii(@NonNull FirebaseAuth firebaseAuth);
    }

    public interface ILil {
        void IL1Iii(@NonNull FirebaseAuth firebaseAuth);
    }

    /**
     * Builder capacity is the uid length plus 45, the length of the fixed text. A null uid still
     * appends "null", four characters.
     */
    public final void LlLI1(@Nullable FirebaseUser firebaseUser) {
        if (firebaseUser != null) {
            String uid = firebaseUser.getUid();
            Log.d("FirebaseAuth", new StringBuilder(String.valueOf(uid).length() + 45).append("Notifying id token listeners about user ( ").append(uid).append(" ).").toString());
        } else {
            Log.d("FirebaseAuth", "Notifying id token listeners about a sign-out event.");
        }
        this.IL丨丨l.execute(new FeatureApiCall(this, new LifecycleEvent(firebaseUser != null ? firebaseUser.zzh() : null)));
    }

    @VisibleForTesting
    public final void Ll丨1(FirebaseUser firebaseUser, zzwv zzwv, boolean z, boolean z2) {
        boolean z3 = true;
        Preconditions.checkNotNull(firebaseUser);
        Preconditions.checkNotNull(zzwv);
        boolean z4 = this.l丨Li1LL != null && firebaseUser.getUid().equals(this.l丨Li1LL.getUid());
        if (z4 || !z2) {
            // Id token listeners are notified when the user or its token changed
            boolean z5 = this.l丨Li1LL == null || !z4 ? true : !this.l丨Li1LL.ILL丨Ii().zze().equals(zzwv.zze());
            // Auth state listeners are notified when the signed-in user changed
            if (z4) {
                z3 = false;
            }
            Preconditions.checkNotNull(firebaseUser);
            // An existing current user object is kept and updated in place from the new user's
            // provider data and multi-factor info.
            if (this.l丨Li1LL == null) {
                this.l丨Li1LL = firebaseUser;
            } else {
                this.l丨Li1LL.IIi丨丨I(firebaseUser.getProviderData());
                if (!firebaseUser.isAnonymous()) {
                    this.l丨Li1LL.l丨liiI1();
                }
                this.l丨Li1LL.iIilII1(firebaseUser.getMultiFactor().getMultiFactorInfo());
            }
            if (z) {
                // The user is saved before any listener is posted.
                this.ILL.saveCurrentUser(this.l丨Li1LL);
            }
            if (z5) {
                if (this.l丨Li1LL != null) {
                    // The token is attached before LlLI1 builds its event from l丨Li1LL.
                    this.l丨Li1LL.l丨丨i11(zzwv);
                }
                LlLI1(this.l丨Li1LL);
            }
            if (z3) {
                ll丨L1ii(this.l丨Li1LL);
            }
            if (z) {
                this.ILL.saveTokenResponse(firebaseUser, zzwv);
            }
            // Runs on every update that is not skipped, even when no listener fired.
            Lil().updateFromTokenResponse(this.l丨Li1LL.ILL丨Ii());
        }
    }

    public final Task<AuthResult> iIi1(@NonNull FirebaseUser firebaseUser, @NonNull AuthCredential authCredential) {
        Preconditions.checkNotNull(firebaseUser);
        Preconditions.checkNotNull(authCredential);
        AuthCredential unwrap = authCredential.LI丨丨l丨l();
        // The credential is unwrapped first. An email credential whose il丨l丨() is "password" goes
        // to zzt with its zzb() and zzc(). Any other email credential fails fast when ILL rejects
        // its link, and otherwise goes to zzv. A phone credential goes to zzy with 丨il, and
        // anything else goes to zzi.
        return unwrap instanceof EmailAuthCredential ? "password".equals(((EmailAuthCredential) unwrap).il丨l丨()) ? this.Ilil.zzt(this.IL1Iii, firebaseUser, ((EmailAuthCredential) unwrap).zzb(), ((EmailAuthCredential) unwrap).zzc(), firebaseUser.il丨l丨(), new SignInCallback(this)) : ILL(((EmailAuthCredential) unwrap).zzd()) ? Tasks.forException(zztt.zza(new Status(17072))) : this.Ilil.zzv(this.IL1Iii, firebaseUser, (EmailAuthCredential) unwrap, new SignInCallback(this)) : unwrap instanceof PhoneAuthCredential ? this.Ilil.zzy(this.IL1Iii, firebaseUser, (PhoneAuthCredential) unwrap, this.丨il, new SignInCallback(this)) : this.Ilil.zzi(this.IL1Iii, firebaseUser, unwrap, firebaseUser.il丨l丨(), new SignInCallback(this));
    }

    @NonNull
    public final Task<AuthResult> iIlLiL(@NonNull FirebaseUser firebaseUser, @NonNull AuthCredential authCredential) {
        Preconditions.checkNotNull(authCredential);
        Preconditions.checkNotNull(firebaseUser);
        // Unlike iIi1, every credential type goes to one call, zzH.
        return this.Ilil.zzH(this.IL1Iii, firebaseUser, authCredential.LI丨丨l丨l(), new SignInCallback(this));
    }

    public void iI丨LLL1() {
        // Reads the field rather than calling Lil(), so signing out never creates a scheduler.
        lIi丨I();
        if (this.lIi丨I != null) {
            this.lIi丨I.stopRefresh();
        }
    }

    public final void lIi丨I() {
        if (this.l丨Li1LL != null) {
            AuthPersistence authPersistence = this.ILL;
            FirebaseUser firebaseUser = this.l丨Li1LL;
            Preconditions.checkNotNull(firebaseUser);
            // The token key needs the uid, so it is removed before the user is cleared. A uid "u1"
            // gives "com.google.firebase.auth.GET_TOKEN_RESPONSE.u1".
            authPersistence.remove(String.format("com.google.firebase.auth.GET_TOKEN_RESPONSE.%s", firebaseUser.getUid()));
            this.l丨Li1LL = null;
        }
        // Removed even when no user is held, and both listener kinds are still notified with null.
        this.ILL.remove("com.google.firebase.auth.FIREBASE_USER");
        LlLI1(null);
        ll丨L1ii(null);
    }

    @NonNull
    public final Task<TokenResult> lI丨lii(@Nullable FirebaseUser firebaseUser, boolean z) {
        if (firebaseUser == null) {
            return Tasks.forException(zztt.zza(new Status(17495)));
        }
        zzwv tokenResponse = firebaseUser.ILL丨Ii();
        // When zzb() is true and z is false, the token is parsed locally from zze() with no
        // network call. Otherwise zze is called with zzd() and the user.
        return (!tokenResponse.zzb() || z) ? this.Ilil.zze(this.IL1Iii, firebaseUser, tokenResponse.zzd(), new SignInCallback(this)) : Tasks.forResult(TokenResultFactory.parseTokenResult(tokenResponse.zze()));
    }

    @VisibleForTesting
    public final synchronized void IL丨丨l(TokenRefreshScheduler tokenRefreshScheduler) {
        this.lIi丨I = tokenRefreshScheduler;
    }

    public final void ll丨L1ii(@Nullable FirebaseUser firebaseUser) {
        if (firebaseUser != null) {
            String uid = firebaseUser.getUid();
            Log.d("FirebaseAuth", new StringBuilder(String.valueOf(uid).length() + 47).append("Notifying auth state listeners about user ( ").append(uid).append(" ).").toString());
        } else {
            Log.d("FirebaseAuth", "Notifying auth state listeners about a sign-out event.");
        }
        // Unlike LlLI1, the posted task carries only this instance, not the user.
        this.IL丨丨l.execute(new AuthStateNotifier(this));
    }

    @NonNull
    public Task<AuthResult> l丨Li1LL(@NonNull AuthCredential authCredential) {
        Preconditions.checkNotNull(authCredential);
        AuthCredential unwrap = authCredential.LI丨丨l丨l();
        // Sign-in with no existing user, using FlowAdManager as the callback. An email credential
        // with zzh() false goes to zzq with its zzb(), zzc() and 丨il. One with zzh() true is
        // checked by ILL, then goes to zzr. Phone credentials go to zzw, and others go to zzg.
        return unwrap instanceof EmailAuthCredential ? !((EmailAuthCredential) unwrap).zzh() ? this.Ilil.zzq(this.IL1Iii, ((EmailAuthCredential) unwrap).zzb(), ((EmailAuthCredential) unwrap).zzc(), this.丨il, new FlowAdManager(this)) : ILL(((EmailAuthCredential) unwrap).zzd()) ? Tasks.forException(zztt.zza(new Status(17072))) : this.Ilil.zzr(this.IL1Iii, (EmailAuthCredential) unwrap, new FlowAdManager(this)) : unwrap instanceof PhoneAuthCredential ? this.Ilil.zzw(this.IL1Iii, (PhoneAuthCredential) unwrap, this.丨il, new FlowAdManager(this)) : this.Ilil.zzg(this.IL1Iii, unwrap, this.丨il, new FlowAdManager(this));
    }

    @Nullable
    public FirebaseUser I1I() {
        return this.l丨Li1LL;
    }

    @NonNull
    public CoreApp ILil() {
        return this.IL1Iii;
    }

    @Keep
    @NonNull
    public static FirebaseAuth getInstance(@NonNull CoreApp firebaseApp) {
        return firebaseApp.get(FirebaseAuth.class);
    }

    /**
     * Static accessors returning the live lists: I丨iL gives StateListener, L丨1丨1丨I gives ILil, and
     * 丨il gives IL1Iii.
     */
    public static List I丨iL(FirebaseAuth firebaseAuth) {
        return firebaseAuth.I1I;
    }

    public static List L丨1丨1丨I(FirebaseAuth firebaseAuth) {
        return firebaseAuth.ILil;
    }

    public static List 丨il(FirebaseAuth firebaseAuth) {
        return firebaseAuth.I丨L;
    }
}
