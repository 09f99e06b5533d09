/*
 * On creation it reads identity_providers.json from the assets on the IO dispatcher. It parses the
 * file with the app's Gson into a list and publishes it, with waitingForProviders true meanwhile.
 * createIdentity names the new identity after the current count and inserts it. It clears
 * waitingForRequest, then reports the outcome as an Event.
 */
package com.quadelin.wallet.ui.identity.identityproviderlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.core.util.event.Event
import com.quadelin.wallet.App
import com.quadelin.wallet.data.model.IdentityProvider
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.quadelin.mobilewallet.testnet.R

/**
 * Reads the providers from the app's data file, and stores a chosen provider's request as a
 * pending identity. identityStored tells whether that worked.
 */
class IdentityProviderListViewModel(application: Application) : AndroidViewModel(application) {
    private val identityDao = WalletDatabase.Companion.getInstance(application).identityDao()

    @JvmField
    val waitingForProviders = MutableLiveData(false)

    @JvmField
    val waitingForRequest = MutableLiveData(false)
    val providers = MutableLiveData<List<IdentityProvider>>()
    val identityStored = MutableLiveData<Event<Boolean>>()

    init {
        viewModelScope.launch {
            waitingForProviders.value = true
            // Only the file read leaves the main thread. The result is assigned back in
            // viewModelScope's context.
            providers.value = withContext(Dispatchers.IO) {
                application.assets.open("identity_providers.json").reader().use {
                    App.getCore().gson.fromJson(it, Array<IdentityProvider>::class.java).toList()
                }
            }
            waitingForProviders.value = false
        }
    }

    fun createIdentity(provider: IdentityProvider) {
        viewModelScope.launch {
            waitingForRequest.value = true
            val stored = try {
                // The default name takes the count plus one, so with two identities stored the new
                // one is numbered 3. The count is inside the try, so its failure also reports
                // false.
                val name = getApplication<Application>().getString(R.string.identity_default_name, identityDao.countIdentities() + 1)
                identityDao.insertIdentities(Identity(0, name, "pending", null, "", 0, provider, null, ""))
                true
            } catch (e: Exception) {
                false
            }
            // Cleared before the event is set, so the progress is already hidden when the next
            // screen opens.
            waitingForRequest.value = false
            identityStored.value = Event(stored)
        }
    }
}
