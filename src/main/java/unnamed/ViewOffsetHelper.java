package unnamed;

import android.view.View;
import android.support.v4.view.ViewCompat;

/**
 * Utility helper for moving a {@link android.view.View} around using {@link ViewCompat}.
 */
public class ViewOffsetHelper {

    private final View view;

    /**
     * layoutTop and layoutLeft hold the position from the last layout. The offsets are the wanted
     * shift from that position.
     */
    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Call on layout when the view's top and left are in the desired place
     */
    public void onViewLayout() {
        // Now grab the intended top
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();

        // And offset it as needed
        applyOffsets();
    }

    /**
     * Shift the view properties to reflect the required offsets.
     */
    private void applyOffsets() {
        // The value passed is the wanted offset minus the shift already on the view. With
        // layoutTop 100, current top 104 and offsetTop 10, it is 6, the remaining distance to 110.
        final int curTop = view.getTop();
        ViewCompat.offsetTopAndBottom(view,
                offsetTop - (curTop - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // An unchanged offset does no work and returns false.
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left and right offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }

    /**
     * @return top that is ignoring vertical offsets
     */
    public int getLayoutTop() {
        return layoutTop;
    }
}
