/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks. A
 * GestureDetector fed from onInterceptTouchEvent decides when a single tap is complete. Its
 * long-press handler finds the child under the touch itself.
 */
package com.pelrorex.live.football.championshipofen.ExtraEventsClass;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//Reports single taps and long presses on RecyclerView items
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener  {


    public interface OnItemClickListener {
        /**
         * The position comes from getChildAdapterPosition, which can be RecyclerView.NO_POSITION
         * for a child with no adapter position.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    private OnItemClickListener listener;

    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Returning true makes the detector's onTouchEvent report the tap, and that is
                // what fires onItemClick in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Uses the RecyclerView captured by the constructor, not the one passed to
                // onInterceptTouchEvent.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }

        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a child lies under it and a listener is set, so
        // touches on empty space never reach it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so item views and scrolling still receive the
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
