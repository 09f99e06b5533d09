/*
 * Requests the next page of transactions when the user scrolls to the end of a paginated list.
 * When the last item comes into view and the view model is not already loading, can load more and
 * has a pager, the listener asks the view model to load the pager's next page.
 */
package app.accountdetails.transactions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import software.quadelin.mobilewallet.testnet.R

/**
 * Scroll listener that loads the next page of transactions
 * when the list is scrolled to its end.
 */
class TransactionScrollListener(private val fragment: AccountDetailsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy);
        val viewModel = fragment.viewModel
        if (viewModel.isPaginated) {
            // The list is looked up again through the fragment's view by id, and this lookup hides
            // the recyclerView parameter.
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount : Int = layoutManager.childCount
            val totalItemCount : Int = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // The end is reached when the visible rows reach the total. With 10 rows visible,
            // first position 40 and 50 items, 10 + 40 >= 50 passes. The second check rejects the
            // -1 that the layout manager returns when it has no visible item.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                val pager = viewModel.pager
                // The isLoading check stops repeated scroll events from starting duplicate loads
                // while a page is still loading.
                if (!viewModel.isLoading && viewModel.canLoadMore && pager != null) {
                    viewModel.loadTransactions(pager.nextPage())
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { }
}
