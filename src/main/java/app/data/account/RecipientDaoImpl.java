/*
 * Stores and reads Recipient rows in recipient_table through a Room database. The constructor
 * builds four write statements once, and the methods reuse them. Each write method runs its
 * statement inside a transaction through CoroutinesRoom.execute and commits only if the statement
 * returns without throwing. Each read method acquires its own RoomSQLiteQuery and maps the id,
 * name and address columns into new Recipient objects. observeAll hands its query to the
 * database's invalidation tracker, which reruns it when recipient_table changes.
 */
package app.data.account;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadelin.wallet.data.room.Recipient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Recipient dao room transactions.
 */
public final class RecipientDaoImpl implements RecipientDao {
    /**
     * Every adapter and shared statement below is built on this database, and every transaction in
     * this class begins and ends on it.
     */
    private final RoomDatabase __db;
    
    /**
     * Used by insertAll; bind fills the three placeholders from one Recipient per row.
     */
    private final EntityInsertionAdapter<Recipient> __insertionAdapterOfRecipient;

    private final EntityDeletionOrUpdateAdapter<Recipient> __deletionAdapterOfRecipient;

    private final EntityDeletionOrUpdateAdapter<Recipient> __updateAdapterOfRecipient;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    
    public RecipientDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecipient = new EntityInsertionAdapter<Recipient>(__db) {
            
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so id 0 means no id: a Recipient
                // with id 0 stores a NULL id, while id 7 stores 7. With OR REPLACE, a row that
                // conflicts with an existing row replaces it instead of aborting the insert.
                return "INSERT OR REPLACE INTO `recipient_table` (`id`,`name`,`address`) VALUES (nullif(?, 0),?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, Recipient recipient) {
                statement.bindLong(1, recipient.getId());
                // A null name or address is bound as SQL NULL so that bindString is never called
                // with null.
                if (recipient.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recipient.getName());
                }
                if (recipient.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recipient.getAddress());
                }
            }
        };
        // Used by delete.
        this.__deletionAdapterOfRecipient = new EntityDeletionOrUpdateAdapter<Recipient>(__db) {
            
            @Override
            public String createQuery() {
                // Only id is matched, so a Recipient with a matching id deletes the row even if
                // its name and address differ from the stored ones.
                return "DELETE FROM `recipient_table` WHERE `id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, Recipient recipient) {
                statement.bindLong(1, recipient.getId());
            }
        };
        this.__updateAdapterOfRecipient = new EntityDeletionOrUpdateAdapter<Recipient>(__db) {
            
            @Override
            public String createQuery() {
                // id is set to the same value it is matched on, so an update never moves a row to
                // a new id; OR REPLACE resolves a conflict with another row by replacing it.
                return "UPDATE OR REPLACE `recipient_table` SET `id` = ?,`name` = ?,`address` = ? WHERE `id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, Recipient recipient) {
                statement.bindLong(1, recipient.getId());
                if (recipient.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recipient.getName());
                }
                if (recipient.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recipient.getAddress());
                }
                // Placeholder 4 is the WHERE id; a Recipient whose id is not in the table updates
                // nothing.
                statement.bindLong(4, recipient.getId());
            }
        };
        // Unlike the three adapters, this statement binds no values; deleteAll acquires it before
        // use and releases it afterwards.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            
            @Override
            public String createQuery() {
                return "DELETE FROM recipient_table";
            }
        };
    }

    @Override
    public Object insertAll(final Recipient[] recipient, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            
            public Unit call() throws Exception {
                // __db.setTransactionSuccessful() runs only if the adapter call returns without
                // throwing. __db.endTransaction() in the finally runs either way.
                __db.beginTransaction();
                try {
                    // Every element of the array is inserted in this one transaction, so a failure
                    // on any element rolls back the whole batch.
                    __insertionAdapterOfRecipient.insert(recipient);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Recipient recipient, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Deletes the one row whose id matches this Recipient's id.
                    __deletionAdapterOfRecipient.handle(recipient);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Recipient[] recipient, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Updates each element in turn inside the same transaction, so a batch either
                    // commits completely or not at all.
                    __updateAdapterOfRecipient.handleMultiple(recipient);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);

    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            
            public Unit call() throws Exception {
                // _stmt is taken before the try and handed back to __preparedStmtOfDeleteAll in
                // the finally, after __db.endTransaction(), even when execution throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row of the table; the returned count of deleted rows is
                    // ignored.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Recipient>> continuation) {
        // The query is acquired outside the callable and released in its finally, so each getAll
        // call uses it once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recipient_table ORDER BY name ASC", 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Recipient>>() {
            
            public List<Recipient> call() throws Exception {
                // The false flag and the read-only query run without a transaction.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks a column, which stops the
                    // mapping before any Recipient is built.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    // The list is sized to the row count; an empty table gives an empty list,
                    // never null.
                    final List<Recipient> _result = new ArrayList<Recipient>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Recipient _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // getString returns null for a NULL column, so a stored NULL name or
                        // address comes back as null in the Recipient.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item = new Recipient(_tmpId,_tmpName,_tmpAddress);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Recipient>> observeAll() {
        // This query is reused every time the LiveData recomputes, so call must not release it;
        // release happens in finalize instead.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recipient_table ORDER BY name ASC", 0);
        // Only changes to the tables named in this array trigger a rerun; false means the query
        // runs without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"recipient_table"}, false, new Callable<List<Recipient>>() {
            @Override
            public List<Recipient> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final List<Recipient> _result = new ArrayList<Recipient>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Recipient _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item = new Recipient(_tmpId,_tmpName,_tmpAddress);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run, since the query outlives each call.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the query once the callable is garbage-collected, when no further
                // reruns can use it.
                _statement.release();
            }
        });
    }

    @Override
    public Object findByAddress(String address, Continuation<? super Recipient> continuation) {
        // The query has one placeholder, which is bound to address below before the callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recipient_table WHERE address = ?", 1);
        int _argIndex = 1;
        // A null address binds NULL, and in SQL address = NULL matches no row, so a null argument
        // always yields a null result.
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<Recipient>() {
            
            public Recipient call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final Recipient _result;
                    // Only the first matching row is read; further rows with the same address are
                    // ignored, and no match returns null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _result = new Recipient(_tmpId,_tmpName,_tmpAddress);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
