// Stand-in for superslim's sectioned layout manager (com.tonicartos.superslim.LayoutManager).
// It hands the layout on to LinearLayoutManager: headers are laid out as ordinary rows, and
// findFirstVisibleItemPosition/findLastVisibleItemPosition are inherited. LayoutParams carries
// the section settings the adapter writes.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public int headerDisplay;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;

        private int sectionManager;
        private int firstPosition;

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * The id is only stored: rows are laid out linearly whatever the section manager, with
         * none of superslim's sticky headers.
         */
        public void setSlm(int id) {
            sectionManager = id;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
