/*
 * A base class for fragments hosted by a BaseActivity. It reports a screen view to the analytics
 * tracker on each resume, using the name that subclasses supply through getScreenName. It also
 * offers two helpers for slide transitions.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.transition.Slide;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.main.SafeIt;

/**
 * Copies shared objects from the host BaseActivity in onCreate. Subclasses may only use them
 * after super.onCreate has run.
 */
public abstract class BaseFragment extends Fragment {
    protected Tracker analytics;

    protected SharedPreferences prefs;
    protected PrefsHolder prefsHolder;
    protected ContactsRepository contactsRepository;
    protected Gson gson;
    protected RequestManager imageLoader;
    protected SafeIt safeIt;
    protected ApiService navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The references are copied once, so if the activity's fields are reassigned later, this
        // fragment keeps the old objects.
        navigator = getBaseActivity().getNavigator();
        prefs = getBaseActivity().getPreferences();
        prefsHolder = getBaseActivity().getDataManager();
        contactsRepository = getBaseActivity().getContactsRepository();
        gson = getBaseActivity().getContactsSerializer();
        imageLoader = getBaseActivity().getImageLoader();
        safeIt = getBaseActivity().getApp();
        analytics = getBaseActivity().getTracker();
    }

    public void animateSlide(int slideDirection) {
        // getAbsoluteGravity maps relative START or END to LEFT or RIGHT for the current layout
        // direction, so START slides from the right in a right-to-left layout. This sets the exit
        // transition, while applySlide sets the enter transition.
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(slideDirection, getResources().getConfiguration().getLayoutDirection()));
        // The Slide duration is given in milliseconds.
        slide.setDuration(230);
        // Turning off overlap makes the entering and leaving transitions run one after the other
        // instead of at the same time.
        setAllowReturnTransitionOverlap(false);
        setAllowEnterTransitionOverlap(false);
        setExitTransition(slide);
    }

    @Override
    public void onResume() {
        super.onResume();
        // analytics is set in onCreate, which must have run before this.
        analytics.setScreenName(getScreenName());
        // One screen-view hit is sent on every resume, including a return from the background, not
        // just the first display.
        analytics.send(new HitBuilders.ScreenViewBuilder().build());
    }


    protected abstract String getScreenName();

    protected void showMessage(String message) {
        getBaseActivity().showSnackbar(message);
    }

    protected BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and getActivity
        // returns null while the fragment is detached.
        return (BaseActivity) getActivity();
    }
    //Slide
    protected static void applySlide(BaseFragment baseFragment, Resources resources, int slideDirection) {
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(slideDirection, resources.getConfiguration().getLayoutDirection()));
        slide.setDuration(230);
        baseFragment.setAllowReturnTransitionOverlap(false);
        baseFragment.setAllowEnterTransitionOverlap(false);
        baseFragment.setEnterTransition(slide);
    }
}
