/*
 * Dialog base that applies the BMDialog style and keeps the context and its Resources for
 * subclasses; contentView is never set here and stays null until assigned.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torvenix.pellanix.basecommons.R;

/**
 * Dialog基类
 */
public class BaseDialog extends Dialog {

    public Context mContext;

    public View contentView;

    public Resources mResource;

    public BaseDialog(Context context) {
        super(context, R.style.BMDialog);
        mContext = context;
        mResource = context.getResources();
    }

}
