/*
 * IdentityProviderListViewModel loads the providers and stores requests. This activity draws one
 * inflated row per provider and routes clicks back through its ProviderClickListener methods. Each
 * row and its info button get an IdentityProviderClickListener with kind 0 or 1 and that provider.
 * The two waiting values reach IdentityProviderListObserver as kinds 0 and 1. The identityStored
 * event chooses the next screen.
 */
package com.quadelin.wallet.ui.identity.identityproviderlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import app.wallet.core.ui.identity.provider.list.adapter.ProviderClickListener
import com.quadelin.wallet.data.model.IdentityProvider
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel
import com.quadelin.wallet.ui.identity.identityconfirmed.IdentityConfirmedActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.IdentityProviderClickListener
import unnamed.IdentityProviderListObserver

/**
 * The identity providers to choose from. A row stores a pending identity with that provider and
 * opens the confirmation (or the failure screen); the info button opens the provider's page.
 */
class IdentityProviderListActivity : BaseActivity(), ProviderClickListener {
    companion object {
        @JvmStatic
        fun accessViewModel(activity: IdentityProviderListActivity) = activity.viewModel

        @JvmStatic
        fun showWaiting(activity: IdentityProviderListActivity, waiting: Boolean) {
            activity.findCachedView<View>(R.id.progress_bar).visibility = if (waiting) View.VISIBLE else View.GONE
        }
    }

    private lateinit var viewModel: IdentityProviderListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_provider_list)
        viewModel = ViewModelProvider(this).get(IdentityProviderListViewModel::class.java)
        viewModel.waitingForProviders.observe(this, IdentityProviderListObserver<Any>(0, this))
        viewModel.waitingForRequest.observe(this, IdentityProviderListObserver<Any>(1, this))
        viewModel.providers.observe(this) { providers ->
            val list = findCachedView<LinearLayout>(R.id.provider_list)
            // Each providers value redraws the list from scratch, so old rows are never left
            // behind.
            list.removeAllViews()
            for (provider in providers) {
                // The row is inflated with the list as parent for its layout parameters but not
                // attached, since addView below attaches it.
                val row = layoutInflater.inflate(R.layout.item_identity_provider, list, false)
                row.findViewById<TextView>(R.id.name_textview).text = provider.name
                row.setOnClickListener(IdentityProviderClickListener(0, this, provider))
                row.findViewById<View>(R.id.info_button).setOnClickListener(IdentityProviderClickListener(1, this, provider))
                list.addView(row)
            }
        }
        viewModel.identityStored.observe(this) { event ->
            when (event.getContentIfNotHandled()) {
                // Success opens the confirmation, which counts identities again to pick its text.
                true -> startActivity(Intent(this, IdentityConfirmedActivity::class.java))
                false -> startActivity(Intent(this, FailedActivity::class.java)
                    .putExtra(FailedActivity.EXTRA_SOURCE, FailedViewModel.Source.Identity))
                // A null content starts nothing.
                null -> {}
            }
        }
    }

    /**
     * The view model stores the pending identity and answers through identityStored.
     */
    override fun onItemClicked(provider: IdentityProvider) = viewModel.createIdentity(provider)

    /**
     * Uri.parse does not check the url. startActivity throws ActivityNotFoundException when no app
     * can open it.
     */
    override fun onInfoClicked(provider: IdentityProvider) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(provider.url)))
}
