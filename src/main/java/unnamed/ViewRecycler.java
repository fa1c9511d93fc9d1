package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.tonicartos.superslim.LayoutManager;

/**
 * Caches views by adapter position; isEmptyLayout is fixed when constructed and does not follow
 * later changes.
 */
public class ViewRecycler {
  private final RecyclerView.s state;
  public final RecyclerView.n recyclerAdapter;
  public final SparseArray<View> views;
  public final boolean isEmptyLayout;

  public ViewRecycler(RecyclerView.h layoutManager,
                      RecyclerView.n recyclerAdapter, RecyclerView.s state) {
    views = new SparseArray<>(layoutManager.v());
    this.state = state;
    this.recyclerAdapter = recyclerAdapter;
    this.isEmptyLayout = layoutManager.s() == 0;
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

  public RecyclerView.s getState() {
    return state;
  }

  /**
   * isScrap is true only for a view already cached with putView; otherwise a new one comes from
   * recyclerAdapter and is not cached.
   */
  public ScrapViewInfo getOrCreateView(int adapterPosition) {
    View view = getView(adapterPosition);
    boolean isScrap = true;
    if (view == null) {
      isScrap = false;
      view = recyclerAdapter.c(adapterPosition);
    }
    return new ScrapViewInfo(view, isScrap);
  }

  /**
   * Hands every cached view back to recyclerAdapter; the cache itself keeps its entries.
   */
  public void recycleAll() {
    for (int i = 0; i < views.size(); i++) {
      recyclerAdapter.a(views.valueAt(i));
    }
  }

  public static class ScrapViewInfo {
    public final View view;
    public final boolean isScrap;

    public ScrapViewInfo(View view, boolean isScrap) {
      this.view = view;
      this.isScrap = isScrap;
    }

    public LayoutManager.LayoutParams getLayoutParams() {
      return (LayoutManager.LayoutParams) view.getLayoutParams();
    }
  }
}
