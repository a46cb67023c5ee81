/*
 * Re-exports the app's generated R ids through nested holder classes, one per resource kind, so
 * code can write AppResources.ViewIds.back and the like. Every field is a static final int copied
 * from R, and nothing is looked up or computed at run time. Because each line names an R field, a
 * renamed or removed resource breaks the build in this file rather than at the call sites.
 */
package unnamed;

/** Resource ids under the names that the code uses; each points at the id that aapt gives in R. */
public final class AppResources {

    /**
     * Layout ids for inflating screens and dialogs. Each field keeps the XML file's name, so
     * activity_camera here is R.layout.activity_camera. A new layout must be added as a line here
     * before code can reach it through this class.
     */
    public static final class LayoutIds {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_agreement = R.layout.activity_agreement;
        public static final int activity_camera = R.layout.activity_camera;
        public static final int activity_demo = R.layout.activity_demo;
        public static final int activity_feedback = R.layout.activity_feedback;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_open_wechat = R.layout.activity_open_wechat;
        public static final int activity_pay = R.layout.activity_pay;
        public static final int activity_setting = R.layout.activity_setting;
        public static final int activity_splash = R.layout.activity_splash;
        public static final int filter_list_item = R.layout.filter_list_item;
        public static final int fragment_guide = R.layout.fragment_guide;
        public static final int gridview = R.layout.gridview;
        public static final int layout_popup_view = R.layout.layout_popup_view;
        public static final int logoff_dialog = R.layout.logoff_dialog;
        public static final int pay_result = R.layout.pay_result;
        public static final int recycler_item = R.layout.recycler_item;
        public static final int special_camera_dialog = R.layout.special_camera_dialog;
        public static final int special_list_item = R.layout.special_list_item;
        public static final int vip_dialog_layout = R.layout.vip_dialog_layout;
    }

