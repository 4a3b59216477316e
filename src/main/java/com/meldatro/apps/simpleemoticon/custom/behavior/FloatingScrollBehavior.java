/*
 * Hides a FloatingActionButton while content in a CoordinatorLayout scrolls down and shows it
 * again when the content scrolls back up. onStartNestedScroll signs the button up for vertical
 * nested scrolls. onNestedScroll then compares the consumed vertical distance against a margin of
 * 5 pixels in either direction.
 */
package com.meldatro.apps.simpleemoticon.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingScrollBehavior() {
        super();
    }

    public FloatingScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Adds nothing to the base behavior and returns its result.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency)  {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // 아래로 스크롤 됬을 때
        if (dyConsumed > 5 && child.getVisibility() == View.VISIBLE) {
            // A consumed delta of 12 with the button visible hides it, while deltas from -5 to 5
            // change nothing, so small jitters do not toggle the button. The listener then sets
            // INVISIBLE. An INVISIBLE button still receives nested scrolls, which
            // CoordinatorLayout does not send to GONE children, so the show branch below stays
            // reachable.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if(dyConsumed < -5 && child.getVisibility() != View.VISIBLE) {
            // Runs when the button is not VISIBLE and the content has scrolled up by more than 5
            // pixels, for example with a delta of -8.
            child.show(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onShown(FloatingActionButton fab) {
                    super.onShown(fab);
                    fab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Returning true for the vertical axis accepts every vertical nested scroll, whatever its
     * target; other axes are left to the base behavior.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // axes 2: vertical scrolling
        return axes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
