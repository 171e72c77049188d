/*
 * Shows a loading page while a package is started inside the virtual environment. The static
 * launch method builds this page's intent from the package's launch intent, user id, skip delay,
 * position and any extra arguments. onCreate then runs init at once, or after the skip delay. init
 * reads those extras back, pre-optimizes the package unless it is marked fast-open, keeps the page
 * up for at least 500 ms, hands the launch intent to the launch manager and finishes. The page
 * also closes on a FinishInfo event or when the virtual core reports that the app opened, and
 * subclasses supply the layout and view setup.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;

import com.bamen.FinishInfo;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.bamen.utils.PackageAppDataStorage;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.shahe.client.core.VirtualCore;

import app.common.util.ActivityUtils;
import shared.app.sandbox.core.launch.LaunchManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.pellanix.forum.ui.base.BamenActivity;

public abstract class BaseAdvActivity extends BamenActivity {

    public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
    public static final String KEY_INTENT = "KEY_INTENT";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_SKIPTIME = "KEY_SKIPTIME";
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Filled by init from the package data store; the deferred task reads its fastOpen flag and
     * packageName.
     */
    public PackageAppData appModel;

    public ImageView adv_gif;

    /**
     * Non-null only when a skip delay was given, and disposed in onDestroy so a pending init
     * cannot fire after the page is gone.
     */
    private Disposable skipTimer;
    
    /**
     * Starts nothing when the virtual core has no launch intent for the package and user, and any
     * exception is caught here, so callers never see an error. The accelerator value travels as a
     * String inside the inner launch intent, not on the loading page intent.
     */
    public static void launch(Context context, String pkg, int userId, int pos, Class<?> cls, Bundle args, int skipTime, int accelerator) {
        try {
            Intent intent = VirtualCore.get().getLaunchIntent(pkg, userId);
            if (intent != null) {
                intent.putExtra("KEY_ACCELERATOR", String.valueOf(accelerator));
                Intent loadingPage = new Intent(context, cls);
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                loadingPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loadingPage.putExtra(BaseAdvActivity.PKG_NAME_ARGUMENT, pkg);
                loadingPage.putExtra(BaseAdvActivity.KEY_INTENT, intent);
                loadingPage.putExtra(BaseAdvActivity.KEY_USER, userId);
                loadingPage.putExtra(BaseAdvActivity.KEY_SKIPTIME, skipTime);
                loadingPage.putExtra(BaseAdvActivity.KEY_POSITION, pos);
                // Entries in args are merged last, so a key equal to one of the KEY_ constants
                // overwrites the value set above.
                if (args != null) {
                    loadingPage.putExtras(args);
                }
                context.startActivity(loadingPage);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void finishEvent(FinishInfo finishInfo) {
        this.finish();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing extra reads as 0, so the page calls init immediately; a value of 3 instead
        // delays init by three seconds, delivered on the main thread.
        int int_skipTime = getIntent().getIntExtra(KEY_SKIPTIME, 0);
        if (int_skipTime == 0) {
            init();
        } else {
            skipTimer = Flowable.timer(int_skipTime, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> init());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; the timer is disposed as well so a delayed init
        // does not run on a destroyed page.
        EventBus.getDefault().unregister(this);
        if (skipTimer != null) {
            skipTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up again on every resume because subclass layouts may not contain this view; when
        // it is absent the loading image is skipped.
        adv_gif = this.findViewById(R.id.adv_gif);
        if (null != adv_gif) {
            ActivityUtils.imageLoader.load(this, R.drawable.icon_virtual_adv_loding, adv_gif);
        }
    }

    public void init() {
        Intent intent = getIntent().getParcelableExtra(KEY_INTENT);
        if (intent == null) {
            return;
        }
        String pkg = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
        // Reads -1 when the extra is missing.
        int userId = getIntent().getIntExtra(KEY_USER, -1);

        appModel = PackageAppDataStorage.get().acquire(pkg, this);

        VirtualCore.get().setUiCallback(intent, mUiCallback);

        // Worked timing: if preOpt takes 120 ms the task sleeps 380 ms more, so dispatch happens
        // about 500 ms after it starts; if preOpt takes 700 ms there is no sleep. An interruption
        // only cuts the wait short.
        VUiKit.defer().when(() -> {
            long st = System.currentTimeMillis();
            if (!appModel.fastOpen) {
                try {
                    VirtualCore.get().preOpt(appModel.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long ed = System.currentTimeMillis();
            // 加载页至少停留500ms再启动
            long bar = 500L;
            if (ed - st < bar) {
                try {
                    Thread.sleep(bar - (ed - st));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Tags the launch intent with this host app's own package name before dispatch.
            intent.putExtra("bmPackageName", getPackageName());
            LaunchManager.getInstance().dispatchLaunch(intent, userId);
            finish();
        });
    }

    /**
     * Closes the page when the virtual core reports that the launched app opened.
     */
    public final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            finish();
        }

        @Override
        public void onOpenFailed(String packageName, int userId) throws RemoteException {
        }
    };

}
