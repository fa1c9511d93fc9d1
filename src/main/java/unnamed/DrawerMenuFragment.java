/*
 * Builds the home drawer screen from the stored user: onCreateView inflates the layout and hands
 * it to setupViews, which configures the toolbar, fills in the contact count, name and group
 * count, wires the buttons and creates the drawer controller. The toolbar's secondary icon starts
 * a contact import whose callback is updateCount, and its action icon opens the drawer. The drawer
 * field is assigned only in setupViews and is read by openDrawer and onResume. countView must be
 * found before updateCount runs.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

public class DrawerMenuFragment extends BaseFragment {

    private DrawerLayout drawer;
    private TextView countView;

    /**
     * Takes no arguments; all shown data is read from prefsHolder when the view is built.
     */
    public static DrawerMenuFragment newInstance() {
        final DrawerMenuFragment myFragment = new DrawerMenuFragment();

        return myFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
        setupViews(view);
        return view;
    }

    private void setupToolbar() {
        // The toolbar is built on the activity's root container, not on this fragment's view, so a
        // new one is set up each time this view is created.
        final EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
        emptyStateView.setUp(getBaseActivity());
        //noinspection ConstantConditions
        emptyStateView.setTitle(getScreenName());
        emptyStateView.setSecondaryIcon(R.drawable.ic_contact_plus_blue);
        emptyStateView.setSecondaryListener(this::openImport);
        emptyStateView.setActionListener(this::openDrawer);
        emptyStateView.setIconResource(R.drawable.ic_navigation_close_blue);
    }

    private void openImport(View view) {
        ((MainActivity)getBaseActivity()).importContacts(this::updateCount);
    }

    private void openDrawer(View view) {
        drawer.openDrawer(Gravity.START);
    }


    private void setupViews(View rootView) {
        setupToolbar();
        // countView is looked up before the first updateCount call, which dereferences it.
        countView = (TextView) rootView.findViewById(R.id.count_txt);
        updateCount();
        ((TextView) rootView.findViewById(R.id.name_txt)).setText(prefsHolder.getUser().getFullname());
        ((TextView) rootView.findViewById(R.id.group_count_txt)).setText(String.valueOf(prefsHolder.getUser().getGroups().size()));
        rootView.findViewById(R.id.all_btn).setOnClickListener(this::openContacts);
        rootView.findViewById(R.id.groups_btn).setOnClickListener(this::openGroups);
        rootView.findViewById(R.id.settings_btn).setOnClickListener(this::openSettings);
        rootView.findViewById(R.id.user_btn).setOnClickListener(this::openProfile);
        // This assigns drawer, which openDrawer and onResume dereference.
        setupDrawer(rootView);
        // Runs last, so the import's updateCount callback finds countView already set.
        showImportDialogOnce();
    }

    private void openContacts(View v) {
        getBaseActivity().showFragment(ContactsPickerFragment.newEmptyInstance(),
                "contactsScreenFragment",
                "contactsScreenFragment");
    }

    private void openGroups(View v) {
        getBaseActivity().showFragment(GroupsListFragment.newInstance(),
                "groupsScreenFragment",
                "groupsScreenFragment");
    }

    private void openSettings(View v) {
        ((MainActivity)getBaseActivity()).ensureContactsAccess();
    }

    private void openProfile(View v){
        ((MainActivity)getBaseActivity()).shareText();
    }

    private void setupDrawer(View rootView) {
        final MainDrawerController controller = new MainDrawerController(rootView, getBaseActivity());
        controller.setUp();
        drawer = controller.getDrawerLayout();
    }

    /**
     * Shows the number of stored contacts, so 42 contacts gives the text "42". It is passed as the
     * import callback, so the count refreshes after an import.
     */
    final void updateCount() {
        countView.setText(String.valueOf(prefsHolder.getUser().getContacts().size()));
    }


    @Override
    protected String getScreenName() {
        return getString(R.string.drawer_home);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer is closed each time the screen resumes, including when the user comes back
        // from a screen opened through one of the buttons.
        drawer.closeDrawer(Gravity.START);
        setExitTransition(null);
    }

    private void showImportDialogOnce() {
        // The import runs only when the flag is unset and the user has no contacts. The flag is
        // saved before the import starts, so a later launch with zero contacts skips it even if
        // the first import did not finish.
        if (!prefs.getBoolean("importDialogShown", false)
                && prefsHolder.getUser().getContacts().isEmpty()) {
            prefs.edit().putBoolean("importDialogShown", true).apply();
            ((MainActivity)getBaseActivity()).importContacts(this::updateCount);
        }
    }
}
