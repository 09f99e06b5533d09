/*
 * On each redraw it takes the adapter position of the first child, asks the adapter for that
 * item's header, inflates the header anew, binds it and sizes it. It then paints the header at the
 * canvas's top-left, after the items, so it covers them.
 */
package app.uicore.adapter.sticky

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible item over the top of the list.
 */
class StickyHeaderItemDecoration(private val adapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) } ?: return
        // A child that is being added or removed has no adapter position yet.
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = adapter.findHeaderPosition(position)
        // Skips drawing when the position found is not a header, for example for items above the
        // first header.
        if (!adapter.isHeader(headerPosition)) return
        val header = LayoutInflater.from(parent.context).inflate(adapter.getHeaderLayoutId(headerPosition), parent, false)
        adapter.bindHeader(header, headerPosition)
        // The header takes the list's exact width and whatever height its content needs.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Without layout the view keeps a zero size and draws nothing.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        header.draw(canvas)
    }
}
