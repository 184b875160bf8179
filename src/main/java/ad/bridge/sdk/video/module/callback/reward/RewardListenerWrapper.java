package ad.bridge.sdk.video.module.callback.reward;

import android.os.Handler;
import android.os.Looper;

/** Passes the reward video's events to the app's listener on the main thread. */
public final class RewardListenerWrapper implements RewardListener {
    public final RewardListener listener;
    public final Handler main = new Handler(Looper.getMainLooper());

    public RewardListenerWrapper(RewardListener listener) {
        this.listener = listener;
    }

    private void post(Runnable r) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    @Override
    public void onVideoLoadSuccess(final String requestId, final String unitId) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoLoadSuccess(requestId, unitId);
            }
        });
    }

    @Override
    public void onVideoLoadFail(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoLoadFail(message);
            }
        });
    }

    @Override
    public void onAdShow() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    @Override
    public void onShowFail(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onShowFail(message);
            }
        });
    }

    @Override
    public void onAdClose(final boolean rewarded) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose(rewarded);
            }
        });
    }
}
