/*
 * createAccount first derives the address synchronously, on the caller's thread. It uses the
 * identity object serialized to JSON, the encrypted private id data and the next account number.
 * It then stores the new account and the identity with that number advanced, inside one coroutine.
 * Results come back as single events: errorLiveData when no address is derived, gotoFailedLiveData
 * when a database write throws, and accountCreatedLiveData with the updated identity otherwise.
 */
package com.quadelin.wallet.ui.account.newaccountidentityattributes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.walletcrypto.CryptoLibrary
import app.wallet.core.util.event.Event
import com.quadelin.wallet.App
import com.quadelin.wallet.data.model.AccountReleaseSchedule
import com.quadelin.wallet.data.model.IdentityAttribute
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.launch
import software.quadelin.mobilewallet.testnet.R

/**
 * Makes and stores a new account of an identity, revealing the chosen attributes.
 */
class NewAccountIdentityAttributesViewModel(application: Application) : AndroidViewModel(application) {
    private val database = WalletDatabase.Companion.getInstance(application)

    /** The id of a message to show. */
    val errorLiveData = MutableLiveData<Event<Int>>()

    /** Set when the account could not be stored. */
    val gotoFailedLiveData = MutableLiveData<Event<Boolean>>()

    /** The identity, its next account number advanced, once the account is stored. */
    val accountCreatedLiveData = MutableLiveData<Event<Identity>>()

    fun createAccount(identity: Identity, name: String, revealedAttributes: List<IdentityAttribute>) {
        // The account number used is the identity's current nextAccountNumber. A null identity
        // object is passed on as null rather than as JSON.
        val address = CryptoLibrary.createAccountAddress(identity.identityObject?.let { App.getCore().gson.toJson(it) },
                identity.privateIdObjectDataEncrypted, identity.nextAccountNumber)
        // With no address nothing is stored and the identity's number is not advanced.
        if (address == null) {
            errorLiveData.value = Event(R.string.new_account_identity_attributes_error)
            return
        }
        val account = Account(0, identity.id, name, address, "", TransactionStatus.FINALIZED, "", revealedAttributes, null,
                0, 0, 0, 0, 0, null, null, ShieldedAccountEncryptionStatus.DECRYPTED, 0, 0, false,
                AccountReleaseSchedule(emptyList()), null)
        // copy leaves the passed identity untouched. With nextAccountNumber 3, the account is made
        // with 3 and the stored identity gets 4.
        val updatedIdentity = identity.copy(nextAccountNumber = identity.nextAccountNumber + 1)
        viewModelScope.launch {
            try {
                // The account is inserted before the identity is updated. An exception from either
                // write skips accountCreatedLiveData.
                database.accountDao().insertAll(account)
                database.identityDao().updateIdentities(updatedIdentity)
            } catch (e: Exception) {
                gotoFailedLiveData.value = Event(true)
                return@launch
            }
            accountCreatedLiveData.value = Event(updatedIdentity)
        }
    }
}
