/*
 * Wraps a modal AlertDialog whose two buttons hand the user's choice to a Callback: the positive
 * button calls onContinue and the negative calls onExit. create builds the dialog once, show then
 * displays it, and the wrapper keeps no other state.
 */
package sdk.ad.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Asks whether to leave a rewarded video before its end (and lose the reward). */
public class AdVideoExitDialog {
    public interface Callback {
        void onContinue();

        void onExit();
    }

    private final AlertDialog dialog;

    private AdVideoExitDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The callback must not be null, since each button calls it unchecked. Because the dialog
     * isn't cancelable, back and outside touches don't close it, so the choice comes through one
     * of the buttons.
     */
    public static AdVideoExitDialog create(Context context, String message, final Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onContinue();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onExit();
                    }
                })
                .create();
        return new AdVideoExitDialog(dialog);
    }

    public void show() {
        dialog.show();
    }
}
