package app.uicore.adapter.sticky

import android.view.View

/**
 * An adapter whose header items StickyHeaderItemDecoration keeps at the top of the list.
 */
interface StickyHeaderAdapter {
    /** The position of the header that the item at pos belongs to. */
    fun findHeaderPosition(pos: Int): Int

    fun getHeaderLayoutId(position: Int): Int

    fun bindHeader(headerView: View, headerPosition: Int)

    fun isHeader(itemPosition: Int): Boolean
}
