package android.support.v7.recyclerview;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492864;

        private bool() {
        }
    }

    public static final class id {
        public static final int action_container = 2131758162;
        public static final int action_divider = 2131758169;
        public static final int action_image = 2131758163;
        public static final int action_text = 2131758164;
        public static final int actions = 2131758178;
        public static final int async = 2131755130;
        public static final int blocking = 2131755131;
        public static final int bottom = 2131755102;
        public static final int chronometer = 2131758174;
        public static final int end = 2131755112;
        public static final int forever = 2131755132;
        public static final int icon = 2131755177;
        public static final int icon_group = 2131758179;
        public static final int info = 2131758175;
        public static final int italic = 2131755133;
        public static final int item_touch_helper_previous_elevation = 2131755025;
        public static final int left = 2131755103;
        public static final int line1 = 2131755028;
        public static final int line3 = 2131755029;
        public static final int none = 2131755069;
        public static final int normal = 2131755071;
        public static final int notification_background = 2131758176;
        public static final int notification_main_column = 2131758171;
        public static final int notification_main_column_container = 2131758170;
        public static final int right = 2131755104;
        public static final int right_icon = 2131758177;
        public static final int right_side = 2131758172;
        public static final int start = 2131755100;
        public static final int tag_transition_group = 2131755043;
        public static final int text = 2131755044;
        public static final int text2 = 2131755045;
        public static final int time = 2131758173;
        public static final int title = 2131755049;
        public static final int top = 2131755105;

        private id() {
        }
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771981;
        public static final int fastScrollEnabled = 2130772498;
        public static final int fastScrollHorizontalThumbDrawable = 2130772501;
        public static final int fastScrollHorizontalTrackDrawable = 2130772502;
        public static final int fastScrollVerticalThumbDrawable = 2130772499;
        public static final int fastScrollVerticalTrackDrawable = 2130772500;
        public static final int font = 2130772315;
        public static final int fontProviderAuthority = 2130772308;
        public static final int fontProviderCerts = 2130772311;
        public static final int fontProviderFetchStrategy = 2130772312;
        public static final int fontProviderFetchTimeout = 2130772313;
        public static final int fontProviderPackage = 2130772309;
        public static final int fontProviderQuery = 2130772310;
        public static final int fontStyle = 2130772314;
        public static final int fontWeight = 2130772316;
        public static final int keylines = 2130772267;
        public static final int layoutManager = 2130772494;
        public static final int layout_anchor = 2130772270;
        public static final int layout_anchorGravity = 2130772272;
        public static final int layout_behavior = 2130772269;
        public static final int layout_dodgeInsetEdges = 2130772274;
        public static final int layout_insetEdge = 2130772273;
        public static final int layout_keyline = 2130772271;
        public static final int reverseLayout = 2130772496;
        public static final int spanCount = 2130772495;
        public static final int stackFromEnd = 2130772497;
        public static final int statusBarBackground = 2130772268;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296357;
        public static final int compat_button_inset_vertical_material = 2131296358;
        public static final int compat_button_padding_horizontal_material = 2131296359;
        public static final int compat_button_padding_vertical_material = 2131296360;
        public static final int compat_control_corner_material = 2131296361;
        public static final int fastscroll_default_thickness = 2131296403;
        public static final int fastscroll_margin = 2131296404;
        public static final int fastscroll_minimum_range = 2131296405;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296415;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296416;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296417;
        public static final int notification_action_icon_size = 2131296420;
        public static final int notification_action_text_size = 2131296421;
        public static final int notification_big_circle_margin = 2131296422;
        public static final int notification_content_margin_start = 2131296288;
        public static final int notification_large_icon_height = 2131296423;
        public static final int notification_large_icon_width = 2131296424;
        public static final int notification_main_column_padding_top = 2131296289;
        public static final int notification_media_narrow_margin = 2131296290;
        public static final int notification_right_icon_size = 2131296425;
        public static final int notification_right_side_padding_top = 2131296286;
        public static final int notification_small_icon_background_padding = 2131296426;
        public static final int notification_small_icon_size_as_large = 2131296427;
        public static final int notification_subtext_size = 2131296428;
        public static final int notification_top_pad = 2131296429;
        public static final int notification_top_pad_large_text = 2131296430;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837846;
        public static final int notification_bg = 2130837847;
        public static final int notification_bg_low = 2130837848;
        public static final int notification_bg_low_normal = 2130837849;
        public static final int notification_bg_low_pressed = 2130837850;
        public static final int notification_bg_normal = 2130837851;
        public static final int notification_bg_normal_pressed = 2130837852;
        public static final int notification_icon_background = 2130837853;
        public static final int notification_template_icon_bg = 2130838129;
        public static final int notification_template_icon_low_bg = 2130838130;
        public static final int notification_tile_bg = 2130837854;
        public static final int notify_panel_notification_icon_bg = 2130837855;

        private drawable() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131623946;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2130969224;
        public static final int notification_action_tombstone = 2130969225;
        public static final int notification_template_custom_big = 2130969232;
        public static final int notification_template_icon_group = 2130969233;
        public static final int notification_template_part_chronometer = 2130969237;
        public static final int notification_template_part_time = 2130969238;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131361810;

        private string() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689619;
        public static final int ripple_material_light = 2131689646;
        public static final int secondary_text_default_material_light = 2131689648;

        private color() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427447;
        public static final int TextAppearance_Compat_Notification_Info = 2131427448;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427607;
        public static final int TextAppearance_Compat_Notification_Time = 2131427451;
        public static final int TextAppearance_Compat_Notification_Title = 2131427453;
        public static final int Widget_Compat_NotificationActionContainer = 2131427455;
        public static final int Widget_Compat_NotificationActionText = 2131427456;
        public static final int Widget_Support_CoordinatorLayout = 2131427733;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = new int[]{2130772267, 2130772268};
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] FontFamily = new int[]{2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772314, 2130772315, 2130772316};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499, 2130772500, 2130772501, 2130772502};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        private styleable() {
        }
    }
}
