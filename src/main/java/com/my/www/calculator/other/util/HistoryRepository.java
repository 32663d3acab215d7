/*
 * Static store for History rows: every public method gets the DAO through getHistoryDao, which
 * opens the database on the first call and reuses that session afterwards.
 */
package com.my.www.calculator.other.util;

import com.my.www.calculator.model.bean.History;
import com.my.www.calculator.other.App;
import com.my.www.calculator.other.dao.DaoMaster;
import com.my.www.calculator.other.dao.DaoSession;
import com.my.www.calculator.other.dao.HistoryDao;

import java.util.List;

/**
 * The saved calculations, in the history database; it is opened when the history is first used.
 */
public class HistoryRepository {

    private static final String DATABASE_NAME = "history.db";

    private static DaoSession daoSession;

    /**
     * Needs App.getInstance to be set, so the first call must come after App.onCreate;
     * DevOpenHelper drops and recreates the tables when the schema version changes.
     */
    private static HistoryDao getHistoryDao() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getInstance(), DATABASE_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return (HistoryDao) daoSession.getDao(History.class);
    }

    public static void saveHistory(History history) {
        getHistoryDao().insert(history);
    }

    public static List<History> loadHistory() {
        return getHistoryDao().loadAll();
    }

    public static void clearHistory() {
        getHistoryDao().deleteAll();
    }
}
