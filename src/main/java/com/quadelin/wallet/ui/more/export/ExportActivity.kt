package com.quadelin.wallet.ui.more.export

import android.os.Bundle
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * The export screen; so far it only opens with its title.
 */
class ExportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.more_export_title)
    }
}
