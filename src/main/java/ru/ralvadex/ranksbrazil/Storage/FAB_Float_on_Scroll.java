/*
 * Slides a floating action button down and out of view while content scrolls down, and back to its
 * resting place when it scrolls up. CoordinatorLayout calls these hooks for nested scrolls from
 * its children.
 */
package ru.ralvadex.ranksbrazil.Storage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FAB_Float_on_Scroll extends FloatingActionButton.Behavior {
    /**
     * The (Context, AttributeSet) constructor lets a layout attach this behavior from XML.
     */
    public FAB_Float_on_Scroll(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepting only vertical scrolls means horizontal nested scrolls never move the button.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
        // Bottom dodging is added only when no dodge edges were set, so layout settings are kept
        // and the button moves away from bottom insets.
        if (params.dodgeInsetEdges == Gravity.NO_GRAVITY) {
            params.dodgeInsetEdges = Gravity.BOTTOM;
        }

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        if (dyConsumed > 0) {
        int bottomMargin = ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).bottomMargin;
        // Moving down by the height plus bottom margin hides the button fully. Example: a height
        // of 56 and a margin of 16 give a shift of 72 pixels.
        child.animate().translationY((child.getHeight() + bottomMargin)).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
        child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
