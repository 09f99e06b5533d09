/*
 * Defines the SQLite schema behind WalletDatabase and checks it against the file on disk through
 * Room. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates five
 * tables. createInvalidationTracker registers the same tables for change notification, and
 * clearAllTables empties them. Each DAO accessor lazily makes one implementation bound to this
 * database. Table and column definitions are repeated across createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a schema change has to be
 * made in each. The identity hash written to room_master_table must also stay equal to the one
 * given to RoomOpenHelper.
 */
package com.quadelin.wallet.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.data.account.AccountDao;
import app.data.account.AccountDaoImpl;
import app.data.account.EncryptedAmountDao;
import app.data.account.EncryptedAmountDao_Impl;
import app.data.account.IdentityDao;
import app.data.account.IdentityDaoImpl;
import app.data.account.RecipientDao;
import app.data.account.RecipientDaoImpl;
import app.data.account.TransferDao;
import app.data.account.TransferDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDatabase_Impl extends WalletDatabase {
  // Volatile so that each accessor's unlocked null check sees a DAO fully constructed under the
  // lock by another thread.
  private volatile IdentityDao _identityDao;
  private volatile AccountDao _accountDao;
  private volatile TransferDao _transferDao;
  private volatile RecipientDao _recipientDao;
  private volatile EncryptedAmountDao _encryptedAmountDao;

  // Called by RoomDatabase during initialisation with the builder's configuration. It returns the
  // SQLite helper whose open callback runs the create, validate and open steps below.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is what RoomOpenHelper compares with the file's stored version to decide between
    // creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `identity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `detail` TEXT, `code_uri` TEXT NOT NULL, `next_account_number` INTEGER NOT NULL, `identity_provider` TEXT NOT NULL, `identity_object` TEXT, `private_id_object_data_encrypted` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `submission_id` TEXT NOT NULL, `transaction_status` INTEGER NOT NULL, `encrypted_account_data` TEXT NOT NULL, `revealed_attributes` TEXT NOT NULL, `credential` TEXT, `finalized_balance` INTEGER NOT NULL, `current_balance` INTEGER NOT NULL, `total_balance` INTEGER NOT NULL, `total_unshielded_balance` INTEGER NOT NULL, `total_shielded_balance` INTEGER NOT NULL, `finalized_encrypted_balance` TEXT, `current_encrypted_balance` TEXT, `current_balance_status` INTEGER NOT NULL, `total_staked` INTEGER NOT NULL, `total_at_disposal` INTEGER NOT NULL, `read_only` INTEGER NOT NULL, `finalized_account_release_schedule` TEXT, `baker_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `from_address` TEXT NOT NULL, `to_address` TEXT NOT NULL, `expiry` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `submission_id` TEXT NOT NULL, `transaction_status` INTEGER NOT NULL, `outcome` INTEGER NOT NULL, `transactionType` TEXT NOT NULL, `newSelfEncryptedAmount` TEXT, `newStartIndex` INTEGER NOT NULL, `nonce` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipient_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_amount_table` (`encryptedkey` TEXT NOT NULL, `amount` TEXT, PRIMARY KEY(`encryptedkey`))");
        // room_master_table stores the schema identity hash in the single row with id 42.
        // RoomOpenHelper reads it on later opens to detect a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one hash row even if the tables are recreated over an
        // existing room_master_table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86c137967281af493068afe57e5d6ca4')");
      }

      // Drops only the five data tables; room_master_table survives, and a following
      // createAllTables overwrites its hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `identity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `account_table`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_table`");
        _db.execSQL("DROP TABLE IF EXISTS `recipient_table`");
        _db.execSQL("DROP TABLE IF EXISTS `encrypted_amount_table`");
      }

      // No seed rows are inserted, so a fresh database starts with all five tables empty.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Observed queries update only once the invalidation tracker is set up on the open file.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // For each table, builds the expected TableInfo and compares it with TableInfo.read from the
      // open file, stopping at the first mismatch. The TableInfo.Column arguments are name, type,
      // not-null flag, primary-key position (1 is the first key column, 0 is not in the key) and
      // default value. For example, detail is TEXT with the not-null flag false, matching its
      // CREATE statement without NOT NULL.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns of identity_table.
        final HashMap<String, TableInfo.Column> _columnsIdentityTable = new HashMap<String, TableInfo.Column>(9);
        _columnsIdentityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("code_uri", new TableInfo.Column("code_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("next_account_number", new TableInfo.Column("next_account_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("identity_provider", new TableInfo.Column("identity_provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("identity_object", new TableInfo.Column("identity_object", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdentityTable.put("private_id_object_data_encrypted", new TableInfo.Column("private_id_object_data_encrypted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects no foreign keys and no indices on identity_table; the same holds for every table
        // in this method.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdentityTable = new TableInfo("identity_table", _columnsIdentityTable, _foreignKeysIdentityTable, _indicesIdentityTable);
        final TableInfo _existingIdentityTable = TableInfo.read(_db, "identity_table");
        // A false result makes RoomOpenHelper fail the open with this text, which names the table
        // and prints both the expected and the found structure. Only the first failing table is
        // reported.
        if (! _infoIdentityTable.equals(_existingIdentityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "identity_table(com.quadelin.wallet.data.room.Identity).\n"
                  + " Expected:\n" + _infoIdentityTable + "\n"
                  + " Found:\n" + _existingIdentityTable);
        }
        // account_table has 22 columns. Besides credential and the encrypted-balance and
        // release-schedule texts, baker_id is its only nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsAccountTable = new HashMap<String, TableInfo.Column>(22);
        _columnsAccountTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("identity_id", new TableInfo.Column("identity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("submission_id", new TableInfo.Column("submission_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("transaction_status", new TableInfo.Column("transaction_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("encrypted_account_data", new TableInfo.Column("encrypted_account_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("revealed_attributes", new TableInfo.Column("revealed_attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("credential", new TableInfo.Column("credential", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("finalized_balance", new TableInfo.Column("finalized_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("current_balance", new TableInfo.Column("current_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("total_balance", new TableInfo.Column("total_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("total_unshielded_balance", new TableInfo.Column("total_unshielded_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("total_shielded_balance", new TableInfo.Column("total_shielded_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("finalized_encrypted_balance", new TableInfo.Column("finalized_encrypted_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("current_encrypted_balance", new TableInfo.Column("current_encrypted_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("current_balance_status", new TableInfo.Column("current_balance_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("total_staked", new TableInfo.Column("total_staked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("total_at_disposal", new TableInfo.Column("total_at_disposal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("read_only", new TableInfo.Column("read_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("finalized_account_release_schedule", new TableInfo.Column("finalized_account_release_schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTable.put("baker_id", new TableInfo.Column("baker_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTable = new TableInfo("account_table", _columnsAccountTable, _foreignKeysAccountTable, _indicesAccountTable);
        final TableInfo _existingAccountTable = TableInfo.read(_db, "account_table");
        // Column names are compared exactly, so a column renamed in createAllTables but not here
        // fails this check on every open.
        if (! _infoAccountTable.equals(_existingAccountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "account_table(com.quadelin.wallet.data.room.Account).\n"
                  + " Expected:\n" + _infoAccountTable + "\n"
                  + " Found:\n" + _existingAccountTable);
        }
        // transfer_table mixes snake_case names with the camelCase columns transactionType,
        // newSelfEncryptedAmount and newStartIndex. These must be spelled identically in the
        // CREATE statement, this map and any DAO queries.
        final HashMap<String, TableInfo.Column> _columnsTransferTable = new HashMap<String, TableInfo.Column>(15);
        _columnsTransferTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("from_address", new TableInfo.Column("from_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("to_address", new TableInfo.Column("to_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("submission_id", new TableInfo.Column("submission_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("transaction_status", new TableInfo.Column("transaction_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("outcome", new TableInfo.Column("outcome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("transactionType", new TableInfo.Column("transactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("newSelfEncryptedAmount", new TableInfo.Column("newSelfEncryptedAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("newStartIndex", new TableInfo.Column("newStartIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferTable.put("nonce", new TableInfo.Column("nonce", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferTable = new TableInfo("transfer_table", _columnsTransferTable, _foreignKeysTransferTable, _indicesTransferTable);
        final TableInfo _existingTransferTable = TableInfo.read(_db, "transfer_table");
        if (! _infoTransferTable.equals(_existingTransferTable)) {
          return new RoomOpenHelper.ValidationResult(false, "transfer_table(com.quadelin.wallet.data.room.Transfer).\n"
                  + " Expected:\n" + _infoTransferTable + "\n"
                  + " Found:\n" + _existingTransferTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipientTable = new HashMap<String, TableInfo.Column>(3);
        _columnsRecipientTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipientTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipientTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipientTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipientTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipientTable = new TableInfo("recipient_table", _columnsRecipientTable, _foreignKeysRecipientTable, _indicesRecipientTable);
        final TableInfo _existingRecipientTable = TableInfo.read(_db, "recipient_table");
        if (! _infoRecipientTable.equals(_existingRecipientTable)) {
          return new RoomOpenHelper.ValidationResult(false, "recipient_table(com.quadelin.wallet.data.room.Recipient).\n"
                  + " Expected:\n" + _infoRecipientTable + "\n"
                  + " Found:\n" + _existingRecipientTable);
        }
        // Unlike the other tables, the primary key here is a TEXT column at key position 1, so
        // rows are looked up and replaced by encryptedkey rather than by a generated id.
        final HashMap<String, TableInfo.Column> _columnsEncryptedAmountTable = new HashMap<String, TableInfo.Column>(2);
        _columnsEncryptedAmountTable.put("encryptedkey", new TableInfo.Column("encryptedkey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEncryptedAmountTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEncryptedAmountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEncryptedAmountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEncryptedAmountTable = new TableInfo("encrypted_amount_table", _columnsEncryptedAmountTable, _foreignKeysEncryptedAmountTable, _indicesEncryptedAmountTable);
        final TableInfo _existingEncryptedAmountTable = TableInfo.read(_db, "encrypted_amount_table");
        if (! _infoEncryptedAmountTable.equals(_existingEncryptedAmountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "encrypted_amount_table(com.quadelin.wallet.data.room.EncryptedAmount).\n"
                  + " Expected:\n" + _infoEncryptedAmountTable + "\n"
                  + " Found:\n" + _existingEncryptedAmountTable);
        }
        // Reached only when all five tables match their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "86c137967281af493068afe57e5d6ca4", "a74d56a2c5f6106d6019dd87dda6a3f4");
    // Uses the database name from the configuration, which the builder in WalletDatabase sets to
    // wallet_database, and installs the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration. The builder in WalletDatabase sets none, so Room's
    // default framework-backed factory is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // With no shadow tables and no views, the tracker watches exactly the five data tables. Writes
  // to them notify observers of queries over those tables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "identity_table","account_table","transfer_table","recipient_table","encrypted_amount_table");
  }

  // Removes every row but keeps the tables. It throws if called on the main thread, because
  // super.assertNotMainThread enforces that before any SQL runs.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All five DELETEs share one transaction, so either every table is emptied or, on failure,
    // none are.
    try {
      super.beginTransaction();
      // DELETE does not reset SQLite's AUTOINCREMENT counters. If ids up to 10 existed, the next
      // inserted row still gets id 11.
      _db.execSQL("DELETE FROM `identity_table`");
      _db.execSQL("DELETE FROM `account_table`");
      _db.execSQL("DELETE FROM `transfer_table`");
      _db.execSQL("DELETE FROM `recipient_table`");
      _db.execSQL("DELETE FROM `encrypted_amount_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if a DELETE throws. The checkpoint moves
      // write-ahead-log pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation locked on this database object. All five accessors share that
  // lock, so creating one DAO briefly blocks first calls to the others.
  @Override
  public IdentityDao identityDao() {
    if (_identityDao != null) {
      return _identityDao;
    } else {
      synchronized(this) {
        if(_identityDao == null) {
          // The implementation is bound to this database and is reused for the rest of its life.
          _identityDao = new IdentityDaoImpl(this);
        }
        return _identityDao;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          // Created at most once, because the null check is repeated under the lock.
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public TransferDao transferDao() {
    // Same lazy single-instance pattern. The TransferDaoImpl is returned as a TransferDao.
    if (_transferDao != null) {
      return _transferDao;
    } else {
      synchronized(this) {
        if(_transferDao == null) {
          // Built on first request only, so a process that never transfers never constructs it.
          _transferDao = new TransferDaoImpl(this);
        }
        return _transferDao;
      }
    }
  }

  @Override
  public RecipientDao recipientDao() {
    // Same lazy single-instance pattern. The RecipientDaoImpl is returned as a RecipientDao.
    if (_recipientDao != null) {
      return _recipientDao;
    } else {
      synchronized(this) {
        if(_recipientDao == null) {
          // Created at most once; later calls take the unlocked path above.
          _recipientDao = new RecipientDaoImpl(this);
        }
        return _recipientDao;
      }
    }
  }

  // Same lazy pattern; the implementation class here is EncryptedAmountDao_Impl, returned as an
  // EncryptedAmountDao.
  @Override
  public EncryptedAmountDao encryptedAmountDao() {
    if (_encryptedAmountDao != null) {
      return _encryptedAmountDao;
    } else {
      synchronized(this) {
        if(_encryptedAmountDao == null) {
          // Assigned under the lock before the volatile field becomes non-null, so unlocked
          // readers never see a partly built DAO.
          _encryptedAmountDao = new EncryptedAmountDao_Impl(this);
        }
        return _encryptedAmountDao;
      }
    }
  }
}
