/*
 * Developer screen with two buttons, each given a click listener that holds this activity and a
 * kind number. The view model it exposes lasts through configuration changes.
 */
package com.quadelin.wallet.ui.more.dev

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.DevClickListener

/**
 * Developer tools: create sample data (DevClickListener kind 0) or clear every table (kind 1).
 */
class DevActivity : BaseActivity() {
    lateinit var viewModel: DevViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev)
        setTitle(R.string.more_dev_title)
        // Assigned before any listener is attached, so a click that reaches the activity always
        // finds the view model set.
        viewModel = ViewModelProvider(this).get(DevViewModel::class.java)
        findCachedView<Button>(R.id.create_data_button).setOnClickListener(DevClickListener(0, this))
        findCachedView<Button>(R.id.clear_data_button).setOnClickListener(DevClickListener(1, this))
    }
}
