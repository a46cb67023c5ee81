/*
 * Builds and shows a bottom dialog for beauty settings with four tabs: filter, skin, face shape
 * and special effects. Tabs 0 to 2 share one horizontal FilterListAdapter list and one slider, and
 * sliderKey and showStoredValue read and write the chosen item and slider value under
 * SharedPreferencesUtils keys. Tab 3 shows a ViewPager of GridView pages over the special items,
 * and tapping a locked item starts FilePathUtils.ensureFileReady. The constructor only sets
 * parameters, so show must run before any click handler because it finds every view; it ends by
 * opening tab 2 and replaying the stored face-shape icon.
 */
package com.wechat.beauty.app.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.welnovia.lib.utils.ObjectWrapper;
import com.welnovo.lib.FloatingPanel;
import com.wechat.beauty.app.dialog.seekbar.BubbleSeekBar;
import com.wechat.beauty.app.dialog.viewpager.PageIndicator;
import com.wechat.beauty.app.dialog.viewpager.ViewListPagerAdapter;
import com.wechat.beauty.app.ui.SettingActivity;
import com.wechat.beauty.app.ui.VipRechargeActivity;
import com.solrolor.lib.bean.GetOtherfileRequest;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ByteTransform;
import unnamed.BottomDialogBuilder;
import unnamed.BackgroundFactory;
import unnamed.FilterItem;
import unnamed.FilterItemClickListener;
import unnamed.FilterListAdapter;
import unnamed.PagedGridAdapter;
import unnamed.PluginConfigLoader;
import unnamed.SplashAdSelector;
import unnamed.ResourceHelper;
import unnamed.StringCodec;

/**
 * Acts as click listener for its own buttons, tabs and icons and as the item listener of
 * filterAdapter; both callbacks act on the tab held in currentTab.
 */
public class SpecialCameraDialog implements View.OnClickListener, FilterItemClickListener {
    private FragmentActivity activity;
    private View dialogView;
    private BottomDialogBuilder bottomDialog;

    //美颜选项
    private TextView filterText;
    private TextView skinBeautyText;
    private TextView beautyTypeText;
    private TextView specialText;

    private BubbleSeekBar lvjingSeekBar;
    private TextView progressText;

    private LinearLayout noSpecialLayout,specialLayout,sliderLayout,faceShapeLayout;
    private ViewPager detailsPager;
    private LinearLayout dotsLayout;
    private List<View> pageViews;
    private int pageSize = 10; // 每页显示的个数
    private int currentPage;// 当前页
    private int pageCount;  // 总页数
    private LayoutInflater inflater;
    /**
     * Special-effect items for the grid pages, loaded once in show and indexed across all pages by
     * page and position.
     */
    private List<FilterItem> allItems;
    private RelativeLayout bottomLayout;
    private RecyclerView filterRecycler;
    /**
     * Items of the tab now shown in filterRecycler, replaced on each switch to tabs 0 to 2.
     */
    private List<FilterItem> currentItems;
    private FilterListAdapter filterAdapter;
    private int currentTab; // 0=滤镜, 1=美肌, 2=美型, 3=特效
    private int currentPosition; // the item chosen in the current tab's list
    // Keys under which BeautyRenderer reads each skin (tab 1) and face-shape (tab 2, from item 1) setting.
    private static final String[] SKIN_KEYS = {SharedPreferencesUtils.NEW_SETUP_BEAUTYDATA1, SharedPreferencesUtils.NEW_SETUP_BEAUTYDATA2,
            SharedPreferencesUtils.NEW_SETUP_BEAUTYDATA3, SharedPreferencesUtils.NEW_SETUP_BEAUTYDATA4, SharedPreferencesUtils.NEW_SETUP_BEAUTYDATA5};
    /**
     * Eleven keys indexed by list position minus one, because position 0 of the face-shape list is
     * the preset row with no slider; SKIN_KEYS is indexed by position directly, so the skin list
     * can have at most five items and this list at most twelve.
     */
    private static final String[] SHAPE_KEYS = {SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE0, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE1,
            SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE2, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE3, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE4,
            SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE5, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE6, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE7,
            SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE8, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE9, SharedPreferencesUtils.NEW_SETUP_SUPERBIGEYE10};

    //设置&&关闭按钮
    private ImageView vipButton,setButton,closeButton;

