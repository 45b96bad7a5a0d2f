/*
 * Snaps a RecyclerView so that a chosen item's center lines up with the center of the list. For a
 * LinearLayoutManager, findSnapView picks the first visible item if at least half its size lies
 * past the list's start edge, otherwise the next item. It picks nothing once the last item is
 * fully visible. calculateDistanceToFinalSnap then returns the offset from that item's center to
 * the container's center. Other layout managers fall back to LinearSnapHelper.
 */
package com.pelrorex.live.football.championshipofen.ExtraEventsClass;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public class CenterSnapHelper extends LinearSnapHelper  {

    /**
     * Each helper is created on first use and reused afterwards, bound to the layout manager it
     * was first built with.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if ( layoutManager.canScrollVertically()) {
                // Any linear manager that cannot scroll vertically is treated as horizontal.
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));

            } else {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Slot 0 is x and slot 1 is y. Each stays 0 unless its check passes, so only the matching
        // axis moves.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private int distanceToCenter(View targetView, OrientationHelper helper) {
        // Example: an item starting at 100 with size 200, in a container whose start after padding
        // is 0 and total space is 600, gives childCenter 200 and containerCenter 300. The result
        // is -100, which is negative when the item sits before the center.
        final int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        final int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // findFirstVisibleItemPosition counts a partly visible item, while the last-item check
            // needs the last item to be completely visible.
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItemVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // Null means no snap target, so the list stays where it stopped when it is empty or
            // scrolled to the end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChild);
            // Example: a 200-pixel item whose decorated end is at 120 passes, because 120 >= 100.
            // At 80, more than half of it has scrolled off, so the next position is chosen.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
        }
        // For managers that are not LinearLayoutManager, LinearSnapHelper's own choice is used.
        return super.findSnapView(layoutManager);
    }

}
