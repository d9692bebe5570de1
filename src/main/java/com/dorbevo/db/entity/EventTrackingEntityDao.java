/*
 * Maps EventTrackingEntity objects to rows of EVENT_TRACKING_ENTITY for greenDAO. It creates and
 * drops the table, binds an entity's fields into statements and rebuilds entities from cursor
 * rows. Each Property's ordinal ties these steps together: ordinal n is read from cursor column
 * offset+n and bound as statement parameter n+1. For example, E_ts has ordinal 6, so it is read at
 * offset+6 and bound at index 7. The key is the Long id in column _id, which is filled in from the
 * row id after insert.
 */
package com.dorbevo.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EventTrackingEntityDao extends AbstractDao<EventTrackingEntity, Long> {

    public static final String TABLENAME = "EVENT_TRACKING_ENTITY";

    /**
     * Ordinals must match the positions used in readEntity and bindValues, which read and bind by
     * index rather than by name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Udid = new Property(1, String.class, "udid", false, "UDID");
        public final static Property Act = new Property(2, String.class, "act", false, "ACT");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
        public final static Property E_id = new Property(5, String.class, "e_id", false, "E_ID");
        /**
         * Declared as a primitive int, so its column is NOT NULL and the value is always bound and
         * read without a null check.
         */
        public final static Property E_ts = new Property(6, int.class, "e_ts", false, "E_TS");
        public final static Property E_p_id = new Property(7, String.class, "e_p_id", false, "E_P_ID");
        public final static Property E_code = new Property(8, int.class, "e_code", false, "E_CODE");
        public final static Property Ext_1 = new Property(9, String.class, "ext_1", false, "EXT_1");
        public final static Property Ext_2 = new Property(10, String.class, "ext_2", false, "EXT_2");
        public final static Property Ext_3 = new Property(11, String.class, "ext_3", false, "EXT_3");
    }

    public EventTrackingEntityDao(DaoConfig config) {
        super(config);
    }

    public EventTrackingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS, so running it against an existing
     * table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id that SQLite does not reuse.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TRACKING_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + 
                "\"UDID\" TEXT," + 
                "\"ACT\" TEXT," + 
                "\"UID\" TEXT," + 
                "\"UUID\" TEXT," + 
                "\"E_ID\" TEXT," + 
                "\"E_TS\" INTEGER NOT NULL ," + 
                "\"E_P_ID\" TEXT," + 
                "\"E_CODE\" INTEGER NOT NULL ," + 
                "\"EXT_1\" TEXT," + 
                "\"EXT_2\" TEXT," + 
                "\"EXT_3\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a missing table does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TRACKING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventTrackingEntity entity) {
        // The statement is reused between inserts, and clearing resets every parameter to NULL.
        // Without it, a field that is null now would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String udid = entity.getUdid();
        if (udid != null) {
            stmt.bindString(2, udid);
        }
 
        String act = entity.getAct();
        if (act != null) {
            stmt.bindString(3, act);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
 
        String e_id = entity.getE_id();
        if (e_id != null) {
            stmt.bindString(6, e_id);
        }
        // E_TS and E_CODE are bound unconditionally because they are primitives and their columns
        // are NOT NULL.
        stmt.bindLong(7, entity.getE_ts());
 
        String e_p_id = entity.getE_p_id();
        if (e_p_id != null) {
            stmt.bindString(8, e_p_id);
        }
        stmt.bindLong(9, entity.getE_code());
 
        String ext_1 = entity.getExt_1();
        if (ext_1 != null) {
            stmt.bindString(10, ext_1);
        }
 
        String ext_2 = entity.getExt_2();
        if (ext_2 != null) {
            stmt.bindString(11, ext_2);
        }
 
        String ext_3 = entity.getExt_3();
        if (ext_3 != null) {
            stmt.bindString(12, ext_3);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on the raw Android
     * statement, so both overloads must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventTrackingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String udid = entity.getUdid();
        if (udid != null) {
            stmt.bindString(2, udid);
        }
 
        String act = entity.getAct();
        if (act != null) {
            stmt.bindString(3, act);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
 
        String e_id = entity.getE_id();
        if (e_id != null) {
            stmt.bindString(6, e_id);
        }
        stmt.bindLong(7, entity.getE_ts());
 
        String e_p_id = entity.getE_p_id();
        if (e_p_id != null) {
            stmt.bindString(8, e_p_id);
        }
        stmt.bindLong(9, entity.getE_code());
 
        String ext_1 = entity.getExt_1();
        if (ext_1 != null) {
            stmt.bindString(10, ext_1);
        }
 
        String ext_2 = entity.getExt_2();
        if (ext_2 != null) {
            stmt.bindString(11, ext_2);
        }
 
        String ext_3 = entity.getExt_3();
        if (ext_3 != null) {
            stmt.bindString(12, ext_3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventTrackingEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, with the id and each String mapped
        // to null when the column is NULL. e_ts and e_code are read directly because their columns
        // are NOT NULL.
        EventTrackingEntity entity = new EventTrackingEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // udid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // act
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // e_id
            cursor.getInt(offset + 6), // e_ts
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // e_p_id
            cursor.getInt(offset + 8), // e_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext_1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ext_2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ext_3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventTrackingEntity entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructing
        // overload, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUdid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAct(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setE_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setE_ts(cursor.getInt(offset + 6));
        entity.setE_p_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setE_code(cursor.getInt(offset + 8));
        entity.setExt_1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExt_2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExt_3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventTrackingEntity entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Writing it back lets later updates and
        // deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventTrackingEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventTrackingEntity entity) {
        // A non-null id means the entity carries a key, as an entity built by readEntity or one
        // that has been inserted does.
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run update statements for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
