package app.viewtree

import android.view.View
import android.view.ViewGroup

object ViewTreeFlows {
    /**
     * A sequence of the given view followed, for a view group, by the views
     * that [ViewTreeUtils.build] returns for it.
     */
    fun viewTree(view: View): Sequence<View> = sequence {
        // The view itself always comes first, even when it is not a group.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(ViewTreeUtils.build(view))
        }
    }
}
