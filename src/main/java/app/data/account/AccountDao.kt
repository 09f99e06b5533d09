/*
 * Declares suspend reads and writes of stored accounts plus queries that return LiveData. The
 * suspend members must be called from a coroutine; the LiveData ones return at once and deliver
 * their results to observers.
 */
package app.data.account

import androidx.lifecycle.LiveData
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.AccountWithIdentity

/**
 * The account DAO: reads and writes account_table, and attaches identities for the
 * AccountWithIdentity queries.
 */
interface AccountDao {
    suspend fun insertAll(vararg accounts: Account): List<Long>

    suspend fun updateAll(vararg accounts: Account)

    suspend fun delete(account: Account)

    suspend fun deleteAll()

    /**
     * Null when no stored account has that address.
     */
    suspend fun getAccountByAddress(address: String): Account?

    suspend fun getAllAccounts(): List<Account>

    fun observeAccounts(): LiveData<List<Account>>

    suspend fun getAccountsByIdentityId(identityId: Int): List<Account>

    fun observeAccountsByIdentityId(identityId: Int): LiveData<List<AccountWithIdentity>>

    fun observeAccountsWithIdentity(): LiveData<List<AccountWithIdentity>>

    fun observeAccountWithIdentityById(id: Int): LiveData<AccountWithIdentity>

    suspend fun getAccountCount(): Int

    /**
     * The parameter is a status code as TransactionStatus.code gives it, for example 3 for
     * FINALIZED.
     */
    suspend fun countAccountsNotWithStatus(transactionStatus: Int): Int
}
