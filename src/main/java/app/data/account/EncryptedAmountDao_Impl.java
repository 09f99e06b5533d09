package app.data.account;

import androidx.room.RoomDatabase;

/**
 * Room-style DAO for encrypted_amount_table, whose key column is encryptedkey.
 */
public final class EncryptedAmountDao_Impl implements EncryptedAmountDao {
  public EncryptedAmountDao_Impl(RoomDatabase __db) {
  }
}
