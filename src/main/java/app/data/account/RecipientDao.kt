package app.data.account

import androidx.lifecycle.LiveData
import com.quadelin.wallet.data.room.Recipient

/**
 * This declares the recipient DAO's members, so implementing it adds them to a type.
 */
interface RecipientDao {
    suspend fun insertAll(vararg recipient: Recipient)

    suspend fun delete(recipient: Recipient)

    suspend fun updateAll(vararg recipient: Recipient)

    suspend fun deleteAll()

    suspend fun getAll(): List<Recipient>

    fun observeAll(): LiveData<List<Recipient>>

    suspend fun findByAddress(address: String): Recipient?
}
