package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.Slide;

import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.main.SafeIt;

/**
 * Copies shared objects from the host BaseActivity in a(Bundle). Subclasses may only use them
 * after super.a has run.
 */
public abstract class BaseFragment extends Fragment {
    protected AnalyticsTracker analytics;

    protected SharedPreferences prefs;
    protected PrefsHolder prefsHolder;
    protected ComponentHolder componentHolder;
    protected Gson settings;
    protected ImageLoader imageLoader;
    protected SafeIt safeIt;
    protected AppNavigator navigator;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        navigator = getBaseActivity().getNavigator();
        prefs = getBaseActivity().getPreferences();
        prefsHolder = getBaseActivity().getDataManager();
        componentHolder = getBaseActivity().getSession();
        settings = getBaseActivity().getContactsSerializer();
        imageLoader = getBaseActivity().getTokenStore();
        safeIt = getBaseActivity().getApp();
        analytics = getBaseActivity().getResourceProvider();
    }

    public void animateSlide(int slideDirection) {
        // Absolute gravity resolves START and END against the layout direction, so the slide
        // mirrors in right-to-left layouts. It runs for 230 ms.
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(slideDirection, getResources().getConfiguration().getLayoutDirection()));
        slide.setDuration(230);
        j(false);
        i(false);
        b(slide);
    }

    @Override
    public void v() {
        super.v();
        // analytics is set in a(Bundle), which must have run before this.
        analytics.trackScreen(getScreenName());
        analytics.track(new AnalyticsHits.ScreenViewBuilder().build());
    }


    protected abstract String getScreenName();

    protected void showMessage(String message) {
        getBaseActivity().showSnackbar(message);
    }

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
    //Slide
    protected static void applySlide(BaseFragment baseFragment, Resources resources, int slideDirection) {
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(slideDirection, resources.getConfiguration().getLayoutDirection()));
        slide.setDuration(230);
        baseFragment.j(false);
        baseFragment.i(false);
        baseFragment.a(slide);
    }
}
