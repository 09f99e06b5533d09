/*
 * Maps Account objects to and from rows of account_table, and loads the matching identity_table
 * rows for the queries that pair each account with its identity. Writes and one-shot reads suspend
 * the caller through CoroutinesRoom.execute, and each write runs in its own transaction. The
 * observe methods instead return LiveData that re-runs its query when the listed tables change.
 * The relation readers pass over the account rows twice: once to collect identity ids, then, after
 * one batched identity lookup fills a LongSparseArray, again to build each AccountWithIdentity.
 */
package app.data.account;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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
import com.quadelin.wallet.data.model.AccountEncryptedAmount;
import com.quadelin.wallet.data.model.AccountReleaseSchedule;
import com.quadelin.wallet.data.model.CredentialWrapper;
import com.quadelin.wallet.data.model.IdentityAttribute;
import com.quadelin.wallet.data.model.IdentityObject;
import com.quadelin.wallet.data.model.IdentityProvider;
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus;
import com.quadelin.wallet.data.model.TransactionStatus;
import com.quadelin.wallet.data.room.Account;
import com.quadelin.wallet.data.room.AccountWithIdentity;
import com.quadelin.wallet.data.room.Identity;

import app.data.account.converter.AccountTypeConverters;
import app.data.account.converter.GlobalTypeConverters;
import app.data.account.converter.IdentityTypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AccountDao against the single RoomDatabase passed to the constructor. Every adapter,
 * shared statement and query here runs on that database, and nothing is kept between calls except
 * the prepared adapters and the delete-all statement.
 */
public final class AccountDaoImpl implements AccountDao {

  /**
   * All work goes through this database: transactions are begun and ended on it, cursors are
   * opened against it, and its invalidation tracker drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Turns TransactionStatus to and from the integer stored in transaction_status, and turns the
   * stored current_balance_status integer back into a ShieldedAccountEncryptionStatus when rows
   * are read.
   */
  private final GlobalTypeConverters globalTypeConverters = new GlobalTypeConverters();

  /**
   * Handles the text columns revealed_attributes, the two encrypted balances, credential and the
   * release schedule. On writes only the attributes and the two encrypted balances pass through
   * it; credential and the release schedule are written with the app's Gson instance instead.
   */
  private final AccountTypeConverters accountTypeConverters = new AccountTypeConverters();

  /**
   * Used only by the identity relation loader at the end of the class, to turn the
   * identity_provider and identity_object text columns back into objects.
   */
  private final IdentityTypeConverters identityTypeConverters = new IdentityTypeConverters();

  /**
   * Built once in the constructor and shared by every insertAll call; its bind() fills one row of
   * the INSERT from one Account.
   */
  private final EntityInsertionAdapter<Account> insertionAdapterOfAccount;

