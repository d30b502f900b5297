/*
 * Lays out every adapter item side by side and scrolls the row with the view's own scroll offset.
 * setAdapter or the adapter's observer sets dataChanged and asks for layout. onMeasure then
 * rebuilds the children with fillItems, and onLayout places them and records contentWidth, which
 * bounds all scrolling. Touches go to a GestureDetector that drags, flings through the
 * OverScroller, or turns a tap into performItemClick.
 */
package com.prinefen.picnicskyfilter.customlibs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Lays every item of its adapter out side by side in one row, which a drag or a fling scrolls
 * horizontally. A tap on an item reaches the OnItemClickListener with that item's position. All
 * item views are kept, as the editor's lists hold only a few dozen entries.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    /**
     * A single observer instance is kept so the same object can be unregistered from the old
     * adapter.
     */
    private final DataSetObserver dataObserver = new ItemsObserver();
    private ListAdapter adapter;
    private boolean dataChanged;
    private int contentWidth;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new RowGestureListener());
        scroller = new OverScroller(context);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the items and scrolls back to the start of the row.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Old children are removed here so that fillItems cannot hand them to the new adapter as
        // views to reuse.
        removeAllViewsInLayout();
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    /**
     * The row has no selection of its own; the adapters mark their chosen item.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Asks the adapter for every item again, handing each old view back to it at its position.
     */
    private void fillItems() {
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Item i gets back the view that sat at index i, if there was one. Going from 10 items
            // to 12, positions 10 and 11 get null and build new views. Going down, the surplus old
            // views are dropped.
            View child = adapter.getView(i, i < oldViews.length ? oldViews[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Passing true skips another layout request, which matters because this runs inside
            // onMeasure.
            addViewInLayout(child, -1,
                    params == null ? generateDefaultLayoutParams() : params, true);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillItems();
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Widths are measured without a limit, so each item takes its own width and the row may be
        // wider than the view. Heights follow the row's spec less the padding.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int itemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(unspecified, 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height));
            itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
        }
        // getDefaultSize returns the width the parent offers for both exact and at-most specs. The
        // height is the tallest item plus padding: items 60 and 80 tall with 8 px padding top and
        // bottom ask for 96.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight + verticalPadding, heightMeasureSpec));
    }

    /**
     * Items follow each other from the left padding, each centred vertically in the row.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int innerHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: five items 100 px wide with 10 px padding on each side give contentWidth 520.
        // In a 300 px view, maxScroll is then 220.
        contentWidth = x + getPaddingRight();
        // Clamping again keeps the row from staying scrolled past its end after items shrink or
        // the view gets wider.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int maxScroll() {
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Lays the items out again whenever the adapter reports a change.
     */
    private class ItemsObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    }

    /**
     * Drags and flings move the row; a tap is matched to the item under it by x alone.
     */
    private class RowGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the new one. A finger moving 30 px left adds 30,
            // so the items follow the finger.
            scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated for the same reason: a leftward fling has negative velocity
            // but must raise scrollX, within 0 to maxScroll.
            scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Children are placed in content coordinates, so the scroll is added. A tap at x 50
            // with scrollX 220 hits the child that spans 210 to 310. A tap in the padding matches
            // no child and returns false.
            int x = (int) e.getX() + getScrollX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }
}
