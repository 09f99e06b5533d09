/*
 * Keeps one process-wide Room database for the wallet. The database is reached through the static
 * Companion.getInstance, which builds it lazily with double-checked locking and then hands out the
 * five DAOs declared here.
 */
package com.quadelin.wallet.data.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.account.AccountDao;
import app.data.account.EncryptedAmountDao;
import app.data.account.IdentityDao;
import app.data.account.RecipientDao;
import app.data.account.TransferDao;

import org.jetbrains.annotations.NotNull;

public abstract class WalletDatabase extends RoomDatabase {
    /**
     * Equals the schema version passed to RoomOpenHelper.Delegate in WalletDatabase_Impl, so the
     * two values should be kept equal.
     */
    final public static int VERSION_NUMBER = 3;
    public abstract IdentityDao identityDao();
    public abstract AccountDao accountDao();
    public abstract TransferDao transferDao();
    public abstract RecipientDao recipientDao();
    public abstract EncryptedAmountDao encryptedAmountDao();

    public static final WalletDatabase.Companion Companion = new WalletDatabase.Companion();
    /**
     * Volatile so the unlocked read in getInstance sees a fully built database once another thread
     * has published it.
     */
    private static volatile WalletDatabase INSTANCE;

    public static final class Companion {
        // Returns the shared database, building it on first use.
        @NotNull
        public static WalletDatabase getInstance(@NotNull Context context) {
            WalletDatabase existing = INSTANCE;
            // Fast path after the first build: no lock is taken.
            if(existing != null) return existing;
            else {
                synchronized(Companion.class) {
                    // Checked again under the lock: a caller that waited here while another built
                    // the database returns that one.
                    existing = INSTANCE;
                    if(existing != null) return existing;
                    // The instance lives in a static field for the life of the process, so it
                    // holds the application context rather than a caller's shorter-lived one.
                    Context applicationContext = context.getApplicationContext();
                    // Room resolves WalletDatabase_Impl from this class and opens the file named
                    // wallet_database; no migrations or other options are set on this builder.
                    RoomDatabase.Builder<WalletDatabase> builder = Room.databaseBuilder(applicationContext, WalletDatabase.class, "wallet_database");
                    WalletDatabase database = builder.build();
                    INSTANCE = database;
                    return database;
                }
            }
        }

        private Companion() {
        }
    }
}
