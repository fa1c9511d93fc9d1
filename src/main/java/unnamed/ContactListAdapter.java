/*
 * Shows a flat list of contacts, one name per row, and turns a row tap into a popup menu. Its
 * choices go either to the hosting MainActivity or to the group-edit fragment that created the
 * adapter. That fragment serves both as the Context source and as the ContactActionListener, so it
 * must be attached when the adapter is built. The list is held by reference, so changes to it
 * reach the rows only after the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactRowHolder> {

    private List<SortableItem> contacts;
    private Context context;
    private ContactActionListener listener;

    public ContactListAdapter(List<SortableItem> contacts, BaseGroupEditFragment dialog) {
        this.contacts = contacts;
        this.context = dialog.getContext();
        this.listener = dialog;
    }

    @Override
    public ContactRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contactgroup, parent, false);
        return new ContactRowHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ContactRowHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ContactRowHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View rowView;

        public ContactRowHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.contactName);
            this.rowView = itemView;
        }

        /**
         * A recycled holder gets a new click listener on each bind, so the menu always refers to
         * the contact now shown.
         */
        void bind(final SortableItem contact) {
            nameView.setText(contact.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(contact, v);
                }
            });
        }

        private void showMenu(final SortableItem contact, View anchor) {
            PopupMenu popupMenu = PopupMenus.createContactMenu(context, anchor, contact);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    return onMenuItemSelected(contact, menuItem);
                }
            });
            popupMenu.show();
        }

        /**
         * options opens the contact through MainActivity, so the fragment's Context must be that
         * activity. delete passes the holder's current adapter position together with the contact.
         * Returning false in every case leaves the click unconsumed as far as the popup is
         * concerned.
         */
        private boolean onMenuItemSelected(SortableItem contact, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.options:
                    openContact(contact);
                    break;
                // Thumb up and thumb down both report through onContactSelected, with the same
                // arguments.
                case R.id.thumb_up:
                    listener.onContactSelected(contact);
                    break;
                case R.id.thumb_down:
                    listener.onContactSelected(contact);
                    break;
                case R.id.delete:
                    listener.onContactAt(getAdapterPosition(), contact);
                    break;
            }
            return false;
        }

        private void openContact(SortableItem contact) {
            MainActivity activity = (MainActivity) context;
            activity.importContact(contact);
        }
    }
    /**
     * Implemented by the fragment passed to the constructor; onContactAt receives the row index as
     * well as the contact.
     */
    public interface ContactActionListener {
        void onContactAt(int index, SortableItem contact);

        void onContactSelected(SortableItem contact);
    }
}
