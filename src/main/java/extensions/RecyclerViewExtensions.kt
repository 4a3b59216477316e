/*
 * Stops any fling first, so it doesn't carry the list past the jump.
 */
package extensions

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewExtensions {
    fun scrollTo(recyclerView: RecyclerView, position: Int) {
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(position)
    }
}
