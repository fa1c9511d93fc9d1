/*
 * Collects a name, an optional picture and a set of chosen contacts for a new group, then asks
 * MainActivity to create it and handles the result. Chosen contacts live in the inherited contacts
 * list, which is also the adapter's data, so adding, removing and listing people all work on that
 * one list. On success the group is added to the stored user's groups and the screen finishes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupFragment extends BaseGroupEditFragment {
    public static CreateGroupFragment newInstance(Context context) {
        CreateGroupFragment createGroupFragment = new CreateGroupFragment();
        applySlide(createGroupFragment, context.getResources(), Gravity.END);
        return createGroupFragment;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.toolbar_create_group);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new ContactListAdapter(contacts, this);
    }

    @Override
    protected void onSaveRequested() {
        // A missing name is reported before missing members, so only one message shows per
        // attempt.
        if (groupName == null || groupName.isEmpty()) {
            showMessage(getString(R.string.message_enter_group_name));
            return;
        }
        // The creation result comes back through CreateGroupResultCallback, which calls
        // onGroupCreated with either the group or the error.
        if (contacts.isEmpty()) {
            showMessage(getString(R.string.error_missing_group_members));
            return;
        } else {
            ((MainActivity) getBaseActivity()).createGroup(groupName, contacts, bitmap).subscribe(CreateGroupResultCallback.of(this));
            return;
        }
    }

    void onGroupCreated(ChatGroup group, Throwable t) throws Exception {
        if (t != null) {
            showMessage(t.getMessage());
            t.printStackTrace();
            return;
        }
        // The stored user's group list gets the returned group before the screen closes.
        prefsHolder.getUser().getGroups().add(group);
        contentView.setVisibility(View.GONE);
        Toast.makeText(getBaseActivity(), getString(R.string.message_group_created) + group.getTitle(), Toast.LENGTH_SHORT).show();
        onFinished();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bitmap != null) {
            setImage(bitmap);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.message_enter_group_name);
    }

    @Override
    public void onContactAt(int position, SortableItem contact) {
        // The position indexes contacts directly because createAdapter hands that same list to the
        // adapter.
        contacts.remove(position);
        adapter.notifyItemRemoved(position);
        refresh();
    }

    @Override
    protected List<SortableItem> getContacts() {
        List<SortableItem> items = new ArrayList<>(prefsHolder.getUser().getContacts());
        // Already chosen people are removed, so the picker offers only contacts not yet in the
        // group; removeAll matches items with SortableItem.equals.
        items.removeAll(contacts);
        return items;
    }

    @Override
    protected void onContactSelected2(SortableItem item) {
        contacts.add(item);
    }

    @Override
    protected void refresh() {
        // A non-null name, even an empty one, keeps the content view visible.
        if (groupName == null && contacts.isEmpty()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
