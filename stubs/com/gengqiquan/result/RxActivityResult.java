// Stand-in for RxActivityResult (com.gengqiquan.result), which no registry serves: only what this app calls.
package com.gengqiquan.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action1;

/**
 * Starts an activity for a result and emits that result, so the caller needs no
 * onActivityResult of its own. A headless fragment added to the activity receives the result.
 */
public class RxActivityResult {
    private static final String TAG = "com.gengqiquan.result.RxActivityResult";
    private final Activity activity;

    private RxActivityResult(Activity activity) {
        this.activity = activity;
    }

    public static RxActivityResult with(Activity activity) {
        return new RxActivityResult(activity);
    }

    /** Emits one Result when the started activity finishes, then completes. */
    public ResultObservable startActivityWithResult(final Intent intent) {
        return new ResultObservable(Observable.unsafeCreate(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(final Subscriber<? super Result> subscriber) {
                resultFragment().start(intent, subscriber);
            }
        }));
    }

    /** Receives the result; it may throw, as the callers' handlers declare. */
    public interface Consumer<T> {
        void accept(T t) throws Exception;
    }

    /** The pending result; the activity is started when it is subscribed to. */
    public static class ResultObservable {
        private final Observable<Result> source;

        ResultObservable(Observable<Result> source) {
            this.source = source;
        }

        /** An exception thrown by the consumer is not swallowed: it reaches the caller's thread. */
        public Subscription subscribe(final Consumer<? super Result> onNext) {
            return source.subscribe(new Action1<Result>() {
                @Override
                public void call(Result result) {
                    try {
                        onNext.accept(result);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new OnErrorNotImplementedException(e);
                    }
                }
            });
        }
    }

    private ResultFragment resultFragment() {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Holds the waiting subscribers by request code until their results come back. */
    public static class ResultFragment extends Fragment {
        private final SparseArray<Subscriber<? super Result>> waiting = new SparseArray<>();
        private int nextRequestCode = 1;

        void start(Intent intent, Subscriber<? super Result> subscriber) {
            int requestCode = nextRequestCode++;
            waiting.put(requestCode, subscriber);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Subscriber<? super Result> subscriber = waiting.get(requestCode);
            if (subscriber == null) {
                return;
            }
            waiting.remove(requestCode);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(new Result(requestCode, resultCode, data));
                subscriber.onCompleted();
            }
        }
    }
}
