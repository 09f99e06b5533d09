/*
 * Shows the intro layout and hands both buttons to IntroSetupClickListener, built on this
 * activity. Create identity is kind 0 and import is kind 1. The activity holds no state of its
 * own.
 */
package com.quadelin.wallet.ui.intro.introsetup

import android.os.Bundle
import android.widget.Button
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.IntroSetupClickListener

/**
 * The intro for a wallet without identities: create an identity or import one.
 */
class IntroSetupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_setup)
        findCachedView<Button>(R.id.create_identity_button).setOnClickListener(IntroSetupClickListener(0, this))
        findCachedView<Button>(R.id.import_button).setOnClickListener(IntroSetupClickListener(1, this))
    }
}
