package services.ipc;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.cloudmessaging.zzp;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Connection to the remote messaging service. Requests wait in a queue until the service is bound
 * (state 2); process() then sends them and keeps each one until its reply, failure or timeout.
 */
public final class DeviceProfile {
    public BinderProxy client;
    /** 0 idle, 1 binding, 2 connected, 3 unbinding, 4 failed. */
    public int state;
    public final Messenger replyTo;
    private final Queue<ResponseRequest<?>> queue = new ArrayDeque<>();
    private final SparseArray<ResponseRequest<?>> sent = new SparseArray<>();

    public DeviceProfile(Messenger replyTo) {
        this.replyTo = replyTo;
    }

    public synchronized void enqueue(ResponseRequest<?> request) {
        queue.add(request);
        if (state == 2) {
            process();
        }
    }

    /** Sends every queued request; a one-way request is done once sent and acknowledged. */
    public synchronized void process() {
        while (state == 2 && !queue.isEmpty()) {
            ResponseRequest<?> request = queue.poll();
            sent.put(request.result, request);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.result;
            message.replyTo = replyTo;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                client.send(message);
            } catch (RemoteException e) {
                fail(2, e.getMessage());
            }
        }
    }

    /** Hands a reply to the request it answers. */
    public synchronized void onReply(int requestId, Bundle data) {
        ResponseRequest<?> request = sent.get(requestId);
        if (request != null) {
            sent.remove(requestId);
            request.handleResponse(data);
        }
    }

    /** Fails the request with this id when it is still waiting (its time is up). */
    public synchronized void deliver(int requestId) {
        ResponseRequest<?> request = sent.get(requestId);
        if (request != null) {
            sent.remove(requestId);
            request.setFailure(new zzp(3, "Timed out waiting for response"));
        }
    }

    /** Fails every waiting and queued request and marks the connection failed. */
    public synchronized void fail(int code, String message) {
        state = 4;
        zzp failure = new zzp(code, message);
        for (ResponseRequest<?> request : queue) {
            request.setFailure(failure);
        }
        queue.clear();
        for (int i = 0; i < sent.size(); i++) {
            sent.valueAt(i).setFailure(failure);
        }
        sent.clear();
    }
}
