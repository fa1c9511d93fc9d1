// Stand-in for superslim's grid section manager (com.tonicartos.superslim.GridSLM): its id and
// its LayoutParams, which add the column width to the section settings.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {

    public static final int ID = 0x02;

    public static class LayoutParams extends LayoutManager.LayoutParams {

        private int columnWidth;

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /** A row's params (a RecyclerView's are margin params) as grid params, margins kept. */
        public static LayoutParams from(ViewGroup.LayoutParams other) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) other);
        }

        /**
         * The width is only stored: the linear layout here draws no columns, unlike superslim's
         * grid.
         */
        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
