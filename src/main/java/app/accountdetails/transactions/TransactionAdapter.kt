/*
 * Feeds a RecyclerView with a flat list that mixes header entries, transactions and an optional
 * trailing progress row, and supports sticky headers. getItemViewType maps each position to a view
 * type code, onCreateViewHolder turns that code into a holder, and onBindViewHolder fills headers
 * and transactions from the same items list. The sticky-header methods rely on isHeader to find
 * the section that a scrolled position belongs to, so header entries must come before the
 * transactions under them.
 */
package app.accountdetails.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.uicore.adapter.BaseItemAdapter
import app.uicore.adapter.sticky.StickyHeaderAdapter
import com.quadelin.wallet.data.model.Transaction
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.ui.account.accountdetails.transfers.AdapterItem
import com.quadelin.wallet.ui.account.common.accountupdater.AccountUpdater
import kotlinx.coroutines.CoroutineScope
import software.quadelin.mobilewallet.testnet.R
import java.text.DateFormat

/**
 * List adapter for the transaction list with sticky headers.<br>
 * All headers use the same header layout.<br>
 * While more transactions are loading, the last item gets its own view type.
 */
class TransactionAdapter  constructor(private val scope: CoroutineScope, private val updater: AccountUpdater, context: Context, items: List<AdapterItem>
) : BaseItemAdapter<AdapterItem>(items), StickyHeaderAdapter {

    /**
     * Passed unchanged to every new TransactionViewHolder.
     */
    private var showLastDivider = false

    private var clickListener: OnTransactionClickListener? = null
    private var longClickListener: OnTransactionLongClickListener? = null

    /**
     * Callbacks receive a nullable Transaction.
     */
    interface OnTransactionClickListener {
        fun onTransactionClicked(transaction: Transaction?)
    }

    interface OnTransactionLongClickListener {
        fun onTransactionLongClicked(transaction: Transaction?)
    }

    /**
     * Expects the item at headerPosition to be a HeaderItem; the text is written into whichever
     * header view is passed in, whether sticky or inline.
     */
    override fun bindHeader(headerView: View, headerPosition: Int) {
        val item = items[headerPosition] as HeaderItem
        val header = headerView.findViewById<TextView>(R.id.header_textview)
        header.text = item.title
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return items[itemPosition].type == AdapterItem.ItemType.Header
    }

    /**
     * Codes: 0 is a header, 1 is a transaction row, 2 is the progress row. Only the last position
     * can get 2, and only while loading. With 5 items and loading on, position 4 gives 2 and
     * position 3 gives 1; with loading off, position 4 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].type === AdapterItem.ItemType.Header -> {
                0
            }
            position != items.count() - 1 || !isLoading -> {
                1
            }
            else -> {
                //Last view while loading, show progress
                2
            }
        }
    }

    override fun getHeaderLayoutId(position: Int): Int {
        return R.layout.item_header
    }

    /**
     * Walks back from pos to the nearest header at or above it. For items [header, tx, tx], pos 2
     * steps to 1 and then to 0. If no header is found, the walk stops at 0 and returns 0 even when
     * position 0 is not a header.
     */
    override fun findHeaderPosition(pos: Int): Int {
        var position = pos
        while (!isHeader(position)) {
            if (position > 0) {
                position--
            } else {
                position = 0
                break
            }
        }
        return position
    }

    /**
     * Any code other than 0 or 2 falls through to the transaction layout, so code 1 goes through
     * the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false))
            2 -> ProgressViewHolder(inflater.inflate(R.layout.item_progress, parent, false))
            else -> TransactionViewHolder(inflater.inflate(R.layout.item_transaction, parent, false), showLastDivider)
        }
    }

    /**
     * Progress holders get no data. The Transaction cast requires every non-header item outside
     * the progress row to be a Transaction.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder.itemView, position)
            is TransactionViewHolder -> holder.bind(items[position] as Transaction)
        }
    }


    inner class TransactionViewHolder internal constructor(
            val rootView: View,
            val showLastDivider: Boolean
    ) : RecyclerView.ViewHolder(rootView) {

        private val rootLayout: ConstraintLayout = rootView.findViewById(R.id.item_root_layout)
        private val titleView: TextView = rootView.findViewById(R.id.title_textview)
        private val subheaderView: TextView = rootView.findViewById(R.id.subheader_textview)
        private val totalView: TextView = rootView.findViewById(R.id.total_textview)
        private val costView: TextView = rootView.findViewById(R.id.cost_textview)
        private val amountView: TextView = rootView.findViewById(R.id.amount_textview)

        private val alertView: ImageView = rootView.findViewById(R.id.alert_imageview)
        private val statusView: ImageView = rootView.findViewById(R.id.status_imageview)
        private val progressView: ImageView = rootView.findViewById(R.id.progress_imageview)
        private val lockView: ImageView = rootView.findViewById(R.id.lock_imageview)

        /**
         * The subheader shows only the time of day, in the short time format of the default
         * locale.
         */
        fun bind(transaction: Transaction) {
            titleView.text = transaction.title
            subheaderView.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(transaction.timeStamp)
            amountView.text = transaction.amount.toString()
            costView.text = transaction.cost.toString()
            // The total is the negated sum of amount and cost, so amount 10 with cost 2 shows -12.
            totalView.text = (-(transaction.amount + transaction.cost)).toString()
            alertView.isVisible = transaction.outcome == TransactionOutcome.Reject
            statusView.isVisible = transaction.status == TransactionStatus.FINALIZED
            // Exactly one of the two status icons is visible: the check when the status is
            // FINALIZED, the progress icon in every other status.
            progressView.isVisible = !statusView.isVisible
            lockView.isVisible = transaction.isEncrypted
        }
    }

    class ProgressViewHolder internal constructor(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val layout: RelativeLayout = rootView.findViewById(R.id.list_progress_layout)
        private val progressBar: ProgressBar = rootView.findViewById(R.id.list_progress_bar)
    }

    class HeaderViewHolder internal constructor(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val header: TextView = rootView.findViewById(R.id.header_textview)
    }
}
