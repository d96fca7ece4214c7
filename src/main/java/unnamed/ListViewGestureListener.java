/*
 * Turns gestures detected on a HorizontalListView into scrolling and item callbacks. A down event
 * stops a fling, a fling passes its velocity to the list, and a scroll shifts scrollX and asks for
 * layout. Taps and long presses are hit-tested against the visible children, and the child's index
 * is turned into an adapter position before the list's listeners are called.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syveza.printPreview.ui.HorizontalListView;

public final class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
    
    public ListViewGestureListener(final HorizontalListView listView) {
        this.listView = listView;
    }
    
    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        return this.listView.stopFling();
    }
    
    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        // Only the horizontal velocity is passed on; the vertical velocity is ignored.
        return this.listView.fling(n);
    }
    
    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        final HorizontalListView listView = this.listView;
        // scrollX is changed under the list view's lock, the same one ListViewDataObserver takes.
        // distanceX is truncated, so a 2.7-pixel move adds 2.
        synchronized (listView) {
            this.listView.scrollX += (int) n;
        }
        this.listView.requestLayout();
        return true;
    }
    
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        final Rect rect = new Rect();
        // Child bounds are in the list view's own coordinates, as are the event's x and y, so a
        // plain rectangle test finds the touched child.
        for (int i = 0; i < this.listView.getChildCount(); ++i) {
            final View child = this.listView.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            rect.set(left, child.getTop(), right, child.getBottom());
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                if (HorizontalListView.getItemClickListener(this.listView) != null) {
                    // The adapter position is getLeftItemIndex + 1 + i. With a left index of 4,
                    // the third visible child (i = 2) is position 7, and the same position is
                    // passed to getItemId.
                    HorizontalListView.getItemClickListener(this.listView).onItemClick(this.listView, child, HorizontalListView.getLeftItemIndex(this.listView) + 1 + i, this.listView.mAdapter.getItemId(HorizontalListView.getLeftItemIndex(this.listView) + 1 + i));
                }
                else {
                    // Without an item click listener, the tap falls back to the child's own click
                    // handling.
                    child.performClick();
                }
                // The selected listener hears of the same item whether or not a click listener
                // ran. Only the first matching child is handled, and the tap is always reported as
                // consumed.
                if (HorizontalListView.getItemSelectedListener(this.listView) != null) {
                    HorizontalListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, child, HorizontalListView.getLeftItemIndex(this.listView) + 1 + i, this.listView.mAdapter.getItemId(HorizontalListView.getLeftItemIndex(this.listView) + 1 + i));
                    break;
                }
                break;
            }
        }
        return true;
    }
    
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        final Rect rect = new Rect();
        for (int childCount = this.listView.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.listView.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            rect.set(left, child.getTop(), right, child.getBottom());
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                if (HorizontalListView.getItemLongClickListener(this.listView) != null) {
                    // Long presses use the same position formula. With no long-click listener
                    // nothing happens, because there is no fallback to the child.
                    HorizontalListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, child, HorizontalListView.getLeftItemIndex(this.listView) + 1 + i, this.listView.mAdapter.getItemId(i + (HorizontalListView.getLeftItemIndex(this.listView) + 1)));
                    break;
                }
                break;
            }
        }
    }
}
