package lib.app.data.dao;

import android.content.Context;

import com.torvenix.braroria.db.DaoMaster;
import com.torvenix.braroria.db.DaoSession;

/**
 * Opens the video module's local database (its uploads and drafts) once, from the Application,
 * and hands out its DAO session.
 */
public class DaoProvider {
    private static final String DB_NAME = "braroria.db";
    private static final DaoProvider INSTANCE = new DaoProvider();

    private DaoSession daoSession;

    private DaoProvider() {
    }

    public static DaoProvider getInstance() {
        return INSTANCE;
    }

    /** Opens the database; later calls keep the session that the first one opened. */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
