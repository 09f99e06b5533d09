/*
 * On the next button it reads the account name and trims it. It then either shows a message
 * through NewAccountSetupValueCallback or opens NewAccountIdentityAttributesActivity with the name
 * and this screen's identity extra.
 */
package com.quadelin.wallet.ui.account.newaccountsetup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.newaccount.setup.NewAccountSetupValueCallback
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.ui.account.newaccountidentityattributes.NewAccountIdentityAttributesActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * First step of a new account for the identity in EXTRA_IDENTITY: its name.
 */
class NewAccountSetupActivity : BaseActivity() {

    companion object {
        const val EXTRA_IDENTITY = "EXTRA_IDENTITY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_account_setup)
        val callback = NewAccountSetupValueCallback(this)
        findViewById<View>(R.id.next_button).setOnClickListener {
            // Trimming turns "  Savings " into "Savings", and a name made only of spaces counts as
            // empty.
            val name = findViewById<EditText>(R.id.account_name_edittext).text.toString().trim()
            if (name.isEmpty()) {
                callback.onValue(R.string.new_account_setup_empty_name)
            } else {
                // The identity extra is copied across as it came, without being read as an
                // Identity here.
                startActivity(Intent(this, NewAccountIdentityAttributesActivity::class.java)
                        .putExtra(NewAccountIdentityAttributesActivity.EXTRA_IDENTITY, intent.getSerializableExtra(EXTRA_IDENTITY))
                        .putExtra(NewAccountIdentityAttributesActivity.EXTRA_ACCOUNT_NAME, name))
            }
        }
    }
}
