package app.leto.dialog;

import android.app.Dialog;
import android.content.Context;

import com.mgc.leto.game.base.interfaces.ILetoContainer;

/** The red-pack dialog of workflow 2; it keeps the game container that it reports to. */
public class RedPackWorkflow2Dialog extends Dialog {
    public ILetoContainer letoContainer;

    public RedPackWorkflow2Dialog(Context context) {
        super(context);
    }

    public void setLetoContainer(ILetoContainer letoContainer) {
        this.letoContainer = letoContainer;
    }
}
