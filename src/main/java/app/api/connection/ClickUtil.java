/*
 * Base runnable that runs the subclass's doWork while holding the zaak manager's lock. It skips
 * the work if the thread was interrupted, and hands any RuntimeException to the manager instead of
 * letting it escape run.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaak;

public abstract class ClickUtil implements Runnable {
    public final zaak manager;

    public ClickUtil(zaak zaak, SignalOwnerRunnable signalOwnerRunnable) {
        this(zaak);
    }

    @WorkerThread
    public abstract void doWork();

    public ClickUtil(zaak zaak) {
        this.manager = zaak;
    }

    @Override
    @WorkerThread
    public void run() {
        zaak.I11li1(this.manager).lock();
        try {
            // Thread.interrupted clears the interrupt flag while checking it, so a later check on
            // this thread reads false.
            if (Thread.interrupted()) {
                return;
            }
            doWork();
        } catch (RuntimeException e) {
            zaak.I11L(this.manager).IL丨丨l(e);
        } finally {
            zaak.I11li1(this.manager).unlock();
        }
    }
}
