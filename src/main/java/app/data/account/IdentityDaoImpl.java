/*
 * Implements IdentityDao by storing Identity rows in the SQLite table identity_table and reading
 * them back through Room. Writes use three adapters and one shared statement that the constructor
 * builds once; the suspend methods run their work through CoroutinesRoom.execute, and the write
 * paths wrap it in an explicit transaction. Reads look up each column by name and rebuild an
 * Identity from every cursor row. The identity_provider and identity_object columns hold text that
 * one IdentityTypeConverters instance produces on write and parses on read. Two methods return
 * LiveData that run their query again whenever identity_table changes.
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

import com.quadelin.wallet.data.model.IdentityObject;
import com.quadelin.wallet.data.model.IdentityProvider;
import com.quadelin.wallet.data.room.Identity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.account.converter.IdentityTypeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IdentityDaoImpl implements IdentityDao {
  /**
   * Every query, transaction and invalidation-tracker call in this class goes through this
   * database, and the constructor ties each adapter and statement to it.
   */
  private final RoomDatabase db;
  /**
   * Used only by insertIdentities. Its SQL and column binding are defined in the constructor.
   */
  private final EntityInsertionAdapter<Identity> insertionAdapterOfIdentity;

  /**
   * Used only by deleteIdentity. It binds just the id, so it matches rows by key alone.
   */
  private final EntityDeletionOrUpdateAdapter<Identity> deletionAdapterOfIdentity;

  /**
   * Used only by updateIdentities. Its bind order has to stay in step with the insertion
   * adapter's, because both map the same nine Identity fields.
   */
  private final EntityDeletionOrUpdateAdapter<Identity> updateAdapterOfIdentity;

  /**
   * Used only by deleteAll. The statement takes no arguments, so the same compiled statement can
   * be reused on each call while no other call holds it.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  /**
   * One converter instance serves every bind and every read in this class. The text it writes for
   * columns 7 and 8 must be text its own to- methods can parse back.
   */
  private final IdentityTypeConverters identityTypeConverters = new IdentityTypeConverters();

  /**
   * Nothing runs against the database here. Each adapter only supplies its SQL text from
   * createQuery, and Room compiles a statement from that text when the statement is first needed.
   */
  public IdentityDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfIdentity = new EntityInsertionAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 means "no id yet" and is never passed on
        // as a key value. OR REPLACE deletes any existing row that breaks a uniqueness constraint
        // against the new row before inserting it, so an Identity with an existing id overwrites
        // that row.
        return "INSERT OR REPLACE INTO `identity_table` (`id`,`name`,`status`,`detail`,`code_uri`,`next_account_number`,`identity_provider`,`identity_object`,`private_id_object_data_encrypted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        // values are bound on the underlying framework program
        // Positions 1 to 9 follow the column list in the INSERT text exactly. Reordering either
        // one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Columns 2 to 5 and column 9 are nullable text, so a null field is bound as SQL NULL.
        // Column 6 is bound as a number, and columns 7 and 8 go through the converter.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        if (value.getCodeUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCodeUri());
        }
        stmt.bindLong(6, value.getNextAccountNumber());
        // The provider is stored as the converter's text form. toIdentityProvider at the read
        // sites must accept exactly that text for a row to load again.
        final String _tmp = identityTypeConverters.fromIdentityProvider(value.getIdentityProvider());
        stmt.bindString(7, _tmp);
        // The identity object is stored as text in the same way, and toIdentityObject reverses it
        // when a row is read.
        final String _tmp_1 = identityTypeConverters.fromIdentityObject(value.getIdentityObject());
        stmt.bindString(8, _tmp_1);
        if (value.getPrivateIdObjectDataEncrypted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivateIdObjectDataEncrypted());
        }
      }
    };
    this.deletionAdapterOfIdentity = new EntityDeletionOrUpdateAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `identity_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        // Only the id is bound, so the other fields of the passed Identity play no part. A row
        // with that id is removed. When no row has that id, nothing changes and no error is
        // raised.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfIdentity = new EntityDeletionOrUpdateAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict cancel this one statement, undo its partial changes
        // and raise an exception to the caller.
        return "UPDATE OR ABORT `identity_table` SET `id` = ?,`name` = ?,`status` = ?,`detail` = ?,`code_uri` = ?,`next_account_number` = ?,`identity_provider` = ?,`identity_object` = ?,`private_id_object_data_encrypted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        // Positions 1 to 9 repeat the order the insertion adapter uses. Column 1 sets the id to
        // the object's own id, so the key stays unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        if (value.getCodeUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCodeUri());
        }
        stmt.bindLong(6, value.getNextAccountNumber());
        final String _tmp = identityTypeConverters.fromIdentityProvider(value.getIdentityProvider());
        stmt.bindString(7, _tmp);
        final String _tmp_1 = identityTypeConverters.fromIdentityObject(value.getIdentityObject());
        stmt.bindString(8, _tmp_1);
        if (value.getPrivateIdObjectDataEncrypted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivateIdObjectDataEncrypted());
        }
        // The WHERE id reads the same getter as position 1. For an Identity with id 3 this binds
        // SET id = 3 ... WHERE id = 3. If no row has id 3, zero rows change and the call still
        // succeeds.
        stmt.bindLong(10, value.getId());
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in identity_table is removed in one statement.
        final String _query = "DELETE FROM identity_table";
        return _query;
      }
    };
  }

  /**
   * Matches a Kotlin suspend fun: the Object result is either the finished value or the
   * coroutine-suspended marker. The true flag asks CoroutinesRoom to run the callable in a
   * transaction context, and the callable also opens its own transaction.
   */
  @Override
  public Object deleteIdentity(final Identity identity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // db.setTransactionSuccessful() is reached only when the delete returns normally.
        // db.endTransaction() in finally runs on both paths.
        db.beginTransaction();
        try {
          // handle returns the number of rows deleted, and that number is discarded here, so
          // callers cannot tell whether a row was found.
          deletionAdapterOfIdentity.handle(identity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs on the same transaction path as the other writes. The statement is shared with other
   * deleteAll calls through acquire and release.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before db.beginTransaction() and is handed back to release() in
        // finally after db.endTransaction(), whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          // The number of rows removed is discarded. An empty table completes normally.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The query is built and its id argument bound on the caller's thread, before execute is called.
   * Only the database read runs inside the callable.
   */
  @Override
  public Object loadIdentity(final int id, final Continuation<? super Identity> continuation) {
    // The 1 is the number of bind arguments. It must match the single placeholder in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM identity_table WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(db, false, new Callable<Identity>() {
      @Override
      public Identity call() throws Exception {
        // The false flag asks for no cursor copy, and null passes no cancellation signal. Rows are
        // read directly from this cursor until it is closed in finally.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name before any row is read, so the column order of
          // SELECT * does not matter. A missing column throws IllegalArgumentException here,
          // before any Identity is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfCodeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "code_uri");
          final int _cursorIndexOfNextAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "next_account_number");
          final int _cursorIndexOfIdentityProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_provider");
          final int _cursorIndexOfIdentityObject = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_object");
          final int _cursorIndexOfPrivateIdObjectDataEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "private_id_object_data_encrypted");
          final Identity _result;
          // Only the first row is read. When no row has the id, the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            final String _tmpCodeUri;
            _tmpCodeUri = _cursor.getString(_cursorIndexOfCodeUri);
            final int _tmpNextAccountNumber;
            _tmpNextAccountNumber = _cursor.getInt(_cursorIndexOfNextAccountNumber);
            final IdentityProvider _tmpIdentityProvider;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityProvider);
            // The stored text goes back through the same converter instance that produced it in
            // bind.
            _tmpIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
            final IdentityObject _tmpIdentityObject;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdentityObject);
            _tmpIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
            final String _tmpPrivateIdObjectDataEncrypted;
            _tmpPrivateIdObjectDataEncrypted = _cursor.getString(_cursorIndexOfPrivateIdObjectDataEncrypted);
            // The Identity constructor takes its arguments by position, so this order must match
            // its parameters. Two adjacent String fields swapped here would compile but load each
            // value into the wrong field.
            _result = new Identity(_tmpId,_tmpName,_tmpStatus,_tmpDetail,_tmpCodeUri,_tmpNextAccountNumber,_tmpIdentityProvider,_tmpIdentityObject,_tmpPrivateIdObjectDataEncrypted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before _statement.release(), and both run even if a converter
          // throws while reading a row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row sorted by ascending id. A fresh query object is acquired on each call and
   * released when that call's read finishes.
   */
  @Override
  public Object getAllIdentities(final Continuation<? super List<Identity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM identity_table ORDER BY id ASC", 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Identity>>() {
      @Override
      public List<Identity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfCodeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "code_uri");
          final int _cursorIndexOfNextAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "next_account_number");
          final int _cursorIndexOfIdentityProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_provider");
          final int _cursorIndexOfIdentityObject = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_object");
          final int _cursorIndexOfPrivateIdObjectDataEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "private_id_object_data_encrypted");
          // The list is sized from the cursor's row count, so an empty table gives an empty list,
          // never null.
          final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
          // A new cursor sits before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while (_cursor.moveToNext()) {
            final Identity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            final String _tmpCodeUri;
            _tmpCodeUri = _cursor.getString(_cursorIndexOfCodeUri);
            final int _tmpNextAccountNumber;
            _tmpNextAccountNumber = _cursor.getInt(_cursorIndexOfNextAccountNumber);
            final IdentityProvider _tmpIdentityProvider;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityProvider);
            _tmpIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
            final IdentityObject _tmpIdentityObject;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdentityObject);
            _tmpIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
            final String _tmpPrivateIdObjectDataEncrypted;
            _tmpPrivateIdObjectDataEncrypted = _cursor.getString(_cursorIndexOfPrivateIdObjectDataEncrypted);
            _item = new Identity(_tmpId,_tmpName,_tmpStatus,_tmpDetail,_tmpCodeUri,_tmpNextAccountNumber,_tmpIdentityProvider,_tmpIdentityObject,_tmpPrivateIdObjectDataEncrypted);
            // Items are added in cursor order, so the list keeps the ascending-id order from the
            // SQL.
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

  /**
   * The query object is acquired once here and kept for the whole life of the returned LiveData,
   * not once per evaluation.
   */
  @Override
  public LiveData<List<Identity>> observeAllIdentities() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM identity_table ORDER BY id ASC", 0);
    // The invalidation tracker reruns the callable whenever identity_table is written while the
    // LiveData has active observers. Each rerun delivers a newly built list. The false flag runs
    // the query outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"identity_table"}, false, new Callable<List<Identity>>() {
      @Override
      public List<Identity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfCodeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "code_uri");
          final int _cursorIndexOfNextAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "next_account_number");
          final int _cursorIndexOfIdentityProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_provider");
          final int _cursorIndexOfIdentityObject = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_object");
          final int _cursorIndexOfPrivateIdObjectDataEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "private_id_object_data_encrypted");
          // The row mapping is the same as in getAllIdentities. A change to one copy of this
          // mapping has to be made in the other read methods too.
          final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Identity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            final String _tmpCodeUri;
            _tmpCodeUri = _cursor.getString(_cursorIndexOfCodeUri);
            final int _tmpNextAccountNumber;
            _tmpNextAccountNumber = _cursor.getInt(_cursorIndexOfNextAccountNumber);
            final IdentityProvider _tmpIdentityProvider;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityProvider);
            _tmpIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
            final IdentityObject _tmpIdentityObject;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdentityObject);
            _tmpIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
            final String _tmpPrivateIdObjectDataEncrypted;
            _tmpPrivateIdObjectDataEncrypted = _cursor.getString(_cursorIndexOfPrivateIdObjectDataEncrypted);
            _item = new Identity(_tmpId,_tmpName,_tmpStatus,_tmpDetail,_tmpCodeUri,_tmpNextAccountNumber,_tmpIdentityProvider,_tmpIdentityObject,_tmpPrivateIdObjectDataEncrypted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // _statement is not released here: call() can run again on the same statement.
          // release() is left to finalize.
          _cursor.close();
        }
      }

      // This release is tied to the callable object's finalization rather than to any single run
      // of call().
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only rows whose status equals the literal 'done', sorted by id. Rows with a NULL
   * status never match and are left out.
   */
  @Override
  public Object getDoneIdentities(final Continuation<? super List<Identity>> continuation) {
    // The status value is a literal inside the SQL text, so this query takes no bind arguments,
    // and the count passed to acquire is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM identity_table where status='done' ORDER BY id ASC", 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Identity>>() {
      @Override
      public List<Identity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfCodeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "code_uri");
          final int _cursorIndexOfNextAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "next_account_number");
          final int _cursorIndexOfIdentityProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_provider");
          final int _cursorIndexOfIdentityObject = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_object");
          final int _cursorIndexOfPrivateIdObjectDataEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "private_id_object_data_encrypted");
          final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Identity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            final String _tmpCodeUri;
            _tmpCodeUri = _cursor.getString(_cursorIndexOfCodeUri);
            final int _tmpNextAccountNumber;
            _tmpNextAccountNumber = _cursor.getInt(_cursorIndexOfNextAccountNumber);
            final IdentityProvider _tmpIdentityProvider;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityProvider);
            _tmpIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
            final IdentityObject _tmpIdentityObject;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdentityObject);
            _tmpIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
            final String _tmpPrivateIdObjectDataEncrypted;
            _tmpPrivateIdObjectDataEncrypted = _cursor.getString(_cursorIndexOfPrivateIdObjectDataEncrypted);
            _item = new Identity(_tmpId,_tmpName,_tmpStatus,_tmpDetail,_tmpCodeUri,_tmpNextAccountNumber,_tmpIdentityProvider,_tmpIdentityObject,_tmpPrivateIdObjectDataEncrypted);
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

  /**
   * The tracker watches the whole of identity_table. A write that touches no 'done' row still
   * triggers a rerun, and the callable builds a new list for every rerun.
   */
  @Override
  public LiveData<List<Identity>> observeDoneIdentities() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM identity_table where status='done' ORDER BY id ASC", 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"identity_table"}, false, new Callable<List<Identity>>() {
      @Override
      public List<Identity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfCodeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "code_uri");
          final int _cursorIndexOfNextAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "next_account_number");
          final int _cursorIndexOfIdentityProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_provider");
          final int _cursorIndexOfIdentityObject = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_object");
          final int _cursorIndexOfPrivateIdObjectDataEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "private_id_object_data_encrypted");
          final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Identity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            final String _tmpCodeUri;
            _tmpCodeUri = _cursor.getString(_cursorIndexOfCodeUri);
            final int _tmpNextAccountNumber;
            _tmpNextAccountNumber = _cursor.getInt(_cursorIndexOfNextAccountNumber);
            final IdentityProvider _tmpIdentityProvider;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityProvider);
            _tmpIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
            final IdentityObject _tmpIdentityObject;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdentityObject);
            _tmpIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
            final String _tmpPrivateIdObjectDataEncrypted;
            _tmpPrivateIdObjectDataEncrypted = _cursor.getString(_cursorIndexOfPrivateIdObjectDataEncrypted);
            _item = new Identity(_tmpId,_tmpName,_tmpStatus,_tmpDetail,_tmpCodeUri,_tmpNextAccountNumber,_tmpIdentityProvider,_tmpIdentityObject,_tmpPrivateIdObjectDataEncrypted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a single aggregate read and returns its value as an Integer through the continuation.
   */
  @Override
  public Object countIdentities(final Continuation<? super Integer> continuation) {
    // COUNT(id) counts rows whose id is not NULL. An empty table gives 0, and the aggregate
    // returns one row either way.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM identity_table", 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // Only column 0 of the first row is read, because the query selects a single aggregate
          // value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Counts rows whose status differs from 'done'. Rows with a NULL status are not counted, because
   * NULL != 'done' is not true in SQL.
   */
  @Override
  public Object countNotDoneIdentities(final Continuation<? super Integer> continuation) {
    // Example: statuses 'done', 'pending' and NULL give a count of 1. Only 'pending' passes the
    // test, so with NULL statuses present this count plus the done rows is less than the table
    // total.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM identity_table where status != 'done'", 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Inserts the whole array in one transaction. It returns the rowid SQLite reports for each
   * insert, in the same order as the array. An empty array gives an empty list.
   */
  @Override
  public Object insertIdentities(final Identity[] identities,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // db.setTransactionSuccessful() follows only a normal return from the batch, so a failure
          // part way through leaves it unreached. db.endTransaction() still runs.
          final List<Long> _result = insertionAdapterOfIdentity.insertAndReturnIdsList(identities);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each entity in array order inside one transaction. Entities whose id matches no row
   * change nothing and raise no error.
   */
  @Override
  public Object updateIdentities(final Identity[] identities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // UPDATE OR ABORT stops the statement on a constraint conflict. The exception then skips
          // db.setTransactionSuccessful() and only db.endTransaction() runs.
          updateAdapterOfIdentity.handleMultiple(identities);
          // This line is reached only after every entity in the array has been processed, so the
          // whole batch is marked successful together.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }
}
