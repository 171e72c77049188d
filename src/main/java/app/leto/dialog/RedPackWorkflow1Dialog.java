package app.leto.dialog;

import android.app.Dialog;
import android.content.Context;

import com.mgc.leto.game.base.interfaces.ILetoContainer;

/** The red-pack dialog of workflow 1; it keeps the game container that it reports to. */
public class RedPackWorkflow1Dialog extends Dialog {
    public ILetoContainer letoContainer;

    public RedPackWorkflow1Dialog(Context context) {
        super(context);
    }

    public void setLetoContainer(ILetoContainer letoContainer) {
        this.letoContainer = letoContainer;
    }
}
