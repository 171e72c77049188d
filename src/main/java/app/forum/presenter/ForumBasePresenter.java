/*
 * Base class of SearchPresenter. It gathers RxJava disposables, posts a LoginInfo with the server
 * message on the default EventBus when a status is 40100, and slows repeated requests using one
 * static timestamp.
 */
package app.forum.presenter;

import com.torvenix.forum.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ForumBasePresenter {
    /**
     * Static, so one timestamp is shared by all instances. It is separate from
     * BasePresenter2.lastRequestTime.
     */
    public static long lastRequestTime;
    public CompositeDisposable disposables;

    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (d != null) {
            disposables.add(d);
        }
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * 状态码为40100时通过EventBus发送登录信息，返回是否已处理
     */
    public boolean handleTokenExpired(int status, String msg) {
        if (status == 40100){
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);
            return true;
        }
        return false;
    }



    // 防抖动处理
    public void throttle() {
        // Strictly more than 1000 ms must pass. With a last time of 5000, a call at 5600 sleeps
        // 300 ms on the calling thread and keeps 5000, while a call at 6100 records 6100.
        if (System.currentTimeMillis() - lastRequestTime > 1000) {
            lastRequestTime = System.currentTimeMillis();
        } else {
            // 如果是快速连续点击，延迟处理
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
