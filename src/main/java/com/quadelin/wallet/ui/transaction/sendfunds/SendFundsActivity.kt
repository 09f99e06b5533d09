/*
 * Collects a recipient and an amount for a transfer from the account handed in. Extras are read
 * both at creation and from each later intent delivered to this instance, so a recipient picked in
 * the list lands in the same view model. Two observers track the view model's recipient and amount
 * flags, and the text field reports every edit to it. The one-shot store result sends the user to
 * the failure screen or back to account details, then this screen closes.
 */
package com.quadelin.wallet.ui.transaction.sendfunds

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel
import software.quadelin.mobilewallet.testnet.R
import unnamed.SendFundsClickListener
import unnamed.SendFundsObserver

/**
 * Send funds from EXTRA_ACCOUNT. singleTop: the recipient list comes back here with CLEAR_TOP,
 * and its extras (EXTRA_RECIPIENT among them) arrive in onNewIntent.
 */
class SendFundsActivity : BaseActivity() {
    lateinit var viewModel: SendFundsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_funds)
        setTitle(R.string.send_funds_title)
        viewModel = ViewModelProvider(this).get(SendFundsViewModel::class.java)
        // Runs after the view model is assigned, since readExtras writes into it.
        readExtras(intent)

        viewModel.hasRecipient.observe(this, SendFundsObserver<Boolean>(0, this))
        viewModel.amountValid.observe(this, SendFundsObserver<Boolean>(1, this))
        viewModel.transferStored.observe(this) { event ->
            val stored = event.getContentIfNotHandled() ?: return@observe
            // A null content returns before this point, leaving the screen open.
            if (!stored) {
                val failed = Intent(this, FailedActivity::class.java)
                failed.putExtra(FailedActivity.EXTRA_SOURCE, FailedViewModel.Source.Transfer)
                startActivity(failed)
            } else {
                // Back to account details through onNewIntent, which reloads its transactions.
                startActivity(Intent(this, AccountDetailsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            // Reached on both outcomes, so this screen does not stay below the next one.
            finish()
        }
        findCachedView<Button>(R.id.select_recipient_button).setOnClickListener(SendFundsClickListener(0, this))
        findCachedView<Button>(R.id.send_funds_button).setOnClickListener(SendFundsClickListener(1, this))
        findCachedView<EditText>(R.id.amount_edittext).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = viewModel.amountChanged(s.toString())
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new extras rather than
        // the original ones.
        setIntent(intent)
        readExtras(intent)
    }

    private fun readExtras(intent: Intent) {
        (intent.getSerializableExtra("EXTRA_ACCOUNT") as Account?)?.let { viewModel.account = it }
        // The current value is the default, so an intent without the flag leaves it as it was.
        viewModel.isShielded = intent.getBooleanExtra("EXTRA_SHIELDED", viewModel.isShielded)
        (intent.getSerializableExtra("EXTRA_RECIPIENT") as Recipient?)?.let { viewModel.chooseRecipient(it) }
        // Without a chosen recipient the label keeps whatever text it already had.
        viewModel.recipient?.let { findCachedView<TextView>(R.id.recipient_textview).text = it.name }
    }

    /**
     * A value never set is null and counts as false, so a fresh screen cannot send.
     */
    fun canSend(): Boolean = viewModel.hasRecipient.value == true && viewModel.amountValid.value == true

    companion object {
        @JvmStatic
        fun applySendEnabled(activity: SendFundsActivity, enabled: Boolean) {
            activity.findCachedView<Button>(R.id.send_funds_button).isEnabled = enabled
        }
    }
}
