/*
 * IdentityConfirmedViewModel counts the stored identities when it is created. Its waiting and
 * isFirst values reach IdentityConfirmedObserver as kinds 0 and 1, and showWaiting toggles the
 * progress bar.
 */
package com.quadelin.wallet.ui.identity.identityconfirmed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.ui.MainActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.IdentityConfirmedObserver

/**
 * Confirms the identity request (first or general text); done returns to Main's identities.
 */
class IdentityConfirmedActivity : BaseActivity() {
    private lateinit var viewModel: IdentityConfirmedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_confirmed)
        viewModel = ViewModelProvider(this).get(IdentityConfirmedViewModel::class.java)
        viewModel.waiting.observe(this, IdentityConfirmedObserver<Any>(0, this))
        viewModel.isFirst.observe(this, IdentityConfirmedObserver<Any>(1, this))
        findCachedView<Button>(R.id.done_button).setOnClickListener {
            // CLEAR_TOP goes back to a MainActivity already in the task and closes the identity
            // creation screens above it.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(MainActivity.EXTRA_SHOW_IDENTITIES, true))
        }
    }

    fun showWaiting(waiting: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        findCachedView<View>(R.id.progress_bar).visibility = if (waiting) View.VISIBLE else View.GONE
    }
}
