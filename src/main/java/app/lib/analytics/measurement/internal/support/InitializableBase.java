/*
 * Base for components built on a zzfl that may be initialized at most once. The constructor calls
 * appComponent.Lil() right after super. initialize() runs the onInitialize hook, and
 * initializeIfNeeded() runs the tryInitialize hook; on success, either one calls
 * appComponent.LlLI1() and sets the flag. Once the flag is set, calling either method again throws
 * IllegalStateException, and checkInitialized lets subclasses guard work that needs the flag.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzfl;

public abstract class InitializableBase extends AppComponentDelegate {
    public boolean initialized;

    public InitializableBase(zzfl component) {
        super(component);
        this.appComponent.Lil();
    }

    public final void initializeIfNeeded() {
        if (!this.initialized) {
            // A true return from tryInitialize skips LlLI1 and leaves initialized false, so a
            // later call may try again; only a false return marks the object initialized.
            if (!tryInitialize()) {
                this.appComponent.LlLI1();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void initialize() {
        if (!this.initialized) {
            onInitialize();
            this.appComponent.LlLI1();
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public abstract boolean tryInitialize();

    /**
     * Empty by default; subclasses override it to do their setup before the flag is set.
     */
    public void onInitialize() {
    }
}
