package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fastScrollEnabled = 2130968856;

    public static final int fastScrollHorizontalThumbDrawable = 2130968857;

    public static final int fastScrollHorizontalTrackDrawable = 2130968858;

    public static final int fastScrollVerticalThumbDrawable = 2130968859;

    public static final int fastScrollVerticalTrackDrawable = 2130968860;

    public static final int layoutManager = 2130968931;

    public static final int reverseLayout = 2130969123;

    public static final int spanCount = 2130969179;

    public static final int stackFromEnd = 2130969190;

    public static final int recyclerViewStyle = 2130969116;

    private attr() {}
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 2131165378;

    public static final int fastscroll_margin = 2131165379;

    public static final int fastscroll_minimum_range = 2131165380;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165446;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165447;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165448;

    private dimen() {}
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 2131362288;

    private id() {}
  }

  public static final class styleable {
    public static final int[] RecyclerView = {
      android.R.attr.orientation, android.R.attr.clipToPadding,
      android.R.attr.descendantFocusability,
      attr.fastScrollEnabled,
      attr.fastScrollHorizontalThumbDrawable,
      attr.fastScrollHorizontalTrackDrawable,
      attr.fastScrollVerticalThumbDrawable,
      attr.fastScrollVerticalTrackDrawable,
      attr.layoutManager,
      attr.reverseLayout,
      attr.spanCount,
      attr.stackFromEnd
    };

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
