/*
 * Builds one checkbox per attribute of the identity from EXTRA_IDENTITY, labelled name: value. The
 * create button passes the identity, the name from EXTRA_ACCOUNT_NAME and the checked attributes
 * to NewAccountIdentityAttributesViewModel.createAccount. Three view model events drive what
 * follows. An error message id goes to NewAccountIdentityValueCallback. A storage failure opens
 * FailedActivity with Source.Account. Success opens IdentityDetailsActivity with the identity
 * whose account number was advanced.
 */
package com.quadelin.wallet.ui.account.newaccountidentityattributes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.newaccount.identity.NewAccountIdentityValueCallback
import app.wallet.core.ui.base.BaseActivity
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel
import com.quadelin.wallet.ui.identity.identitydetails.IdentityDetailsActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * Second step of a new account: the identity's attributes to reveal, then the account is made and
 * the identity's details shown again.
 */
class NewAccountIdentityAttributesActivity : BaseActivity() {
    lateinit var viewModel: NewAccountIdentityAttributesViewModel

    companion object {
        const val EXTRA_IDENTITY = "EXTRA_IDENTITY"
        const val EXTRA_ACCOUNT_NAME = "EXTRA_ACCOUNT_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_account_identity_attributes)
        viewModel = ViewModelProvider(this).get(NewAccountIdentityAttributesViewModel::class.java)
        val identity = intent.getSerializableExtra(EXTRA_IDENTITY) as Identity
        val attributesLayout = findViewById<LinearLayout>(R.id.attributes_layout)
        // Keys are the new checkboxes and values their attributes, kept in attribute order. An
        // identity without an identity object gets no checkboxes, and the button then creates an
        // account that reveals nothing.
        val checkBoxes = identity.identityObject?.attributes.orEmpty().associateBy { attribute ->
            CheckBox(this).apply { text = "${attribute.name}: ${attribute.value}" }.also { attributesLayout.addView(it) }
        }
        findViewById<View>(R.id.create_account_button).setOnClickListener {
            // The checked attributes are read at click time, in the order shown. The !! throws if
            // the name extra is absent.
            viewModel.createAccount(identity, intent.getStringExtra(EXTRA_ACCOUNT_NAME)!!,
                    checkBoxes.filterKeys { it.isChecked }.values.toList())
        }
        val callback = NewAccountIdentityValueCallback(this)
        // Each error event's message id is handed to the callback.
        viewModel.errorLiveData.observe(this) { event -> event.getContentIfNotHandled()?.let { callback.onValue(it) } }
        viewModel.gotoFailedLiveData.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                startActivity(Intent(this, FailedActivity::class.java)
                        .putExtra(FailedActivity.EXTRA_SOURCE, FailedViewModel.Source.Account))
            }
        }
        viewModel.accountCreatedLiveData.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // "extra_identity" is the key IdentityDetailsActivity reads.
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an IdentityDetailsActivity
                // already in the task, so the new-account steps leave the back stack.
                startActivity(Intent(this, IdentityDetailsActivity::class.java)
                        .putExtra("extra_identity", it).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }
}
