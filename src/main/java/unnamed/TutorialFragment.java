package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.booking.rtlviewpager.RtlViewPager;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TutorialFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TutorialFragment extends BaseFragment implements TutorialCallback {
  /**
   * One dot per tutorial page. There are four dots, so the selected page index must be between 0
   * and 3 or updateDots goes out of range.
   */
  private View[] dots = new View[4];

  public TutorialFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment TutorialFragment.
   */
  public static TutorialFragment newInstance() {
    TutorialFragment fragment = new TutorialFragment();
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
    setupPager(view);
    // The dots are looked up after setupPager, so they must exist before the first selection
    // callback arrives.
    dots[0] = view.findViewById(R.id.dot0);
    dots[1] = view.findViewById(R.id.dot1);
    dots[2] = view.findViewById(R.id.dot2);
    dots[3] = view.findViewById(R.id.dot3);
    view.findViewById(R.id.tutorial_skip).setOnClickListener(TutorialSkipClickListener.create(this));
    return view;
  }

    void onSkipClick(View view) {
        getBaseActivity().showSignUpScreen();
    }

  private void setupPager(View view) {
    RtlViewPager pager = (RtlViewPager) view.findViewById(R.id.tutorial_pager);
    final MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
    pager.setAdapter(pagerAdapter);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      // Only this callback drives the dots; the other two listener methods are left empty.
      @Override public void onPageSelected(int i) {
        updateDots(i);
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override protected String getScreenName() {
    return getString(R.string.tutorial_title);
  }

  @Override public void onResume() {
    // Hides the activity's shared root container. onStop shows it again, so the two overrides must
    // stay paired.
    super.onResume();
    getBaseActivity().getRootContainer()
        .setVisibility(View.GONE);
  }

  @Override public void onStop() {
    super.onStop();
    getBaseActivity().getRootContainer()
        .setVisibility(View.VISIBLE);
  }

  private void updateDots(int i) {
    // Every dot is reset before the chosen one is marked, so exactly one dot shows as selected.
    for (View dot : dots) {
      dot.setBackground(getContext().getDrawable(R.drawable.dot_deselected));
    }
    dots[i].setBackground(getContext().getDrawable(R.drawable.dot_selected));
  }

  @Override public void onFinished() {
    // Finishing the tutorial and skipping it both lead to the sign-up screen.
    getBaseActivity().showSignUpScreen();
  }
}
