package com.pelrorex.live.football.championshipofen.ExtraEventsClass;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i;
import androidx.recyclerview.widget.k;

/**
 * Snaps a linear list so the target item's center lines up with the container's center.
 */
public class CenterSnapHelper extends i  {

    /**
     * Helpers are created on first use and kept. They stay bound to the layout manager first
     * passed in.
     */
    private k verticalHelper;
    private k horizontalHelper;

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
    }

    /**
     * Non-linear layout managers fall back to the parent's choice.
     */
    @Override
    public View c(RecyclerView.o layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if ( layoutManager.a()) {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));

            } else {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
        } else {
            return super.c(layoutManager);
        }
    }

    @Override
    public int[] a(RecyclerView.o layoutManager, View targetView) {
        // Each slot stays 0 unless its check passes, so only the matching axis moves.
        int[] out = new int[2];
        if (layoutManager.a()) {
            out[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.b() ) {
            out[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private k getVerticalHelper(RecyclerView.o layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = k.a(layoutManager);
        }
        return verticalHelper;
    }

    private k getHorizontalHelper(RecyclerView.o layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = k.b(layoutManager);
        }
        return horizontalHelper;
    }

    private int distanceToCenter(View targetView, k helper) {
        final int childCenter = helper.d(targetView);
        final int containerCenter = helper.f();
        // Example: child center 300, container center 240, result 60. A positive value means the
        // child lies past the center.
        return childCenter - containerCenter;
    }

    private View findCenterView(RecyclerView.o layoutManager, k helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.G();
            // When the last item is visible no snap target is returned, so the list can rest at
            // its end.
            boolean isLastItemVisible = ((LinearLayoutManager) layoutManager).H() == layoutManager.j() - 1;
            // -1 means no position
            if (firstChild == -1 || isLastItemVisible) {
                return null;
            }
            View child = layoutManager.c(firstChild);
            if (helper.a(child) >= helper.b(child) / 2 && helper.a(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) layoutManager).H() == layoutManager.j() - 1) {
                    return null;
                } else {
                    // firstChild + 1 exists here because the last item is known not to be visible.
                    return layoutManager.c(firstChild + 1);
                }
            }
        }
        return super.c(layoutManager);
    }

}
