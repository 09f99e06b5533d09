package app.data.account

import androidx.lifecycle.LiveData
import com.quadelin.wallet.data.room.Transfer

/**
 * Declares the transfer DAO's members, so implementing it adds these methods.
 */
interface TransferDao {
    suspend fun insert(vararg transfer: Transfer)

    suspend fun delete(vararg transfer: Transfer)

    suspend fun update(vararg transfer: Transfer)

    suspend fun deleteAll()

    fun observeAll(): LiveData<List<Transfer>>

    suspend fun getAll(): List<Transfer>

    suspend fun getByAccountId(account: Int): List<Transfer>
}
