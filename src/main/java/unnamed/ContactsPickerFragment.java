/*
 * Builds a contacts screen that reports back to a calling fragment and, once listeners are set up,
 * shows a search bar titled with the contacts screen name.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

public class ContactsPickerFragment extends ContactsFragment {
    /**
     * The caller becomes the target fragment with request code 100, and the contacts string
     * travels in the arguments under the "contacts" key.
     */
    public static ContactsPickerFragment newInstance(Fragment caller, String contacts) {
        ContactsPickerFragment fragment = new ContactsPickerFragment();
        fragment.setTargetFragment(caller, 100);
        Bundle args = new Bundle();
        args.putString("contacts", contacts);
        fragment.setArguments(args);
        return fragment;
    }

    public static ContactsPickerFragment newEmptyInstance() {
        return new ContactsPickerFragment();
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void setupListeners() {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        presenter = new SearchBarController(((MainActivity) getBaseActivity()), getBaseActivity().getRootContainer(), this);
        presenter.show();
        presenter.setTitle(getScreenName());
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.toolbar_contacts);
    }
}