    /**
     * The four face-shape preset icons; their order matches the values 0 to 3 stored under
     * NEW_SETUP_FACESHAPE and the shapeIcons array in show.
     */
    private ImageView photoIcon,mrIcon,nsIcon,whIcon,zrIcon;
    private RelativeLayout cameraLayout;
    //参数
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Stays 0 if the constructor cannot parse its colour; passed to the dialog builder in show.
     */
    private int backgroundColor;
    /**
     * Passed unchanged to bottomDialog.show; the constructor sets them to 0 and 100.
     */
    private double startAlpha,endAlpha;
    private View.OnClickListener dismissListener=null;

    /**
     * Sets only plain fields; no view exists until show inflates the layout, so the click and item
     * callbacks must not run before show.
     */
    public SpecialCameraDialog(FragmentActivity activity){
        String colorString = ObjectWrapper.decodeString("");
        colorString = CurrentAppStore.decodeStringB(colorString);
        try {
            this.backgroundColor= Color.parseColor(BackgroundFactory.decodeString(colorString));
        } catch (RuntimeException e) {
            // the hidden colour is empty: no dim colour
        }
        this.startAlpha=0;
        this.endAlpha=100;
        this.pageSize=10;
        this.currentPage=0;
        this.activity=activity;
        currentTab = 0;

    }



