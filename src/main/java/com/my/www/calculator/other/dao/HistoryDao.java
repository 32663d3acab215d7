/*
 * Maps History objects to rows of a three-column table: id as the primary key, then expression and
 * answer as strings. greenDAO calls bindValues to fill insert and update statements, the
 * readEntity methods to turn cursor rows back into objects, and updateKeyAfterInsert to copy the
 * new row id into the entity. The column positions in Properties, the bind indexes and the cursor
 * offsets must all stay in the same order, since each method relies on that order.
 */
package com.my.www.calculator.other.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table {@link History}.
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = Strings.get("");

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, Strings.get(""), true, Strings.get(""));
        public final static Property Expression = new Property(1, String.class, Strings.get(""), false, Strings.get(""));
        public final static Property Answer = new Property(2, String.class, Strings.get(""), false, Strings.get(""));
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the extra clause lets the statement run against a database that already
        // has the table.
        String constraint = ifNotExists? Strings.get(""): "";
        db.execSQL(Strings.get("") + constraint + Strings.get(""));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = Strings.get("") + (ifExists ? Strings.get("") : "") + Strings.get("");
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Clearing first means a null field stays NULL rather than keeping the previous entity's
        // value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so index 1 is the id column; a null id leaves that
            // parameter unbound.
            stmt.bindLong(1, id);
        }
 
        String expression = entity.getExpression();
        if (expression != null) {
            stmt.bindString(2, expression);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String expression = entity.getExpression();
        if (expression != null) {
            stmt.bindString(2, expression);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row data starting at offset; for example, offset 3
        // reads cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public History readEntity(Cursor cursor, int offset) {
        // Cursor columns offset, offset+1 and offset+2 map to id, expression and answer; any SQL
        // NULL becomes a Java null.
        History entity = new History(
            (cursor.isNull(offset + 0))? null: cursor.getLong(offset + 0), //id
            (cursor.isNull(offset + 1))? null: cursor.getString(offset + 1), //expression
            (cursor.isNull(offset + 2))? null: cursor.getString(offset + 2) //answer
        );
        return entity;
    }         

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Fills an existing object in place, overwriting all three fields and setting them to null
        // for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpression(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // Copies the database-assigned row id into the entity so that later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(History entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh existing rows through this DAO.
        return true;
    }

}
