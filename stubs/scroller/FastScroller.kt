// Stand-in for the fast-scroll library, which no registry serves: a bar beside a RecyclerView
// whose handle follows the list and, dragged, scrolls it.
package scroller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class FastScroller(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var recyclerView: RecyclerView? = null
    private var handle: View? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
                moveHandle(if (range > 0) view.computeVerticalScrollOffset().toFloat() / range else 0f)
            }
        })
    }

    fun setViewProvider(provider: ScrollerViewProvider) {
        handle?.let(::removeView)
        handle = provider.provideHandleView(this).also(::addView)
    }

    /** A touch or drag at a height of the bar scrolls the list to the row at that proportion. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return true
        val proportion = (event.y / height).coerceIn(0f, 1f)
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(((count - 1) * proportion).roundToInt())
        moveHandle(proportion)
        return true
    }

    private fun moveHandle(proportion: Float) {
        handle?.let { it.y = (height - it.height) * proportion }
    }
}

/** Makes the handle of a FastScroller. */
open class ScrollerViewProvider {
    open fun provideHandleView(container: ViewGroup): View = View(container.context).apply {
        val density = container.resources.displayMetrics.density
        layoutParams = FrameLayout.LayoutParams((8 * density).toInt(), (48 * density).toInt())
        setBackgroundColor(Color.GRAY)
    }
}
