/*
 * Caches views by adapter position for a layout pass, in a SparseArray sized from the layout
 * manager's current child count. getOrCreateView prefers a cached view, flagged as scrap, and
 * otherwise asks the Recycler for one. recycleAll returns every cached view to the Recycler but
 * leaves them in the map.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.tonicartos.superslim.LayoutManager;

public class ViewRecycler {
  private final RecyclerView.State state;
  public final RecyclerView.Recycler recyclerAdapter;
  public final SparseArray<View> views;
  public final boolean isEmptyLayout;

  public ViewRecycler(RecyclerView.LayoutManager layoutManager,
                      RecyclerView.Recycler recyclerAdapter, RecyclerView.State state) {
    views = new SparseArray<>(layoutManager.getChildCount());
    this.state = state;
    this.recyclerAdapter = recyclerAdapter;
    // True when getLayoutDirection returns 0, which is View.LAYOUT_DIRECTION_LTR.
    this.isEmptyLayout = layoutManager.getLayoutDirection() == 0;
  }

  public void putView(int adapterPosition, View view) {
    views.put(adapterPosition, view);
  }

  public void removeView(int adapterPosition) {
    views.remove(adapterPosition);
  }

  public View getView(int adapterPosition) {
    return views.get(adapterPosition);
  }

  public RecyclerView.State getState() {
    return state;
  }

  public ScrapViewInfo getOrCreateView(int adapterPosition) {
    View view = getView(adapterPosition);
    boolean isScrap = true;
    // Example: with position 5 not cached, the view comes from getViewForPosition(5) and isScrap
    // is false.
    if (view == null) {
      isScrap = false;
      view = recyclerAdapter.getViewForPosition(adapterPosition);
    }
    return new ScrapViewInfo(view, isScrap);
  }

  public void recycleAll() {
    for (int i = 0; i < views.size(); i++) {
      recyclerAdapter.recycleView(views.valueAt(i));
    }
  }

  public static class ScrapViewInfo {
    public final View view;
    public final boolean isScrap;

    public ScrapViewInfo(View view, boolean isScrap) {
      this.view = view;
      this.isScrap = isScrap;
    }

    /**
     * The view's params must be superslim LayoutManager.LayoutParams, or the cast throws.
     */
    public LayoutManager.LayoutParams getLayoutParams() {
      return (LayoutManager.LayoutParams) view.getLayoutParams();
    }
  }
}
