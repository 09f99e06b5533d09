package com.quadelin.wallet.ui.identity.identitycreate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.launch

/**
 * Waits while it counts the stored identities, then tells whether the new one is the first.
 */
class IdentityCreateInfoViewModel(application: Application) : AndroidViewModel(application) {
    val waiting = MutableLiveData<Boolean>()
    val isFirst = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            waiting.value = true
            isFirst.value = WalletDatabase.Companion.getInstance(application).identityDao().countIdentities() == 0
            waiting.value = false
        }
    }
}
