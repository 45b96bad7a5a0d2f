/*
 * Slides a bottom navigation bar out of view when nested content scrolls one way and back in when
 * it scrolls the other, acting as a CoordinatorLayout behavior. onStartNestedScroll accepts
 * vertical scrolls, and onNestedPreScroll then picks hide or show from the sign of its vertical
 * argument.
 */
package com.pelrorex.live.football.championshipofen.ExtraEventsClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
    }

    /**
     * This two-argument constructor lets the behavior be declared through a layout_behavior
     * attribute in XML.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts only a request for exactly the vertical axis; a mask that also includes
        // horizontal fails the equality.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int[] consumed) {
        // A negative value shows the bar, a positive one hides it, and zero leaves it as it is.
        if (dyConsumed < 0) {
            showView(child);
        } else if (dyConsumed > 0) {
            hideView(child);
        }
    }

    private void hideView(BottomNavigationView child) {
        // Translates the bar down by its full height.
        child.animate().translationY(child.getHeight());
    }

    private void showView(BottomNavigationView child) {
        child.animate().translationY(0);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency.
        return dependency instanceof FrameLayout;
    }
}
