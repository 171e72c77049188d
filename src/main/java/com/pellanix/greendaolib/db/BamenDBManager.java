package com.pellanix.greendaolib.db;

import android.content.Context;

/**
 * Opens the app's local database once (from the Application) and hands out its DAO session.
 */
public class BamenDBManager {
    private static final String DB_NAME = "bamen.db";
    private static volatile BamenDBManager instance;

    private DaoSession daoSession;

    private BamenDBManager() {
    }

    public static BamenDBManager getInstance() {
        if (instance == null) {
            synchronized (BamenDBManager.class) {
                if (instance == null) {
                    instance = new BamenDBManager();
                }
            }
        }
        return instance;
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
