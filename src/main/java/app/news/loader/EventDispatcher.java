/*
 * Tracks whether the app stays in the foreground after an ad event. postEvent queues an EventTask
 * on a background HandlerThread, and handleEvent checks whether the app's own package is in the
 * foreground. While it is, scheduleEvent re-queues the same task after DispatchConfig.delay. When
 * the check returns false, the task is marked successful; when attempts times delay exceed the
 * threshold, it is marked failed. Either way, executeTask runs it on a cached pool, where run
 * reports "dpl_success" or "dpl_failed".
 */
package app.news.loader;

import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.core.open.util.AdIdUtil;
import app.util.support.AdLogger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class EventDispatcher {

  public static volatile EventDispatcher instance;
  public final Handler handler;
  public final Executor executor = Executors.newCachedThreadPool();
  public HandlerThread handlerThread;
  public DispatchConfig config = DispatchConfig.create();
  public Map<String, Object> extras;

  public EventDispatcher() {
    if (handlerThread == null) {
      handlerThread = new HandlerThread("OpenAppSuccEvent_HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
      handlerThread.start();
    }
    // Each message with what 100 carrying an EventTask goes to handleEvent on the handler thread,
    // so checks and rescheduling for all tasks run one at a time off the caller's thread; other
    // messages are consumed and ignored.
    handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
          EventTask task = null;
          if (msg.obj != null && msg.obj instanceof EventTask) {
            task = (EventTask) msg.obj;
          }
          if (task != null) {
            handleEvent(task);
          }
        }
        return true;
      }
    });
  }

  /**
   * The volatile field lets other threads see the fully constructed instance, including its
   * started handler thread.
   */
  public static EventDispatcher getInstance() {
    if (instance == null) {
      synchronized (EventDispatcher.class) {
        if (instance == null) {
          instance = new EventDispatcher();
        }
      }
    }
    return instance;
  }

  // Re-checks after a delay until the attempts exceed the threshold, then reports failure.
  public final void scheduleEvent(EventTask task) {
    if (task == null) return;
    task.incrementAttemptCount();
    int attemptCount = task.getAttemptCount();
    // With the defaults of 500 and 5000, attempts 1 to 10 each wait 500 ms; the 11th gives 5500 >
    // 5000, so failure is reported about 5 seconds after posting.
    if (attemptCount * config.delay > config.threshold) {
      task.setSuccess(false);
      executeTask(task);
    } else {
      Message message = handler.obtainMessage();
      message.what = 100;
      message.obj = task;
      handler.sendMessageDelayed(message, config.delay);
    }
  }

  public final void handleEvent(EventTask task) {
    if (task == null) return;
    Context context = AdConfigManager.getContext();
    boolean isSystemOpenApp = AdIdUtil.isAppForeground(context, context.getPackageName());
    if (isSystemOpenApp) {
      scheduleEvent(task);
    } else {
      task.setSuccess(true);
      executeTask(task);
    }
  }

  public void postEvent(AdData materialMeta, String eventTag) {
    Message message = handler.obtainMessage();
    message.what = 100;
    message.obj = EventTask.create(materialMeta, eventTag, extras);
    // Sent with no delay, so the first foreground check runs as soon as the handler thread takes
    // it; delays begin only if that check returns true.
    message.sendToTarget();
  }

  public final void executeTask(EventTask task) {
    if (task == null) return;
    // Reporting runs on a pooled thread, leaving the handler thread free for other tasks' checks.
    executor.execute(task);
  }

  public static class DispatchConfig {
    public int delay = 500;
    public int threshold = 5000;

    public static DispatchConfig create() {
      return new DispatchConfig();
    }
  }

  public static class EventTask implements Serializable, Runnable {
    public AdData materialMeta;
    public String eventTag;
    public Map<String, Object> extras;
    /**
     * Atomic types make the count and outcome written on the handler thread visible to the pool
     * thread that runs the task.
     */
    public final AtomicInteger attemptCount = new AtomicInteger(0);
    public final AtomicBoolean success = new AtomicBoolean(false);

    public EventTask() {
    }

    public EventTask(AdData materialMeta, String eventTag, Map<String, Object> extras) {
      this.materialMeta = materialMeta;
      this.eventTag = eventTag;
      this.extras = extras;
    }

    public static EventTask create(AdData materialMeta, String eventTag, Map<String, Object> extras) {
      return new EventTask(materialMeta, eventTag, extras);
    }

    public int getAttemptCount() {
      return attemptCount.get();
    }

    public void incrementAttemptCount() {
      attemptCount.incrementAndGet();
    }

    public EventTask setSuccess(boolean isSuccess) {
      success.set(isSuccess);
      return this;
    }

    @Override public void run() {
      // Tasks with no ad data or an empty tag are logged and dropped, reporting neither outcome.
      if (materialMeta == null || TextUtils.isEmpty(eventTag)) {
        AdLogger.log("materialMeta or eventTag is null, pls check");
        return;
      }

      String trackTag;
      if (success.get()) {
        trackTag = "dpl_success";
      } else {
        trackTag = "dpl_failed";
      }
      AdEventTracker.trackEvent(AdConfigManager.getContext(), materialMeta, eventTag, trackTag, extras);
    }
  }
}
