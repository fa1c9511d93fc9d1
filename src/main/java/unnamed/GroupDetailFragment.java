/*
 * Shows one of the stored user's groups: its members, its name and, when the current user has
 * priority 1 in it, rename and edit controls. onCreate reads the group id from the arguments set
 * by newInstance. loadGroup resolves that id against the stored groups and merges regular and
 * temporary users into the sorted inherited contacts list. bindViews and onResume use the
 * presenter created in setupListeners for the events menu, the title and the round icon. A rename
 * runs through a dialog, a MainActivity call and a chain that updates the held group, clears
 * loading, hides the keyboard and shows the new name.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.view.EditTextPlus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupDetailFragment extends ContactsFragment {

    private TextView nameView;
    private String groupId;
    private ChatGroup group;
    private View adminView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getArguments().getString("group_id");
        loadGroup();
    }

    /**
     * Takes the first stored group whose id equals groupId. The id must match a group, because
     * group is dereferenced right after the loop.
     */
    private void loadGroup() {
        for (ChatGroup g : prefsHolder.getUser().getGroups()) {
            if (g.getId().equals(groupId)) {
                this.group = g;
                break;
            }
        }
        this.contacts = new ArrayList<>(group.getUsers());
        this.contacts.addAll(group.getTempUsers());
        // Sorting happens after the merge, so regular and temporary users are interleaved by their
        // natural order instead of being listed in two blocks.
        Collections.sort(this.contacts);
    }

    public static GroupDetailFragment newInstance(Context context, String id){
        final GroupDetailFragment myFragment = new GroupDetailFragment();
        applySlide(myFragment, context.getResources(), Gravity.END);
        Bundle args = new Bundle();
        // The id travels in the arguments bundle so that onCreate can read it again when the
        // framework recreates the fragment.
        args.putString("group_id", id);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected void bindViews(final View rootView) {
        animateSlide(Gravity.START);
        rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.leave_button).setVisibility(View.VISIBLE);
        adminView = rootView.findViewById(R.id.admin_btn);
        nameView = (TextView) rootView.findViewById(R.id.name_txt);
        nameView.setText(group.getMessage());
        for (SortableItem user : group.getUsers()) {
            // The admin controls appear only when a group user whose title equals the current user
            // id has priority 1. The loop does not break, so a repeated match only repeats the
            // same setup.
            if (user.getTitle().equals(prefsHolder.getUser().getUserId()) && user.getPriority() == 1) {
                adminView.setVisibility(View.VISIBLE);
                View view = rootView.findViewById(R.id.edit_group_btn);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(this::openEditGroupScreen);
            }
        }
        // The listener is set even when adminView stays hidden. Its visibility is later reused in
        // onEventsLoaded as the admin flag for the event list.
        adminView.setOnClickListener(this::onRenameClick);
        // The menu listener goes through onEventsClick to openEvents, which loads the group's
        // events and then opens the event list.
        this.presenter.setMenuListener(this::onEventsClick);
    }

    private void openEditGroupScreen(View v) {
        getBaseActivity().showFragment(GroupEditFragment.newInstance(getBaseActivity(), group.getId()),
                "baseCreateEditGroupScreenFragment",
                "baseCreateEditGroupScreenFragment");
    }

    private void onRenameClick(View v) {
        showRenameDialog();
    }

    private void onEventsClick(View view) {
        openEvents();
    }

    private void openEvents() {
        // Loading is switched off in onEventsLoaded on both the success and the error path.
        getBaseActivity().setLoading(true);
        ((MainActivity)getBaseActivity()).loadEvents(group)
                .subscribe(this::onEventsLoaded);
    }

    /**
     * Receives either the events or an error through the Single's two-argument subscribe. The
     * events themselves are not passed on; only the group id and whether adminView is visible go
     * to the next screen.
     */
    private void onEventsLoaded(List<Event> events, Throwable throwable) throws Exception {
        if (throwable == null) {
            getBaseActivity().showFragment(EventListFragment.newInstance(getBaseActivity(), group.getId(), adminView.getVisibility() == View.VISIBLE),
                    "eventsScreenFragment",
                    "eventsScreenFragment");
        } else {
            showMessage(throwable.getMessage());
            throwable.printStackTrace();
        }
        getBaseActivity().setLoading(false);
    }

    private void renameGroup(String name) {
        // Only the name is sent to editGroup; the other two arguments are null. doOnSuccess writes
        // the new name into the held group before subscribe updates the view. Both doOnEvent steps
        // run on success and on error, so loading and the keyboard are reset either way.
        getBaseActivity().setLoading(true);
        ((MainActivity)getBaseActivity()).editGroup(group.getId(), null, name, null)
                .doOnSuccess(this::updateGroup)
                .doOnEvent(this::onSaveDone)
                .doOnEvent(this::hideKeyboardAfterRename)
                .subscribe(this::onNameLoaded);
    }

    /**
     * Copies only the message, which this screen shows as the group's name, from the result into
     * the held group.
     */
    private void updateGroup(final ChatGroup chatGroup) throws Exception {
        group.setMessage(chatGroup.getMessage());
    }

    private void onSaveDone(final ChatGroup checkResult, final Throwable error) throws Exception {
        getBaseActivity().setLoading(false);
    }

    private void hideKeyboardAfterRename(final ChatGroup chatGroup, final Throwable throwable) throws Exception {
        getBaseActivity().hideKeyboard();
    }

    /**
     * The parameter shadows the group field. On success only nameView changes here, because the
     * field was already updated in updateGroup.
     */
    private void onNameLoaded(final ChatGroup group, final Throwable throwable) throws Exception {
        if (throwable == null) {
            this.nameView.setText(group.getMessage());
        } else {
            showMessage(throwable.getMessage());
        }
    }

    public void showRenameDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.AppTheme_Dialog);
        dialogBuilder.setTitle(getString(R.string.upd_group_txt));
        dialogBuilder.setMessage(getString(R.string.upd_cont_hint));
        RelativeLayout view = (RelativeLayout) getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_contact_upd, null);
        dialogBuilder.setView(view);
        final EditTextPlus nameEdt = (EditTextPlus) view.findViewById(R.id.name_edt);
        // The OK handler reads the field text at click time. An empty field is sent as an empty
        // name, with no check here.
        dialogBuilder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> onRenameConfirmed(nameEdt, dialog, which));
        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), GroupDetailFragment::onCancelClicked);
        //noinspection ConstantConditions
        dialogBuilder.create().show();
        // Focus and the keyboard are requested after show, so the field is already on screen.
        nameEdt.requestFocus();
        getBaseActivity().toggleKeyboard();
    }

    private void onRenameConfirmed(final EditTextPlus name, DialogInterface dialog, int which) {
        renameGroup(name.getText().toString());
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
    }

    @Override
    protected void setupListeners(){
        this.presenter = new SearchBarController((MainActivity)getBaseActivity(), getBaseActivity().getRootContainer(), this);
        this.presenter.show();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.group_screen_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.setTitle(group.getTitle());
        imageLoader
                .load(group.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(new BitmapImageViewTarget(presenter.getIconView()){
                    @Override
                    protected void setResource(Bitmap b) {
                        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                                GroupDetailFragment.this.getBaseActivity().getResources(), b);
                        roundedBitmapDrawable.setCircular(true);
                        GroupDetailFragment.this.presenter.getIconView().setImageDrawable(roundedBitmapDrawable);
                    }
                });
        // Resolves the group again from the stored user, so changes stored while another screen
        // was shown are picked up, then reloads contacts with an empty query.
        loadGroup();
        loadContacts("");
    }
}
