package app.modules.common.net.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of a request: subclasses handle the result in onNext; an error is logged unless
 * they handle it themselves.
 */
public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Log.w("RxObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
