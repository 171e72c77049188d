package app.common.core.rx;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** A Subscriber that requests every item; subclasses override only the callbacks they need. */
public abstract class SimpleSubscriber<T> implements Subscriber<T> {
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
