/*
 * Edits an existing group's name, picture and members. members holds the group's users plus
 * temporary users, sorted, as the adapter's data; newly picked people go into both members and the
 * inherited contacts list, which marks them as unsaved. Saving chains MainActivity calls: edit
 * name and picture, copy the returned picture and title into the local group, add any pending
 * contacts, then reset the pending state and rebuild the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupEditFragment extends BaseGroupEditFragment {
    private ChatGroup group;
    private List<SortableItem> members;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getArguments().getString("group_id");
        for (ChatGroup g : prefsHolder.getUser().getGroups()) {
            if (g.getId().equals(id)) {
                group = g;
                break;
            }
        }
        rebuildMembers();
    }

    private void rebuildMembers() {
        // Temporary users are merged in and the result sorted, which needs SortableItem to be
        // comparable; each call discards the old list and builds a new one from the current group.
        members = new ArrayList<>(group.getUsers());
        members.addAll(group.getTempUsers());
        Collections.sort(members);
    }

    public static GroupEditFragment newInstance(Context context, String id) {
        GroupEditFragment groupEditFragment = new GroupEditFragment();
        applySlide(groupEditFragment, context.getResources(), Gravity.END);
        Bundle args = new Bundle();
        args.putString("group_id", id);
        groupEditFragment.setArguments(args);
        return groupEditFragment;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.toolbar_group_detail);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new ContactListAdapter(members, this);
    }

    @Override
    protected void onSaveRequested() {
        // Loading stays on until onGroupSaved clears it, on success or failure.
        getBaseActivity().setLoading(true);
        ((MainActivity) getBaseActivity()).editGroup(group.getId(), groupName, null, bitmap)
                .doOnSuccess(GroupEditMemberCallback.of(this))
                .flatMap(GroupEditFunction.of(this))
                .subscribe(GroupEditResultCallback.of(this));
    }

    void copyImageAndTitle(ChatGroup callback) throws Exception {
        group.setImage(callback.getImage()).setTitle(callback.getTitle());
    }

    SingleSource prepareGroupSave(ChatGroup g) throws Exception {
        // Works on the field group, which copyImageAndTitle has just updated: with no pending
        // contacts it is passed on unchanged, otherwise addContactsToGroup sends them.
        return contacts.isEmpty() ? Single.just(group) : ((MainActivity) getBaseActivity()).addContactsToGroup(group, contacts);
    }

    void onGroupSaved(ChatGroup callback, Throwable throwable) throws Exception {
        if (throwable == null) {
            // members is rebuilt from the returned group, so a new adapter is needed because the
            // old one still holds the previous list.
            group = callback;
            rebuildMembers();
            recyclerView.setAdapter(adapter = createAdapter());
            groupName = null;
            bitmap = null;
            contacts.clear();
            refresh();
            showMessage(getString(R.string.message_group_users_updated));
        } else {
            throwable.printStackTrace();
            showMessage(throwable.getMessage());
        }
        getBaseActivity().setLoading(false);
    }

    @Override
    protected String getTitle() {
        return group.getTitle();
    }

    @Override
    protected List<SortableItem> getContacts() {
        List<SortableItem> items = new ArrayList<>(prefsHolder.getUser().getContacts());
        // Offers only people not yet in members, which already includes pending additions.
        items.removeAll(members);
        return items;
    }

    @Override
    public void onContactAt(int position, SortableItem item) {
        // A pending contact exists only locally and is dropped from both lists without a request;
        // a saved member is removed through MainActivity, and its row goes only when
        // GroupEditRemoveRunnable runs.
        if (contacts.contains(item)) {
            contacts.remove(item);
            members.remove(position);
            adapter.notifyItemRemoved(position);
            refresh();
        } else {
            ((MainActivity) getBaseActivity()).removeContactFromGroup(group, item, GroupEditRemoveRunnable.of(this, position));
        }
    }

    void removeMember(int position) {
        members.remove(position);
        adapter.notifyItemRemoved(position);
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bitmap == null) {
            // With no pending picture the group's stored image is loaded, showing a placeholder
            // until it arrives; otherwise the pending bitmap is shown.
            imageLoader.load(group.getImage()).asBitmap().placeholder(R.drawable.person_image_empty).centerCrop().into(imageView);
        } else {
            setImage(bitmap);
        }
    }

    @Override
    protected void onContactSelected2(SortableItem item) {
        contacts.add(item);
        members.add(item);
    }

    @Override
    public void onContactSelected(SortableItem item) {
        super.onContactSelected(item);
        ((MainActivity) getBaseActivity()).setAdminStatus(group.getId(), item);
    }

    @Override
    protected void refresh() {
        // Any pending change, whether a name, a new contact or a picture, keeps the content view
        // visible.
        if (groupName == null && contacts.isEmpty() && bitmap == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
