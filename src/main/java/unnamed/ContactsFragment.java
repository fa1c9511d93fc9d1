/*
 * Shows a searchable, sectioned contact list in a RecyclerView, with a fast scroller and a view
 * shown when the list is empty. onCreate loads the backing list. onViewCreated lets the subclass
 * set up listeners and views, finds the list views, and shows the first search result. Each search
 * text, arriving through onMessage, is filtered by ContactRxUtils.searchContacts, and
 * updateAdapter installs the result as a new ContactSectionAdapter. filterContacts and onFinished
 * use presenter, which this class never assigns.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.myapplication.view.RecyclerViewFastScroller;
import com.google.gson.reflect.TypeToken;
import com.tonicartos.superslim.LayoutManager;

import java.util.List;

import io.reactivex.functions.Consumer;

public abstract class ContactsFragment extends BaseFragment implements TutorialCallback, MessageCallback {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecyclerViewFastScroller fastScroller;
    private int scrollOffset;
    protected SearchBarController presenter;
    protected List<SortableItem> contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A JSON list in the "contacts" argument takes precedence over the user's stored contacts.
        // gson is only set by super.onCreate, so that call must come first.
        if (getArguments() != null && getArguments().getString("contacts") != null) {
            contacts = gson.fromJson(getArguments().getString("contacts"), new TypeToken<List<SortableItem>>() {
            }.getType());
        } else {
            contacts = prefsHolder.getUser().getContacts();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contacts_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These subclass hooks run before initFastScroller, so recyclerView, emptyView and
        // fastScroller are still null while they execute.
        setupListeners();
        bindViews(view);

        initFastScroller(view);

        // This must come after initFastScroller, because updateAdapter uses emptyView,
        // recyclerView and fastScroller.
        loadContacts("");


    }

    protected void loadContacts(String s) {
        // Each query filters the full contacts field, not the list currently shown, so every
        // search starts again from all stored contacts.
        ContactRxUtils.searchContacts(contacts, s).subscribe(new Consumer<List<SortableItem>>() {
            @Override
            public void accept(List<SortableItem> contacts) throws Exception {
                showContacts(contacts);
            }
        });
    }

    private void showContacts(List<SortableItem> contacts) throws Exception {
        // Without a target fragment the adapter gets the activity. With one, it gets this
        // fragment, whose onContactRemoved passes results to that target.
        updateAdapter(getTargetFragment() == null ? new ContactSectionAdapter(getBaseActivity(), contacts) : new ContactSectionAdapter(this, contacts));
    }

    public void onContactRemoved(SortableItem contact, List<SortableItem> view, int removeElementPosition) {
        // The removed contact goes to the target's onActivityResult as JSON under "contact" with
        // codes 100, before either local list changes.
        getTargetFragment().onActivityResult(100, 100, new Intent().putExtra("contact", gson.toJson(contact)));
        contacts.remove(contact);
        // Math.abs turns NO_POSITION (-1) into 1. The arithmetic always gives realPos == firstPos:
        // with removeElementPosition 12 and firstPos 5, diff is 7 and realPos is 12 - 7 = 5.
        int firstPos = Math.abs(((LayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        int diff = removeElementPosition - firstPos;
        int realPos = removeElementPosition - diff;
        scrollOffset = realPos;
        // The same contact is also removed from the displayed filtered list, so the backing list
        // and the visible list stay consistent.
        view.remove(contact);
        updateAdapter(new ContactSectionAdapter(this, view));
    }

    private void updateAdapter(ContactSectionAdapter contactsAdapter) {
        // With no items, only the empty view is shown, and the list and the fast scroller are
        // hidden.
        if (contactsAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            fastScroller.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(contactsAdapter);
            // A new LayoutManager on each update resets the scroll position, which is why
            // scrollToPosition is called afterwards.
            LayoutManager layoutManager = new LayoutManager(getBaseActivity()) {

                // Only show the fast scroller when the list does not fit on screen
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler,
                              RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);

                    final int firstVisiblePosition = findFirstVisibleItemPosition();
                    // Only positions 0 and NO_POSITION are handled; other positions leave the
                    // scroller visibility unchanged. For example, with items 0 to 9 visible,
                    // visibleItems is 10, so 25 items show the scroller and 8 hide it.
                    switch (firstVisiblePosition) {
                        case 0:
                            int lastPos = findLastVisibleItemPosition();
                            int visibleItems = lastPos - firstVisiblePosition + 1;
                            fastScroller.setVisibility(contactsAdapter.getItemCount() > visibleItems ? View.VISIBLE : View.GONE);
                            break;
                        case RecyclerView.NO_POSITION:
                            fastScroller.setVisibility(View.GONE);
                            break;
                    }
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            // scrollOffset is set only by onContactRemoved and is never reset, so later searches
            // also scroll to that position.
            if (scrollOffset != 0) {
                recyclerView.scrollToPosition(scrollOffset);
            }
        }
    }

    private void initFastScroller(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);
        // The scroller has to be linked to the RecyclerView and given its bubble and handle views
        // before any adapter is shown.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    @Override
    public void onMessage(String s) {
        // Every message reruns the search, and its result replaces the adapter.
        loadContacts(s);
    }

    public void filterContacts(String query){
        presenter.setSearchText(query);
    }

    @Override
    public void onFinished() {
        presenter.performSearchClick();
    }

    protected abstract void setupListeners();
    protected abstract void bindViews(View view);
}