    /**
     * View ids as declared with @+id in the layouts. findViewById returns null for an id that the
     * inflated layout does not declare, so pairing a ViewIds entry with the wrong layout fails
     * only at run time, not at build time.
     */
    public static final class ViewIds {
        public static final int about = R.id.about;
        public static final int applist = R.id.applist;
        public static final int back = R.id.back;
        public static final int barLvjing = R.id.barLvjing;
        public static final int beauty_type = R.id.beauty_type;
        public static final int btnExitLogin = R.id.btnExitLogin;
        public static final int btnLogoff = R.id.btnLogoff;
        public static final int btnPay = R.id.btnPay;
        public static final int btnRealEnterInfo = R.id.btnRealEnterInfo;
        public static final int btnRealEnterSwitch = R.id.btnRealEnterSwitch;
        public static final int btnSelectXieyi = R.id.btnSelectXieyi;
        public static final int btn_loading = R.id.btn_loading;
        public static final int btn_ok1 = R.id.btn_ok1;
        public static final int btn_ok2 = R.id.btn_ok2;
        public static final int camera_layout = R.id.camera_layout;
        public static final int cancel = R.id.cancel;
        public static final int cancel_line = R.id.cancel_line;
        public static final int changeitem = R.id.changeitem;
        public static final int course = R.id.course;
        public static final int customer_service = R.id.customer_service;
        public static final int down = R.id.down;
        public static final int feedback = R.id.feedback;
        public static final int feedback_contact = R.id.feedback_contact;
        public static final int filter = R.id.filter;
        public static final int filter_recycler = R.id.filter_recycler;
        public static final int go_close = R.id.go_close;
        public static final int go_recharge = R.id.go_recharge;
        public static final int go_set = R.id.go_set;
        public static final int go_vip = R.id.go_vip;
        public static final int help = R.id.help;
        public static final int help_feedback = R.id.help_feedback;
        public static final int ic_cam = R.id.ic_cam;
        public static final int ic_cam_text = R.id.ic_cam_text;
        public static final int ic_explain = R.id.ic_explain;
        public static final int ic_mr = R.id.ic_mr;
        public static final int ic_ns = R.id.ic_ns;
        public static final int ic_photo = R.id.ic_photo;
        public static final int ic_qidong = R.id.ic_qidong;
        public static final int ic_set = R.id.ic_set;
        public static final int ic_set_text = R.id.ic_set_text;
        /**
         * This ic_vip is R.id.ic_vip, a view id. The string holder's ic_vip is R.drawable.ic_vip,
         * a different resource with its own value, so the holder class chosen decides which one a
         * call gets.
         */
        public static final int ic_vip = R.id.ic_vip;
        public static final int ic_vip_text = R.id.ic_vip_text;
        public static final int ic_wh = R.id.ic_wh;
        public static final int ic_zr = R.id.ic_zr;
        /**
         * Field names repeat the XML names exactly, mixed camelCase and snake_case included, so a
         * search for an XML name also finds its line here.
         */
        public static final int id_index_gallery_item_image = R.id.id_index_gallery_item_image;
        public static final int id_index_gallery_item_layout = R.id.id_index_gallery_item_layout;
        public static final int info = R.id.info;
        public static final int ivGoVip = R.id.ivGoVip;
        public static final int ivMainBannel = R.id.ivMainBannel;
        public static final int ivRealEnterSwitch = R.id.ivRealEnterSwitch;
        public static final int layout1 = R.id.layout1;
        public static final int layout2 = R.id.layout2;
        public static final int ll_background = R.id.ll_background;
        public static final int ll_details_top_dot = R.id.ll_details_top_dot;
        public static final int ll_logintitle = R.id.ll_logintitle;
        public static final int login_btn = R.id.login_btn;
        public static final int login_getcode = R.id.login_getcode;
        public static final int login_message = R.id.login_message;
        public static final int login_name_text = R.id.login_name_text;
        public static final int login_password_text = R.id.login_password_text;
        public static final int myProgressBar = R.id.myProgressBar;
        public static final int no_special_layout = R.id.no_special_layout;
        public static final int options_layout = R.id.options_layout;
        public static final int payback = R.id.payback;
        public static final int progress = R.id.progress;
        public static final int progressbar_updown = R.id.progressbar_updown;
        public static final int renew = R.id.renew;
        public static final int rl_bottom = R.id.rl_bottom;
        public static final int set_vip_time = R.id.set_vip_time;
        public static final int set_vip_time_title = R.id.set_vip_time_title;
        public static final int simpleDraweeView = R.id.simpleDraweeView;
        public static final int simpleTitleView = R.id.simpleTitleView;
        public static final int skin_beauty = R.id.skin_beauty;
        public static final int skip_view = R.id.skip_view;
        public static final int special = R.id.special;
        public static final int special_layout = R.id.special_layout;
        public static final int splash_container = R.id.splash_container;
        public static final int submit_feedback = R.id.submit_feedback;
        public static final int textView = R.id.textView;
        public static final int text_length = R.id.text_length;
        public static final int time = R.id.time;
        public static final int tvContactKefu = R.id.tvContactKefu;
        public static final int tvContent = R.id.tvContent;
        public static final int tvFix = R.id.tvFix;
        public static final int tvPayPrice = R.id.tvPayPrice;
        public static final int tvPayTitle = R.id.tvPayTitle;
        public static final int tvPayType = R.id.tvPayType;
        public static final int tvXieyi = R.id.tvXieyi;
        public static final int tvYinsi = R.id.tvYinsi;
        public static final int tv_about_name = R.id.tv_about_name;
        public static final int tv_about_version = R.id.tv_about_version;
        public static final int tv_account_name = R.id.tv_account_name;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_title = R.id.tv_title;
        public static final int user_agreement = R.id.user_agreement;
        public static final int user_yinsi = R.id.user_yinsi;
        public static final int vip_bg_layout = R.id.vip_bg_layout;
        public static final int vip_delay = R.id.vip_delay;
        public static final int vip_expire_info = R.id.vip_expire_info;
        public static final int vip_layout = R.id.vip_layout;
        public static final int vip_recharge_info = R.id.vip_recharge_info;
        public static final int vip_title = R.id.vip_title;
        public static final int vp_details_top = R.id.vp_details_top;
        public static final int webview = R.id.webview;
    }

    /**
     * Only these two drawables sit in this holder; the other drawable ids used through this class
     * live in the string holder below.
     */
    public static final class DrawableIds {
        public static final int ic_xzyhxy = R.drawable.ic_xzyhxy;
        public static final int ic_xzyhxy_1 = R.drawable.ic_xzyhxy_1;
    }

    /**
     * Only app_name is exposed here; a call such as getString(StringIds.app_name) resolves it to
     * the label in the string resources.
     */
    public static final class StringIds {
        public static final int app_name = R.string.app_name;
    }

    /**
     * Colour ids, not colour values; turning one into an ARGB int needs a Resources call such as
     * getColor, as BackgroundFactory does with R.color ids.
     */
    public static final class ColorIds {
        public static final int seekbar = R.color.seekbar;
        public static final int white = R.color.white;
    }

    /**
     * A second layout holder, named like R's own inner class. activity_customerservice is only
     * here, not in LayoutIds, so a search for a layout id has to cover both classes.
     */
    public static final class layout {
        public static final int activity_customerservice = R.layout.activity_customerservice;
    }

    /**
     * Every field here is an R.drawable id, meant for image and background calls, not for string
     * lookups.
     */
    public static final class string {
        public static final int b_close = R.drawable.b_close;
        public static final int ic_kefu = R.drawable.ic_kefu;
        public static final int ic_kg = R.drawable.ic_kg;
        public static final int ic_kg_1 = R.drawable.ic_kg_1;
        public static final int ic_vip = R.drawable.ic_vip;
        public static final int ic_wd = R.drawable.ic_wd;
    }
}
