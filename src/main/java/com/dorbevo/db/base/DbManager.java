/*
 * Opens the SQLite database named by DB_NAME through greenDAO and keeps one DaoSession in a
 * process-wide singleton, which the nested holder class creates on the first getInstance call.
 */
package com.dorbevo.db.base;

import android.content.Context;

import com.dorbevo.db.entity.DaoMaster;
import com.dorbevo.db.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DbManager {
    private static final String DB_NAME = "event_tracking";
    private DaoSession mDaoSession;

    public static class SingleTon {
        private static final DbManager INSTANCE = new DbManager();
    }

    public static DbManager getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Must run before getDaoSession is used, because getDaoSession returns null until then.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
