/*
 * Runs submitted tasks on the Android main thread by posting them to a handler bound to the main
 * looper. One shared instance is exposed through getInstance.
 */
package app.auth.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzi;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public final Handler handler = new zzi(Looper.getMainLooper());

  @Override
  public void execute(@NonNull Runnable runnable) {
    // post queues the task and returns at once, so the task runs later even when execute is called
    // from the main thread.
    this.handler.post(runnable);
  }

  public static MainThreadExecutor getInstance() {
    return INSTANCE;
  }

  public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
}
