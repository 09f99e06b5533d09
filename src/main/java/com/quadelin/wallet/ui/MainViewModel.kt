package com.quadelin.wallet.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.core.util.event.Event
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.launch

/**
 * The main screen's state: the title its fragments set, and the one-off request to set up
 * biometrics when no identity is stored.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val title = MutableLiveData<String>()
    val showAuthSetup = MutableLiveData<Event<Unit>>()

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun checkIdentities() {
        viewModelScope.launch {
            if (WalletDatabase.Companion.getInstance(getApplication()).identityDao().countIdentities() == 0) {
                showAuthSetup.value = Event(Unit)
            }
        }
    }
}
