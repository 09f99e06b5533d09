package app.data.account;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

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

import r.t.m;

/**
 * Room data access for transfer_table. Writes take arrays and apply them in a single transaction.
 * Reads map every column back into a Transfer, newest first.
 */
public final class TransferDaoImpl implements RecipientDaoContract {
    private final RoomDatabase __db;

    private final r.t.d<Transfer> __insertionAdapterOfTransfer;

    private final r.t.c<Transfer> __deletionAdapterOfTransfer;

    private final r.t.c<Transfer> __updateAdapterOfTransfer;

    private final m __preparedStmtOfDeleteAll;

    private final GlobalTypeConverters __globalTypeConverters = new GlobalTypeConverters();

    private final TransactionTypeConverters __transactionTypeConverters = new TransactionTypeConverters();

    public TransferDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransfer = new r.t.d<Transfer>(__db) {
            @Override
            public String b() {
                // nullif turns an id of 0 into NULL, so a Transfer that has not been stored yet
                // gets its id from the table instead of claiming row 0. Any other id is written as
                // given, and INSERT OR REPLACE then overwrites the row that already has that id
                // rather than failing.
                return "INSERT OR REPLACE INTO `transfer_table` (`id`,`account_id`,`amount`,`cost`,`from_address`,`to_address`,`expiry`,`created_at`,`submission_id`,`transaction_status`,`outcome`,`transactionType`,`newSelfEncryptedAmount`,`newStartIndex`,`nonce`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(r.v.a.f statement, Transfer value) {
                // The bind positions below must follow the column list in the INSERT string
                // exactly: 15 placeholders, with 1 for id and 15 for nonce. Adding a column means
                // extending the string and every position after it.
                final r.v.a.g.e stmt = (r.v.a.g.e) statement;
                stmt.e.bindLong(1, value.getId());
                stmt.e.bindLong(2, value.getAccountId());
                stmt.e.bindLong(3, value.getAmount());
                stmt.e.bindLong(4, value.getCost());
                if (value.getFromAddress() == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.getToAddress());
                }
                stmt.e.bindLong(7, value.getExpiry());
                stmt.e.bindLong(8, value.getCreatedAt());
                if (value.getSubmissionId() == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindString(9, value.getSubmissionId());
                }
                // The status is stored as the long from fromTransactionStatus and read back with
                // toTransactionStatus. Changing either mapping changes the meaning of rows already
                // on disk.
                final long _tmpTransactionStatus = __globalTypeConverters.fromTransactionStatus(value.getTransactionStatus());
                stmt.e.bindLong(10, _tmpTransactionStatus);
                // The outcome is stored as its numeric code, type and nonce as Gson output
                final long _tmpOutcome = value.getOutcome().getCode();
                stmt.e.bindLong(11, _tmpOutcome);
                // Unlike the address, submission id and encrypted amount columns, transactionType
                // and nonce have no null branch, so both must produce a string.
                final String _tmpTransactionType = App.getCore().gson.toJson(value.getTransactionType());
                stmt.e.bindString(12, _tmpTransactionType);
                if (value.getNewSelfEncryptedAmount() == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindString(13, value.getNewSelfEncryptedAmount());
                }
                stmt.e.bindLong(14, value.getNewStartIndex());
                final String _tmpNonce = App.getCore().gson.toJson(value.getNonce());
                stmt.e.bindString(15, _tmpNonce);
            }
        };
        this.__deletionAdapterOfTransfer = new r.t.c<Transfer>(__db) {
            @Override
            public String b() {
                // The match is on id only, so a Transfer with a stale field still deletes its row.
                // An id with no row deletes nothing.
                return "DELETE FROM `transfer_table` WHERE `id` = ?";
            }

            @Override
            public void d(r.v.a.f statement, Transfer value) {
                final r.v.a.g.e stmt = (r.v.a.g.e) statement;
                stmt.e.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTransfer = new r.t.c<Transfer>(__db) {
            @Override
            public String b() {
                // UPDATE OR REPLACE removes any other row that the new values would collide with
                // on a uniqueness constraint, instead of aborting. The SET rewrites id with the
                // same value the WHERE clause matches, so the row keeps its id.
                return "UPDATE OR REPLACE `transfer_table` SET `id` = ?,`account_id` = ?,`amount` = ?,`cost` = ?,`from_address` = ?,`to_address` = ?,`expiry` = ?,`created_at` = ?,`submission_id` = ?,`transaction_status` = ?,`outcome` = ?,`transactionType` = ?,`newSelfEncryptedAmount` = ?,`newStartIndex` = ?,`nonce` = ? WHERE `id` = ?";
            }

            @Override
            public void d(r.v.a.f statement, Transfer value) {
                // These bindings repeat the insert's positions 1 to 15 one for one. Both blocks
                // must change together, or inserts and updates will store different layouts.
                final r.v.a.g.e stmt = (r.v.a.g.e) statement;
                stmt.e.bindLong(1, value.getId());
                stmt.e.bindLong(2, value.getAccountId());
                stmt.e.bindLong(3, value.getAmount());
                stmt.e.bindLong(4, value.getCost());
                if (value.getFromAddress() == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.getToAddress());
                }
                stmt.e.bindLong(7, value.getExpiry());
                stmt.e.bindLong(8, value.getCreatedAt());
                if (value.getSubmissionId() == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindString(9, value.getSubmissionId());
                }
                final long _tmpTransactionStatus = __globalTypeConverters.fromTransactionStatus(value.getTransactionStatus());
                stmt.e.bindLong(10, _tmpTransactionStatus);
                // The outcome is stored as its numeric code, type and nonce as Gson output
                final long _tmpOutcome = value.getOutcome().getCode();
                stmt.e.bindLong(11, _tmpOutcome);
                final String _tmpTransactionType = App.getCore().gson.toJson(value.getTransactionType());
                stmt.e.bindString(12, _tmpTransactionType);
                if (value.getNewSelfEncryptedAmount() == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindString(13, value.getNewSelfEncryptedAmount());
                }
                stmt.e.bindLong(14, value.getNewStartIndex());
                final String _tmpNonce = App.getCore().gson.toJson(value.getNonce());
                stmt.e.bindString(15, _tmpNonce);
                // Placeholder 16 is the id in the WHERE clause, after the 15 SET values. A
                // Transfer whose id matches no row changes nothing and raises no error.
                stmt.e.bindLong(16, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new m(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM transfer_table";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return r.t.a.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole array is written inside one transaction. If any element throws,
                // endTransaction runs without the success mark and none of the array is kept.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransfer.e(transfer);
                    // This must stay the last step inside try. Anything that throws after it would
                    // still commit.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return r.t.a.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each Transfer in the array is removed by its id inside one transaction. An
                    // empty array commits a transaction that changes nothing.
                    __deletionAdapterOfTransfer.f(transfer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final Transfer[] transfer, final Continuation<? super Unit> continuation) {
        return r.t.a.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every element is updated in one transaction, so a failure on one leaves all
                    // rows as they were.
                    __updateAdapterOfTransfer.f(transfer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return r.t.a.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is obtained before the transaction begins. Its matching
                // __preparedStmtOfDeleteAll.c call sits in the finally block, so it runs after
                // endTransaction even when the delete throws.
                final r.v.a.f _stmt = __preparedStmtOfDeleteAll.a();
                __db.beginTransaction();
                try {
                    ((r.v.a.g.f) _stmt).b();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // This comes after endTransaction so the statement is not touched while the
                    // transaction may still be open.
                    __preparedStmtOfDeleteAll.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Transfer>> observeAll() {
        // created_at DESC lists the newest transfers first. Rows with equal created_at come back
        // in no fixed order.
        final String _sql = "SELECT * FROM transfer_table ORDER BY created_at DESC";
        final r.t.j _statement = r.t.j.i(_sql, 0);
        // The callable reruns whenever transfer_table is invalidated, so observers get a fresh
        // list after each insert, update, delete or deleteAll. The false argument means the query
        // is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"transfer_table"}, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                final Cursor _cursor = r.t.q.b.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r.s.a.f(_cursor, "id");
                    final int _cursorIndexOfAccountId = r.s.a.f(_cursor, "account_id");
                    final int _cursorIndexOfAmount = r.s.a.f(_cursor, "amount");
                    final int _cursorIndexOfCost = r.s.a.f(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = r.s.a.f(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = r.s.a.f(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = r.s.a.f(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = r.s.a.f(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = r.s.a.f(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = r.s.a.f(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = r.s.a.f(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = r.s.a.f(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = r.s.a.f(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = r.s.a.f(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = r.s.a.f(_cursor, "nonce");
                    // An empty table gives an empty list, never null. The capacity only presizes
                    // the list.
                    final List<Transfer> _result = new ArrayList<Transfer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transfer _item;
                        final int _tmpId;
                        // id and account_id are read as int although they are bound as long on
                        // write.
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
                        // Transfer's constructor is called by position. The argument order must
                        // match its parameter order, and several neighbours share a type (amount,
                        // cost, expiry, createdAt), so a swap would still compile.
                        _item = new Transfer(_tmpId, _tmpAccountId, _tmpAmount, _tmpCost, _tmpFromAddress, _tmpToAddress, _tmpExpiry, _tmpCreatedAt, _tmpSubmissionId, _tmpTransactionStatus, _tmpOutcome, _tmpTransactionType, _tmpNewSelfEncryptedAmount, _tmpNewStartIndex, _tmpNonce);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when a converter throws partway
                    // through the rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // _statement.r() is left to finalize rather than called in call(), because the
                // same statement is reused on every rerun of the live query.
                _statement.r();
            }
        });
    }

    @Override
    public Object getAll(final Continuation<? super List<Transfer>> continuation) {
        final String _sql = "SELECT * FROM transfer_table ORDER BY created_at DESC";
        final r.t.j _statement = r.t.j.i(_sql, 0);
        // Unlike observeAll, this query runs once, so the statement is finished with in the
        // finally block below.
        return r.t.a.a(__db, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                final Cursor _cursor = r.t.q.b.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r.s.a.f(_cursor, "id");
                    final int _cursorIndexOfAccountId = r.s.a.f(_cursor, "account_id");
                    final int _cursorIndexOfAmount = r.s.a.f(_cursor, "amount");
                    final int _cursorIndexOfCost = r.s.a.f(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = r.s.a.f(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = r.s.a.f(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = r.s.a.f(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = r.s.a.f(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = r.s.a.f(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = r.s.a.f(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = r.s.a.f(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = r.s.a.f(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = r.s.a.f(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = r.s.a.f(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = r.s.a.f(_cursor, "nonce");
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
                    // The statement is not used after this single run, so it is handled here
                    // together with the cursor.
                    _statement.r();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByAccountId(final int account, final Continuation<? super List<Transfer>> continuation) {
        // Only transfers of the given account are returned, newest first. An account with no
        // transfers gives an empty list.
        final String _sql = "SELECT * FROM transfer_table WHERE account_id = ? ORDER BY created_at DESC";
        final r.t.j _statement = r.t.j.i(_sql, 1);
        int _argIndex = 1;
        // The account is bound when the method is called, not when the callable runs. Position 1
        // is the only placeholder in the query.
        _statement.k(_argIndex, account);
        return r.t.a.a(__db, false, new Callable<List<Transfer>>() {
            @Override
            public List<Transfer> call() throws Exception {
                final Cursor _cursor = r.t.q.b.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r.s.a.f(_cursor, "id");
                    final int _cursorIndexOfAccountId = r.s.a.f(_cursor, "account_id");
                    final int _cursorIndexOfAmount = r.s.a.f(_cursor, "amount");
                    final int _cursorIndexOfCost = r.s.a.f(_cursor, "cost");
                    final int _cursorIndexOfFromAddress = r.s.a.f(_cursor, "from_address");
                    final int _cursorIndexOfToAddress = r.s.a.f(_cursor, "to_address");
                    final int _cursorIndexOfExpiry = r.s.a.f(_cursor, "expiry");
                    final int _cursorIndexOfCreatedAt = r.s.a.f(_cursor, "created_at");
                    final int _cursorIndexOfSubmissionId = r.s.a.f(_cursor, "submission_id");
                    final int _cursorIndexOfTransactionStatus = r.s.a.f(_cursor, "transaction_status");
                    final int _cursorIndexOfOutcome = r.s.a.f(_cursor, "outcome");
                    final int _cursorIndexOfTransactionType = r.s.a.f(_cursor, "transactionType");
                    final int _cursorIndexOfNewSelfEncryptedAmount = r.s.a.f(_cursor, "newSelfEncryptedAmount");
                    final int _cursorIndexOfNewStartIndex = r.s.a.f(_cursor, "newStartIndex");
                    final int _cursorIndexOfNonce = r.s.a.f(_cursor, "nonce");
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
                    // This runs after the cursor is closed, whether the rows were read or a
                    // conversion threw.
                    _statement.r();
                }
            }
        }, continuation);
    }
}
