/*
 * Runs a repeating loop on an Android Handler that walks two task queues one entry at a time and
 * starts an ad request for each eligible task. Message 1, once posted, re-posts itself every
 * interval; when neither queue is mid-pass, it resets both cursors and posts message 2. Message 2
 * takes the next task, from the primary queue first and from the secondary queue only after the
 * primary queue is exhausted. processTask asks the CampaignDao for a status to decide whether to
 * load, skip or drop a task, and each skip or finished request posts message 2 again, so a pass is
 * a chain of messages rather than a loop.
 */
package app.sdk.ads.timer;

import app.sdk.ads.core.entity.TimerTask2;
import app.sdk.SdkInfo;
import app.util.prefs.Logger2;
import app.reward.cache.UnitConfig;
import app.sqlite.helper.CampaignDao;
import app.sqlite.helper.TimerListener;
import app.template.preload.AdRequestTask;
import app.template.preload.CacheCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.LinkedList;

public final class LoopTimer {
    /**
     * Holder idiom: the instance is created on first access to the holder class, and the Handler
     * it owns binds to that thread's Looper.
     */
    public static final class LoopTimerHolder{
        public static LoopTimer instance = new LoopTimer();
    }
    /**
     * Queues are not cleared between passes; primaryIndex and secondaryIndex point at the next
     * task to dispatch in each.
     */
    public LinkedList<TimerTask2> primaryQueue = new LinkedList();
    public LinkedList<TimerTask2> secondaryQueue = new LinkedList();
    /**
     * When true, message 1 stops re-posting itself, which ends the loop.
     */
    public boolean finished = false;
    public int primaryIndex = 0;
    public int secondaryIndex = 0;
    /**
     * Delay in milliseconds between message-1 ticks, passed to sendMessageDelayed.
     */
    public long interval;
    public CampaignDao checker;
    public UnitConfig unitConfig;
    public TimerListener listener;
    // what 1 re-arms the loop, what 2 dispatches the next queued task
    public Handler handler = new Handler(){
        @Override
        public final void handleMessage(Message msg) {
            synchronized (LoopTimer.this) {
                switch (msg.what) {
                    case 1: {
                        if (isFinished()) {
                            return;
                        }

                        scheduleNext(interval);

                        // Re-posted after every tick, even when scheduleNext finds a pass in
                        // progress, so the loop keeps polling until finished is set.
                        sendMessageDelayed(this.obtainMessage(1), interval);
                        return;
                    }
                    case 2:
                        dispatchNext();
                        return;
                }
            }
        }
    };

    /**
     * Takes one task per call. The cursor is advanced before processing, so a message 2 posted
     * during processing picks up the following task. Secondary tasks are reached only after
     * primaryIndex has passed the end of the primary queue, and their requests run silent.
     */
    private void dispatchNext() {
        try {
            if (primaryQueue != null && primaryQueue.size() > 0 && primaryIndex < primaryQueue.size()) {
                TimerTask2 task = primaryQueue.get(primaryIndex);
                primaryIndex++;
                if (processTask(task)) {
                    loadTask(task.getPlacement(), task.getUnitId(), false);
                }
                return;
            }
            if (secondaryQueue == null || secondaryQueue.size() <= 0 || secondaryIndex >= secondaryQueue.size()) {
                return;
            }
            TimerTask2 task = secondaryQueue.get(secondaryIndex);
            secondaryIndex++;
            if (processTask(task)) {
                loadTask(task.getPlacement(), task.getUnitId(), true);
            }
        }
        catch (Throwable e) {
            Logger2.e("LoopTimer", e.getMessage(), e);
        }
    }

    /**
     * Starts a new pass only when neither queue is mid-pass. A queue counts as idle when it is
     * empty, not started (cursor 0) or done (cursor at its size). Example: a primary queue of 3
     * with cursor 3 and a secondary queue of 2 with cursor 0 are both idle, so both cursors reset
     * and message 2 starts again at the first primary task; with the primary cursor at 1, nothing
     * happens.
     */
    private void scheduleNext(long delay) {
        if (primaryQueue == null || primaryQueue.size() <= 0 || primaryIndex == 0 || primaryQueue.size() <= primaryIndex) {
            if (secondaryQueue == null || secondaryQueue.size() <= 0 || secondaryIndex == 0 || secondaryQueue.size() == secondaryIndex) {
                secondaryIndex = 0;
                primaryIndex = 0;
                Handler handler = this.handler;
                handler.sendMessage(handler.obtainMessage(2));
            }
        }
    }

