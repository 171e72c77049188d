package app.download.install;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip shown before installing a downloaded game: installing and playing earns coins. It has a
 * "don't remind again" box and a confirm button, which the caller wires.
 */
public class CoinsTipDialog extends Dialog {

    private final CheckBox checkBox;
    private final Button confirmButton;

    public CoinsTipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText("安装并试玩游戏即可获得金币奖励");
        checkBox = new CheckBox(context);
        checkBox.setText("不再提醒");
        confirmButton = new Button(context);
        confirmButton.setText("知道了");
        root.addView(message);
        root.addView(checkBox);
        root.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
