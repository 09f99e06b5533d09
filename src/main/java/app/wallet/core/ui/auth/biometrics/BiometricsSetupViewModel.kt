package app.wallet.core.ui.auth.biometrics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.core.util.event.Event

/**
 * State of the biometrics setup: the errors (string resource ids) to show, each once.
 */
class BiometricsSetupViewModel : ViewModel() {
    @JvmField
    val errorLiveData = MutableLiveData<Event<Int>>()
}
