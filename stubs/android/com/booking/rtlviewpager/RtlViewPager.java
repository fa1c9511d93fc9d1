// Stand-in for RtlViewPager (com.booking.rtlviewpager.RtlViewPager): a plain support ViewPager.
package com.booking.rtlviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pages stay in left-to-right order here, whereas the library's pager reverses them in
 * right-to-left layouts.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
