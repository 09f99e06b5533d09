/*
 * Shows the recipient table as one inflated row per recipient, rebuilt on every change the
 * repository reports. When started in select mode, tapping a row sends that recipient back to send
 * funds, together with the account and shielded flag this screen was given, and closes the list.
 */
package com.quadelin.wallet.ui.recipient.recipientlist

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.recipient.RecipientRepository
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * The stored recipients, by name and address. In select mode (EXTRA_SELECT_RECIPIENT_MODE, from
 * send funds) a row returns the recipient to send funds with the account and shielded flag given.
 */
class RecipientListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipient_list)
        setTitle(R.string.more_recipients_title)
        val selectMode = intent.getBooleanExtra(EXTRA_SELECT_RECIPIENT_MODE, false)
        val recipientsLayout = findCachedView<LinearLayout>(R.id.recipients_layout)
        // The LiveData is observed with this activity as owner, so rows are only rebuilt while the
        // activity is started, and the observation ends when it is destroyed.
        val repository = RecipientRepository(WalletDatabase.Companion.getInstance(this).recipientDao())
        repository.recipients.observe(this) { recipients ->
            recipientsLayout.removeAllViews()
            // Rows from the previous emission were removed just above. Without that, going from 3
            // to 4 recipients would show 7 rows.
            for (recipient in recipients) {
                val row = layoutInflater.inflate(R.layout.item_recipient, recipientsLayout, false)
                row.findViewById<TextView>(R.id.recipient_name_textview).text = recipient.name
                row.findViewById<TextView>(R.id.recipient_address_textview).text = recipient.address
                if (selectMode) row.setOnClickListener { selectRecipient(recipient) }
                recipientsLayout.addView(row)
            }
        }
    }

    private fun selectRecipient(recipient: Recipient) {
        val sendIntent = Intent(this, SendFundsActivity::class.java)
        sendIntent.putExtra(EXTRA_RECIPIENT, recipient)
        // The account and shielded flag are passed through unchanged; a missing flag becomes
        // false.
        sendIntent.putExtra(EXTRA_ACCOUNT, intent.getSerializableExtra(EXTRA_ACCOUNT))
        sendIntent.putExtra(EXTRA_SHIELDED, intent.getBooleanExtra(EXTRA_SHIELDED, false))
        // SendFundsActivity is singleTop: the one below is reused and gets the recipient.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(sendIntent)
        finish()
    }

    private companion object {
        /**
         * These keys must equal the literal strings SendFundsActivity reads, since the two screens
         * share no constants.
         */
        const val EXTRA_SELECT_RECIPIENT_MODE = "EXTRA_SELECT_RECIPIENT_MODE"
        const val EXTRA_RECIPIENT = "EXTRA_RECIPIENT"
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"
        const val EXTRA_SHIELDED = "EXTRA_SHIELDED"
    }
}
