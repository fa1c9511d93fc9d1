/*
 * Integer tables for styled layout attributes: three arrays of attribute resource ids plus index
 * constants that give each attribute's position within the array sharing its name prefix. Every
 * constant and array except one is assigned in a single static block, which runs once when
 * Styleable is first initialized, so all values are in place before any read. For example
 * ConstraintSet_android_id is 1, and ConstraintSet[1] is 16842960. The index numbering follows
 * each array's ascending value order, not the alphabetical order of the names, so the arrays and
 * the constants have to change together.
 */
package unnamed;

/**
 * Holds nothing but the nested Styleable class; the outer class has no fields or methods of its
 * own.
 */
public final class ResourceIds {

    /**
     * As a static nested class it is initialized on its own first use, independently of the outer
     * class, and that is when the static block below runs.
     */
    public static final class Styleable {

        /**
         * Most fields here are blank finals given their values in the static block instead of at
         * declaration, so they are not compile-time constants: they cannot serve as switch case
         * labels, and other classes read them at run time instead of having the numbers copied in
         * when they are compiled.
         */
        public static final int ConstraintLayout_Layout_android_maxHeight;
        public static final int ConstraintLayout_Layout_android_maxWidth;
        public static final int ConstraintLayout_Layout_android_minHeight;
        public static final int ConstraintLayout_Layout_android_minWidth;
        public static final int ConstraintLayout_Layout_android_orientation;
        /**
         * Names the index of 2130771969, the only entry of ConstraintLayout_Layout that
         * ConstraintSet does not contain apart from the last one.
         */
        public static final int ConstraintLayout_Layout_constraintSet;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop;
        /**
         * Index 48, the last slot of ConstraintLayout_Layout, whose value 2130772015 does not
         * occur in ConstraintSet.
         */
        public static final int ConstraintLayout_Layout_layout_optimizationLevel;
        /**
         * ConstraintSet indices 0 to 21 cover its 22 lowest values and are numbered in ascending
         * value order, so alpha is 9, elevation 21 and id 1, unlike the order in which the names
         * are declared.
         */
        public static final int ConstraintSet_android_alpha;
        public static final int ConstraintSet_android_elevation;
        public static final int ConstraintSet_android_id;
        public static final int ConstraintSet_android_layout_height;
        public static final int ConstraintSet_android_layout_marginBottom;
        public static final int ConstraintSet_android_layout_marginEnd;
        public static final int ConstraintSet_android_layout_marginLeft;
        public static final int ConstraintSet_android_layout_marginRight;
        public static final int ConstraintSet_android_layout_marginStart;
        public static final int ConstraintSet_android_layout_marginTop;
        public static final int ConstraintSet_android_layout_width;
        public static final int ConstraintSet_android_orientation;
        public static final int ConstraintSet_android_rotationX;
        public static final int ConstraintSet_android_rotationY;
        public static final int ConstraintSet_android_scaleX;
        public static final int ConstraintSet_android_scaleY;
        public static final int ConstraintSet_android_transformPivotX;
        public static final int ConstraintSet_android_transformPivotY;
        public static final int ConstraintSet_android_translationX;
        public static final int ConstraintSet_android_translationY;
        public static final int ConstraintSet_android_translationZ;
        public static final int ConstraintSet_android_visibility;
        /**
         * Each ConstraintSet layout_ index is its ConstraintLayout_Layout counterpart plus 16,
         * because both arrays hold the same consecutive run of values starting at 2130771973, just
         * at different offsets; baseline_creator is 6 there and 22 here.
         */
        public static final int ConstraintSet_layout_constraintBaseline_creator;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf;
        public static final int ConstraintSet_layout_constraintBottom_creator;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf;
        public static final int ConstraintSet_layout_constraintDimensionRatio;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf;
        public static final int ConstraintSet_layout_constraintGuide_begin;
        public static final int ConstraintSet_layout_constraintGuide_end;
        public static final int ConstraintSet_layout_constraintGuide_percent;
        public static final int ConstraintSet_layout_constraintHeight_default;
        public static final int ConstraintSet_layout_constraintHeight_max;
        public static final int ConstraintSet_layout_constraintHeight_min;
        public static final int ConstraintSet_layout_constraintHorizontal_bias;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle;
        public static final int ConstraintSet_layout_constraintHorizontal_weight;
        public static final int ConstraintSet_layout_constraintLeft_creator;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf;
        public static final int ConstraintSet_layout_constraintRight_creator;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf;
        public static final int ConstraintSet_layout_constraintRight_toRightOf;
        public static final int ConstraintSet_layout_constraintStart_toEndOf;
        public static final int ConstraintSet_layout_constraintStart_toStartOf;
        public static final int ConstraintSet_layout_constraintTop_creator;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf;
        public static final int ConstraintSet_layout_constraintTop_toTopOf;
        public static final int ConstraintSet_layout_constraintVertical_bias;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle;
        public static final int ConstraintSet_layout_constraintVertical_weight;
        public static final int ConstraintSet_layout_constraintWidth_default;
        public static final int ConstraintSet_layout_constraintWidth_max;
        public static final int ConstraintSet_layout_constraintWidth_min;
        /**
         * The editor_absoluteX and editor_absoluteY pair sits at 56 and 57 here and at 40 and 41
         * in ConstraintLayout_Layout, matching the offset of 16.
         */
        public static final int ConstraintSet_layout_editor_absoluteX;
        public static final int ConstraintSet_layout_editor_absoluteY;
        public static final int ConstraintSet_layout_goneMarginBottom;
        public static final int ConstraintSet_layout_goneMarginEnd;
        public static final int ConstraintSet_layout_goneMarginLeft;
        public static final int ConstraintSet_layout_goneMarginRight;
        public static final int ConstraintSet_layout_goneMarginStart;
        public static final int ConstraintSet_layout_goneMarginTop;
        /**
         * The only index given its value at declaration; as a constant expression of 0 it is
         * copied into any class that reads it when that class is compiled, unlike the indices set
         * in the static block.
         */
        public static final int LinearConstraintLayout_android_orientation = 0;
        /**
         * Holds 49 entries, matching the indices 0 to 48 used by the ConstraintLayout_Layout_
         * constants.
         */
        public static final int[] ConstraintLayout_Layout;
        /**
         * Holds 64 entries, matching the indices 0 to 63 used by the ConstraintSet_ constants.
         */
        public static final int[] ConstraintSet;
        /**
         * Holds a single entry, reached through its only index,
         * LinearConstraintLayout_android_orientation, which is 0.
         */
        public static final int[] LinearConstraintLayout;

