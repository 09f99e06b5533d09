/*
 * Stores and reads Transfer records in the SQLite table transfer_table through Room. The
 * constructor prepares one insert, one delete, one update and one delete-all statement on the
 * shared RoomDatabase. The write methods run those statements inside a database transaction
 * through CoroutinesRoom, and the three read methods turn each cursor row back into a Transfer.
 * Status and outcome are stored as numbers, while transaction type and nonce are written as Gson
 * JSON and parsed back by TransactionTypeConverters, so the write and read sides must stay in
 * step. All three queries return rows ordered by created_at, newest first.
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

import com.quadelin.wallet.App;
import com.quadelin.wallet.data.model.AccountNonce;
import com.quadelin.wallet.data.model.TransactionOutcome;
import com.quadelin.wallet.data.model.TransactionStatus;
import com.quadelin.wallet.data.model.TransactionType;
import com.quadelin.wallet.data.room.Transfer;
import app.data.account.converter.GlobalTypeConverters;
import app.data.account.converter.TransactionTypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TransferDao on one RoomDatabase. The methods return Object because each is the Java
 * form of a Kotlin suspend function: the Continuation comes last, and the return value is whatever
 * CoroutinesRoom.execute hands back, either the result or a suspension marker.
 */
public final class TransferDaoImpl implements TransferDao {
    /**
     * Database shared by every statement and query here; it owns the transactions and the
     * invalidation tracker that drives observeAll.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor so that every insert call reuses the same compiled INSERT.
     */
    private final EntityInsertionAdapter<Transfer> __insertionAdapterOfTransfer;

    /**
     * Binds only the id, so a Transfer is matched by its key alone and its other field values play
     * no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<Transfer> __deletionAdapterOfTransfer;

    /**
     * Writes every column of the row whose id matches; handleMultiple returns how many rows
     * changed.
     */
    private final EntityDeletionOrUpdateAdapter<Transfer> __updateAdapterOfTransfer;

    /**
     * Pooled statement for deleteAll; each acquire must be paired with a release so the next call
     * can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Converts TransactionStatus to and from a number, and turns the stored outcome code back into
     * a TransactionOutcome when rows are read.
     */
    private final GlobalTypeConverters __globalTypeConverters = new GlobalTypeConverters();

    /**
     * Parses the JSON kept in the transactionType and nonce columns back into TransactionType and
     * AccountNonce on every read.
     */
    private final TransactionTypeConverters __transactionTypeConverters = new TransactionTypeConverters();

