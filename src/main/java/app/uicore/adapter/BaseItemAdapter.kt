package app.uicore.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items. While isLoading is set, the last item is the
 * loading row.
 */
abstract class BaseItemAdapter<T>(var items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isLoading = false

    override fun getItemCount() = items.size
}
