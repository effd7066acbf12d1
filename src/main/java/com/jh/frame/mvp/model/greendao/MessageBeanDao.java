/*
 * Maps MessageBean objects to rows of MESSAGE_BEAN, keyed by a text primary key. createTable
 * defines the columns, bindValues writes an entity into an insert or update statement, and readKey
 * and readEntity read one back from a cursor. All of them share one column order, given by
 * Properties, so column i is bound at index i+1 and read at offset+i. Adding a column means
 * changing all of them together.
 */
package com.jh.frame.mvp.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jh.frame.mvp.model.bean.MessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_BEAN", in greenDAO's generated form.
 */
public class MessageBeanDao extends AbstractDao<MessageBean, String> {

    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Each Property's first argument is its column position, and the fourth marks the primary key,
     * which is true only for Id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TargetUserId = new Property(1, String.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * receiverTime and the two booleans are primitives, so their columns are NOT NULL and are
         * read without a null check.
         */
        public final static Property ReceiverTime = new Property(4, long.class, "receiverTime", false, "RECEIVER_TIME");
        public final static Property ConnectionChange = new Property(5, boolean.class, "connectionChange", false, "CONNECTION_CHANGE");
        public final static Property PictureUrl = new Property(6, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property MsgType = new Property(7, String.class, "msgType", false, "MSG_TYPE");
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
        public final static Property Action = new Property(9, String.class, "action", false, "ACTION");
    }

    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TARGET_USER_ID\" TEXT," + // 1: targetUserId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"RECEIVER_TIME\" INTEGER NOT NULL ," + // 4: receiverTime
                "\"CONNECTION_CHANGE\" INTEGER NOT NULL ," + // 5: connectionChange
                "\"PICTURE_URL\" TEXT," + // 6: pictureUrl
                "\"MSG_TYPE\" TEXT," + // 7: msgType
                "\"IS_READ\" INTEGER NOT NULL ," + // 8: isRead
                "\"ACTION\" TEXT);"); // 9: action
    }

    /**
     * Skips null values; that slot then stays unbound after clearBindings, and SQLite stores NULL
     * for it.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Clears values left over from a previous entity, so a null field is not written with the
        // old value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getTargetUserId());
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getContent());
        stmt.bindLong(5, entity.getReceiverTime());
        // Booleans are stored as 1 or 0; for example, isRead true binds 1 at index 9.
        stmt.bindLong(6, entity.getConnectionChange() ? 1L : 0L);
        bindString(stmt, 7, entity.getPictureUrl());
        bindString(stmt, 8, entity.getMsgType());
        stmt.bindLong(9, entity.getIsRead() ? 1L : 0L);
        bindString(stmt, 10, entity.getAction());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, and a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        MessageBean entity = new MessageBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTargetUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiverTime(cursor.getLong(offset + 4));
        // Any nonzero stored value reads as true, so both 1 and 2 give true.
        entity.setConnectionChange(cursor.getShort(offset + 5) != 0);
        entity.setPictureUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
        entity.setAction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(MessageBean entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(MessageBean entity) {
        // Null-safe: a null entity gives a null key, whereas hasKey below needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
