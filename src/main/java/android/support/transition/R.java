package android.support.transition;

public final class R
{
    public static final class id
    {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async;
        public static final int blocking;
        public static final int chronometer;
        public static final int forever;
        public static final int ghost_view;
        public static final int icon;
        public static final int icon_group;
        public static final int info;
        public static final int italic;
        public static final int line1;
        public static final int line3;
        public static final int normal;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int parent_matrix;
        public static final int right_icon;
        public static final int right_side;
        public static final int save_image_matrix;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type;
        public static final int tag_transition_group;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position;
        public static final int transition_scene_layoutid_cache;
        public static final int transition_transform;
        
        static {
            action_container = 2131296281;
            action_divider = 2131296283;
            action_image = 2131296284;
            action_text = 2131296290;
            actions = 2131296291;
            async = 2131296304;
            blocking = 2131296340;
            chronometer = 2131296362;
            forever = 2131296438;
            ghost_view = 2131296439;
            icon = 2131296443;
            icon_group = 2131296444;
            info = 2131296449;
            italic = 2131296451;
            line1 = 2131296460;
            line3 = 2131296461;
            normal = 2131296521;
            notification_background = 2131296522;
            notification_main_column = 2131296523;
            notification_main_column_container = 2131296524;
            parent_matrix = 2131296532;
            right_icon = 2131296559;
            right_side = 2131296560;
            save_image_matrix = 2131296589;
            save_non_transition_alpha = 2131296590;
            save_scale_type = 2131296591;
            tag_transition_group = 2131296637;
            text = 2131296638;
            text2 = 2131296639;
            time = 2131296646;
            title = 2131296647;
            transition_current_scene = 2131296655;
            transition_layout_save = 2131296656;
            transition_position = 2131296657;
            transition_scene_layoutid_cache = 2131296658;
            transition_transform = 2131296659;
        }
        
        public id() {
        }
    }
}
