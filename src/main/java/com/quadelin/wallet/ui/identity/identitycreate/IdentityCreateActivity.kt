/*
 * Only sets the content view. The activity has no state or view model of its own.
 */
package com.quadelin.wallet.ui.identity.identitycreate

import android.os.Bundle
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * Identity creation; its layout holds IdentityCreateInfoFragment.
 */
class IdentityCreateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_create)
    }
}
