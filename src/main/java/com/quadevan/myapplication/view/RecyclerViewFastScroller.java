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
 * item's section title when the adapter is a SectionTitleProvider.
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
    private int viewHeight;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHandlePosition();
        }
    };

    public RecyclerViewFastScroller(Context context) {
        super(context);
        setClipChildren(false);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /**
     * Inflates layoutRes into this view and takes the bubble and the handle from it by id.
     */
    public void setViewsToUse(int layoutRes, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        bubble = (TextView) findViewById(bubbleId);
        handle = findViewById(handleId);
        if (bubble != null) bubble.setVisibility(INVISIBLE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(onScrollListener);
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
        if (handle == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch in the handle's column starts a drag; the rest reaches the list.
                if (event.getX() < handle.getX()) return false;
                handle.setSelected(true);
                if (bubble != null) bubble.setVisibility(VISIBLE);
                // fall through: the touch point is the first drag position
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getY());
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                if (bubble != null) bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0 || viewHeight == 0) return;
        float proportion = Math.max(0f, Math.min(1f, y / viewHeight));
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
        if (bubble != null && recyclerView.getAdapter() instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
        }
    }

    private void updateHandlePosition() {
        if (handle == null || recyclerView == null || handle.isSelected()) return;
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float proportion = range <= 0 ? 0f : (float) offset / range;
        setPosition(viewHeight * proportion);
    }

    private void setPosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(clamp(y - handleHeight / 2f, 0, viewHeight - handleHeight));
        if (bubble != null) {
            bubble.setY(clamp(y - bubble.getHeight(), 0, viewHeight - bubble.getHeight() - handleHeight / 2f));
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
