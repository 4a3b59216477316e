package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacing] pixels between the rows of a list laid out in [orientation]. */
class ItemSpacingDecoration(private val orientation: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    /** Pads the list itself, so its first and last rows keep a margin too. */
    fun setOuterSpacing(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (orientation == LinearLayoutManager.VERTICAL) outRect.top = spacing else outRect.left = spacing
    }
}
