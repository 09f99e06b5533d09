package app.wallet.core.ui.identity.provider.list.adapter

import com.quadelin.wallet.data.model.IdentityProvider

/**
 * What a provider row reports: the row itself or its info button was tapped.
 */
interface ProviderClickListener {
    fun onItemClicked(provider: IdentityProvider)

    fun onInfoClicked(provider: IdentityProvider)
}
