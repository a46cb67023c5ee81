/*
 * Drives a payment panel built from a host layout. attach looks up the views, takes every click
 * itself, and then fills the panel from the order held by OrderStatusHelper: up to three price
 * options and one or two channel rows chosen by the order's pay type. A click on a channel row
 * sets payType to 0 or 1. A click on an option button calls startPay, which packs the chosen
 * option and channel into a Bundle and opens PayActivity from the host context. attach must run
 * before any click or startPay, because it creates orderSource.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.lib.FileUtils;
import com.welnovo.lib.StringResolver;
import com.wechat.beauty.app.dialog.TextResolver;
import unnamed.StringTransformer;
import unnamed.TextCodec;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;

import java.util.List;

import unnamed.ByteCodecHelper;
import unnamed.DialogBuilder;
import unnamed.HostApplication;
import unnamed.PackageStorage;
import unnamed.R;
import unnamed.StringDecoder;

public class PayChannelView implements View.OnClickListener {
    /**
     * Created only in attach, so methods that read the order need attach to have run first.
     */
    private OrderStatusHelper orderSource;
    private ImageView iconImage;
    private View payLayout;
    private DialogBuilder dialog;
    private TextView firstItemText;
    private TextView secondItemText;
    private TextView thirdPayOption;
    private View secondItemLayout;
    private ImageView firstItemIcon;
    private View firstItemLayout;
    private TextView secondPayOption;
    private Button payButton;
    private LinearLayout payListLayout;
    private ImageView secondItemIcon;
    private ImageView decorImage;
    private TextView firstPayOption;
    private boolean selected;
    private boolean visible;
    private View.OnClickListener clickListener;
    private int highlightColor;
    private double cornerRadius;
    private double strokeWidth;
    private boolean enabled;
    /**
     * buttonHeightDp and widthRatio only feed the list-height formula in adjustListHeight.
     */
    private int buttonHeightDp;
    private float widthRatio;
    /**
     * Channel choice: 0 means the first channel row and 1 the second. Every constructor starts it
     * at 0, so the first row shows as selected after attach.
     */
    private int payType;
    /**
     * Reused buffer that adjustListHeight fills with the current display size.
     */
    private DisplayMetrics displayMetrics=new DisplayMetrics();
    Handler handler=new Handler();
    private Context activityContext;
    private Context appContext;

    /**
     * 自动设置属性
     */
    private void updatePayStatus() {
        // Order pay types 1 and 2 show only the first channel row, while 3 and 4 show both rows.
        // Any other value leaves the rows as the layout declares them and sets no icons or labels.
        int orderPayType = orderSource.getPayType();
        if (orderPayType == 1) {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.GONE);
            firstItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            firstItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
        } else if (orderPayType == 2) {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.GONE);
            firstItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            firstItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
        } else if (orderPayType == 3) {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.VISIBLE);
            firstItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            firstItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
            secondItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            secondItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
        } else if (orderPayType == 4) {
            firstItemLayout.setVisibility(View.VISIBLE);
            secondItemLayout.setVisibility(View.VISIBLE);
            firstItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            firstItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
            secondItemIcon.setImageDrawable(FileUtils.loadDrawable(activityContext,
                    TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
            secondItemText.setText(StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read("")))));
        }
    }

    public void onPayTypeChanged(int payType) {
    }

    /**
     * 设置活动主题
     */
    @SuppressLint("NewApi")
    private void applyTheme() {
        decorImage.setImageDrawable(FileUtils.loadDrawable(activityContext,
                TextResolver.resolve(TextCodec.decode(StringTransformer.transform(StringDecoder.decode(""))))));
        iconImage.setImageDrawable(FileUtils.loadDrawable(activityContext,
                StringResolver.resolve(ByteCodecHelper.decode(OrderInfoResponse.convert(PackageStorage.read(""))))));
        // The first two option buttons get a solid background and the third a rounded, stroked
        // one.
        firstPayOption.setBackground(DrawableFactory.createSolidOrange());
        secondPayOption.setBackground(DrawableFactory.createSolidOrange());
        thirdPayOption.setBackground(DrawableFactory.createStrokedRounded10());
    }

    /**
     * 填充支付项
     */
    private void bindPayItems() {
        // All three buttons are hidden first, so a list shorter than three (or empty) leaves the
        // unused ones hidden. At most three entries are shown: with five pay infos, i runs 0, 1, 2
        // and the loop breaks at i = 3.
        firstPayOption.setVisibility(View.GONE);
        secondPayOption.setVisibility(View.GONE);
        thirdPayOption.setVisibility(View.GONE);
        List<OrderInfoResponse.PayinfoBean> payinfo = orderSource.getPayInfos();
        if (payinfo.size() > 0) {
            for (int i = 0; i < payinfo.size(); i++) {
                OrderInfoResponse.PayinfoBean payinfoBean = payinfo.get(i);
                if (i > 2) break;
                if (i == 0) {
                    firstPayOption.setVisibility(View.VISIBLE);
                    firstPayOption.setText(payinfoBean.getName());
                }
                if (i == 1) {
                    secondPayOption.setVisibility(View.VISIBLE);
                    secondPayOption.setText(payinfoBean.getName());
                }
                if (i == 2) {
                    thirdPayOption.setVisibility(View.VISIBLE);
                    thirdPayOption.setText(payinfoBean.getName());
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two rows act as a radio pair: payType becomes 0 or 1 and only the matching row is
        // set selected before the change hook runs.
        if (id == R.id.pay_channel_1 || id == R.id.pay_channel_2) {
            payType = id == R.id.pay_channel_1 ? 0 : 1;
            firstItemLayout.setSelected(payType == 0);
            secondItemLayout.setSelected(payType == 1);
            onPayTypeChanged(payType);
        } else if (id == R.id.pay_option_1) {
            startPay(1);
        } else if (id == R.id.pay_option_2) {
            startPay(2);
        } else if (id == R.id.pay_option_3) {
            startPay(3);
        }
        // The host listener runs after the panel's own handling for every click, including ids not
        // matched above.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /** Binds the panel to its views under root (VipRechargeActivity's layout) and fills it from the cached order. */
    public void attach(View root) {
        // Order matters: orderSource must exist before bindPayItems and updatePayStatus read it.
        // The final setSelected calls mirror the current payType onto the freshly found rows.
        orderSource = new OrderStatusHelper(activityContext);
        payLayout = root;
        decorImage = root.findViewById(R.id.pay_decor);
        iconImage = root.findViewById(R.id.pay_icon);
        payListLayout = root.findViewById(R.id.pay_list);
        firstPayOption = root.findViewById(R.id.pay_option_1);
        secondPayOption = root.findViewById(R.id.pay_option_2);
        thirdPayOption = root.findViewById(R.id.pay_option_3);
        firstItemLayout = root.findViewById(R.id.pay_channel_1);
        firstItemIcon = root.findViewById(R.id.pay_channel_icon_1);
        firstItemText = root.findViewById(R.id.pay_channel_text_1);
        secondItemLayout = root.findViewById(R.id.pay_channel_2);
        secondItemIcon = root.findViewById(R.id.pay_channel_icon_2);
        secondItemText = root.findViewById(R.id.pay_channel_text_2);
        // The panel handles clicks for the three option buttons and the two channel rows.
        for (View v : new View[]{firstPayOption, secondPayOption, thirdPayOption, firstItemLayout, secondItemLayout}) {
            v.setOnClickListener(this);
        }
        applyTheme();
        bindPayItems();
        updatePayStatus();
        firstItemLayout.setSelected(payType == 0);
        secondItemLayout.setSelected(payType == 1);
    }

    /** The host hears every click after the panel has handled it (e.g. to know that a pay was started). */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 调整菜单高度
     */
    private void adjustListHeight() {
        // The list height is set to (screen width in px minus twice buttonHeightDp in px) /
        // widthRatio. For example, at 1080 px wide and density 3, 88 dp is 264 px, and (1080 −
        // 264) / 0.75 = 1088.
        WindowManager wm = (WindowManager) activityContext.getSystemService(
                TextResolver.resolve(TextCodec.decode(OrderInfoResponse.convert(StringDecoder.decode("")))));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams lp = payListLayout.getLayoutParams();
        lp.height = (int) ((displayMetrics.widthPixels - DensityUtils.dipToPx(activityContext, buttonHeightDp * 2)) / widthRatio);
    }

    public void confirm() {
        dialog.dismiss(1);
    }

    /**
     * option is 1-based and maps to pay info index option − 1. Values outside 1..3 return at once,
     * and the option must name an entry that exists in the order's list.
     */
    public void startPay(int option) {
        if (option < 1 || option > 3) return;
        List<OrderInfoResponse.PayinfoBean> payinfo = orderSource.getPayInfos();
        OrderInfoResponse.PayinfoBean payinfoBean = payinfo.get(option - 1);
        Intent intent = new Intent(HostApplication.getInstance().getHostContext(), PayActivity.class);
        Bundle extras = new Bundle();
        int orderPayType = orderSource.getPayType();
        // The channel int depends on the order pay type. For types 1 and 4 the value is inverted,
        // so payType 0 sends 1 and anything else sends 0. For types 2 and 3 payType is sent
        // unchanged. Any other type returns without starting payment.
        if (orderPayType == 1 || orderPayType == 4) {
            if (payType == 0) {
                extras.putInt(StringResolver.resolve(TextCodec.decode(OrderInfoResponse.convert(StringDecoder.decode("")))), 1);
            } else {
                extras.putInt(TextResolver.resolve(ByteCodecHelper.decode(StringTransformer.transform(PackageStorage.read("")))), 0);
            }
        } else if (orderPayType == 2 || orderPayType == 3) {
            extras.putInt(StringResolver.resolve(TextCodec.decode(OrderInfoResponse.convert(StringDecoder.decode("")))), payType);
        } else {
            return;
        }
        // The selected option's type, price and name travel to PayActivity as extras.
        extras.putInt("", payinfoBean.getType());
        extras.putString(TextResolver.resolve(ByteCodecHelper.decode(StringTransformer.transform(PackageStorage.read("")))), payinfoBean.getPrice());
        extras.putString("", payinfoBean.getName());
        // The boolean extra records whether the panel was built with an Activity context.
        if (activityContext instanceof Activity) {
            extras.putBoolean(StringResolver.resolve(TextCodec.decode(OrderInfoResponse.convert(StringDecoder.decode("")))), true);
        } else {
            extras.putBoolean(TextResolver.resolve(ByteCodecHelper.decode(StringTransformer.transform(PackageStorage.read("")))), false);
        }
        intent.putExtras(extras);
        // The activity is started from the host context, which need not be an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HostApplication.getInstance().getHostContext().startActivity(intent);

    }

    /**
     * Uses the one context both for drawing resources and as the app context. The highlight color
     * is parsed from a resolved string through DrawableFactory.parseColor.
     */
    public PayChannelView(Context context) {
        String colorValue = TextCodec.decode(StringTransformer.transform(PackageStorage.read("")));
        selected = false;
        this.visible = true;
        this.clickListener = null;
        this.highlightColor = DrawableFactory.parseColor(StringResolver.resolve(colorValue));
        this.cornerRadius = 8.0;
        this.strokeWidth = 2.0;
        this.enabled = true;
        this.buttonHeightDp = 44;
        this.widthRatio = 0.75f;
        this.payType = 0;
        this.activityContext = context;
        this.appContext = context;
    }


    /**
     * Like the one-argument form, but keeps a separate app context.
     */
    public PayChannelView(Context context, Context appContext) {
        String colorValue = ByteCodecHelper.decode(OrderInfoResponse.convert(StringDecoder.decode("")));
        selected = false;
        this.visible = true;
        this.clickListener = null;
        this.highlightColor = DrawableFactory.parseColor(TextResolver.resolve(colorValue));
        this.cornerRadius = 8.0;
        this.strokeWidth = 2.0;
        this.enabled = true;
        this.buttonHeightDp = 44;
        this.widthRatio = 0.75f;
        this.payType = 0;
        this.activityContext = context;
        this.appContext = appContext;
    }

    /**
     * visible is first set to true like the other constructors, then overwritten by the argument
     * at the end.
     */
    public PayChannelView(Context context, Context appContext, boolean visible) {
        String colorValue = ByteCodecHelper.decode(StringTransformer.transform(PackageStorage.read("")));
        selected = false;
        this.visible = true;
        this.clickListener = null;
        this.highlightColor = DrawableFactory.parseColor(StringResolver.resolve(colorValue));
        this.cornerRadius = 8.0;
        this.strokeWidth = 2.0;
        this.enabled = true;
        this.buttonHeightDp = 44;
        this.widthRatio = 0.75f;
        this.payType = 0;
        this.activityContext = context;
        this.appContext = appContext;
        this.visible = visible;
    }
}
