package app.shared.core.library.utils;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * A subscriber that takes everything the flowable gives; subclasses override what they need.
 */
public class BaseSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
