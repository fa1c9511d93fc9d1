/*
 * Support-library fragment that shows one icon, title and text chosen by an integer page index.
 * newInstance stores the index in the arguments bundle, onCreate reads it back, and onCreateView
 * inflates the layout, looks up the three views and fills them through bindViews. Because the
 * index lives in the arguments rather than in a constructor parameter, the framework can recreate
 * the fragment with its no-argument constructor and still show the same page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ParcelFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the index, and onCreate, which reads it.
     */
    private static final String COUNT_PARCEL = "countParcel";
    private int parcelCount;
    private ImageView iconView;
    private TextView titleView;
    private TextView textView;

    /**
     * Use this rather than plain new: a fragment built without arguments has a null getArguments()
     * in onCreate, and the call there would throw.
     */
    public static ParcelFragment newInstance(int parcelCount) {
        ParcelFragment fragment = new ParcelFragment();
        Bundle args = new Bundle();
        args.putInt(COUNT_PARCEL, parcelCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without the key gives Bundle.getInt's default of 0, which shows the first page.
        parcelCount = getArguments().getInt(COUNT_PARCEL);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets its layout parameters apply.
        View view = layoutInflater.inflate(R.layout.fragment_parcel, viewGroup, false);

        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        textView = view.findViewById(R.id.text);

        // Must follow the three lookups, since bindViews writes into those fields; parcelCount was
        // already set in onCreate.
        bindViews();

        return view;
    }

    private void bindViews() {
        String title;
        String text;
        int icon;
        // Only 0, 1 and 2 have their own pages; every other value, including negatives, takes the
        // default branch.
        switch (parcelCount) {
            case 0: {
                icon = R.drawable.ico_box;
                title = getString(R.string.a_parcel_for_everyone);
                text = getString(R.string.we_know_what_everyone_receives);
                break;
            }
            case 1: {
                icon = R.drawable.ico_box_filled;
                title = getString(R.string.d_parcels_for_everyone);
                text = getString(R.string.parcel_text_2);
                break;
            }
            case 2: {
                icon = R.drawable.ico_signeds;
                title = getString(R.string.parcel_title_3);
                text = getString(R.string.parcel_text_3);
                break;
            }
            // For example, parcelCount 3 or 7 both show ico_signeds_filled with parcel_title_4 and
            // parcel_text_4.
            default:
                icon = R.drawable.ico_signeds_filled;
                title = getString(R.string.parcel_title_4);
                text = getString(R.string.parcel_text_4);
                break;
        }

        // All three branches assign icon, title and text, so each view is always filled.
        titleView.setText(title);
        textView.setText(text);
        iconView.setImageResource(icon);
    }
}
