/*
 * Shared base for screens that edit a group. It inflates the contact-picking layout, builds an
 * EmptyStateView whose camera icon triggers a save, and wires the name, add-contact and photo
 * buttons. Subclasses own the data: they create the adapter, supply the title and the contact
 * list, save, and receive each returned contact through onContactSelected2. refresh runs after
 * every change the base class makes. A typed name is kept in groupName and a picked photo in
 * bitmap for subclasses. Leaving goes through onFinished.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.view.EditTextPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for editing a group's name, photo and contacts.
 */
public abstract class BaseGroupEditFragment extends BaseFragment implements ContactListAdapter.ContactActionListener, TutorialCallback {

    /**
     * Null until the name dialog accepts a name; after that, onResume shows it instead of
     * getTitle().
     */
    protected String groupName;
    /**
     * The last image passed to setImage, null until then.
     */
    protected Bitmap bitmap;
    protected View contentView;
    /**
     * Made by the subclass in onCreateView and attached to the list in initViews.
     */
    protected ContactListAdapter adapter;
    protected ImageView imageView;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    /**
     * Starts empty rather than null. Subclasses add to it.
     */
    protected List<SortableItem> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before initViews attaches it. setupToolbar sets contentView,
        // which the dialogs and onFinished read later.
        View view = inflater.inflate(R.layout.pick_contacts_layout, container, false);
        adapter = createAdapter();
        setupToolbar();
        initViews(view);
        return view;
    }

    /**
     * An override must still call this method, because titleView, recyclerView and imageView are
     * set only here, and onResume, setImage and the dialogs use them.
     */
    protected void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(getTitle());
        view.findViewById(R.id.edit_name_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditNameClicked(v);
            }
        });
        view.findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddContactClicked(v);
            }
        });
        view.findViewById(R.id.image_overlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClicked(v);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        imageView = (ImageView) view.findViewById(R.id.photo_view);
    }

    private void onEditNameClicked(View v) {
        showNameDialog();
    }

    private void onAddContactClicked(View v) {
        // The current contacts are passed as a JSON array typed as List<SortableItem>, so they decode
        // back to that list type.
        getBaseActivity().showFragment(ContactsPickerFragment.newInstance(this, joinContacts(getContacts())
                ), "contactsScreenFragment", "contactsScreenFragment");
    }

    private void onPhotoClicked(View v) {
        ((MainActivity) getBaseActivity()).showPhotoPicker();
    }

    private String joinContacts(List<SortableItem> contacts) {
        return gson.toJson(contacts, new TypeToken<List<SortableItem>>() {
        }.getType());
    }

    /**
     * An accepted name updates the title and groupName and then calls refresh. The keyboard opens
     * with the dialog, and closeScreen hides it after every dismissal.
     */
    public void showNameDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getBaseActivity(), R.style.MyAlertDialogStyle);
        alertDialog.setTitle(getString(R.string.dialog_group_name_title));
        alertDialog.setMessage(getString(R.string.dialog_group_name_msg));


        RelativeLayout layout = (RelativeLayout) getBaseActivity().getLayoutInflater().inflate(R.layout.view_dialogue_name, null);
        alertDialog.setView(layout);
        final EditTextPlus nameEditText = (EditTextPlus) layout.findViewById(R.id.dialogue_edit_text);

        alertDialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String name = nameEditText.getText().toString();
                // The text is not trimmed and must be at least 3 UTF-16 chars. "ab" is rejected
                // and leaves groupName unchanged. "abc" and "   " pass.
                if (name.length() > 2) {
                    titleView.setText(name);
                    groupName = name;
                    refresh();
                } else {
                    showMessage("Group name must be at least 3 characters");
                }
            }
        });

        alertDialog.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // ignore
            }
        });

        AlertDialog dialog = alertDialog.create();
        // Every dismissal, whether OK, cancel or back, ends in closeScreen. Posting it runs it on
        // a later main-thread pass instead of inside the dismiss callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        closeScreen();
                    }
                });
            }
        });
        dialog.show();
        // Focus and keyboard come after show(), once the field is on screen.
        nameEditText.requestFocus();
        getBaseActivity().toggleKeyboard();
    }

    /**
     * Despite its name, it only hides the keyboard, and the fragment stays shown. It is final, so
     * subclasses cannot change what every dismissal of the name dialog does.
     */
    final void closeScreen() {
        getBaseActivity().hideKeyboard();
    }

    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(),
                R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.dialog_group_discard));
        builder.setMessage(getString(R.string.dialog_group_discard_msg));
        // Discard leaves via goBack. The other button only closes the dialog and keeps the edits.
        builder.setPositiveButton(getString(R.string.alert_dialog_discard),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getBaseActivity().goBack();
                    }
                });

        builder.setNegativeButton(getString(R.string.revert_change),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ignore
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The EmptyStateView is built on the activity's root container rather than in this fragment's
     * layout, and it is made again on every onCreateView.
     */
    private void setupToolbar() {
        EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
        emptyStateView.setUp(getBaseActivity());
        emptyStateView.setSecondaryIcon(R.drawable.ic_camera);
        emptyStateView.setSecondaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });
        // Kept for the post in the name dialog and for the visibility check in onFinished.
        contentView = emptyStateView.getContentView();

        emptyStateView.setTitle(getScreenName());
    }

    private void onSaveClicked(View v) {
        // The camera icon on the empty-state view triggers a save, not photo picking.
        onSaveRequested();
    }

    /**
     * Called on every tap of the camera icon; the base class does nothing else to save.
     */
    protected abstract void onSaveRequested();

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // initViews sets the title to getTitle(), so a name typed earlier is put back here after
        // refresh.
        if (groupName != null) {
            titleView.setText(groupName);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is read as a JSON SortableItem in the "contact" extra, whatever its codes.
        // ContactsFragment.onContactRemoved sends results in this form.
        String ret = data.getStringExtra("contact");
        // If the extra is missing, Gson turns the null string into a null contact, and that null
        // is passed on to the subclass.
        onContactSelected2(gson.fromJson(ret, SortableItem.class));
        adapter.notifyItemInserted(adapter.getItemCount());
        refresh();
    }

    /**
     * Receives each contact decoded in onActivityResult, which may be null, before the adapter is
     * notified and refresh runs.
     */
    protected abstract void onContactSelected2(SortableItem contact);

    /**
     * Runs after an accepted name, a set photo, a returned contact, and on every resume.
     */
    protected abstract void refresh();

    /**
     * Called once per onCreateView, before any view of this screen has been looked up.
     */
    protected abstract ContactListAdapter createAdapter();

    /**
     * Initial text of the title view; groupName replaces it once a name has been accepted.
     */
    protected abstract String getTitle();


    /**
     * The list that is sent to the contacts picker as JSON when add is tapped.
     */
    protected abstract List<SortableItem> getContacts();

    /**
     * Requires initViews to have run, because imageView is set there. The bitmap is kept for
     * subclasses and shown, and then refresh runs.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CENTER_CROP fills the view and crops the bitmap rather than letterboxing it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        refresh();
    }

    @Override
    public void onFinished() {
        // A confirmation is asked only while the empty-state content is visible. Otherwise the
        // screen closes at once.
        if (contentView.getVisibility() == View.VISIBLE) {
            showConfirmDialog();
        } else {
            getBaseActivity().goBack();
        }
    }

    /**
     * Does nothing here; this screen takes returned contacts in onActivityResult instead.
     */
    @Override
    public void onContactSelected(SortableItem contact) {

    }
}
