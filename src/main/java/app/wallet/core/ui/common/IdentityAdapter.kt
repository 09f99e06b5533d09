/*
 * Shows the identities list, one item_identity row each with name and status text, and passes a
 * tapped row's identity to clickListener. Assigning identities does not redraw the list by itself.
 */
package app.wallet.core.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.wallet.data.room.Identity
import software.quadelin.mobilewallet.testnet.R

/**
 * Rows of identities (name and status); a tapped row goes to clickListener.
 */
class IdentityAdapter : RecyclerView.Adapter<IdentityAdapter.ViewHolder>() {
    interface IdentityItemListener {
        fun showIdentityDetails(identity: Identity)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * JvmField exposes this as a plain field to Java callers.
     */
    @JvmField
    var identities: List<Identity> = emptyList()

    @JvmField
    var clickListener: IdentityItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_identity, parent, false))

    override fun getItemCount() = identities.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val identity = identities[position]
        holder.itemView.findViewById<TextView>(R.id.name_textview).text = identity.name
        holder.itemView.findViewById<TextView>(R.id.status_textview).text = identity.status
        // The lambda captures this binding's identity. A null clickListener means the tap is
        // ignored.
        holder.itemView.setOnClickListener { clickListener?.showIdentityDetails(identity) }
    }
}
