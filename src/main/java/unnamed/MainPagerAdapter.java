/*
 * Supplies the tutorial ViewPager with a fresh ParcelFragment for each position 0 to 3. As a state
 * adapter, it may destroy pages away from the current one and rebuild them from their saved state.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The four tutorial pages, one ParcelFragment per position.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return ParcelFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