        static {
            // Each index must equal the position of its attribute id in the array assigned further
            // down; reordering or inserting array values without renumbering these constants makes
            // a lookup read the wrong slot.
            ConstraintLayout_Layout_android_maxHeight = 2;
            // The five android_ entries are numbered by array position: orientation 0, maxWidth 1,
            // maxHeight 2, minWidth 3 and minHeight 4, matching the ascending values 16842948,
            // 16843039, 16843040, 16843071 and 16843072.
            ConstraintLayout_Layout_android_maxWidth = 1;
            ConstraintLayout_Layout_android_minHeight = 4;
            ConstraintLayout_Layout_android_minWidth = 3;
            ConstraintLayout_Layout_android_orientation = 0;
            // Index 5 holds 2130771969; the next slot jumps to 2130771973, so the run of
            // consecutive values begins at index 6, not 5.
            ConstraintLayout_Layout_constraintSet = 5;
            // The layout_ indices run from 6 to 48 in declaration order, over consecutive values,
            // so value = 2130771973 + (index - 6); goneMarginTop at 47 gives 2130771973 + 41 =
            // 2130772014.
            ConstraintLayout_Layout_layout_constraintBaseline_creator = 6;
            ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 7;
            ConstraintLayout_Layout_layout_constraintBottom_creator = 8;
            ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 9;
            ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 10;
            ConstraintLayout_Layout_layout_constraintDimensionRatio = 11;
            ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 12;
            ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 13;
            ConstraintLayout_Layout_layout_constraintGuide_begin = 14;
            ConstraintLayout_Layout_layout_constraintGuide_end = 15;
            ConstraintLayout_Layout_layout_constraintGuide_percent = 16;
            ConstraintLayout_Layout_layout_constraintHeight_default = 17;
            ConstraintLayout_Layout_layout_constraintHeight_max = 18;
            ConstraintLayout_Layout_layout_constraintHeight_min = 19;
            ConstraintLayout_Layout_layout_constraintHorizontal_bias = 20;
            ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 21;
            ConstraintLayout_Layout_layout_constraintHorizontal_weight = 22;
            ConstraintLayout_Layout_layout_constraintLeft_creator = 23;
            ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 24;
            ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 25;
            ConstraintLayout_Layout_layout_constraintRight_creator = 26;
            ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 27;
            ConstraintLayout_Layout_layout_constraintRight_toRightOf = 28;
            ConstraintLayout_Layout_layout_constraintStart_toEndOf = 29;
            ConstraintLayout_Layout_layout_constraintStart_toStartOf = 30;
            ConstraintLayout_Layout_layout_constraintTop_creator = 31;
            ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 32;
            ConstraintLayout_Layout_layout_constraintTop_toTopOf = 33;
            ConstraintLayout_Layout_layout_constraintVertical_bias = 34;
            ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 35;
            ConstraintLayout_Layout_layout_constraintVertical_weight = 36;
            ConstraintLayout_Layout_layout_constraintWidth_default = 37;
            ConstraintLayout_Layout_layout_constraintWidth_max = 38;
            ConstraintLayout_Layout_layout_constraintWidth_min = 39;
            ConstraintLayout_Layout_layout_editor_absoluteX = 40;
            ConstraintLayout_Layout_layout_editor_absoluteY = 41;
            ConstraintLayout_Layout_layout_goneMarginBottom = 42;
            ConstraintLayout_Layout_layout_goneMarginEnd = 43;
            ConstraintLayout_Layout_layout_goneMarginLeft = 44;
            ConstraintLayout_Layout_layout_goneMarginRight = 45;
            ConstraintLayout_Layout_layout_goneMarginStart = 46;
            ConstraintLayout_Layout_layout_goneMarginTop = 47;
            // The final slot; 48 - 6 = 42 gives 2130771973 + 42 = 2130772015.
            ConstraintLayout_Layout_layout_optimizationLevel = 48;
            // Here alpha at 9 reads ConstraintSet[9] = 16843551, and translationZ at 20 reads
            // 16843770; the numbers follow value order, not name order.
            ConstraintSet_android_alpha = 9;
            ConstraintSet_android_elevation = 21;
            ConstraintSet_android_id = 1;
            ConstraintSet_android_layout_height = 4;
            ConstraintSet_android_layout_marginBottom = 8;
            ConstraintSet_android_layout_marginEnd = 19;
            ConstraintSet_android_layout_marginLeft = 5;
            ConstraintSet_android_layout_marginRight = 7;
            ConstraintSet_android_layout_marginStart = 18;
            ConstraintSet_android_layout_marginTop = 6;
            ConstraintSet_android_layout_width = 3;
            // Orientation is index 0 in all three arrays, and all three arrays start with
            // 16842948.
            ConstraintSet_android_orientation = 0;
            ConstraintSet_android_rotationX = 16;
            ConstraintSet_android_rotationY = 17;
            ConstraintSet_android_scaleX = 14;
            ConstraintSet_android_scaleY = 15;
            ConstraintSet_android_transformPivotX = 10;
            ConstraintSet_android_transformPivotY = 11;
            ConstraintSet_android_translationX = 12;
            ConstraintSet_android_translationY = 13;
            ConstraintSet_android_translationZ = 20;
            // Index 2, between id at 1 and layout_width at 3, because its value 16842972 falls
            // between theirs in the array.
            ConstraintSet_android_visibility = 2;
            // From 22 on, value = 2130771973 + (index - 22); baseline_creator at 22 is 2130771973,
            // the value ConstraintLayout_Layout keeps at index 6.
            ConstraintSet_layout_constraintBaseline_creator = 22;
            ConstraintSet_layout_constraintBaseline_toBaselineOf = 23;
            ConstraintSet_layout_constraintBottom_creator = 24;
            ConstraintSet_layout_constraintBottom_toBottomOf = 25;
            ConstraintSet_layout_constraintBottom_toTopOf = 26;
            ConstraintSet_layout_constraintDimensionRatio = 27;
            ConstraintSet_layout_constraintEnd_toEndOf = 28;
            ConstraintSet_layout_constraintEnd_toStartOf = 29;
            ConstraintSet_layout_constraintGuide_begin = 30;
            ConstraintSet_layout_constraintGuide_end = 31;
            ConstraintSet_layout_constraintGuide_percent = 32;
            ConstraintSet_layout_constraintHeight_default = 33;
            ConstraintSet_layout_constraintHeight_max = 34;
            ConstraintSet_layout_constraintHeight_min = 35;
            ConstraintSet_layout_constraintHorizontal_bias = 36;
            ConstraintSet_layout_constraintHorizontal_chainStyle = 37;
            ConstraintSet_layout_constraintHorizontal_weight = 38;
            ConstraintSet_layout_constraintLeft_creator = 39;
            ConstraintSet_layout_constraintLeft_toLeftOf = 40;
            ConstraintSet_layout_constraintLeft_toRightOf = 41;
            ConstraintSet_layout_constraintRight_creator = 42;
            ConstraintSet_layout_constraintRight_toLeftOf = 43;
            ConstraintSet_layout_constraintRight_toRightOf = 44;
            ConstraintSet_layout_constraintStart_toEndOf = 45;
            ConstraintSet_layout_constraintStart_toStartOf = 46;
            ConstraintSet_layout_constraintTop_creator = 47;
            ConstraintSet_layout_constraintTop_toBottomOf = 48;
            ConstraintSet_layout_constraintTop_toTopOf = 49;
            ConstraintSet_layout_constraintVertical_bias = 50;
            ConstraintSet_layout_constraintVertical_chainStyle = 51;
            ConstraintSet_layout_constraintVertical_weight = 52;
            ConstraintSet_layout_constraintWidth_default = 53;
            ConstraintSet_layout_constraintWidth_max = 54;
            ConstraintSet_layout_constraintWidth_min = 55;
            ConstraintSet_layout_editor_absoluteX = 56;
            ConstraintSet_layout_editor_absoluteY = 57;
            ConstraintSet_layout_goneMarginBottom = 58;
            ConstraintSet_layout_goneMarginEnd = 59;
            ConstraintSet_layout_goneMarginLeft = 60;
            ConstraintSet_layout_goneMarginRight = 61;
            ConstraintSet_layout_goneMarginStart = 62;
            // The last ConstraintSet slot: 63 - 22 = 41 gives 2130771973 + 41 = 2130772014, the
            // same value ConstraintLayout_Layout keeps at index 47.
            ConstraintSet_layout_goneMarginTop = 63;
            // Entries are in ascending numeric order, and the index constants above are positions
            // in this order; five low values come first, then 2130771969, then the unbroken run
            // from 2130771973 to 2130772015.
            ConstraintLayout_Layout = new int[]{16842948, 16843039, 16843040, 16843071, 16843072, 2130771969,
                    2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
                    2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
                    2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
                    2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004,
                    2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
                    2130772013, 2130772014, 2130772015};

            // Shares its first entry, 16842948, and the run 2130771973 to 2130772014 with
            // ConstraintLayout_Layout, but has its own 21 other low values in slots 1 to 21 and
            // lacks 2130771969 and 2130772015.
            ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                    16843002, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843559, 16843560,
                    16843701, 16843702, 16843770, 16843840, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
                    2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
                    2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
                    2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
                    2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
                    2130772010, 2130772011, 2130772012, 2130772013, 2130772014};

            // Its only entry is the same value that opens the other two arrays, so orientation is
            // at position 0 in every table.
            LinearConstraintLayout = new int[]{16842948};
        }
    }
}
