/*
 * Lays out adapter items side by side in one horizontal row and scrolls them by touch and fling.
 * Each layout pass turns the change in scroll position into a pixel shift. It moves children that
 * left the view into a recycle queue, asks the adapter for new children to fill the gaps on either
 * side, and then positions every child. A GestureDetector receives every touch event and a
 * Scroller drives flings. While a fling is still running, each pass posts a
 * ListViewLayoutRunnable. The synchronized methods and the synchronized block in fling share the
 * view's monitor, so scroll state is not swapped out in the middle of a layout pass.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.ListViewDataObserver;
import unnamed.ListViewLayoutRunnable;
import unnamed.ListViewGestureListener;

public class HorizontalListView extends AdapterView {

    public ListAdapter mAdapter;
    protected Scroller mScroller;
    private GestureDetector gestureDetector;
    /**
     * Adapter position of the item just left of the first child; -1 means the first child is item
     * 0.
     */
    private int leftViewIndex = -1;
    /**
     * Adapter position of the next item to add on the right, so the children cover positions
     * leftViewIndex+1 through rightViewIndex-1.
     */
    private int rightViewIndex = 0;
    /**
     * X coordinate of the first child's left edge; it goes negative once that child is partly
     * scrolled off the left.
     */
    private int leftChildX = 0;
    /**
     * Set by markRestoreScroll; the next onLayout rebuilds all children at lastScrollX and then
     * clears it.
     */
    private boolean restoreScroll;
    public boolean active = true;

    // pixels
    protected int lastScrollX;
    /**
     * Target scroll offset in pixels from the start of the row; onLayout clamps it to
     * 0..maxScrollX.
     */
    public int scrollX;
    /**
     * Stays unbounded until fillRight has added and measured the last adapter item.
     */
    private int maxScrollX = Integer.MAX_VALUE;

    /**
     * Holds views removed from either end; they are polled as convertView for the adapter, and
     * poll gives null when the queue is empty.
     */
    private final Queue recycler = new LinkedList();
    private OnItemSelectedListener selectedListener;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private final DataSetObserver dataSetObserver = new ListViewDataObserver(this);
    private final GestureDetector.OnGestureListener gestureListener = new ListViewGestureListener(this);

    /**
     * Always returns true; the rebuild happens on the next onLayout.
     */
    public static boolean markRestoreScroll(HorizontalListView view) {
        view.restoreScroll = true;
        return true;
    }

    public static void resetView(HorizontalListView view) {
        view.reset();
    }

    public static OnItemClickListener getItemClickListener(HorizontalListView view) {
        return view.clickListener;
    }

    public static int getLeftItemIndex(HorizontalListView view) {
        return view.leftViewIndex;
    }

    public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
        return view.selectedListener;
    }

    public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
        return view.longClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter((ListAdapter) adapter);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    private synchronized void resetState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        leftChildX = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    private ListAdapter getListAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Moving the observer means only the current adapter notifies this view; reset then discards
     * all children and scroll state.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.mAdapter != null) this.mAdapter.unregisterDataSetObserver(dataSetObserver);
        this.mAdapter = adapter;
        if (this.mAdapter != null) this.mAdapter.registerDataSetObserver(dataSetObserver);
        reset();
    }

    private synchronized void reset() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * A viewPos of -1 appends on the right and 0 prepends on the left. Passing true to
     * addViewInLayout skips requestLayout, which matters because this runs inside onLayout.
     * Measuring AT_MOST the view's own size caps a wide child at the view width.
     */
    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }

        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(),
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(),
                MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }

        // Keeps the last scroll offset, clears everything else and every child, and refills from
        // that offset. With lastScrollX now 0 and scrollX equal to the old offset, dx below is the
        // full offset.
        if (restoreScroll) {
            int tmpScroll = lastScrollX;
            resetState();
            removeAllViewsInLayout();
            scrollX = tmpScroll;
            restoreScroll = false;
        }

        // While a fling runs, the Scroller's current position replaces scrollX.
        if (mScroller.computeScrollOffset()) {
            scrollX = mScroller.getCurrX();
        }

        // Reaching either end stops any running fling so it does not keep pushing past the bound.
        if (scrollX <= 0) {
            scrollX = 0;
            mScroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            mScroller.forceFinished(true);
        }
        // Example: lastScrollX 100 and scrollX 130 give dx -30, so every child moves 30 px left.
        final int dx = lastScrollX - scrollX;
        removeOffscreenViews(dx);
        fillWindow(dx);
        layoutChildren(dx);

        lastScrollX = scrollX;

        // Layout only repeats through the posted runnable while the Scroller still has motion
        // left.
        if (!mScroller.isFinished()) {
            post(new ListViewLayoutRunnable(this));
        }
    }

    private void fillWindow(int dx) {
        // With no children both edges are 0, so the fill starts from the left edge of the view.
        View child = getChildAt(getChildCount() - 1);
        final int rightEdge = child != null ? child.getRight() : 0;
        fillRight(rightEdge, dx);
        View child0 = getChildAt(0);
        final int leftEdge = child0 != null ? child0.getLeft() : 0;
        fillLeft(leftEdge, dx);
    }

    private void fillRight(int rightEdge, int dx) {
        // Example: with width 500, three items of 200 px and scroll 0, the loop adds items 0 to 2
        // and rightEdge reaches 600. Item 2 is the last, so maxScrollX becomes 0 + 600 - 500 =
        // 100. Content narrower than the view gives a negative value, which is clamped to 0 so the
        // row cannot scroll.
        while (rightEdge + dx < getWidth() && rightViewIndex < mAdapter.getCount()) {
            final View newRigh = mAdapter.getView(rightViewIndex, (View) recycler.poll(), this);
            addAndMeasureChild(newRigh, -1);
            rightEdge += newRigh.getMeasuredWidth();

            if (rightViewIndex == mAdapter.getCount() - 1) {
                maxScrollX = lastScrollX + rightEdge - getWidth();
            }
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }

            rightViewIndex++;
        }
    }

    private void fillLeft(int leftEdge, int dx) {
        // Prepends items while the first child's shifted left edge is still right of 0 and earlier
        // positions remain. leftChildX moves left by each width so that layoutChildren starts from
        // the new first child.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            final View newLeft = mAdapter.getView(leftViewIndex, (View) recycler.poll(), this);
            addAndMeasureChild(newLeft, 0);
            leftEdge -= newLeft.getMeasuredWidth();
            leftViewIndex--;
            leftChildX -= newLeft.getMeasuredWidth();
        }
    }

    private void removeOffscreenViews(int dx) {
        View child = getChildAt(0);
        // A left child goes once its shifted right edge is at or left of 0. Adding its width to
        // leftChildX keeps the next child at its on-screen position.
        while (child != null && child.getRight() + dx <= 0) {
            leftChildX += child.getMeasuredWidth();
            recycler.offer(child);
            removeViewInLayout(child);

            leftViewIndex++;
            child = getChildAt(0);

        }

        child = getChildAt(getChildCount() - 1);
        // A right child goes once its shifted left edge reaches the view width. Stepping
        // rightViewIndex back means the adapter is asked for it again when it scrolls back in.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycler.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }

    }

    private void layoutChildren(int dx) {

        if (getChildCount() > 0) {

            // The shift is applied to positions only here; removal and fill just compared edges
            // with dx added.
            leftChildX += dx;
            int childLeft = leftChildX;

            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                final int childWidth = child.getMeasuredWidth();

                // Children sit at top 0 at their measured size, one after another with no gap.
                child.layout(childLeft, 0, childLeft + childWidth,
                        child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Because super is not called, children never receive touch events; every touch goes only
        // to the gesture detector, whose result is returned.
        return gestureDetector.onTouchEvent(event);
    }

    public final boolean fling(float velocityX) {
        synchronized (this) {
            // The velocity is negated because a finger moving right, which is positive, scrolls
            // toward smaller scrollX. The fling is bounded to 0..maxScrollX horizontally and held
            // at 0 vertically. requestLayout starts the pass that reads the Scroller.
            mScroller.fling(scrollX, 0, (int) (-velocityX), 0, 0,
                    maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    public final boolean stopFling() {
        // The next onLayout sees a finished Scroller and stops posting follow-up passes.
        mScroller.forceFinished(true);
        return true;
    }

}
