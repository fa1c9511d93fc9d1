// Stand-in for superslim's grid section manager (com.tonicartos.superslim.GridSLM): its id and
// its LayoutParams, which add the column width to the section settings.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {

    public static final int ID = LayoutManager.SECTION_MANAGER_GRID;

    public static class LayoutParams extends LayoutManager.LayoutParams {

        private int columnWidth;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) columnWidth = ((LayoutParams) source).columnWidth;
        }

        public static LayoutParams from(ViewGroup.LayoutParams other) {
            if (other == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (other instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) other);
            }
            return new LayoutParams(other);
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