    /**
     * Returns true when the task should be loaded: no checker, status 1, or an exception inside
     * the status check. Status -1 drops the task from its queue and notifies the listener; any
     * other status only skips it. In both of those cases message 2 is posted and false is
     * returned. A null task or an empty unit id returns false without posting, which ends the
     * current chain.
     */
    public final boolean processTask(TimerTask2 task) {
        boolean sendMsg = false;
        if (task != null) {
            if (!TextUtils.isEmpty(task.getUnitId())) {
                String pid = task.getUnitId();
                boolean removed = false;

                try {
                    if (checker == null) {
                        return true;
                    }

                    UnitConfig unitConfig = this.unitConfig;
                    // Passes the unit config's last time when a config is present, and 0
                    // otherwise.
                    int status = checker.checkStatus(pid,unitConfig!=null?unitConfig.getLastTime():0L);
                    if (status == -1) {
                        if (!TextUtils.isEmpty(pid)) {
                            if (primaryQueue != null && primaryQueue.contains(task)) {
                                // The cursor has already moved past this task, and removing an
                                // earlier element shifts later ones left, so decrementing keeps
                                // the cursor on the next task. Example: [A,B,C] with cursor 1
                                // after taking A; removing A gives [B,C] with cursor 0, which
                                // still points at B.
                                if (primaryQueue.indexOf(task) < primaryIndex) {
                                    primaryIndex--;
                                }
                                this.primaryQueue.remove(task);
                            }
                            else {
                                if (secondaryQueue != null && secondaryQueue.contains(task)) {
                                    if (secondaryQueue.indexOf(task) < secondaryIndex) {
                                        secondaryIndex--;
                                    }
                                    this.secondaryQueue.remove(task);
                                }
                            }

                            if (listener != null) {
                                listener.removeTask(pid);
                                removed = true;
                            }
                        }
                    }
                    else {
                        if (status == 1) {
                            return true;
                        }
                    }
                }
                catch (Throwable throwable) {
                    Logger2.e("LoopTimer", throwable.getMessage(), throwable);
                    sendMsg = true;
                    return sendMsg;
                }


                // the task is skipped, move on to the next one
                try {
                    handler.sendMessage(handler.obtainMessage(2));
                }
                catch (Throwable throwable) {
                    Logger2.e("LoopTimer", throwable.getMessage(), throwable);
                }
            }
        }
        return sendMsg;
    }

    /**
     * Starts one ad request, flagged silent for secondary-queue tasks. The error and progress
     * callbacks post message 2 to continue the pass and then detach, so later callbacks from the
     * same request cannot post again; onSuccess posts nothing. A null context returns without
     * posting.
     */
    public final void loadTask(String placement, String unitId, boolean isSecondaryQueue) {
        try {
            Context context = SdkInfo.getInstance().getContext();
            if (context == null) {
                return;
            }

            AdRequestTask task = new AdRequestTask(context, placement, unitId);
            task.setSilent(isSecondaryQueue);
            task.setCallback(new CacheCallback() {
                @Override
                public final void onSuccess() {

                }

                @Override
                public final void onError(String msg) {
                    handler.sendMessage(handler.obtainMessage(2));

                    task.setCallback(null);
                }

                @Override
                public final void onProgress(String progress) {
                    handler.sendMessage(handler.obtainMessage(2));

                    task.setCallback(null);
                }
            });
            task.execute(1, 8000, false);
            return;
        }
        catch (Exception e) {
            Logger2.e("LoopTimer", e.getMessage(), e);
        }
    }

    public LoopTimer() {}

    /**
     * A linear scan that compares unit ids only, so the same unit id under another placement still
     * counts as present.
     */
    private boolean containsUnit(LinkedList<TimerTask2> queue, String unitId) {
        for (TimerTask2 t : queue) {
            if (TextUtils.equals(t.getUnitId(), unitId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isFinished() {
        return this.finished;
    }

    /**
     * Ignores a unit id already in the primary queue, so repeated calls neither grow the queue nor
     * notify the listener twice. New tasks join at the end and are reached in the current pass if
     * the cursor has not yet passed them.
     */
    public final void addPrimary(String placement,String unitId) {
        if (containsUnit(this.primaryQueue, unitId)) {
            return;
        }

        this.primaryQueue.add(new TimerTask2(placement,unitId, 94));

        if (listener != null) {
            listener.schedule(placement,unitId, 94);
        }
    }

    /**
     * Same as addPrimary, but for the secondary queue, with a different fixed number in the task
     * and in the listener call.
     */
    public final void addSecondary(String placement,String unitId) {
        if (containsUnit(this.secondaryQueue, unitId)) {
            return;
        }

        this.secondaryQueue.add(new TimerTask2(placement,unitId,287));

        if (listener != null) {
            listener.schedule(placement,unitId, 287);
        }
    }
}
