/*
 * Wires the navigation drawer: setUp finds the DrawerLayout under rootView, attaches an
 * ActionBarDrawerToggle as its listener and binds eight menu items to handlers. Every handler
 * casts the activity to MainActivity, so a different BaseActivity fails with ClassCastException on
 * the first click. Items that change the screen pop the page screen before showing their fragment;
 * the others call an activity action and leave the fragment alone.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.main.BaseActivity;

public class MainDrawerController {
  private View rootView;
  private BaseActivity activity;
  private DrawerLayout drawerLayout;

  public MainDrawerController(View rootView, BaseActivity activity) {
    this.rootView = rootView;
    this.activity = activity;
  }

  public void setUp() {

    // rootView must contain a DrawerLayout with id drawer, or addDrawerListener below throws.
    drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer);
    // The null argument fills the toolbar slot; the two strings are the open and close
    // descriptions.
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity,
        drawerLayout,
        null,
        R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);

    drawerLayout.addDrawerListener(toggle);

    // Each listener forwards to a package-private final handler, so a handler can also be called
    // directly without a click.
    rootView.findViewById(R.id.menu_item_home).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onHomeClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_contacts).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onContactsClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_tutorial).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onTutorialClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_groups).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onGroupsClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_terms).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onTermsClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_privacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onPrivacyClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_menu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onMenuItemClick(v);
      }
    });

    rootView.findViewById(R.id.menu_item_settings).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSettingsClick(v);
      }
    });
  }

  /**
   * The home item logs out; no fragment is shown.
   */
  final void onHomeClick(View view) {
    ((MainActivity) activity).logOut();
  }

  /**
   * The page screen is popped first, then the picker shown. Contacts and groups pass their
   * tag as the third argument too; the tutorial passes null.
   */
  final void onContactsClick(View view) {
    ((MainActivity) activity).popPageScreen();
    activity.showFragment(ContactsPickerFragment.newEmptyInstance(), "contactsScreenFragment", "contactsScreenFragment");
  }

  final void onTutorialClick(View view) {
    ((MainActivity) activity).popPageScreen();
    activity.showFragment(TutorialFragment.newInstance(), "mainTutorialFragment", null);
  }

  final void onGroupsClick(View view) {
    ((MainActivity) activity).popPageScreen();
    activity.showFragment(GroupsListFragment.newInstance(), "groupsScreenFragment", "groupsScreenFragment");
  }

  /**
   * Terms and privacy each pass a fixed document address to the activity's viewer without popping
   * the page screen.
   */
  final void onTermsClick(View view) {
    ((MainActivity) activity).openDocumentViewer("https://app.company.example/terms_of_use.pdf");
  }

  final void onPrivacyClick(View view) {
    ((MainActivity) activity).openDocumentViewer("https://app.company.example/privicay_policy.pdf");
  }

  /**
   * The menu item opens the About page and the settings item sends an email; neither changes the
   * shown fragment.
   */
  final void onMenuItemClick(View view) {
    ((MainActivity) activity).showAboutPage();
  }

  final void onSettingsClick(View view) {
    ((MainActivity) activity).sendEmail();
  }

  /**
   * Null until setUp has run.
   */
  public DrawerLayout getDrawerLayout() {
    return drawerLayout;
  }
}
