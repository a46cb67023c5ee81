package unnamed;

/** Stand-in for the Meiqia chat SDK's resource holder (used by PhotoFolderPopup), pointing at this app's R. */
public final class MeiqiaResources {

    public static final class LayoutIds {
        public static final int mq_pw_photo_folder = R.layout.mq_pw_photo_folder;
        public static final int mq_item_photo_folder = R.layout.mq_item_photo_folder;
    }

    public static final class ViewIds {
        public static final int root_ll = R.id.root_ll;
        public static final int content_lv = R.id.content_lv;
        public static final int photo_iv = R.id.photo_iv;
        public static final int name_tv = R.id.name_tv;
        public static final int count_tv = R.id.count_tv;
    }

    public static final class DrawableIds {
        public static final int mq_ic_holder_light = R.drawable.mq_ic_holder_light;
    }
}
