/*
 * Lists the stored user's groups, refreshes them on a swipe by fetching the user again through
 * navigator, and opens either a group or the create-group screen. refreshAdapter rebuilds the
 * adapter from prefsHolder's groups on creation, on resume and after a successful sync, so the
 * list shows the stored data instead of keeping its own copy. Opening a group first loads it
 * through MainActivity and only then shows GroupDetailFragment, which looks the group up again by
 * id.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

public class GroupsListFragment extends BaseFragment {

    private RecyclerView groupList;
    private SwipeRefreshLayout refreshLayout;



    public static GroupsListFragment newInstance() {
        final GroupsListFragment myFragment = new GroupsListFragment();

        return myFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups_list, container, false);
        // setupList must run before anything calls refreshAdapter, which dereferences groupList.
        setupList(view);
        setupToolbar();
        setupRefresh(view);
        animateSlide(Gravity.START);
        view.findViewById(R.id.add_group_button).setOnClickListener(this::onCreateGroupClick);
        return view;
    }

    private void onCreateGroupClick(View v) {
        getBaseActivity().showFragment(CreateGroupFragment.newInstance(getBaseActivity()),
                "baseCreateEditGroupScreenFragment",
                "baseCreateEditGroupScreenFragment");
    }


    private void setupRefresh(View view){
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getBaseActivity(), R.color.colorAccent),
                ContextCompat.getColor(getBaseActivity(), R.color.color_white));
        refreshLayout.setOnRefreshListener(this::syncGroups);
    }

    final void syncGroups() {
        // The user stream is unwrapped, mapped to its profile and cut to a Single by firstOrError,
        // which fails if the stream completes without a value. The groups are stored before
        // onGroupsSynced rebuilds the list.
        navigator.getUser().compose(ContactRxUtils.unwrapTransformer())
                .map(AuthPayload::getUser)
                .firstOrError()
                .doOnSuccess(this::storeGroups)
                .subscribe(this::onGroupsSynced);
    }

    private void storeGroups(final UserProfile userProfile) throws Exception {
        prefsHolder.getUser().setGroups(userProfile.getGroups());
    }

    /**
     * The spinner stops on both paths, but the list is rebuilt only on success, and an error is
     * not shown to the user.
     */
    private void onGroupsSynced(final UserProfile userProfile, final Throwable error) throws Exception {
        if (error == null) {
            refreshAdapter();
        }
        refreshLayout.setRefreshing(false);
    }


    private void setupToolbar() {
        // This toolbar gets only a title, with no icons or listeners.
        EmptyStateView presenter = new EmptyStateView(getBaseActivity().getRootContainer());
        presenter.setUp(getBaseActivity());
        presenter.setTitle(getString(R.string.private_toolbar_text));
    }

    private void setupList(View rootView){
        groupList = (RecyclerView) rootView.findViewById(R.id.group_list);
        groupList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        refreshAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.private_toolbar_text);
    }

    private void refreshAdapter() {
        // A new adapter is created on every call instead of notifying the old one.
        ImageContactAdapter contactAdapter = new ImageContactAdapter(
                prefsHolder.getUser().getGroups(),
                imageLoader,
                this::openGroup);
        groupList.setAdapter(contactAdapter);
    }

    public void openGroup(final ChatGroup group) {
        // The lambda keeps the clicked group, so its id, not the loaded result's, is handed to the
        // detail screen. Loading is cleared on both outcomes in onGroupOpened.
        getBaseActivity().setLoading(true);
        ((MainActivity)getBaseActivity()).loadGroup(group)
                .subscribe((loadedGroup, throwable) -> onGroupOpened(group, loadedGroup, throwable));
    }

    private void onGroupOpened(ChatGroup group, final ChatGroup loadedGroup, final Throwable error) throws Exception {
        if (error == null) {
            // Uses the same tag as the drawer's contacts screen.
            getBaseActivity().showFragment(GroupDetailFragment.newInstance(safeIt, group.getId()),
                    "contactsScreenFragment",
                    "contactsScreenFragment");
        } else {
            error.printStackTrace();
            showMessage(error.getMessage());
        }
        getBaseActivity().setLoading(false);
    }
}