    /**
     * Every tab label goes back to white, so once the caller gives the chosen label the seekbar
     * colour, only that label stands out.
     */
    private void resetTextColors() {
        filterText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.white));
        skinBeautyText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.white));
        beautyTypeText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.white));
        specialText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.white));
    }

    /**
     * Gives each of the four face-shape icons a drawable; the icon handlers in onClick call this
     * first and then set the tapped icon's drawable, so only the tapped icon differs afterwards.
     */
    private void updateIcons(){
        mrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        nsIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        whIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        zrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
    }

    /**
     * Switches layouts for currentTab and, for tabs 0 to 2, loads that tab's items from
     * PluginConfigLoader into filterAdapter, restores the stored selection and shows its slider
     * value. Tab 2 opens with the face-shape panel instead of the slider, matching position 0, the
     * preset row.
     */
    private void updateListVisibility() {
        List<FilterItem> items;
        switch (currentTab) {
            case 0:
                noSpecialLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.VISIBLE);
                faceShapeLayout.setVisibility(View.GONE);
                items = PluginConfigLoader.getFilterItems();
                break;
            case 1:
                noSpecialLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.VISIBLE);
                faceShapeLayout.setVisibility(View.GONE);
                items = PluginConfigLoader.getSkinBeautyItems();
                break;
            case 2:
                noSpecialLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.GONE);
                faceShapeLayout.setVisibility(View.VISIBLE);
                items = PluginConfigLoader.getBeautyTypeItems();
                break;
            case 3:
                noSpecialLayout.setVisibility(View.GONE);
                specialLayout.setVisibility(View.VISIBLE);
                // Tab 3 returns before the list code, so currentItems, the adapter and
                // currentPosition keep the values of the previous tab.
                return;
            default:
                return;
        }
        currentItems = items;
        filterAdapter.setItems(currentItems, currentTab);
        // show the stored choice: the filter in use, and the slider value of the chosen item
        currentPosition = currentTab == 0 ? (Integer) SharedPreferencesUtils.getParam(activity, SharedPreferencesUtils.NEW_FILTER_TYPE, PluginCommonData.NEWFILTERTYPE) : 0;
        filterAdapter.setSelectedPosition(currentPosition);
        showStoredValue();
    }

    // The key BeautyRenderer reads for the slider of the chosen item; null for the face-shape preset row.
    private String sliderKey() {
        if (currentTab == 0) {
            return SharedPreferencesUtils.NEW_FILTER_VALUE;
        } else if (currentTab == 1) {
            // currentPosition must be below SKIN_KEYS.length here, or the lookup throws.
            return SKIN_KEYS[currentPosition];
        }
        // Position 3 on tab 2, for example, gives SHAPE_KEYS[2].
        return currentPosition > 0 ? SHAPE_KEYS[currentPosition - 1] : null;
    }

    /**
     * Loads the stored value for the key from sliderKey into both the slider and its label, and
     * does nothing for the preset row.
     */
    private void showStoredValue() {
        String key = sliderKey();
        if (key != null) {
            // The default comes from an array lined up with the key array and uses the same index:
            // the position for skin, the position minus one for face shape. Example: tab 1,
            // position 2 reads NEW_SETUP_BEAUTYDATA3 with NEWBeautyData3 as default.
            int defaultValue = currentTab == 0 ? PluginCommonData.NEWFILTERVALUE : currentTab == 1
                    ? new int[]{PluginCommonData.NEWBeautyData1, PluginCommonData.NEWBeautyData2, PluginCommonData.NEWBeautyData3,
                    PluginCommonData.NEWBeautyData4, PluginCommonData.NEWBeautyData5}[currentPosition]
                    : new int[]{PluginCommonData.NEWSUPERBIGEYE0, PluginCommonData.NEWSUPERBIGEYE1, PluginCommonData.NEWSUPERBIGEYE2,
                    PluginCommonData.NEWSUPERBIGEYE3, PluginCommonData.NEWSUPERBIGEYE4, PluginCommonData.NEWSUPERBIGEYE5,
                    PluginCommonData.NEWSUPERBIGEYE6, PluginCommonData.NEWSUPERBIGEYE7, PluginCommonData.NEWSUPERBIGEYE8,
                    PluginCommonData.NEWSUPERBIGEYE9, PluginCommonData.NEWSUPERBIGEYE10}[currentPosition - 1];
            // The stored parameter comes back as Object and is cast to Integer, so the key must
            // hold an int.
            int value = (Integer) SharedPreferencesUtils.getParam(activity, key, defaultValue);
            lvjingSeekBar.setProgress(value);
            progressText.setText(String.valueOf(value));
        }
    }

    // ================================================================
    // 点击事件
    // ================================================================

    @Override
    public void onClick(View v) {
        // Handles every button, tab and icon of the dialog by comparing the view id; an id that
        // matches none of them is ignored.
        int viewId = v.getId();

        if (viewId == AppResources.ViewIds.go_vip) {
            // 跳转VIP充值
            activity.startActivity(new Intent(activity, VipRechargeActivity.class));

        } else if (viewId == AppResources.ViewIds.go_set) {
            // 跳转设置
            activity.startActivity(new Intent(activity, SettingActivity.class));

        } else if (viewId == AppResources.ViewIds.go_close) {
            // 关闭弹窗
            bottomDialog.dismiss(2);

        } else if (viewId == AppResources.ViewIds.filter) {
            // 切换到滤镜标签
            currentTab = 0;
            // Each tab branch sets currentTab before updateListVisibility, which reads it to
            // choose the layouts and items.
            resetTextColors();
            filterText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.seekbar));
            updateListVisibility();

        } else if (viewId == AppResources.ViewIds.skin_beauty) {
            // 切换到美肌标签
            currentTab = 1;
            resetTextColors();
            skinBeautyText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.seekbar));
            updateListVisibility();

        } else if (viewId == AppResources.ViewIds.beauty_type) {
            // 切换到美型标签
            currentTab = 2;
            resetTextColors();
            beautyTypeText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.seekbar));
            updateListVisibility();

        } else if (viewId == AppResources.ViewIds.special) {
            // 切换到特效标签
            currentTab = 3;
            resetTextColors();
            specialText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.seekbar));
            updateListVisibility();

        } else if (viewId == AppResources.ViewIds.ic_photo) {
            // 拍照
            bottomDialog.dismiss(2);
            // The panel is dismissed first, so only the save dialog remains on screen.
            new FulliveCameraSaveDialog(activity).show(-12);

        } else if (viewId == AppResources.ViewIds.ic_mr) {
            // 点亮此图标
            updateIcons();
            // The stored face shape is 0 to 3 by icon; show uses these numbers to index shapeIcons
            // when it restores the choice, so the two must stay in the same order.
            SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_SETUP_FACESHAPE, 0);
            mrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));

        } else if (viewId == AppResources.ViewIds.ic_ns) {
            // 点亮此图标
            updateIcons();
            SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_SETUP_FACESHAPE, 1);
            nsIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));

        } else if (viewId == AppResources.ViewIds.ic_wh) {
            // 点亮此图标
            updateIcons();
            SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_SETUP_FACESHAPE, 2);
            whIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));

        } else if (viewId == AppResources.ViewIds.ic_zr) {
            // 点亮此图标
            updateIcons();
            SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_SETUP_FACESHAPE, 3);
            zrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        }
    }



    public void show(int animationStyle) {
        // Everything below fills the fields that the other methods use, so show has to be called
        // once before any click can arrive.
        dialogView = LayoutInflater.from(activity).inflate(AppResources.LayoutIds.special_camera_dialog, null);
        cameraLayout=dialogView.findViewById(AppResources.ViewIds.camera_layout);
        sliderLayout=dialogView.findViewById(AppResources.ViewIds.layout1);
        faceShapeLayout=dialogView.findViewById(AppResources.ViewIds.layout2);
        noSpecialLayout=dialogView.findViewById(AppResources.ViewIds.no_special_layout);
        specialLayout=dialogView.findViewById(AppResources.ViewIds.special_layout);
        lvjingSeekBar = dialogView.findViewById(AppResources.ViewIds.barLvjing);
        progressText = dialogView.findViewById(AppResources.ViewIds.progress);
        vipButton= dialogView.findViewById(AppResources.ViewIds.go_vip);
        vipButton.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        vipButton.setOnClickListener(this);
        setButton=dialogView.findViewById(AppResources.ViewIds.go_set);
        setButton.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        setButton.setOnClickListener(this);
        closeButton=dialogView.findViewById(AppResources.ViewIds.go_close);
        closeButton.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        closeButton.setOnClickListener(this);
        //滤镜
        filterText=dialogView.findViewById(AppResources.ViewIds.filter);
        filterText.setOnClickListener(this);
        //美肌
        skinBeautyText=dialogView.findViewById(AppResources.ViewIds.skin_beauty);
        skinBeautyText.setOnClickListener(this);
        //美型
        beautyTypeText=dialogView.findViewById(AppResources.ViewIds.beauty_type);
        beautyTypeText.setOnClickListener(this);
        //拍照
        photoIcon=dialogView.findViewById(AppResources.ViewIds.ic_photo);
        photoIcon.setOnClickListener(this);
        photoIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        //特效
        specialText=dialogView.findViewById(AppResources.ViewIds.special);
        specialText.setOnClickListener(this);
        mrIcon=dialogView.findViewById(AppResources.ViewIds.ic_mr);
        mrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        mrIcon.setOnClickListener(this);
        nsIcon=dialogView.findViewById(AppResources.ViewIds.ic_ns);
        nsIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        nsIcon.setOnClickListener(this);
        whIcon=dialogView.findViewById(AppResources.ViewIds.ic_wh);
        whIcon.setImageDrawable(ResourceHelper.getDrawable(activity, ByteTransform.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        whIcon.setOnClickListener(this);
        zrIcon=dialogView.findViewById(AppResources.ViewIds.ic_zr);
        zrIcon.setImageDrawable(ResourceHelper.getDrawable(activity, BackgroundFactory.decodeString(CurrentAppStore.decodeStringB(ObjectWrapper.decodeString("")))));
        zrIcon.setOnClickListener(this);

        filterRecycler = dialogView.findViewById(AppResources.ViewIds.filter_recycler);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecycler.setLayoutManager(lm);
        // On the first call currentItems has not been set yet; the adapter gets the opening tab's
        // items from updateListVisibility at the end of show.
        filterAdapter = new FilterListAdapter(activity, currentItems, 0, currentTab);
        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        //设置圆点
        bottomLayout=dialogView.findViewById(AppResources.ViewIds.rl_bottom);
        // One 20 by 20 pixel dot, added to bottomLayout and handed to PageIndicator along with
        // dotsLayout and the page count.
        View dotView= new View(activity);
        LinearLayout.LayoutParams dotViewParams = new LinearLayout.LayoutParams(20, 20);
        dotView.setBackground(BackgroundFactory.createDot(activity, ByteTransform.decodeString(StringCodec.decodeString(ObjectWrapper.decodeString("")))));
        dotView.setLayoutParams(dotViewParams);
        bottomLayout.addView(dotView);
        //声明View视图
        detailsPager = dialogView.findViewById(AppResources.ViewIds.vp_details_top);
        dotsLayout = dialogView.findViewById(AppResources.ViewIds.ll_details_top_dot);
        allItems = PluginConfigLoader.getSpecialItems();
        // The id of the stored special item, used below to mark it in each page's adapter.
        int specialType = (Integer) SharedPreferencesUtils.getParam(activity, SharedPreferencesUtils.NEW_SPECIAL_TYPE, PluginCommonData.NEWSPECIALTYPE);

        inflater = LayoutInflater.from(activity);

        // 计算总页数
        pageCount = (int) Math.ceil(allItems.size() * 1.0 / pageSize);
        // 设置翻页监听器
        detailsPager.setOnPageChangeListener(new PageIndicator(activity,dotsLayout,dotView,pageCount));

        // 每一页的视图
        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(AppResources.LayoutIds.gridview, detailsPager,false);
            // Each page's adapter receives the whole list plus its page index and page size, so
            // selection indices are positions in allItems, not in the page.
            PagedGridAdapter adapter  =new PagedGridAdapter(activity, allItems,i,pageSize);
            gridView.setAdapter(adapter);
            // Every page searches the whole list for the stored id; if several items share that
            // id, the last one found is the index set.
            for (int k = 0; k < allItems.size(); k++) {
                if (allItems.get(k).getId() == specialType) {
                    adapter.setSelectedIndex(k);
                }
            }
            pageViews.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    currentPage = detailsPager.getCurrentItem();
                    // The grid reports a position inside the page, and adding the page offset
                    // gives the index in allItems. Example: page 2, position 4 gives 4 + 2 * 10 =
                    // 24.
                    int itemPosition = position + currentPage * pageSize;
                    FilterItem data=allItems.get(itemPosition);
                    if (data!=null){
                        // An unlocked item becomes selected and its id is stored as the special
                        // type. A locked one is not selected: it shows a toast with its name and
                        // starts fetching its file. The result of ensureFileReady is not used,
                        // because the download's listener may unlock the item later and a further
                        // tap then selects it.
                        if (data.isUnlocked()) {
                            // Only the adapter of the tapped page receives the new index.
                            adapter.setSelectedIndex(itemPosition);
                            SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_SPECIAL_TYPE, data.getId());
                        }else{
                            Toast.makeText(activity, FloatingPanel.decodeString(GetOtherfileRequest.decode(SplashAdSelector.decodeStringB(""))) +allItems.get(itemPosition).getName(), Toast.LENGTH_SHORT).show();
                            FilePathUtils.ensureFileReady(activity, data.getId(), adapter, data);
                        }
                    }
                }
            });
        }

        // 设置ViewPager的适配器
        detailsPager.setAdapter(new ViewListPagerAdapter(pageViews));
        //lvjing
        lvjingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // 数值变化时触发
                progressText.setText(String.valueOf((int)(0.5f+progress)));

            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                // a finished change of the slider is stored for the renderer
                if (sliderKey() != null) {
                    SharedPreferencesUtils.setParam(activity, sliderKey(), progress);
                }
            }
        });
        bottomDialog = BottomDialogBuilder.with(activity)
                .setCancelable(this.cancelable)
                .setCanceledOnTouchOutside(this.canceledOnTouchOutside)
                .setBackgroundColor(this.backgroundColor)
                .setDismissListener(this.dismissListener)
                .setContentView(dialogView);
        // Called after the builder has applied canceledOnTouchOutside, so the dialog ends up with
        // this later false.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show(animationStyle, this.startAlpha, this.endAlpha);


        // 默认选中美型标签
        currentTab = 2;
        resetTextColors();
        beautyTypeText.setTextColor(activity.getResources().getColor(AppResources.ColorIds.seekbar));
        updateListVisibility();
        // Restores the stored face shape by running that icon's click handler, which also writes
        // the same value back.
        int faceShape = (Integer) SharedPreferencesUtils.getParam(activity, SharedPreferencesUtils.NEW_SETUP_FACESHAPE, PluginCommonData.NEWFACESHAPE);
        ImageView[] shapeIcons = {mrIcon, nsIcon, whIcon, zrIcon};
        // Only stored values 0 to 3 have an icon; a higher value skips the replay.
        if (faceShape < shapeIcons.length) {
            onClick(shapeIcons[faceShape]);
        }
    }

    /**
     * Called by filterAdapter with the tapped position. On tabs 0 to 2 it selects that item, shows
     * either the face-shape panel or the slider and loads the item's stored value; taps on tab 3
     * are ignored because the grid pages handle its items.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (currentTab != 3) {
            // Position 0 of the face-shape tab is the preset row, which uses the four icons
            // instead of a slider.
            if(currentTab ==2 && position==0){
                sliderLayout.setVisibility(View.GONE);
                faceShapeLayout.setVisibility(View.VISIBLE);
            }else{
                sliderLayout.setVisibility(View.VISIBLE);
                faceShapeLayout.setVisibility(View.GONE);
            }
            filterAdapter.setSelectedPosition(position);
            currentPosition = position;
            // Only the filter tab stores which item is chosen; on the other tabs the position only
            // decides which stored slider value is shown.
            if (currentTab == 0) {
                SharedPreferencesUtils.setParam(activity, SharedPreferencesUtils.NEW_FILTER_TYPE, position);
            }
            showStoredValue();
        }
    }

}
