package com.meldatro.apps.simpleemoticon.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the button while content scrolls down and shows it again when content scrolls back up.
 */
public class FloatingScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingScrollBehavior() {
        super();
    }

    public FloatingScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean h(CoordinatorLayout parent, FloatingActionButton child, View dependency)  {
        return super.h(parent, child, dependency);
    }

    @Override
    public void s(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.s(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // 아래로 스크롤 됬을 때
        if (dyConsumed > 5 && child.getVisibility() == View.VISIBLE) {
            // Scrolls of 5 or less are ignored, so small jitter does not toggle the button. The
            // visibility check keeps a hide from being requested twice. INVISIBLE is set only once
            // the hide callback fires.
            child.i(new FloatingActionButton.b_2() {
                @Override
                public void a(FloatingActionButton fab) {
                    super.a(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if(dyConsumed < -5 && child.getVisibility() != View.VISIBLE) {
            // This is the mirror case. It needs more than 5 of upward scroll and a button that is
            // not currently visible. The button becomes VISIBLE in the show callback.
            child.m(new FloatingActionButton.b_2() {
                @Override
                public void b(FloatingActionButton fab) {
                    super.b(fab);
                    fab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Vertical scrolls are always accepted, and other axes are left to the superclass.
     */
    @Override
    public boolean A(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // axes 2: vertical scrolling
        return axes == 2 || super.A(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
