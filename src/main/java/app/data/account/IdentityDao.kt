/*
 * Declares suspend reads and writes of stored identities and LiveData views of them. MainViewModel
 * uses countIdentities returning 0 to decide that biometrics setup is shown first.
 */
package app.data.account

import androidx.lifecycle.LiveData
import com.quadelin.wallet.data.room.Identity

/**
 * The identity DAO: reads and writes identity_table.
 */
interface IdentityDao {
    suspend fun insertIdentities(vararg identities: Identity): List<Long>

    suspend fun updateIdentities(vararg identities: Identity)

    suspend fun deleteIdentity(identity: Identity)

    suspend fun deleteAll()

    /**
     * Null when no identity has that id.
     */
    suspend fun loadIdentity(id: Int): Identity?

    suspend fun getAllIdentities(): List<Identity>

    fun observeAllIdentities(): LiveData<List<Identity>>

    suspend fun getDoneIdentities(): List<Identity>

    fun observeDoneIdentities(): LiveData<List<Identity>>

    suspend fun countIdentities(): Int

    suspend fun countNotDoneIdentities(): Int
}
