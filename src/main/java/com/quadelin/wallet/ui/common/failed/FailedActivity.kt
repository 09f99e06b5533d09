/*
 * Shows the failure layout and stores the FailedViewModel.Source from the intent in the view
 * model. The back button gets a FailedButtonListener built on this activity.
 */
package com.quadelin.wallet.ui.common.failed

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.failed.navigation.FailedButtonListener
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * Tells that storing a new identity, account or transfer failed. Callers pass the
 * FailedViewModel.Source in EXTRA_SOURCE.
 */
class FailedActivity : BaseActivity() {
    companion object {
        const val EXTRA_SOURCE = "EXTRA_SOURCE"
    }

    lateinit var viewModel: FailedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_failed)
        viewModel = ViewModelProvider(this).get(FailedViewModel::class.java)
        // The cast throws when EXTRA_SOURCE is missing or is not a Source, so every caller must
        // pass one.
        viewModel.source = intent.getSerializableExtra(EXTRA_SOURCE) as FailedViewModel.Source
        findCachedView<Button>(R.id.back_button).setOnClickListener(FailedButtonListener(this))
    }
}
