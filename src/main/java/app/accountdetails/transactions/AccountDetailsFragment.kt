/*
 * Links the activity's AccountDetailsViewModel to a RecyclerView. A TransactionAdapter starts with
 * no items, the sticky-header decoration reads headers from that same adapter, and the scroll
 * listener gets this fragment. Each new transactionItems list replaces the adapter's items and
 * copies the view model's loading flag, and then the whole list is redrawn.
 */
package app.accountdetails.transactions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.uicore.adapter.sticky.StickyHeaderItemDecoration
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsViewModel
import com.quadelin.wallet.ui.account.common.accountupdater.AccountUpdater
import software.quadelin.mobilewallet.testnet.R

/**
 * The transactions of the account in account details, under date headers, a page at a time.
 */
class AccountDetailsFragment : Fragment(R.layout.fragment_account_details_transactions) {
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountDetailsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(AccountDetailsViewModel::class.java)
        val adapter = TransactionAdapter(viewModel.viewModelScope, AccountUpdater(), requireContext(), emptyList())
        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(StickyHeaderItemDecoration(adapter))
            addOnScrollListener(TransactionScrollListener(this@AccountDetailsFragment))
        }
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // rebuilt view never ends up with two observers.
        viewModel.transactionItems.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.isLoading = viewModel.isLoading
            // The whole list is redrawn because both items and the loading flag may have changed.
            adapter.notifyDataSetChanged()
        }
    }
}
