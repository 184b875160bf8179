package app.tasks;

import java.util.concurrent.CountDownLatch;

// latch released once the task succeeds or fails
public final class CompletionWaiter implements OnSuccessListener2<Object>, OnFailureListener2 {
    /**
     * One count: only one of success or failure fires per task, and it releases await.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    // the parameter is not used
    public CompletionWaiter(final byte[] unused) {}

    @Override
    public final void onSuccess(final Object o) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(final Exception e) {
        this.latch.countDown();
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }
}
