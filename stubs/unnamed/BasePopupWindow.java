package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for the Meiqia chat SDK's popup base (used by PhotoFolderPopup): inflates the layout as the popup's
 * content, keeps the anchor and the Activity's decor view, then runs initViews, initListeners and initData.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected Activity context;
    protected View anchorView;
    protected View decorView;

    public BasePopupWindow(Activity context, int layoutId, View anchorView, int width, int height) {
        super(View.inflate(context, layoutId, null), width, height, true);
        this.context = context;
        this.anchorView = anchorView;
        this.decorView = context.getWindow().getDecorView();
        initViews();
        initListeners();
        initData();
    }

    protected View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    public abstract void showPopup();
}
