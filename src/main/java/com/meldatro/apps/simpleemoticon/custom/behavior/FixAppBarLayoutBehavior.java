/*
 * Extends the AppBarLayout scrolling behavior so that a fling from a scrolling child stops once
 * the app bar has reached either end. Both nested scroll callbacks first let the base behavior
 * move the bar, then pass a vertical delta to fixScrollState, which reads the offset that results.
 */
package com.meldatro.apps.simpleemoticon.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        fixScrollState(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                  int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes dyUnconsumed, the part of the scroll the target could not take itself, rather
        // than the consumed amount.
        fixScrollState(dyUnconsumed, child, target, type);
    }

    /**
     * getTopAndBottomOffset is 0 when the bar is fully expanded and minus getTotalScrollRange when
     * it is fully collapsed. With a range of 200, an offset of -200 and a fling delta of 30, the
     * second test holds and the target's non-touch nested scroll is stopped. Touch scrolls of type
     * 0 are never stopped here.
     */
    public final void fixScrollState(int dy, AppBarLayout child, View target, int type) {
        int topAndBottomOffset = getTopAndBottomOffset();

        // type 1: non-touch (fling) scroll
        if (type == 1) {
            if ((dy < 0 && topAndBottomOffset == 0) ||
                    (dy > 0 && topAndBottomOffset == -child.getTotalScrollRange())) {
                // The app bar is already fully expanded or collapsed, so stop the fling of the target
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }
}
