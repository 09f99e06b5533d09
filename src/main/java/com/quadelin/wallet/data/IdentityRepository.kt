package com.quadelin.wallet.data

import androidx.lifecycle.LiveData
import app.data.account.IdentityDao
import com.quadelin.wallet.data.room.Identity

/**
 * Repository for the stored identities.
 */
class IdentityRepository(identityDao: IdentityDao) {

    // Observed LiveData notifies its observers whenever identity_table changes.
    @JvmField
    val allIdentities: LiveData<List<Identity>> = identityDao.observeAllIdentities()
}
