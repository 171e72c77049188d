/*
 * Gives a fixed reward on one video and reports it back to the list the user came from. initView
 * reads the extras, shows the author's nick and asks the model for the reward data, showing the
 * user's bmd_num once the reply has state "1". give sends REWARD for the same video; on success it
 * posts the event and closes, otherwise it shows the server's message or a network error and stays
 * open.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.ShangContracts;
import app.common.util.ToastUtils;
import app.modules.common.net.rx.RxObserver;
import app.prefs.NumberUtils;
import braroria.media.RequestParams;
import braroria.repository.ShangRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏: gives the author of the video of the "video_id" extra some of the user's beans (八门豆).
 * It shows the author ("user_nick") and the user's beans; a reward goes back to the list row of
 * "position" (a RefreshShangFromFavoriteEvent flagged with "shangType").
 */
public class GVShangActivity extends BaseBraroRiaActivity {
    /** The beans one reward gives. */
    public static final int REWARD = 10;
    /**
     * Built with the activity, so both requests go through one ShangRepository.
     */
    public ShangContracts.ShangService model = new ShangRepository();
    public TextView beansView;
    public String videoId, shangType;
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_shang;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_shang_page);
    }

    @Override
    public void initView() {
        videoId = getIntent().getStringExtra("video_id");
        shangType = getIntent().getStringExtra("shangType");
        position = NumberUtils.toInt(getIntent().getStringExtra("position"), 0);
        ((TextView) findViewById(R.id.tv_gv_shang_nick)).setText(getIntent().getStringExtra("user_nick"));
        beansView = findViewById(R.id.tv_gv_shang_beans);
        findViewById(R.id.tv_gv_shang_give).setOnClickListener(v -> give());
        Map<String, String> params = RequestParams.getParams(this);
        // A missing video_id extra is sent as an empty value rather than null, here and in give.
        params.put("video_id", videoId == null ? "" : videoId);
        model.getShangData(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<GVDataObject<GVShangData>>() {
            @Override
            public void onNext(GVDataObject<GVShangData> data) {
                // Only state "1" with data updates the beans line; any other reply leaves it as
                // the layout set it.
                if (data != null && "1".equals(data.getState()) && data.getData() != null) {
                    beansView.setText(getString(R.string.gv_shang_beans, data.getData().getBmd_num()));
                }
            }
        });
    }

    private void give() {
        Map<String, String> params = RequestParams.getParams(this);
        params.put("video_id", videoId == null ? "" : videoId);
        // The amount is always REWARD, sent as the text "10"; the user cannot choose it here.
        params.put("bmd_num", String.valueOf(REWARD));
        model.videoBDGive(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                // A null reply is treated as a network error, and any other state than "1" as a
                // refusal that shows the server's message.
                if (data == null || !"1".equals(data.getState())) {
                    ToastUtils.showToast(GVShangActivity.this, data == null ? getString(R.string.network_err) : data.getMsg());
                    return;
                }
                RefreshShangFromFavoriteEvent event = new RefreshShangFromFavoriteEvent();
                event.setPosition(position);
                // The event carries REWARD, not a figure from the server, so the row at position 3
                // learns of 10 more.
                event.setBmdNum(REWARD);
                event.setStatusFlag(shangType);
                EventBus.getDefault().post(event);
                // Closes only on success, so after a failure the user can try again.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(GVShangActivity.this, getString(R.string.network_err));
            }
        });
    }
}
