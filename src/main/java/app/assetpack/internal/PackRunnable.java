package app.assetpack.internal;

public final class PackRunnable implements Runnable {
    public final int mode;
    public final AssetPackManager2 manager;

    // The byte array only tells this constructor apart; its value is not used.
    public PackRunnable(AssetPackManager2 assetPackManager2, byte[] marker) {
        this.mode = 1;
        this.manager = assetPackManager2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any nonzero mode syncs active packs; only mode 0 processes pending packs, and the shown
        // constructor always sets mode 1.
        if (this.mode != 0) {
            this.manager.syncActivePacks();
            return;
        }
        this.manager.processPendingPacks();
    }
}
