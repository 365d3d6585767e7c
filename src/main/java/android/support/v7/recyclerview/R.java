package android.support.v7.recyclerview;

public final class R
{

    public static final class styleable
    {

        /**
         * Each RecyclerView_* constant below is an index into this array. For example,
         * RecyclerView_spanCount is 3, and entry 3 equals attr.spanCount. Keep the indices, the entry
         * order and the values in class attr in step.
         */
        public static final int RecyclerView[] = {
            0x10100c4, 0x10100f1, 0x7f010124, 0x7f010125, 0x7f010126, 0x7f010127
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }

    public static final class id
    {

        public static final int item_touch_helper_previous_elevation = 0x7f0d0005;
    }

    public static final class dimen
    {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080082;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080083;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f080084;
    }

    public static final class attr
    {

        public static final int layoutManager = 0x7f010124;
        public static final int reverseLayout = 0x7f010126;
        public static final int spanCount = 0x7f010125;
        public static final int stackFromEnd = 0x7f010127;
    }

}
