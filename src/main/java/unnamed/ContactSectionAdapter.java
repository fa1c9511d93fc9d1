/*
 * Lays out contacts as alphabetical sections for the SuperSLIM grid layout manager and supplies
 * the fast scroller's bubble text. The constructor flattens the contact list into sections: a
 * header entry precedes each run of contacts sharing a first letter. Every later call indexes that
 * list, not contacts. Taps on a contact row go to a ContactClickCallback chosen by the
 * constructor: the Context form imports the contact into MainActivity, and the fragment form
 * reports it to ContactsFragment. sections is filled only in the constructor, so changes made
 * later to the contact list do not reach the rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.view.RecyclerViewFastScroller;
import com.quadevan.myapplication.view.TextViewPlus;
import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;
import java.util.List;

public class ContactSectionAdapter extends RecyclerView.Adapter<ContactSectionAdapter.SectionViewHolder>
        implements RecyclerViewFastScroller.SectionTitleProvider {
    /**
     * id reaches onContactRemoved as the adapter position of the tapped row, which counts header
     * rows. list is the list the adapter was built with.
     */
    private static void dispatchClick(ContactsFragment contactClickListener,List list,final SortableItem contact, final int id) {
        contactClickListener.onContactRemoved(contact, list, id);
    }

    interface ContactClickCallback {
        void onItemClick(final SortableItem contact, final int id);
    }

    private List<SortableItem> contacts;
    private final Context context;
    private ContactClickCallback listener;
    private ArrayList<SectionItem> sections;

    public ContactSectionAdapter(Context c, List<SortableItem> list) {
        contacts = list;
        context = c;
        // buildSections must run before setHeaderDisplay and setMarginsFixed, because both walk
        // sections looking for headers.
        headerDisplay = 18;
        listener = new ContactClickCallback() {
            @Override
            public void onItemClick(SortableItem contact, int id) {
                openContact(contact,id);
            }
        };
        sections = new ArrayList<>();
        buildSections();
        setHeaderDisplay(18);
        setMarginsFixed(true);
    }

    /**
     * Runs the Context constructor first, then replaces its MainActivity callback with one that
     * reports to the fragment. The fragment must be attached so that getContext returns the
     * Context later used for layout resources.
     */
    public ContactSectionAdapter(final ContactsFragment contactClickListener, final List<SortableItem> list) {
        this(contactClickListener.getContext(), list);
        listener = new ContactClickCallback() {
            @Override
            public void onItemClick(SortableItem contact, int id) {
                dispatchClick(contactClickListener,list, contact,id);
            }
        };
    }

    /**
     * The id is not used here, and the Context must be a MainActivity for the cast to succeed.
     */
    private void openContact(SortableItem contact, int id) {
        ((MainActivity) context).importContact(contact);
    }

    // superslim adapter behavior

    private boolean marginsFixed;

    private int headerDisplay;

    /**
     * sectionPosition is the index in sections of the current section's header: the contact index
     * plus the headers already inserted. Example for apple, avocado, Berry, 7up: apple opens a
     * section at 0 (header 0, apple 1), and avocado joins it (2). Berry opens one at 2+1=3 (header
     * 3, Berry 4), and 7up becomes # at 3+2=5 (header 5, 7up 6). Names must be non-empty, and a
     * letter that comes back after another letter starts a second section.
     */
    private void buildSections() {
        String letter = "";
        int sectionPosition = 0;
        int count = 0;
        for (int i = 0; i < contacts.size(); i++) {
            SortableItem contact = contacts.get(i);
            String contactLetter = contact.getName().substring(0, 1);
            if (Character.isDigit(contactLetter.charAt(0))) {
                contactLetter = "#";
            }
            if (!TextUtils.equals(letter.toLowerCase(), contactLetter.toLowerCase())) {
                // a new section starts here; earlier headers shift the position
                sectionPosition = i + count;
                count++;
                sections.add(new SectionItem(contact, true, sectionPosition));
                letter = contactLetter;
            }
            sections.add(new SectionItem(contact, false, sectionPosition));
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contactheader, parent, false);
            return new HeaderViewHolder(header);
        } else {
            View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);
            return new ContactViewHolder(content);
        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        View view = holder.itemView;
        SectionItem item = sections.get(position);
        holder.bind(item, position);
        // Every row, header or not, gets the grid section manager, the header_size column width
        // and its section's first position, so the layout manager groups it under the header at
        // item.position. Only header rows take headerDisplay and the margin flags.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(view.getLayoutParams());
        if (item.header) {
            layoutParams.headerDisplay = headerDisplay;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Header margins are automatic unless marginsFixed is set, which the constructor does.
            layoutParams.headerEndMarginIsAuto = !marginsFixed;
            layoutParams.headerStartMarginIsAuto = !marginsFixed;
        }
        layoutParams.setSlm(GridSLM.ID);
        layoutParams.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.header_size));
        layoutParams.setFirstPosition(item.position);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a header and 0 a contact; onCreateViewHolder inflates by these same values.
        return sections.get(position).header ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setHeaderDisplay(int headerDisplay) {
        this.headerDisplay = headerDisplay;
        refreshHeaders();
    }

    public void setMarginsFixed(boolean marginsFixed) {
        this.marginsFixed = marginsFixed;
        refreshHeaders();
    }

    /**
     * Rebinds only header rows, since only they read headerDisplay and marginsFixed.
     */
    private void refreshHeaders() {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).header) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The bubble shows the upper-cased first character of the row's contact, so a digit appears as
     * itself here where the header shows #. A header row reports its section's first contact.
     */
    @Override
    public String getSectionTitle(int position) {
        return sections.get(position).contact.getName().substring(0, 1).toUpperCase();
    }

    class HeaderViewHolder extends SectionViewHolder {

        private TextViewPlus title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextViewPlus) itemView.findViewById(R.id.header_text);
        }

        @Override
        void bind(SectionItem item, int i) {
            String contactLetter = item.contact.getName().substring(0, 1);
            if (Character.isDigit(contactLetter.codePointAt(0))) {
                contactLetter = "#";
            }
            title.setText(contactLetter.toUpperCase());
        }
    }

    class ContactViewHolder extends SectionViewHolder {

        private View rowView;

        private TextViewPlus initialView;
        private TextViewPlus nameView;

        ContactViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            initialView = (TextViewPlus) itemView.findViewById(R.id.contactInitial);
            nameView = (TextViewPlus) itemView.findViewById(R.id.contactName);
        }

        @Override
        void bind(SectionItem item, final int position) {
            final SortableItem contact = item.contact;

            initialView.setText(contact.getName().substring(0, 1).toUpperCase());

            String name = contact.getName();
            // Names over 24 characters keep their first 22 and gain two dots, so a 30-character
            // name is shown as 24 characters.
            if (name.length() > 24) {
                name = name.substring(0, 22) + "..";
            }
            nameView.setText(name);

            // position is captured at bind time and passed on as the click id.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(contact, position, v);
                }
            });
        }

        private void onItemClicked(final SortableItem contact,
                                   final int position, final View v) {
            listener.onItemClick(contact, position);
        }

        @Override
        public String toString() {
            return initialView.getText().toString();
        }
    }


    abstract class SectionViewHolder extends RecyclerView.ViewHolder {

        public SectionViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(SectionItem item, final int position);
    }

    static class SectionItem {
        boolean header;
        SortableItem contact;
        int position;

        SectionItem(SortableItem contact, boolean header, int position) {
            this.header = header;
            this.contact = contact;
            this.position = position;
        }
    }
}
