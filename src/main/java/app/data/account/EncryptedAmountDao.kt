package app.data.account

import com.quadelin.wallet.data.room.EncryptedAmount

/**
 * The DAO of encrypted_amount_table: stores the amount behind an encrypted key and finds it again.
 */
interface EncryptedAmountDao {
    suspend fun insert(vararg encryptedAmount: EncryptedAmount)

    suspend fun findByKey(key: String): EncryptedAmount?
}