  /**
   * Deletes by primary key only: bind() sets parameter 1 from getId(), so no other field of the
   * Account passed in affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Account> deletionAdapterOfAccount;

  /**
   * Rewrites every column of the row whose id equals the account's id. An Account whose id has no
   * row changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<Account> updateAdapterOfAccount;

  /**
   * Same statement object each time; deleteAll hands each use back through release().
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the shared statement; no SQL runs here. In each adapter the
   * createQuery() text and the bind() numbering must stay in step, because placeholders are filled
   * purely by position.
   */
  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT adapter prepares its statement on first use and reuses it for each Account of one
    // insertAndReturnIdsList call, calling bind() once per element.
    this.insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The placeholders follow the column list in order, and bind() must bind index N to the Nth
        // column; adding or moving a column means shifting every later index in bind() as well.
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, so a new Account built with id 0
        // does not claim id 0. If id is an integer primary key, SQLite then assigns the next
        // rowid. INSERT OR REPLACE means a row that clashes on a unique key is deleted and this
        // one written in its place, so inserting an existing id overwrites the whole row.
        return "INSERT OR REPLACE INTO `account_table` (`id`,`identity_id`,`name`,`address`,`submission_id`,`transaction_status`,`encrypted_account_data`,`revealed_attributes`,`credential`,`finalized_balance`,`current_balance`,`total_balance`,`total_unshielded_balance`,`total_shielded_balance`,`finalized_encrypted_balance`,`current_encrypted_balance`,`current_balance_status`,`total_staked`,`total_at_disposal`,`read_only`,`finalized_account_release_schedule`,`baker_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // insertAndReturnIdsList reports the rowid SQLite actually stored, so a caller that
        // inserts an Account with id 0 learns the id it ended up with from the returned list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdentityId());
        // Each text column that may be absent follows this pattern: a null getter result binds SQL
        // NULL and any other value binds the string unchanged. Name, address, submission id and
        // encrypted account data all use it.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getSubmissionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubmissionId());
        }
        // The status is stored as whatever integer the converter returns, so the converter alone
        // owns the mapping; changing it changes how rows already on disk read back.
        stmt.bindLong(6, globalTypeConverters.fromTransactionStatus(value.getTransactionStatus()));
        if (value.getEncryptedAccountData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncryptedAccountData());
        }
        // Columns 8, 15, 16 and 21 have no null branch, unlike the nullable text columns, so each
        // always goes through bindString; Android's bindString rejects a null argument, so these
        // values must be non-null strings.
        stmt.bindString(8, accountTypeConverters.fromIdentityAttributeList(value.getRevealedAttributes()));
        // The credential takes two steps: a null CredentialWrapper gives a null string, which the
        // next test turns into SQL NULL, while any other wrapper is serialised to JSON text by
        // Gson.
        final CredentialWrapper _credential = value.getCredential();
        final String _credentialJson;
        if (_credential == null) {
          _credentialJson = null;
        } else {
          _credentialJson = App.getInstance().gson.toJson(_credential);
        }
        if (_credentialJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _credentialJson);
        }
        // The five balance amounts are bound as 64-bit integers straight from their getters, with
        // no conversion and no null case.
        stmt.bindLong(10, value.getFinalizedBalance());
        stmt.bindLong(11, value.getCurrentBalance());
        stmt.bindLong(12, value.getTotalBalance());
        stmt.bindLong(13, value.getTotalUnshieldedBalance());
        stmt.bindLong(14, value.getTotalShieldedBalance());
        stmt.bindString(15, accountTypeConverters.fromAccountEncryptedAmount(value.getFinalizedEncryptedBalance()));
        stmt.bindString(16, accountTypeConverters.fromAccountEncryptedAmount(value.getCurrentEncryptedBalance()));
        // The enum's own getCode() value is stored, while reading goes back through
        // globalTypeConverters.toShieldedAccountEncryptionStatus; getCurrentBalanceStatus() must
        // return a value here, since getCode() is called on it directly.
        stmt.bindLong(17, value.getCurrentBalanceStatus().getCode());
        stmt.bindLong(18, value.getTotalStaked());
        stmt.bindLong(19, value.getTotalAtDisposal());
        final int _tmp;
        // SQLite has no boolean type, so readOnly is stored as 1 for true and 0 for false; every
        // reader below treats any non-zero value as true.
        _tmp = value.getReadOnly() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // Gson writes the release schedule as JSON, and the readers parse it with
        // accountTypeConverters.toAccountReleaseSchedule, so the two formats have to stay
        // compatible.
        stmt.bindString(21, App.getInstance().gson.toJson(value.getFinalizedAccountReleaseSchedule()));
        // baker id is the one nullable number: a null Long binds NULL, and the readers test isNull
        // to turn it back into null rather than 0.
        if (value.getBakerId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBakerId());
        }
      }
    };
    this.deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // A missing id deletes nothing and raises no error; handle() returns the affected row
        // count, which delete() does not pass on.
        return "DELETE FROM `account_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE makes SQLite delete another row whose unique constraint the new values
        // would break, instead of failing the update. Parameters 1 and 23 both come from getId(),
        // so the primary key itself stays the same.
        return "UPDATE OR REPLACE `account_table` SET `id` = ?,`identity_id` = ?,`name` = ?,`address` = ?,`submission_id` = ?,`transaction_status` = ?,`encrypted_account_data` = ?,`revealed_attributes` = ?,`credential` = ?,`finalized_balance` = ?,`current_balance` = ?,`total_balance` = ?,`total_unshielded_balance` = ?,`total_shielded_balance` = ?,`finalized_encrypted_balance` = ?,`current_encrypted_balance` = ?,`current_balance_status` = ?,`total_staked` = ?,`total_at_disposal` = ?,`read_only` = ?,`finalized_account_release_schedule` = ?,`baker_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Parameters 1 to 22 mirror the insert binding exactly, so a change to one bind() must be
        // repeated in the other, with the WHERE parameter kept last.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdentityId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getSubmissionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubmissionId());
        }
        stmt.bindLong(6, globalTypeConverters.fromTransactionStatus(value.getTransactionStatus()));
        if (value.getEncryptedAccountData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncryptedAccountData());
        }
        stmt.bindString(8, accountTypeConverters.fromIdentityAttributeList(value.getRevealedAttributes()));
        final CredentialWrapper _credential = value.getCredential();
        final String _credentialJson;
        if (_credential == null) {
          _credentialJson = null;
        } else {
          _credentialJson = App.getInstance().gson.toJson(_credential);
        }
        if (_credentialJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _credentialJson);
        }
        stmt.bindLong(10, value.getFinalizedBalance());
        stmt.bindLong(11, value.getCurrentBalance());
        stmt.bindLong(12, value.getTotalBalance());
        stmt.bindLong(13, value.getTotalUnshieldedBalance());
        stmt.bindLong(14, value.getTotalShieldedBalance());
        stmt.bindString(15, accountTypeConverters.fromAccountEncryptedAmount(value.getFinalizedEncryptedBalance()));
        stmt.bindString(16, accountTypeConverters.fromAccountEncryptedAmount(value.getCurrentEncryptedBalance()));
        stmt.bindLong(17, value.getCurrentBalanceStatus().getCode());
        stmt.bindLong(18, value.getTotalStaked());
        stmt.bindLong(19, value.getTotalAtDisposal());
        final int _tmp;
        _tmp = value.getReadOnly() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        stmt.bindString(21, App.getInstance().gson.toJson(value.getFinalizedAccountReleaseSchedule()));
        if (value.getBakerId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBakerId());
        }
        // Parameter 23 fills WHERE `id` = ? and so selects the row to rewrite; it holds the same
        // value as parameter 1.
        stmt.bindLong(23, value.getId());
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every account row is removed whatever its identity or state, and
        // identity_table is left as it is.
        final String _query = "DELETE FROM account_table";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row with this account's id is gone. The true flag asks CoroutinesRoom to
   * run the callable as a write, and the explicit transaction wraps the single DELETE.
   */
  @Override
  public Object delete(final Account account, final Continuation<? super Unit> continuation) {
    // beginTransaction(), the adapter call and setTransactionSuccessful() run inside try so that
    // endTransaction() in finally always runs. The success mark is reached only when the delete does not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins inside the callable so it lives on the thread CoroutinesRoom runs
        // the callable on, the same thread where endTransaction later runs; Android database
        // transactions belong to one thread.
        __db.beginTransaction();
        try {
          deletionAdapterOfAccount.handle(account);
          // Without this mark endTransaction would roll the delete back, so it has to stay after
          // handle() and inside the try.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes all accounts in one transaction and resumes the caller with Unit once it has
   * committed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the try and handed back through release() in finally, after
        // endTransaction(), so it is returned on both success and failure.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is not used; an empty
          // table simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Binds the address before the coroutine starts, then reads at most one row. A null address
   * binds NULL, and because `address = NULL` is never true in SQL, that call always yields null.
   * If several rows share an address, the query has no ORDER BY, so SQLite decides which row comes
   * first.
   */
  @Override
  public Object getAccountByAddress(final String address, final Continuation<? super Account> continuation) {
    // The query object comes from RoomSQLiteQuery's shared pool and is bound on the caller's
    // thread; the callable then only reads it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table WHERE address = ?", 1);
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, so the table's physical column
          // order does not matter, and a missing column makes getColumnIndexOrThrow throw before
          // any row is read.
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          final Account _result;
          // moveToFirst returns false on an empty result, which selects the null branch; when rows
          // exist only the first one becomes an Account.
          if(cursor.moveToFirst()) {
            final int _tmpId;
            // id and identity_id are read with getInt and come back as Java ints, although the
            // write side binds them with bindLong.
            _tmpId = cursor.getInt(cid);
            final int _tmpIdentityId;
            _tmpIdentityId = cursor.getInt(cidentityId);
            final String _tmpName;
            _tmpName = cursor.getString(cname);
            final String _tmpAddress;
            _tmpAddress = cursor.getString(caddress);
            final String _tmpSubmissionId;
            _tmpSubmissionId = cursor.getString(csubmissionId);
            final int _tmpTransactionStatus;
            _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
            final TransactionStatus _tmpStatus;
            // The stored integer goes back through the same converter that wrote it, giving the
            // TransactionStatus enum.
            _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
            final String _tmpEncryptedAccountData;
            _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
            final List<IdentityAttribute> _tmpRevealedAttributes;
            final String _tmp;
            // Text columns are handed to the converters as read, including null for a NULL column;
            // what comes back in that case is up to the converter.
            _tmp = cursor.getString(crevealedAttributes);
            _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
            final CredentialWrapper _tmpCredential;
            final String _tmp_1;
            _tmp_1 = cursor.getString(ccredential);
            _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
            final long _tmpFinalizedBalance;
            _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
            final long _tmpCurrentBalance;
            _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
            final long _tmpTotalBalance;
            _tmpTotalBalance = cursor.getLong(ctotalBalance);
            final long _tmpTotalUnshieldedBalance;
            _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
            final long _tmpTotalShieldedBalance;
            _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
            final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
            final String _tmp_2;
            _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
            _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
            final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
            final String _tmp_3;
            _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
            _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
            final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
            _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
            final long _tmpTotalStaked;
            _tmpTotalStaked = cursor.getLong(ctotalStaked);
            final long _tmpTotalAtDisposal;
            _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
            final boolean _tmpReadOnly;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(creadOnly);
            // Any non-zero value reads as true: a stored 1 gives true, 0 gives false, and a stored
            // 2 would also give true.
            _tmpReadOnly = _tmp_5 != 0;
            final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
            final String _tmp_6;
            _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
            _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
            final Long _tmpBakerId;
            // isNull is checked first so a NULL baker_id becomes a null Long and not a number; the
            // other integer columns have no such check.
            if (cursor.isNull(cbakerId)) {
              _tmpBakerId = null;
            } else {
              _tmpBakerId = cursor.getLong(cbakerId);
            }
            // The constructor arguments follow the table's column order. A new column needs a new
            // argument here and in each of the other readers in this class, which repeat this
            // mapping.
            _result = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          // The statement is used once, so release() follows the cursor close in finally.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every account sorted by name under SQLite's default binary collation, so upper-case
   * names sort before lower-case ones ("Zoe" before "adam") and NULL names come first.
   */
  @Override
  public Object getAllAccounts(final Continuation<? super List<Account>> continuation) {
    // With no arguments there is nothing to bind; the callable runs the query once and then hands
    // the pooled object back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table ORDER BY name ASC", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          // The list is sized from the cursor's row count, and an empty table returns an empty
          // list, not null.
          final List<Account> _result = new ArrayList<Account>(cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in query
          // order and the list keeps that order.
          while(cursor.moveToNext()) {
            final Account _item;
            final int _tmpId;
            _tmpId = cursor.getInt(cid);
            final int _tmpIdentityId;
            _tmpIdentityId = cursor.getInt(cidentityId);
            final String _tmpName;
            _tmpName = cursor.getString(cname);
            final String _tmpAddress;
            _tmpAddress = cursor.getString(caddress);
            final String _tmpSubmissionId;
            _tmpSubmissionId = cursor.getString(csubmissionId);
            final int _tmpTransactionStatus;
            _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
            final TransactionStatus _tmpStatus;
            _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
            final String _tmpEncryptedAccountData;
            _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
            final List<IdentityAttribute> _tmpRevealedAttributes;
            final String _tmp;
            _tmp = cursor.getString(crevealedAttributes);
            _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
            final CredentialWrapper _tmpCredential;
            final String _tmp_1;
            _tmp_1 = cursor.getString(ccredential);
            _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
            final long _tmpFinalizedBalance;
            _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
            final long _tmpCurrentBalance;
            _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
            final long _tmpTotalBalance;
            _tmpTotalBalance = cursor.getLong(ctotalBalance);
            final long _tmpTotalUnshieldedBalance;
            _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
            final long _tmpTotalShieldedBalance;
            _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
            final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
            final String _tmp_2;
            _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
            _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
            final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
            final String _tmp_3;
            _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
            _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
            final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
            _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
            final long _tmpTotalStaked;
            _tmpTotalStaked = cursor.getLong(ctotalStaked);
            final long _tmpTotalAtDisposal;
            _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
            final boolean _tmpReadOnly;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(creadOnly);
            _tmpReadOnly = _tmp_5 != 0;
            final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
            final String _tmp_6;
            _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
            _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
            final Long _tmpBakerId;
            if (cursor.isNull(cbakerId)) {
              _tmpBakerId = null;
            } else {
              _tmpBakerId = cursor.getLong(cbakerId);
            }
            // Same field-by-field mapping as getAccountByAddress; every reader in this class must
            // change together when a column changes.
            _item = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData that re-runs its query whenever account_table changes. Rows with read_only 0
   * come before read_only 1, then names ascend: rows (1,"a"), (0,"c"), (0,"b") come out as
   * (0,"b"), (0,"c"), (1,"a").
   */
  @Override
  public LiveData<List<Account>> observeAccounts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table ORDER BY read_only ASC, name ASC", 0);
    // call() can run many times against the same _statement, so release() is left to finalize()
    // instead of following each cursor close.
    return __db.getInvalidationTracker().createLiveData(new String[] {"account_table"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // Each invalidation runs call() again and opens a new cursor on the same bound statement,
        // so every emitted list is a complete fresh read, never a patch of the previous one.
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          final List<Account> _result = new ArrayList<Account>(cursor.getCount());
          while(cursor.moveToNext()) {
            final Account _item;
            final int _tmpId;
            _tmpId = cursor.getInt(cid);
            final int _tmpIdentityId;
            _tmpIdentityId = cursor.getInt(cidentityId);
            final String _tmpName;
            _tmpName = cursor.getString(cname);
            final String _tmpAddress;
            _tmpAddress = cursor.getString(caddress);
            final String _tmpSubmissionId;
            _tmpSubmissionId = cursor.getString(csubmissionId);
            final int _tmpTransactionStatus;
            _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
            final TransactionStatus _tmpStatus;
            _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
            final String _tmpEncryptedAccountData;
            _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
            final List<IdentityAttribute> _tmpRevealedAttributes;
            final String _tmp;
            _tmp = cursor.getString(crevealedAttributes);
            _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
            final CredentialWrapper _tmpCredential;
            final String _tmp_1;
            _tmp_1 = cursor.getString(ccredential);
            _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
            final long _tmpFinalizedBalance;
            _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
            final long _tmpCurrentBalance;
            _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
            final long _tmpTotalBalance;
            _tmpTotalBalance = cursor.getLong(ctotalBalance);
            final long _tmpTotalUnshieldedBalance;
            _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
            final long _tmpTotalShieldedBalance;
            _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
            final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
            final String _tmp_2;
            _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
            _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
            final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
            final String _tmp_3;
            _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
            _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
            final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
            _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
            final long _tmpTotalStaked;
            _tmpTotalStaked = cursor.getLong(ctotalStaked);
            final long _tmpTotalAtDisposal;
            _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
            final boolean _tmpReadOnly;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(creadOnly);
            _tmpReadOnly = _tmp_5 != 0;
            final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
            final String _tmp_6;
            _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
            _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
            final Long _tmpBakerId;
            if (cursor.isNull(cbakerId)) {
              _tmpBakerId = null;
            } else {
              _tmpBakerId = cursor.getLong(cbakerId);
            }
            // The mapping matches getAllAccounts; only the ordering of the query differs.
            _item = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one identity's accounts in ascending id order; an identity with no accounts yields an
   * empty list.
   */
  @Override
  public Object getAccountsByIdentityId(final int identityId, final Continuation<? super List<Account>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table WHERE identity_id = ? ORDER BY id ASC", 1);
    int _argIndex = 1;
    // The identity id is bound before the coroutine runs, so the callable finds the statement
    // ready to execute.
    _statement.bindLong(_argIndex, identityId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          final List<Account> _result = new ArrayList<Account>(cursor.getCount());
          while(cursor.moveToNext()) {
            final Account _item;
            final int _tmpId;
            _tmpId = cursor.getInt(cid);
            final int _tmpIdentityId;
            _tmpIdentityId = cursor.getInt(cidentityId);
            final String _tmpName;
            _tmpName = cursor.getString(cname);
            final String _tmpAddress;
            _tmpAddress = cursor.getString(caddress);
            final String _tmpSubmissionId;
            _tmpSubmissionId = cursor.getString(csubmissionId);
            final int _tmpTransactionStatus;
            _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
            final TransactionStatus _tmpStatus;
            _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
            final String _tmpEncryptedAccountData;
            _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
            final List<IdentityAttribute> _tmpRevealedAttributes;
            final String _tmp;
            _tmp = cursor.getString(crevealedAttributes);
            _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
            final CredentialWrapper _tmpCredential;
            final String _tmp_1;
            _tmp_1 = cursor.getString(ccredential);
            _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
            final long _tmpFinalizedBalance;
            _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
            final long _tmpCurrentBalance;
            _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
            final long _tmpTotalBalance;
            _tmpTotalBalance = cursor.getLong(ctotalBalance);
            final long _tmpTotalUnshieldedBalance;
            _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
            final long _tmpTotalShieldedBalance;
            _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
            final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
            final String _tmp_2;
            _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
            _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
            final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
            final String _tmp_3;
            _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
            _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
            final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
            _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
            final long _tmpTotalStaked;
            _tmpTotalStaked = cursor.getLong(ctotalStaked);
            final long _tmpTotalAtDisposal;
            _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
            final boolean _tmpReadOnly;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(creadOnly);
            _tmpReadOnly = _tmp_5 != 0;
            final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
            final String _tmp_6;
            _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
            _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
            final Long _tmpBakerId;
            if (cursor.isNull(cbakerId)) {
              _tmpBakerId = null;
            } else {
              _tmpBakerId = cursor.getLong(cbakerId);
            }
            // Each row becomes one Account exactly as in the other plain readers; no identity data
            // is loaded for this method.
            _item = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Emits one identity's accounts, each paired with its Identity. The listed tables include
   * identity_table as well as account_table, so a change to an identity row also re-runs this
   * query.
   */
  @Override
  public LiveData<List<AccountWithIdentity>> observeAccountsByIdentityId(final int identityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table WHERE identity_id = ? ORDER BY read_only ASC, name ASC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, identityId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"identity_table",
        "account_table"}, false, new Callable<List<AccountWithIdentity>>() {
      @Override
      public List<AccountWithIdentity> call() throws Exception {
        // Unlike the plain account queries, these relation queries pass true as the third argument
        // to DBUtil.query.
        final Cursor cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column indexes are resolved once, before either pass over the rows, and both passes
          // reuse them.
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          // Keys go into the map with null values first. Putting the same identity_id again keeps
          // a single entry, so three accounts of identity 4 produce one key 4 and one lookup
          // parameter.
          final LongSparseArray<Identity> _collectionIdentity = new LongSparseArray<>(10);
          while (cursor.moveToNext()) {
            final long _tmpKey = cursor.getLong(cidentityId);
            _collectionIdentity.put(_tmpKey, null);
          }
          // Rewinds to before the first row; without it the second moveToNext loop below would
          // start past the end and return an empty list.
          cursor.moveToPosition(-1);
          // Fills each key's value in place with its Identity; a key with no identity row stays
          // mapped to null.
          __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(_collectionIdentity);
          // Sized to the full row count, since every row adds one pair, including any whose
          // account turns out null.
          final List<AccountWithIdentity> _result = new ArrayList<AccountWithIdentity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final AccountWithIdentity _item;
            final Account _tmpAccount;
            // An Account is built unless all 22 columns are NULL; a row with every column NULL
            // gives a pair whose account is null.
            if (! (cursor.isNull(cid) && cursor.isNull(cidentityId) && cursor.isNull(cname) && cursor.isNull(caddress) && cursor.isNull(csubmissionId) && cursor.isNull(ctransactionStatus) && cursor.isNull(cencryptedAccountData) && cursor.isNull(crevealedAttributes) && cursor.isNull(ccredential) && cursor.isNull(cfinalizedBalance) && cursor.isNull(ccurrentBalance) && cursor.isNull(ctotalBalance) && cursor.isNull(ctotalUnshieldedBalance) && cursor.isNull(ctotalShieldedBalance) && cursor.isNull(cfinalizedEncryptedBalance) && cursor.isNull(ccurrentEncryptedBalance) && cursor.isNull(ccurrentBalanceStatus) && cursor.isNull(ctotalStaked) && cursor.isNull(ctotalAtDisposal) && cursor.isNull(creadOnly) && cursor.isNull(cfinalizedAccountReleaseSchedule) && cursor.isNull(cbakerId))) {
              final int _tmpId;
              _tmpId = cursor.getInt(cid);
              final int _tmpIdentityId;
              _tmpIdentityId = cursor.getInt(cidentityId);
              final String _tmpName;
              _tmpName = cursor.getString(cname);
              final String _tmpAddress;
              _tmpAddress = cursor.getString(caddress);
              final String _tmpSubmissionId;
              _tmpSubmissionId = cursor.getString(csubmissionId);
              final int _tmpTransactionStatus;
              _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
              final TransactionStatus _tmpStatus;
              _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
              final String _tmpEncryptedAccountData;
              _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
              final List<IdentityAttribute> _tmpRevealedAttributes;
              final String _tmp;
              _tmp = cursor.getString(crevealedAttributes);
              _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
              final CredentialWrapper _tmpCredential;
              final String _tmp_1;
              _tmp_1 = cursor.getString(ccredential);
              _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
              final long _tmpFinalizedBalance;
              _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
              final long _tmpCurrentBalance;
              _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
              final long _tmpTotalBalance;
              _tmpTotalBalance = cursor.getLong(ctotalBalance);
              final long _tmpTotalUnshieldedBalance;
              _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
              final long _tmpTotalShieldedBalance;
              _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
              final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
              final String _tmp_2;
              _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
              _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
              final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
              final String _tmp_3;
              _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
              _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
              final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
              _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
              final long _tmpTotalStaked;
              _tmpTotalStaked = cursor.getLong(ctotalStaked);
              final long _tmpTotalAtDisposal;
              _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
              final boolean _tmpReadOnly;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(creadOnly);
              _tmpReadOnly = _tmp_5 != 0;
              final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
              final String _tmp_6;
              _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
              _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
              final Long _tmpBakerId;
              if (cursor.isNull(cbakerId)) {
                _tmpBakerId = null;
              } else {
                _tmpBakerId = cursor.getLong(cbakerId);
              }
              _tmpAccount = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            } else {
              _tmpAccount = null;
            }
            final Identity _tmpIdentity;
            final long _tmpKey_1;
            // The identity comes from the preloaded map, not from a query per row, so N accounts
            // cost one account query plus one identity query per batch of at most 999 ids.
            _tmpKey_1 = cursor.getLong(cidentityId);
            _tmpIdentity = _collectionIdentity.get(_tmpKey_1);
            // When identity_id matches no identity row the map holds null for it, and the pair
            // carries a null Identity.
            _item = new AccountWithIdentity(_tmpAccount,_tmpIdentity);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like observeAccountsByIdentityId without the identity filter: every account, read_only 0
   * before 1 and then by name, each paired with its identity.
   */
  @Override
  public LiveData<List<AccountWithIdentity>> observeAccountsWithIdentity() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table ORDER BY read_only ASC, name ASC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"identity_table",
        "account_table"}, false, new Callable<List<AccountWithIdentity>>() {
      @Override
      public List<AccountWithIdentity> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          // The 10 is only an initial capacity; the array grows as more distinct identity ids
          // appear.
          final LongSparseArray<Identity> _collectionIdentity = new LongSparseArray<>(10);
          while (cursor.moveToNext()) {
            final long _tmpKey = cursor.getLong(cidentityId);
            _collectionIdentity.put(_tmpKey, null);
          }
          // Rewinds for the second pass, for the same reason as in observeAccountsByIdentityId.
          cursor.moveToPosition(-1);
          __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(_collectionIdentity);
          final List<AccountWithIdentity> _result = new ArrayList<AccountWithIdentity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final AccountWithIdentity _item;
            final Account _tmpAccount;
            if (! (cursor.isNull(cid) && cursor.isNull(cidentityId) && cursor.isNull(cname) && cursor.isNull(caddress) && cursor.isNull(csubmissionId) && cursor.isNull(ctransactionStatus) && cursor.isNull(cencryptedAccountData) && cursor.isNull(crevealedAttributes) && cursor.isNull(ccredential) && cursor.isNull(cfinalizedBalance) && cursor.isNull(ccurrentBalance) && cursor.isNull(ctotalBalance) && cursor.isNull(ctotalUnshieldedBalance) && cursor.isNull(ctotalShieldedBalance) && cursor.isNull(cfinalizedEncryptedBalance) && cursor.isNull(ccurrentEncryptedBalance) && cursor.isNull(ccurrentBalanceStatus) && cursor.isNull(ctotalStaked) && cursor.isNull(ctotalAtDisposal) && cursor.isNull(creadOnly) && cursor.isNull(cfinalizedAccountReleaseSchedule) && cursor.isNull(cbakerId))) {
              final int _tmpId;
              _tmpId = cursor.getInt(cid);
              final int _tmpIdentityId;
              _tmpIdentityId = cursor.getInt(cidentityId);
              final String _tmpName;
              _tmpName = cursor.getString(cname);
              final String _tmpAddress;
              _tmpAddress = cursor.getString(caddress);
              final String _tmpSubmissionId;
              _tmpSubmissionId = cursor.getString(csubmissionId);
              final int _tmpTransactionStatus;
              _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
              final TransactionStatus _tmpStatus;
              _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
              final String _tmpEncryptedAccountData;
              _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
              final List<IdentityAttribute> _tmpRevealedAttributes;
              final String _tmp;
              _tmp = cursor.getString(crevealedAttributes);
              _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
              final CredentialWrapper _tmpCredential;
              final String _tmp_1;
              _tmp_1 = cursor.getString(ccredential);
              _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
              final long _tmpFinalizedBalance;
              _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
              final long _tmpCurrentBalance;
              _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
              final long _tmpTotalBalance;
              _tmpTotalBalance = cursor.getLong(ctotalBalance);
              final long _tmpTotalUnshieldedBalance;
              _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
              final long _tmpTotalShieldedBalance;
              _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
              final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
              final String _tmp_2;
              _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
              _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
              final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
              final String _tmp_3;
              _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
              _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
              final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
              _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
              final long _tmpTotalStaked;
              _tmpTotalStaked = cursor.getLong(ctotalStaked);
              final long _tmpTotalAtDisposal;
              _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
              final boolean _tmpReadOnly;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(creadOnly);
              _tmpReadOnly = _tmp_5 != 0;
              final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
              final String _tmp_6;
              _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
              _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
              final Long _tmpBakerId;
              if (cursor.isNull(cbakerId)) {
                _tmpBakerId = null;
              } else {
                _tmpBakerId = cursor.getLong(cbakerId);
              }
              _tmpAccount = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            } else {
              _tmpAccount = null;
            }
            final Identity _tmpIdentity;
            final long _tmpKey_1;
            _tmpKey_1 = cursor.getLong(cidentityId);
            _tmpIdentity = _collectionIdentity.get(_tmpKey_1);
            // Identity lookup and pairing follow the same rules as in observeAccountsByIdentityId:
            // a missing identity row gives a null Identity.
            _item = new AccountWithIdentity(_tmpAccount,_tmpIdentity);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one account by id together with its identity, emitting null when no row has that id,
   * for example after the account is deleted.
   */
  @Override
  public LiveData<AccountWithIdentity> observeAccountWithIdentityById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"identity_table",
        "account_table"}, false, new Callable<AccountWithIdentity>() {
      @Override
      public AccountWithIdentity call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cidentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identity_id");
          final int cname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int caddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int csubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submission_id");
          final int ctransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_status");
          final int cencryptedAccountData = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted_account_data");
          final int crevealedAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "revealed_attributes");
          final int ccredential = CursorUtil.getColumnIndexOrThrow(cursor, "credential");
          final int cfinalizedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_balance");
          final int ccurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
          final int ctotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_balance");
          final int ctotalUnshieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_unshielded_balance");
          final int ctotalShieldedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "total_shielded_balance");
          final int cfinalizedEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_encrypted_balance");
          final int ccurrentEncryptedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_encrypted_balance");
          final int ccurrentBalanceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance_status");
          final int ctotalStaked = CursorUtil.getColumnIndexOrThrow(cursor, "total_staked");
          final int ctotalAtDisposal = CursorUtil.getColumnIndexOrThrow(cursor, "total_at_disposal");
          final int creadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "read_only");
          final int cfinalizedAccountReleaseSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "finalized_account_release_schedule");
          final int cbakerId = CursorUtil.getColumnIndexOrThrow(cursor, "baker_id");
          final LongSparseArray<Identity> _collectionIdentity = new LongSparseArray<>(10);
          // Collects the identity key of every matching row, although only the first row is turned
          // into a result below.
          while (cursor.moveToNext()) {
            final long _tmpKey = cursor.getLong(cidentityId);
            _collectionIdentity.put(_tmpKey, null);
          }
          cursor.moveToPosition(-1);
          __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(_collectionIdentity);
          final AccountWithIdentity _result;
          // moveToFirst positions the cursor absolutely, so it lands on the first row regardless
          // of where the collecting pass left it.
          if (cursor.moveToFirst()) {
            final Account _tmpAccount;
            if (! (cursor.isNull(cid) && cursor.isNull(cidentityId) && cursor.isNull(cname) && cursor.isNull(caddress) && cursor.isNull(csubmissionId) && cursor.isNull(ctransactionStatus) && cursor.isNull(cencryptedAccountData) && cursor.isNull(crevealedAttributes) && cursor.isNull(ccredential) && cursor.isNull(cfinalizedBalance) && cursor.isNull(ccurrentBalance) && cursor.isNull(ctotalBalance) && cursor.isNull(ctotalUnshieldedBalance) && cursor.isNull(ctotalShieldedBalance) && cursor.isNull(cfinalizedEncryptedBalance) && cursor.isNull(ccurrentEncryptedBalance) && cursor.isNull(ccurrentBalanceStatus) && cursor.isNull(ctotalStaked) && cursor.isNull(ctotalAtDisposal) && cursor.isNull(creadOnly) && cursor.isNull(cfinalizedAccountReleaseSchedule) && cursor.isNull(cbakerId))) {
              final int _tmpId;
              _tmpId = cursor.getInt(cid);
              final int _tmpIdentityId;
              _tmpIdentityId = cursor.getInt(cidentityId);
              final String _tmpName;
              _tmpName = cursor.getString(cname);
              final String _tmpAddress;
              _tmpAddress = cursor.getString(caddress);
              final String _tmpSubmissionId;
              _tmpSubmissionId = cursor.getString(csubmissionId);
              final int _tmpTransactionStatus;
              _tmpTransactionStatus = cursor.getInt(ctransactionStatus);
              final TransactionStatus _tmpStatus;
              _tmpStatus = globalTypeConverters.toTransactionStatus(_tmpTransactionStatus);
              final String _tmpEncryptedAccountData;
              _tmpEncryptedAccountData = cursor.getString(cencryptedAccountData);
              final List<IdentityAttribute> _tmpRevealedAttributes;
              final String _tmp;
              _tmp = cursor.getString(crevealedAttributes);
              _tmpRevealedAttributes = accountTypeConverters.toIdentityAttributeList(_tmp);
              final CredentialWrapper _tmpCredential;
              final String _tmp_1;
              _tmp_1 = cursor.getString(ccredential);
              _tmpCredential = accountTypeConverters.toCredentialWrapper(_tmp_1);
              final long _tmpFinalizedBalance;
              _tmpFinalizedBalance = cursor.getLong(cfinalizedBalance);
              final long _tmpCurrentBalance;
              _tmpCurrentBalance = cursor.getLong(ccurrentBalance);
              final long _tmpTotalBalance;
              _tmpTotalBalance = cursor.getLong(ctotalBalance);
              final long _tmpTotalUnshieldedBalance;
              _tmpTotalUnshieldedBalance = cursor.getLong(ctotalUnshieldedBalance);
              final long _tmpTotalShieldedBalance;
              _tmpTotalShieldedBalance = cursor.getLong(ctotalShieldedBalance);
              final AccountEncryptedAmount _tmpFinalizedEncryptedBalance;
              final String _tmp_2;
              _tmp_2 = cursor.getString(cfinalizedEncryptedBalance);
              _tmpFinalizedEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_2);
              final AccountEncryptedAmount _tmpCurrentEncryptedBalance;
              final String _tmp_3;
              _tmp_3 = cursor.getString(ccurrentEncryptedBalance);
              _tmpCurrentEncryptedBalance = accountTypeConverters.toAccountEncryptedAmount(_tmp_3);
              final ShieldedAccountEncryptionStatus _tmpCurrentBalanceStatus;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(ccurrentBalanceStatus);
              _tmpCurrentBalanceStatus = globalTypeConverters.toShieldedAccountEncryptionStatus(_tmp_4);
              final long _tmpTotalStaked;
              _tmpTotalStaked = cursor.getLong(ctotalStaked);
              final long _tmpTotalAtDisposal;
              _tmpTotalAtDisposal = cursor.getLong(ctotalAtDisposal);
              final boolean _tmpReadOnly;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(creadOnly);
              _tmpReadOnly = _tmp_5 != 0;
              final AccountReleaseSchedule _tmpFinalizedAccountReleaseSchedule;
              final String _tmp_6;
              _tmp_6 = cursor.getString(cfinalizedAccountReleaseSchedule);
              _tmpFinalizedAccountReleaseSchedule = accountTypeConverters.toAccountReleaseSchedule(_tmp_6);
              final Long _tmpBakerId;
              if (cursor.isNull(cbakerId)) {
                _tmpBakerId = null;
              } else {
                _tmpBakerId = cursor.getLong(cbakerId);
              }
              _tmpAccount = new Account(_tmpId,_tmpIdentityId,_tmpName,_tmpAddress,_tmpSubmissionId,_tmpStatus,_tmpEncryptedAccountData,_tmpRevealedAttributes,_tmpCredential,_tmpFinalizedBalance,_tmpCurrentBalance,_tmpTotalBalance,_tmpTotalUnshieldedBalance,_tmpTotalShieldedBalance,_tmpFinalizedEncryptedBalance,_tmpCurrentEncryptedBalance,_tmpCurrentBalanceStatus,_tmpTotalStaked,_tmpTotalAtDisposal,_tmpReadOnly,_tmpFinalizedAccountReleaseSchedule,_tmpBakerId);
            } else {
              _tmpAccount = null;
            }
            final Identity _tmpIdentity;
            final long _tmpKey_1;
            _tmpKey_1 = cursor.getLong(cidentityId);
            _tmpIdentity = _collectionIdentity.get(_tmpKey_1);
            _result = new AccountWithIdentity(_tmpAccount,_tmpIdentity);
          } else {
            // An empty result gives null, which LiveData observers receive as the new value.
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * COUNT(id) skips NULL ids, so only rows with an id are counted; an aggregate with no GROUP BY
   * returns exactly one row, so an empty table yields 0.
   */
  @Override
  public Object getAccountCount(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM account_table", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(cursor.moveToFirst()) {
            final Integer _tmp;
            // The single result column is tested with isNull before getInt, and the count is
            // returned as a boxed Integer.
            if (cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts rows whose transaction_status differs from the argument. A NULL status compares as
   * unknown, not true, so such rows are not counted. For example, statuses 1, 1 and 3 with
   * argument 1 give 1.
   */
  @Override
  public Object countAccountsNotWithStatus(final int transactionStatus,
      final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM account_table WHERE transaction_status != ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, transactionStatus);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(cursor.moveToFirst()) {
            final Integer _tmp;
            if (cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The accounts are written through the INSERT OR REPLACE adapter, so an existing id is
   * overwritten rather than rejected. The List<Long> is returned only after setTransactionSuccessful() has run.
   */
  @Override
  public Object insertAll(final Account[] accounts, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the array in order and returns one rowid per element in the same order; an
          // empty array inserts nothing and returns an empty list.
          final List<Long> _result = insertionAdapterOfAccount.insertAndReturnIdsList(accounts);
          // The success mark comes after every insert, so if any one account fails, endTransaction
          // rolls back all of them, not only the failing one.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each account by its id within one transaction. Accounts whose id has no row match
   * nothing, and this is not reported, because handleMultiple only sums affected rows.
   */
  @Override
  public Object updateAll(final Account[] accounts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An exception from any account skips setTransactionSuccessful(); endTransaction() still runs.
          updateAdapterOfAccount.handleMultiple(accounts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Replaces each key's null value in the map with the identity_table row of that id, using an IN
   * query. Callers put the wanted ids in as keys first and read the results from the same map, so
   * the map is both input and output.
   */
  public final void __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(
      final LongSparseArray<Identity> _collectionIdentity) {
    // An empty map has nothing to look up, and returning here avoids building an `IN ()` list with
    // no parameters.
    if (_collectionIdentity.size() == 0) {
      return;
    }
    // key sets larger than 999 are loaded in batches of 999
    if (_collectionIdentity.size() > 999) {
      // 999 matches SQLite's long-standing default limit on bound parameters per statement, and
      // each key here takes one "?". For example, 2500 keys run as batches of 999, 999 and 502,
      // and each batch is passed back to _collectionIdentity through putAll() before a new batch
      // starts.
      LongSparseArray<Identity> _tmpInnerCollectionIdentity = new LongSparseArray<>(999);
      // _tmpIndex counts keys in the current batch, while _mapIndex walks the whole map. keyAt
      // visits keys in ascending order, so each batch holds a run of consecutive keys.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _collectionIdentity.size();
      while (_mapIndex < _limit) {
        _tmpInnerCollectionIdentity.put(_collectionIdentity.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is loaded by the recursive call, which takes the single-statement path
        // because its size is not above 999. It is then merged back, and a fresh empty batch is
        // started.
        if (_tmpIndex == 999) {
          __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(_tmpInnerCollectionIdentity);
          _collectionIdentity.putAll(_tmpInnerCollectionIdentity);
          _tmpInnerCollectionIdentity = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      // Loads whatever did not fill a whole batch, such as the single key left over from 1000
      // keys. When the size is an exact multiple of 999, nothing remains and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipidentityTableAscomQuadelinWalletDataRoomIdentity(_tmpInnerCollectionIdentity);
        _collectionIdentity.putAll(_tmpInnerCollectionIdentity);
      }
      // Returns so the single-statement code below never handles more than 999 keys.
      return;
    }
    // Builds the IN list with one placeholder per key, commas only between them: for three keys
    // the SQL ends with `IN (?,?,?)`.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`status`,`detail`,`code_uri`,`next_account_number`,`identity_provider`,`identity_object`,`private_id_object_data_encrypted` FROM `identity_table` WHERE `id` IN (");
    final int _inputSize = _collectionIdentity.size();
    for (int i = 0; i < _inputSize; i++) {
      _stringBuilder.append("?");
      if (i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the statement has no other parameters;
    // acquire needs it to size the binding slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keyAt order, so parameter 1 takes the smallest key; the order does not affect
    // which rows match.
    for (int i = 0; i < _collectionIdentity.size(); i++) {
      final long _item = _collectionIdentity.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityItemId = CursorUtil.getColumnIndex(_cursor, "id");
      // CursorUtil.getColumnIndex gives -1 for a column the cursor lacks. With no id column, rows
      // cannot be matched to keys, so every value stays null.
      if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityItemId == -1) {
        return;
      }
      // These lookups use getColumnIndex rather than the throwing variant, and each read below
      // falls back to 0 or null when its column is absent.
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityCodeUri = CursorUtil.getColumnIndex(_cursor, "code_uri");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityNextAccountNumber = CursorUtil.getColumnIndex(_cursor, "next_account_number");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityProvider = CursorUtil.getColumnIndex(_cursor, "identity_provider");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityObject = CursorUtil.getColumnIndex(_cursor, "identity_object");
      final int _cursoridentityTableAscomQuadelinWalletDataRoomIdentityEncryptedPrivateIdObjectData = CursorUtil.getColumnIndex(_cursor, "private_id_object_data_encrypted");
      while (_cursor.moveToNext()) {
        // The row's id is read with getLong to match the map's long keys, even though Identity
        // stores its id as an int.
        final long _tmpKey = _cursor.getLong(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityItemId);
        // only keys that were requested receive a value
        if (_collectionIdentity.containsKey(_tmpKey)) {
          final int _tmpMId;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityId == -1) {
            _tmpMId = 0;
          } else {
            _tmpMId = _cursor.getInt(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityId);
          }
          final String _tmpMName;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityName == -1) {
            _tmpMName = null;
          } else {
            _tmpMName = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityName);
          }
          final String _tmpMStatus;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityStatus == -1) {
            _tmpMStatus = null;
          } else {
            _tmpMStatus = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityStatus);
          }
          final String _tmpMDetail;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityDetail == -1) {
            _tmpMDetail = null;
          } else {
            _tmpMDetail = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityDetail);
          }
          final String _tmpMCodeUri;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityCodeUri == -1) {
            _tmpMCodeUri = null;
          } else {
            _tmpMCodeUri = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityCodeUri);
          }
          final int _tmpMNextAccountNumber;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityNextAccountNumber == -1) {
            _tmpMNextAccountNumber = 0;
          } else {
            _tmpMNextAccountNumber = _cursor.getInt(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityNextAccountNumber);
          }
          final IdentityProvider _tmpMIdentityProvider;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityProvider == -1) {
            _tmpMIdentityProvider = null;
          } else {
            final String _tmp = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityProvider);
            _tmpMIdentityProvider = identityTypeConverters.toIdentityProvider(_tmp);
          }
          final IdentityObject _tmpMIdentityObject;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityObject == -1) {
            _tmpMIdentityObject = null;
          } else {
            final String _tmp_1 = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityIdentityObject);
            _tmpMIdentityObject = identityTypeConverters.toIdentityObject(_tmp_1);
          }
          final String _tmpMEncryptedPrivateIdObjectData;
          if (_cursoridentityTableAscomQuadelinWalletDataRoomIdentityEncryptedPrivateIdObjectData == -1) {
            _tmpMEncryptedPrivateIdObjectData = null;
          } else {
            _tmpMEncryptedPrivateIdObjectData = _cursor.getString(_cursoridentityTableAscomQuadelinWalletDataRoomIdentityEncryptedPrivateIdObjectData);
          }
          // Overwrites the null placeholder for this key; if the cursor returned the same id
          // twice, the later row would win.
          final Identity _item = new Identity(_tmpMId,_tmpMName,_tmpMStatus,_tmpMDetail,_tmpMCodeUri,_tmpMNextAccountNumber,_tmpMIdentityProvider,_tmpMIdentityObject,_tmpMEncryptedPrivateIdObjectData);
          _collectionIdentity.put(_tmpKey, _item);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the id column is
      // missing.
      _cursor.close();
    }
  }
}
