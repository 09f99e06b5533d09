/*
 * Sets the shared title, inflates the More layout and gives each of the six rows a
 * MoreMenuClickListener made from the row's index and this fragment. Because the index comes from
 * the order of ROW_IDS, reordering that array changes the kind each row gets.
 */
package app.wallet.core.ui.more.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseFragment
import com.quadelin.wallet.ui.MainViewModel
import software.quadelin.mobilewallet.testnet.R
import unnamed.MoreMenuClickListener

/**
 * The More menu: one row per screen, each row a MoreMenuClickListener of its kind (0 to 5).
 */
class MoreOverviewFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // MainActivity observes this title through MainViewModel and applies it to the window.
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java).setTitle(getString(R.string.more_title))
        val view = inflater.inflate(R.layout.fragment_more_overview, container, false)
        // The index is the kind; for example, more_import_row at index 3 gets kind 3.
        ROW_IDS.forEachIndexed { kind, rowId ->
            view.findViewById<View>(rowId).setOnClickListener(MoreMenuClickListener(kind, this))
        }
        return view
    }

    companion object {
        /** In the order of MoreMenuClickListener's kinds. */
        private val ROW_IDS = intArrayOf(
            R.id.more_dev_row, R.id.more_recipients_row, R.id.more_export_row,
            R.id.more_import_row, R.id.more_about_row, R.id.more_alter_password_row
        )
    }
}
