/*
 * Fills in the name, status and provider once from the intent's identity. The identity's accounts
 * are observed from the database, so the list follows later inserts and deletes. The extra keys
 * are literals equal to AccountDetailsActivity.EXTRA_ACCOUNT and
 * NewAccountSetupActivity.EXTRA_IDENTITY.
 */
package com.quadelin.wallet.ui.identity.identitydetails

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import com.quadelin.wallet.ui.account.newaccountsetup.NewAccountSetupActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * One identity ("extra_identity"): its name, status and provider, and its accounts. A tapped
 * account opens its details; the button starts a new account for this identity.
 */
class IdentityDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_details)
        // A missing or non-Identity extra makes the cast throw.
        val identity = intent.getSerializableExtra("extra_identity") as Identity
        findCachedView<TextView>(R.id.name_textview).text = identity.name
        findCachedView<TextView>(R.id.status_textview).text = identity.status
        findCachedView<TextView>(R.id.provider_textview).text = identity.identityProvider.name
        val accountList = findCachedView<ListView>(R.id.account_listview)
        // Each emission replaces both the adapter and the click listener, so a tapped position
        // always indexes the list being shown. No EXTRA_SHIELDED is passed, so account details
        // start with the flag false.
        WalletDatabase.Companion.getInstance(this).accountDao().observeAccountsByIdentityId(identity.id).observe(this) { accounts ->
            accountList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, accounts.map { it.account.name })
            accountList.setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this, AccountDetailsActivity::class.java).putExtra("EXTRA_ACCOUNT", accounts[position].account))
            }
        }
        findCachedView<Button>(R.id.new_account_button).setOnClickListener {
            startActivity(Intent(this, NewAccountSetupActivity::class.java).putExtra("EXTRA_IDENTITY", identity))
        }
    }
}
