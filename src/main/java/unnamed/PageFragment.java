package unnamed;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PageFragment extends BaseFragment {

  private String title;
  private String page;
  private DrawerLayout drawerLayout;

  public PageFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment PageFragment.
   */
  public static PageFragment newInstance(String title, String page) {
    // Title and page go into the arguments bundle so they are still there when the system
    // recreates the fragment through the empty constructor.
    PageFragment fragment = new PageFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("page", page);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on newInstance having set the arguments; an instance made only through the empty
    // constructor has none to read.
    title = getArguments().getString("title");
    page = getArguments().getString("page");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_page, container, false);
    ((TextView) view.findViewById(R.id.page_text)).setText(Html.fromHtml(page));
    setupToolbar();
    setupDrawer(view);
    return view;
  }

  @Override protected String getScreenName() {
    // The screen name is the caller's title, so it is null when newInstance was given null.
    return title;
  }

  private void setupToolbar() {
    final EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
    emptyStateView.setUp(getBaseActivity());
    emptyStateView.setTitle(title);
  }

  private void setupDrawer(View view) {
    final MainDrawerController drawerController = new MainDrawerController(view, getBaseActivity());
    drawerController.setUp();
    drawerLayout = drawerController.getDrawerLayout();
  }
}
