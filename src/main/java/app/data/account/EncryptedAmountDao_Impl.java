package app.data.account;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.quadelin.wallet.data.room.EncryptedAmount;

import java.util.concurrent.Callable;

/**
 * Room-style DAO for encrypted_amount_table, whose key column is encryptedkey.
 */
public final class EncryptedAmountDao_Impl implements EncryptedAmountDao {
  private final RoomDatabase __db;

  private final r.t.d<EncryptedAmount> __insertionAdapterOfEncryptedAmount;

  public EncryptedAmountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEncryptedAmount = new r.t.d<EncryptedAmount>(__db) {
      @Override
      public String b() {
        // OR REPLACE: a key stored again gets the new amount instead of a constraint conflict.
        return "INSERT OR REPLACE INTO `encrypted_amount_table` (`encryptedkey`,`amount`) VALUES (?,?)";
      }

      @Override
      public void d(r.v.a.f stmt, EncryptedAmount value) {
        final r.v.a.g.e _program = (r.v.a.g.e) stmt;
        _program.e.bindString(1, value.getEncryptedkey());
        if (value.getAmount() == null) {
          _program.e.bindNull(2);
        } else {
          _program.e.bindString(2, value.getAmount());
        }
      }
    };
  }

  @Override
  public Object insert(final EncryptedAmount[] encryptedAmount, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return r.t.a.a(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEncryptedAmount.e(encryptedAmount);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Yields null when no row has this key.
   */
  @Override
  public Object findByKey(final String key, final kotlin.coroutines.Continuation<? super EncryptedAmount> continuation) {
    final r.t.j _statement = r.t.j.i("SELECT * FROM encrypted_amount_table WHERE encryptedkey = ?", 1);
    _statement.q(1, key);
    return r.t.a.a(__db, false, new Callable<EncryptedAmount>() {
      @Override
      public EncryptedAmount call() throws Exception {
        final Cursor _cursor = r.t.q.b.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEncryptedkey = r.s.a.f(_cursor, "encryptedkey");
          final int _cursorIndexOfAmount = r.s.a.f(_cursor, "amount");
          final EncryptedAmount _result;
          if (_cursor.moveToFirst()) {
            _result = new EncryptedAmount(_cursor.getString(_cursorIndexOfEncryptedkey), _cursor.getString(_cursorIndexOfAmount));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.r();
        }
      }
    }, continuation);
  }
}
