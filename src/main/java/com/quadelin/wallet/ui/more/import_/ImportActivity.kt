package com.quadelin.wallet.ui.more.import_

import android.os.Bundle
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * The import screen; so far it only opens with its title.
 */
class ImportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.more_import_title)
    }
}
