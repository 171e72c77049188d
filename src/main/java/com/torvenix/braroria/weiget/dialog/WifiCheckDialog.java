package com.torvenix.braroria.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torvenix.pellanix.braroria.R;

/**
 * Asks before a video plays over mobile data: the left button declines, the right one plays.
 * Either button closes the dialog.
 */
public class WifiCheckDialog extends Dialog {

    public interface Callback {
        void leftClick();

        void rightClick();
    }

    private final Callback callback;

    public WifiCheckDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_dialog_wifi_check);
        findViewById(R.id.tv_gv_wifi_cancel).setOnClickListener(v -> {
            dismiss();
            callback.leftClick();
        });
        findViewById(R.id.tv_gv_wifi_play).setOnClickListener(v -> {
            dismiss();
            callback.rightClick();
        });
    }
}
