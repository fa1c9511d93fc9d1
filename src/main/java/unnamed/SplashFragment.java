/*
 * Start-up screen that decides where the app goes first. Online with a stored token, it fetches
 * the user, unwraps the reply, extracts the profile, merges in the contacts of the stored user and
 * logs in through saveUserAndLogin. If that fetch fails, it falls back to navigateNext. Online
 * without a token, it calls navigateNext directly. Offline, it shows a message and starts a delay
 * that presses back when it ends, and onDestroyView disposes that delay.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadevan.myapplication.activities.LoginSignUpActivity;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SplashFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SplashFragment extends BaseFragment {

  /**
   * Set only on the offline path and null otherwise, which is why onDestroyView checks it before
   * disposing.
   */
  private Disposable exitTimer;

  public SplashFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment SplashFragment.
   */
  public static SplashFragment newInstance() {
    SplashFragment fragment = new SplashFragment();
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_splash, container, false);
    checkConnection();
    return view;
  }

  private void checkConnection() {
    // The check runs once, from onCreateView, each time the view is created.
    if (ContactDataUtils.isOnline(getBaseActivity())) {
      // An empty stored token skips the user fetch.
      if (!prefsHolder.getToken()
          .isEmpty()) {
        //noinspection unchecked
        navigator.getUser()
            .compose(ContactRxUtils.unwrapTransformer())
            .map(SplashUserMapper.getInstance())
            .map(SplashUserFunction.create(this))
            .subscribe(SplashUserConsumer.create(this), SplashErrorConsumer.create(this), SplashEmptyAction.getInstance());
      } else navigateNext();
    } else {
      showMessage("No internet connection");
      // Wait 3 seconds, then leave the screen
      exitTimer = Maybe.empty()
          .delay(3000L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(SplashIgnoreConsumer.getInstance(), SplashBackErrorConsumer.create(this), SplashRetryAction.create(this));
    }
  }

    /**
     * Replaces the fetched profile's contacts with those of the user in prefsHolder. Whatever
     * setContacts returns is the value the stream passes on to onUserLoaded.
     */
    UserProfile attachStoredContacts(UserProfile userProfile) {
        return userProfile.setContacts(prefsHolder.getUser().getContacts());
    }

    void onUserLoaded(UserProfile userProfile) {
        ((LoginSignUpActivity) getBaseActivity()).saveUserAndLogin(userProfile, prefsHolder.getToken());
    }

    void onLoadError(Throwable throwable) {
        navigateNext();
    }

    static void ignore() {
    }

    static void ignoreResult(Object o) {
    }

    void onFatalError(Throwable throwable) {
        getBaseActivity().onBackPressed();
    }

    final void onExit() {
        getBaseActivity().onBackPressed();
    }

  @Override public void onDestroyView() {
    // Disposing here stops the pending back press from firing after the view is gone.
    if (exitTimer != null) exitTimer.dispose();
    super.onDestroyView();
  }

  @Override protected String getScreenName() {
    return getString(R.string.splash_title);
  }

  private void navigateNext() {
    // If the tutorial has been seen, sign-up is shown next, otherwise the tutorial. Both are shown
    // under the tag tutorialFragment with a null third argument.
    BaseFragment fragment = ((LoginSignUpActivity) getBaseActivity()).isTutorialSeen()
        ? SignUpFragment.newInstance(getBaseActivity())
        : TutorialFragment.newInstance();
    getBaseActivity()
        .showFragment(fragment, "tutorialFragment", null);
  }
}
