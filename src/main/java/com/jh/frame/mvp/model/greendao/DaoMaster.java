/*
 * Ties the greenDAO schema to a SQLite database. The constructor registers MessageBeanDao,
 * newSession builds sessions that share that registration, and DevOpenHelper creates the table
 * when the database file is first made.
 */
package com.jh.frame.mvp.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1), in greenDAO's generated form.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(MessageBeanDao.class);
    }

    public DaoSession newSession() {
        // Without an argument the identity scope is Session, so within one session, loading the
        // same key gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false leaves out IF NOT EXISTS, which holds here because onCreate runs only
            // for a new database.
            MessageBeanDao.createTable(db, false);
        }
    }
}
