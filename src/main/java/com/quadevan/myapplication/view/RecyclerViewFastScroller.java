/*
 * Draws a draggable handle and a title bubble beside a RecyclerView and keeps them in step with
 * the list in both directions. Callers must call setViewsToUse and then setRecyclerView before the
 * view is sized or touched, because onSizeChanged, the scroll listener and touch handling all use
 * handle, bubble and recyclerView. Scrolling the list moves the handle through the listener.
 * Dragging maps the touch height to an item, scrolls there and sets the bubble text. The handle's
 * selected state marks a drag and stops the listener from moving the handle back.
 */
package com.quadevan.myapplication.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A fast scroller for a RecyclerView. The handle follows the list's scroll position; dragging
 * the handle scrolls the list to the matching item, and while dragging the bubble shows that
 * item's section title, which the adapter provides as a SectionTitleProvider.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Supplies the text the bubble shows for an adapter position.
     */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * Height of this view in pixels, set in onSizeChanged; both mappings scale by it, and it is 0
     * until the first layout.
     */
    private int viewHeight;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHandlePosition();
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the handle and bubble draw outside their laid-out slots once setY has moved them.
        setClipChildren(false);
    }

    /**
     * Inflates layoutRes into this view and takes the bubble and the handle from it by id.
     */
    public void setViewsToUse(int layoutRes, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        bubble = (TextView) findViewById(bubbleId);
        handle = findViewById(handleId);
    }

    /**
     * The adapter must implement SectionTitleProvider and the layout manager must be a
     * LinearLayoutManager, or the casts in scrollListTo throw.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        updateHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch in the handle's column starts a drag; the rest reaches the list.
                if (event.getX() < handle.getX()) return false;
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // fall through: the touch point is the first drag position
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getY());
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float y) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example: viewHeight 1000, y 250 and 40 items give proportion 0.25 and position 10.
        // Touches above or below the view clamp to 0 or 1, and 1 gives 40, which the min turns
        // into the last index, 39.
        float proportion = Math.max(0f, Math.min(1f, y / viewHeight));
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
    }

    private void updateHandlePosition() {
        // While a drag is in progress the handle follows the finger; scroll callbacks caused by
        // scrollListTo must not pull it back.
        if (handle.isSelected()) return;
        int offset = recyclerView.computeVerticalScrollOffset();
        // The range is the scrollable distance. Example: offset 300 and range 1200 give 0.25, so
        // on a 1000 px view the handle is centred at 250. When the content fits, the range is 0 or
        // less and the handle stays at the top.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float proportion = range <= 0 ? 0f : (float) offset / range;
        setPosition(viewHeight * proportion);
    }

    private void setPosition(float y) {
        int handleHeight = handle.getHeight();
        // The handle is centred on y and kept inside the view. With handle height 100 and view
        // height 1000, y 20 gives -30, clamped to 0, and y 990 gives 940, clamped to 900.
        handle.setY(clamp(y - handleHeight / 2f, 0, viewHeight - handleHeight));
        // The bubble's bottom edge sits at y. It is kept inside the view and ends at least half a
        // handle above the bottom.
        bubble.setY(clamp(y - bubble.getHeight(), 0, viewHeight - bubble.getHeight() - handleHeight / 2f));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