    /**
     * Only prepares statement objects; no SQL runs until one of the DAO methods is called.
     */
    public TransferDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransfer = new EntityInsertionAdapter<Transfer>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on id or any other unique column is replaced
                // instead of failing. nullif(?, 0) binds an id of 0 as NULL, so a fresh Transfer
                // with id 0 leaves the key to the table. An id of 7 is written as 7 and overwrites
                // any existing row 7.
                return "INSERT OR REPLACE INTO `transfer_table` (`id`,`account_id`,`amount`,`cost`,`from_address`,`to_address`,`expiry`,`created_at`,`submission_id`,`transaction_status`,`outcome`,`transactionType`,`newSelfEncryptedAmount`,`newStartIndex`,`nonce`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Transfer value) {
                // Parameter positions follow the column list of the query one to one, so adding or
                // moving a column means changing both the query string and every index here.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getAccountId());
                statement.bindLong(3, value.getAmount());
                statement.bindLong(4, value.getCost());
                // These string columns may be NULL. Each one is checked and bound with bindNull,
                // and the read methods get the null back from getString.
                if (value.getFromAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToAddress());
                }
                // created_at is the sort key of every read query below. Rows with equal created_at
                // values come back in an order that SQL leaves unspecified.
                statement.bindLong(7, value.getExpiry());
                statement.bindLong(8, value.getCreatedAt());
                if (value.getSubmissionId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSubmissionId());
                }
                // Status is written as the long that the converter yields but read back with
                // getInt and toTransactionStatus, so its codes must fit in an int to round-trip.
                final long _tmpTransactionStatus = __globalTypeConverters.fromTransactionStatus(value.getTransactionStatus());
                statement.bindLong(10, _tmpTransactionStatus);
                // The outcome is stored as its numeric code, type and nonce as Gson output
                final long _tmpOutcome = value.getOutcome().getCode();
                statement.bindLong(11, _tmpOutcome);
                // Uses the app-wide Gson from App.getCore() rather than the converter fields. The
                // JSON written here must therefore be something
                // TransactionTypeConverters.toTransactionType accepts when the row is read back.
                final String _tmpTransactionType = App.getCore().gson.toJson(value.getTransactionType());
                statement.bindString(12, _tmpTransactionType);
                if (value.getNewSelfEncryptedAmount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNewSelfEncryptedAmount());
                }
                // Bound as a long here, but read back with getInt in the query methods.
                statement.bindLong(14, value.getNewStartIndex());
                // Follows the same Gson path as the type and is read back through toAccountNonce,
                // so both sides must agree on the JSON shape of AccountNonce.
                final String _tmpNonce = App.getCore().gson.toJson(value.getNonce());
                statement.bindString(15, _tmpNonce);
            }
        };
        this.__deletionAdapterOfTransfer = new EntityDeletionOrUpdateAdapter<Transfer>(__db) {
            @Override
            public String createQuery() {
                // Matches rows by id only. A Transfer whose id is not in the table deletes nothing
                // and raises no error.
                return "DELETE FROM `transfer_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Transfer value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTransfer = new EntityDeletionOrUpdateAdapter<Transfer>(__db) {
            @Override
            public String createQuery() {
                // Sets all fifteen columns, id included, on the row whose id equals the sixteenth
                // parameter. A Transfer whose id matches no row is not inserted; the statement
                // simply changes nothing. If the new values clash with another row on a unique
                // column, OR REPLACE removes that other row.
                return "UPDATE OR REPLACE `transfer_table` SET `id` = ?,`account_id` = ?,`amount` = ?,`cost` = ?,`from_address` = ?,`to_address` = ?,`expiry` = ?,`created_at` = ?,`submission_id` = ?,`transaction_status` = ?,`outcome` = ?,`transactionType` = ?,`newSelfEncryptedAmount` = ?,`newStartIndex` = ?,`nonce` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Transfer value) {
                // Positions 1 to 15 mirror the insert binding, except that id is bound as is
                // rather than through nullif. An id of 0 here therefore targets only a row whose
                // id is actually 0.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getAccountId());
                statement.bindLong(3, value.getAmount());
                statement.bindLong(4, value.getCost());
                if (value.getFromAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToAddress());
                }
                statement.bindLong(7, value.getExpiry());
                statement.bindLong(8, value.getCreatedAt());
                if (value.getSubmissionId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSubmissionId());
                }
                // These conversions are the same as in the insert binding. A change to one must be
                // copied to the other, or updated rows would read back differently from inserted
                // ones.
                final long _tmpTransactionStatus = __globalTypeConverters.fromTransactionStatus(value.getTransactionStatus());
                statement.bindLong(10, _tmpTransactionStatus);
                // The outcome is stored as its numeric code, type and nonce as Gson output
                final long _tmpOutcome = value.getOutcome().getCode();
                statement.bindLong(11, _tmpOutcome);
                final String _tmpTransactionType = App.getCore().gson.toJson(value.getTransactionType());
                statement.bindString(12, _tmpTransactionType);
                if (value.getNewSelfEncryptedAmount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNewSelfEncryptedAmount());
                }
                statement.bindLong(14, value.getNewStartIndex());
                final String _tmpNonce = App.getCore().gson.toJson(value.getNonce());
                statement.bindString(15, _tmpNonce);
                // The WHERE key comes from the same getId call as parameter 1, so an update always
                // keeps the row's id unchanged.
                statement.bindLong(16, value.getId());
            }
        };
        // DELETE with no WHERE clause removes every row. It takes no parameters, so one statement
        // can be shared across calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM transfer_table";
                return _query;
            }
        };
    }

    /**
     * Passing true makes CoroutinesRoom run the block as a write transaction off the caller's
     * thread. The explicit begin and end then treat the whole array as one unit. For example, with
     * three transfers where the third has a null outcome, getOutcome().getCode() throws while
     * binding and the first two inserts are rolled back too.
     */
    @Override
    public Object insert(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must stay after the insert and before endTransaction.
                // If the insert throws, that call is skipped and endTransaction in finally rolls
                // everything back.
                __db.beginTransaction();
                try {
                    // Runs the INSERT once per element, in array order. An empty array inserts
                    // nothing but still commits an empty transaction.
                    __insertionAdapterOfTransfer.insert(transfer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each element by id within one transaction. An element with an unknown id is skipped
     * silently and does not stop the rest.
     */
    @Override
    public Object delete(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The count of removed rows that handleMultiple returns is discarded, so
                    // callers cannot tell whether anything matched.
                    __deletionAdapterOfTransfer.handleMultiple(transfer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same transaction pattern as insert. Only rows whose ids already exist change, and
     * an array whose ids are all unknown finishes without error and without writing.
     */
    @Override
    public Object update(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each element is updated in array order inside the single transaction, so a
                    // throw on any element rolls back the updates before it.
                    __updateAdapterOfTransfer.handleMultiple(transfer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears the whole table in one transaction. Because transfer_table changes, the LiveData from
     * observeAll reruns its query and emits an empty list.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in finally
                // after it ends, so it goes back to the pool even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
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

    /**
     * Returns a LiveData that reruns the query whenever transfer_table is invalidated while the
     * LiveData is observed. The false flag means each rerun happens outside a transaction. The
     * query runs off the caller's thread, so the returned LiveData has no value until the first
     * run finishes.
     */
    @Override
    public LiveData<List<Transfer>> observeAll() {
        final String _sql = "SELECT * FROM transfer_table ORDER BY created_at DESC";
        // Acquired once and kept for the life of the LiveData, with 0 bind arguments because the
        // query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"transfer_table"}, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                // Each run opens a new cursor from the same statement and closes it in finally, so
                // a failure while mapping does not leave the cursor open.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once per run, not once per row.
                    // getColumnIndexOrThrow throws if the result lacks any of the fifteen names,
                    // so the table schema must keep them all.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<Transfer> _result = new ArrayList<Transfer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transfer _item;
                        final int _tmpId;
                        // id and account_id are read with getInt, although the write adapters bind
                        // them with bindLong.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAccountId;
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        final long _tmpAmount;
                        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                        final long _tmpCost;
                        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                        final String _tmpFromAddress;
                        // getString returns null for a NULL column, which matches the bindNull
                        // branches in the write adapters.
                        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
                        final String _tmpToAddress;
                        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpSubmissionId;
                        _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
                        final int _tmpTransactionStatusValue;
                        _tmpTransactionStatusValue = _cursor.getInt(_cursorIndexOfTransactionStatus);
                        final TransactionStatus _tmpTransactionStatus;
                        // Status and outcome come back as ints. The write side produces them with
                        // fromTransactionStatus and getCode, and these calls reverse them.
                        _tmpTransactionStatus = __globalTypeConverters.toTransactionStatus(_tmpTransactionStatusValue);
                        final int _tmpOutcomeValue;
                        _tmpOutcomeValue = _cursor.getInt(_cursorIndexOfOutcome);
                        final TransactionOutcome _tmpOutcome;
                        _tmpOutcome = __globalTypeConverters.toTransactionOutcome(_tmpOutcomeValue);
                        final String _tmpTransactionTypeValue;
                        _tmpTransactionTypeValue = _cursor.getString(_cursorIndexOfTransactionType);
                        final TransactionType _tmpTransactionType;
                        // Type and nonce are parsed from their stored JSON once per row, by the
                        // second converter rather than the Gson instance that wrote them.
                        _tmpTransactionType = __transactionTypeConverters.toTransactionType(_tmpTransactionTypeValue);
                        final String _tmpNewSelfEncryptedAmount;
                        _tmpNewSelfEncryptedAmount = _cursor.getString(_cursorIndexOfNewSelfEncryptedAmount);
                        final int _tmpNewStartIndex;
                        _tmpNewStartIndex = _cursor.getInt(_cursorIndexOfNewStartIndex);
                        final String _tmpNonceValue;
                        _tmpNonceValue = _cursor.getString(_cursorIndexOfNonce);
                        final AccountNonce _tmpNonce;
                        _tmpNonce = __transactionTypeConverters.toAccountNonce(_tmpNonceValue);
                        // Arguments must stay in the order that the Transfer constructor declares.
                        // Swapping two long or two String arguments would still compile but
                        // silently mix up fields.
                        _item = new Transfer(_tmpId, _tmpAccountId, _tmpAmount, _tmpCost, _tmpFromAddress, _tmpToAddress, _tmpExpiry, _tmpCreatedAt, _tmpSubmissionId, _tmpTransactionStatus, _tmpOutcome, _tmpTransactionType, _tmpNewSelfEncryptedAmount, _tmpNewStartIndex, _tmpNonce);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // _statement.release() is left to finalize rather than called in call(), because the
                // same statement is reused on every rerun of the live query.
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of observeAll. It uses the same SQL and mapping, runs once off the caller's
     * thread without a transaction, and releases its statement in finally because nothing reuses
     * it.
     */
    @Override
    public Object getAll(final Continuation<? super List<Transfer>> continuation) {
        // Newest first. For example, rows with created_at 30, 10 and 20 come back in the order 30,
        // 20, 10.
        final String _sql = "SELECT * FROM transfer_table ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                // Uses the same cursor-to-Transfer mapping as observeAll and getByAccountId. A
                // change to columns or conversions must be made in all three copies.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
                    // An empty table returns an empty list, so callers need no null check.
                    final List<Transfer> _result = new ArrayList<Transfer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transfer _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAccountId;
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        final long _tmpAmount;
                        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                        final long _tmpCost;
                        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                        final String _tmpFromAddress;
                        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
                        final String _tmpToAddress;
                        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpSubmissionId;
                        _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
                        final int _tmpTransactionStatusValue;
                        _tmpTransactionStatusValue = _cursor.getInt(_cursorIndexOfTransactionStatus);
                        final TransactionStatus _tmpTransactionStatus;
                        _tmpTransactionStatus = __globalTypeConverters.toTransactionStatus(_tmpTransactionStatusValue);
                        final int _tmpOutcomeValue;
                        _tmpOutcomeValue = _cursor.getInt(_cursorIndexOfOutcome);
                        final TransactionOutcome _tmpOutcome;
                        _tmpOutcome = __globalTypeConverters.toTransactionOutcome(_tmpOutcomeValue);
                        final String _tmpTransactionTypeValue;
                        _tmpTransactionTypeValue = _cursor.getString(_cursorIndexOfTransactionType);
                        final TransactionType _tmpTransactionType;
                        _tmpTransactionType = __transactionTypeConverters.toTransactionType(_tmpTransactionTypeValue);
                        final String _tmpNewSelfEncryptedAmount;
                        _tmpNewSelfEncryptedAmount = _cursor.getString(_cursorIndexOfNewSelfEncryptedAmount);
                        final int _tmpNewStartIndex;
                        _tmpNewStartIndex = _cursor.getInt(_cursorIndexOfNewStartIndex);
                        final String _tmpNonceValue;
                        _tmpNonceValue = _cursor.getString(_cursorIndexOfNonce);
                        final AccountNonce _tmpNonce;
                        _tmpNonce = __transactionTypeConverters.toAccountNonce(_tmpNonceValue);
                        _item = new Transfer(_tmpId, _tmpAccountId, _tmpAmount, _tmpCost, _tmpFromAddress, _tmpToAddress, _tmpExpiry, _tmpCreatedAt, _tmpSubmissionId, _tmpTransactionStatus, _tmpOutcome, _tmpTransactionType, _tmpNewSelfEncryptedAmount, _tmpNewStartIndex, _tmpNonce);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing the statement after the cursor closes returns it to Room's pool.
                    // Each call to getAll acquires its own statement, so releasing here never
                    // affects another call.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns one account's transfers, newest first. An account with no transfers gives an empty
     * list.
     */
    @Override
    public Object getByAccountId(final int account, final Continuation<? super List<Transfer>> continuation) {
        final String _sql = "SELECT * FROM transfer_table WHERE account_id = ? ORDER BY created_at DESC";
        // The 1 is the number of placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The account id is bound on the calling thread before the query is dispatched, so the
        // callable only reads. The int is widened to long for bindLong, and rows are matched by
        // plain equality on account_id.
        _statement.bindLong(_argIndex, account);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
                    final List<Transfer> _result = new ArrayList<Transfer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transfer _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAccountId;
                        // For every row returned here, account_id equals the bound account,
                        // because the WHERE clause has already filtered the rows.
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        final long _tmpAmount;
                        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                        final long _tmpCost;
                        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                        final String _tmpFromAddress;
                        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
                        final String _tmpToAddress;
                        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpSubmissionId;
                        _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
                        final int _tmpTransactionStatusValue;
                        _tmpTransactionStatusValue = _cursor.getInt(_cursorIndexOfTransactionStatus);
                        final TransactionStatus _tmpTransactionStatus;
                        _tmpTransactionStatus = __globalTypeConverters.toTransactionStatus(_tmpTransactionStatusValue);
                        final int _tmpOutcomeValue;
                        _tmpOutcomeValue = _cursor.getInt(_cursorIndexOfOutcome);
                        final TransactionOutcome _tmpOutcome;
                        _tmpOutcome = __globalTypeConverters.toTransactionOutcome(_tmpOutcomeValue);
                        final String _tmpTransactionTypeValue;
                        _tmpTransactionTypeValue = _cursor.getString(_cursorIndexOfTransactionType);
                        final TransactionType _tmpTransactionType;
                        _tmpTransactionType = __transactionTypeConverters.toTransactionType(_tmpTransactionTypeValue);
                        final String _tmpNewSelfEncryptedAmount;
                        _tmpNewSelfEncryptedAmount = _cursor.getString(_cursorIndexOfNewSelfEncryptedAmount);
                        final int _tmpNewStartIndex;
                        _tmpNewStartIndex = _cursor.getInt(_cursorIndexOfNewStartIndex);
                        final String _tmpNonceValue;
                        _tmpNonceValue = _cursor.getString(_cursorIndexOfNonce);
                        final AccountNonce _tmpNonce;
                        _tmpNonce = __transactionTypeConverters.toAccountNonce(_tmpNonceValue);
                        // Built the same way as in the other two reads, so each field of a row
                        // maps identically whichever query returned it.
                        _item = new Transfer(_tmpId, _tmpAccountId, _tmpAmount, _tmpCost, _tmpFromAddress, _tmpToAddress, _tmpExpiry, _tmpCreatedAt, _tmpSubmissionId, _tmpTransactionStatus, _tmpOutcome, _tmpTransactionType, _tmpNewSelfEncryptedAmount, _tmpNewStartIndex, _tmpNonce);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in finally whether the mapping succeeds or throws, so a failed
                    // lookup still frees the pooled statement.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
