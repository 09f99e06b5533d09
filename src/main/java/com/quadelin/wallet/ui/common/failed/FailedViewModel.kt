package com.quadelin.wallet.ui.common.failed

import androidx.lifecycle.ViewModel

/**
 * Where the failure shown came from; the button goes back by it.
 */
class FailedViewModel : ViewModel() {
    enum class Source { Identity, Account, Transfer }

    lateinit var source: Source
}
