package unnamed;

/** Stand-in for the Meiqia chat SDK's resource holder (used by EvaluateDialog), pointing at this app's R. */
public final class ChatResources {

    public static final class Styles {
        public static final int MQDialog = R.style.MQDialog;
    }

    public static final class Layouts {
        public static final int mq_dialog_evaluate = R.layout.mq_dialog_evaluate;
    }

    public static final class Ids {
        public static final int tv_evaluate_tip = R.id.tv_evaluate_tip;
        public static final int et_evaluate_content = R.id.et_evaluate_content;
        public static final int rg_evaluate_content = R.id.rg_evaluate_content;
        public static final int rb_evaluate_good = R.id.rb_evaluate_good;
        public static final int rb_evaluate_medium = R.id.rb_evaluate_medium;
        public static final int rb_evaluate_bad = R.id.rb_evaluate_bad;
        public static final int tv_evaluate_cancel = R.id.tv_evaluate_cancel;
        public static final int tv_evaluate_confirm = R.id.tv_evaluate_confirm;
    }
}
