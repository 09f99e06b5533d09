package com.quadelin.wallet.ui.more.alterpassword

import android.os.Bundle
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * The change password screen; so far it only opens with its title.
 */
class AlterPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.more_alter_password_title)
    }
}
