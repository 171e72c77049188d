package app.modules.common.net.rx;

import android.util.Log;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * A subscriber to a request (the requests are Flowables): subclasses handle the result in onNext
 * (which does nothing here); an error is logged unless they handle it themselves.
 */
public abstract class RxObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("RxObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
