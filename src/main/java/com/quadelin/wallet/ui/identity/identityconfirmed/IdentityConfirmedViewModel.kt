package com.quadelin.wallet.ui.identity.identityconfirmed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.launch

/**
 * Waits while it counts the stored identities, then tells whether the one just requested is the
 * first.
 */
class IdentityConfirmedViewModel(application: Application) : AndroidViewModel(application) {
    val waiting = MutableLiveData<Boolean>()
    val isFirst = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            waiting.value = true
            isFirst.value = WalletDatabase.Companion.getInstance(application).identityDao().countIdentities() <= 1
            waiting.value = false
        }
    }
}
