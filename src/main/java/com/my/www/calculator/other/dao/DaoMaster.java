/*
 * Sets up the greenDAO schema for the single history table. It registers HistoryDao so that
 * sessions can find its configuration, and its helpers create or rebuild the table when Android
 * opens the database. OpenHelper creates the table on a fresh database, while DevOpenHelper
 * handles any version change by dropping and recreating it. Sessions created here share the
 * master's database and config map, and each has its own identity scope.
 */
package com.my.www.calculator.other.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.my.www.calculator.Strings;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes Android call onUpgrade on databases stored with
     * a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i(Strings.get(""), Strings.get(""));
            // A fresh database has no tables yet, so the plain CREATE form without the
            // if-not-exists clause is used.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(Strings.get(""), Strings.get("") + oldVersion + Strings.get("") + newVersion + Strings.get(""));
            // Dropping loses every stored history row; recreation goes through onCreate so both
            // paths build the same table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts the HistoryDao config into daoConfigMap, which the DaoSession
        // constructor looks up; without it that lookup would find nothing.
        registerDaoClass(HistoryDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
