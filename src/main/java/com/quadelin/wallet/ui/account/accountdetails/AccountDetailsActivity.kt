/*
 * Shows one account passed in EXTRA_ACCOUNT. onCreate hands that account and the EXTRA_SHIELDED
 * flag to AccountDetailsViewModel.initialize, which resets the transaction list and loads the
 * first page; it then shows the account's name as the title and its total balance. onNewIntent can
 * give the same instance a new account, which goes through initialize again before the screen is
 * redrawn. The view model's finishEvent closes the screen, and each button forwards to
 * AccountDetailsClickListener.
 */
package com.quadelin.wallet.ui.account.accountdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.data.room.Account
import software.quadelin.mobilewallet.testnet.R
import unnamed.AccountDetailsClickListener

/**
 * An account's balance, transactions and release schedule, and what can be done with it.
 */
class AccountDetailsActivity : BaseActivity() {
    lateinit var viewModel: AccountDetailsViewModel

    companion object {
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"
        const val EXTRA_SHIELDED = "EXTRA_SHIELDED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AccountDetailsViewModel::class.java)
        // A missing or non-Account extra makes this cast throw. A missing EXTRA_SHIELDED reads as
        // false.
        viewModel.initialize(intent.getSerializableExtra(EXTRA_ACCOUNT) as Account, intent.getBooleanExtra(EXTRA_SHIELDED, false))
        setContentView(R.layout.activity_account_details)
        // showAccount looks up views, so it must run after setContentView.
        showAccount()
        viewModel.finishEvent.observe(this) { if (it.getContentIfNotHandled() == true) finish() }
        // kind is the button's index in this list: close 0, delete 1, send funds 2, QR code 3 and
        // send to account 4. Reordering the list changes the kind each button passes.
        listOf(R.id.close_button, R.id.delete_button, R.id.send_funds_button, R.id.qr_code_button, R.id.send_to_account_button)
                .forEachIndexed { kind, id -> findViewById<View>(id).setOnClickListener(AccountDetailsClickListener(kind, this)) }
    }

    /** Reused through FLAG_ACTIVITY_CLEAR_TOP: a new account extra replaces the account, and the transactions reload. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The as? with the elvis keeps the current account when the new intent has no account
        // extra. The shielded flag is carried over from the view model, not read from the new
        // intent.
        viewModel.initialize(intent.getSerializableExtra(EXTRA_ACCOUNT) as? Account ?: viewModel.account, viewModel.isShielded)
        showAccount()
    }

    private fun showAccount() {
        title = viewModel.account.name
        findViewById<TextView>(R.id.balance_textview).text = viewModel.account.totalBalance.toString()
    }
}
