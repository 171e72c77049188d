/*
 * Base class of ForumPresenter. It gathers RxJava disposables, posts a LoginInfo carrying the
 * server message on the default EventBus when a status equals 40100, and delays rapid repeat calls
 * through one static timestamp.
 */
package app.base;

import com.torvenix.forum.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter2 {
    /**
     * Static, so all BasePresenter2 instances and subclasses share it, separately from
     * ForumBasePresenter's field. It starts at 0, so the first throttle call records the time.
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
        // clear disposes every held subscription but leaves the composite open for later adds,
        // unlike dispose.
        if (null != disposables && !disposables.isDisposed()) {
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
        // Only a gap above 1000 ms updates the timestamp. A quicker call sleeps 300 ms on the
        // caller's thread and keeps the old time: after 5000, a call at 5600 sleeps and 5000
        // stays.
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
