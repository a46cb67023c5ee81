/*
 * Builds and shows a modal VIP-expiry dialog over a host activity, choosing its message, title and
 * buttons from login and membership state. show() must run first: it inflates the layout, caches
 * the views, picks the texts, builds the dialog and sizes the card through adjustLayoutHeight().
 * onClick() then sends the recharge and cancel buttons to their screens and dismisses the dialog.
 * The loginExpired flag computed in show() changes what the recharge button does. Each show() call
 * inflates fresh views and replaces the stored dialog.
 */
package com.wechat.beauty.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.wechat.beauty.app.ui.SettingActivity;
import com.wechat.beauty.app.ui.VipRechargeActivity;
import com.solrolor.lib.AppContextHolder;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.GetOtherfileRequest;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.ByteCodec;
import unnamed.Charsets;
import unnamed.DensityUtils;
import unnamed.DialogBuilder;
import unnamed.BackgroundFactory;
import unnamed.HostApplication;
import unnamed.MethodCall;
import unnamed.PermissionUtils;
import unnamed.StringDecoder;

public class VipExpireDialog implements View.OnClickListener {
    private String message;
    private Context appContext;
    private Activity hostActivity;
    private boolean canceledOnTouchOutside = true;
    private DialogBuilder dialog;

    private int horizontalPaddingDp = 44; // 弹窗左右的留白
    private float widthRatio = 0.8f; // 弹窗宽高比 (近似)

    private View dialogView;

    private TextView expireInfoView;
    private TextView titleView;
    private TextView rechargeButton;
    private TextView cancelButton;

    private LinearLayout vipLayout;
    private LinearLayout bgLayout;

    private View.OnClickListener dismissListener = null;

    /**
     * Parsed once per instance at construction; Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse, so a bad value makes the constructor fail.
     */
    private int highlightColor = Color.parseColor(GetOtherfileRequest.xorDecodeKeyB(Charsets.decodeFirst(PermissionUtils.decodeSecond(""))));

    private double cornerRadius = 15.0;
    private double verticalMargin = 5.0;
    private boolean dimBehind = true;
    private boolean cancelable = false;

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Set by show() before any button can be clicked; onClick reads it to decide whether the
     * recharge button exits instead of opening recharge.
     */
    private boolean loginExpired = false;

    public VipExpireDialog(Context context, Activity activity) {
        this.appContext = context;
        this.hostActivity = activity;
        // Default text only; show() replaces it in each branch that completes.
        this.message = "您的VIP套餐已经过期，为保证正常使用，请前往充值。";
    }

    private boolean isLoginExpired() {
        // Expiry here means no order info is stored for the host context; any non-null object,
        // whatever it contains, counts as not expired.
        Object orderInfo = LocalDataStore.getOrderInfo(HostApplication.getInstance().getHostContext());
        if (orderInfo == null) {
            return true;
        } else {
            return false;
        }
    }

    /*
        调整vip弹窗的高度，使宽高比约为4:5
     */
    private void adjustLayoutHeight() {
        // Reads the full display metrics into the shared displayMetrics field, so the width used
        // is the screen width in pixels, not the width of the dialog's parent.
        WindowManager wm = (WindowManager)appContext.getSystemService(StringDecoder.decodeFourth(ByteCodec.decodeFirst(MethodCall.xorDecodeReversedC(""))));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float width = displayMetrics.widthPixels;
        width -= DensityUtils.dpToPx(appContext, horizontalPaddingDp * 2);
        // Example: a 1080 px wide screen at density 3 loses 88 dp = 264 px, leaving 816 px; 816 /
        // 0.8 gives 1020 px of height.
        int height = (int)(width / widthRatio);
        // Mutates the existing layout params in place, so vipLayout must already be assigned by
        // show(); calling this earlier throws NullPointerException.
        vipLayout.getLayoutParams().height = height;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == AppResources.ViewIds.go_recharge) {
            // In this case show() relabels this button, and pressing it ends the process rather
            // than opening the recharge screen.
            if (loginExpired) {
                Process.killProcess(0);
                System.exit(0);
                return;
            }
            intent = new Intent(appContext, VipRechargeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context, which appContext may be.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            dialog.dismiss(2);
        } else if (id == AppResources.ViewIds.cancel) {
            // Only reachable when AppState.loggedOut was true in show(), because the cancel button
            // is otherwise GONE; it opens settings as well as closing the dialog.
            intent = new Intent(appContext, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            dialog.dismiss(2);
        }
    }

    public void show(int delay) {
        // Computed first because the override block near the end of show() and onClick both depend
        // on it.
        loginExpired = isLoginExpired();
        dialogView = LayoutInflater.from(appContext).inflate(AppResources.LayoutIds.vip_dialog_layout, null);
        vipLayout = dialogView.findViewById(AppResources.ViewIds.vip_layout);
        bgLayout = dialogView.findViewById(AppResources.ViewIds.vip_bg_layout);

        expireInfoView = dialogView.findViewById(AppResources.ViewIds.vip_expire_info);
        titleView = dialogView.findViewById(AppResources.ViewIds.vip_title);
        rechargeButton = dialogView.findViewById(AppResources.ViewIds.go_recharge);
        rechargeButton.setOnClickListener(this);
        rechargeButton.setText(StringDecoder.decodeFourth(Charsets.decodeFirst(MethodCall.xorDecodeReversedC(""))));
        TextView tvKefu = dialogView.findViewById(AppResources.ViewIds.tvContactKefu);
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the host application's context rather than appContext, and so needs
                // NEW_TASK for the same reason as the other launches.
                Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });
        cancelButton = dialogView.findViewById(AppResources.ViewIds.cancel);
        cancelButton.setOnClickListener(this);
        View cancelLineView = dialogView.findViewById(AppResources.ViewIds.cancel_line);
        // Any exception here is only printed; the dialog is still built and shown, with whatever
        // texts were set before the failure.
        try {
            // Logged-out users get the combined message plus the cancel button that leads to
            // settings; everyone else sees only the recharge button, with a message chosen by
            // SharedPreferencesUtils.IsRunning.
            if (AppState.loggedOut) {
                message = "您的VIP套餐已经过期或退出登陆，为保证正常使用，请前往充值或重新登陆。";
                expireInfoView.setText(message);
                titleView.setText(GetOtherfileRequest.xorDecodeKeyB(ByteCodec.decodeFirst(PermissionUtils.decodeSecond(""))));
                cancelButton.setVisibility(View.VISIBLE);
                cancelLineView.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
                cancelLineView.setVisibility(View.GONE);
                if (SharedPreferencesUtils.IsRunning(AppContextHolder.getContext())) {
                    message = "您的VIP套餐已经过期，为保证正常使用，请前往充值。";
                    expireInfoView.setText(message);
                    titleView.setText(StringDecoder.decodeFourth(Charsets.decodeFirst(MethodCall.xorDecodeReversedC(""))));
                } else {
                    message = "您的免费体验时间已到期，为保证正常使用，请前往充值。";
                    expireInfoView.setText(message);
                    titleView.setText(GetOtherfileRequest.xorDecodeKeyB(ByteCodec.decodeFirst(PermissionUtils.decodeSecond(""))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied after the branch above so that this message, title and recharge label win over
        // whatever that branch chose.
        if (loginExpired) {
            message = "您的会员状态出现了小异常，请点击“关闭应用”，再重新打开即可恢复。";
            expireInfoView.setText(message);
            titleView.setText(StringDecoder.decodeFourth(Charsets.decodeFirst(MethodCall.xorDecodeReversedC(""))));
            rechargeButton.setText(GetOtherfileRequest.xorDecodeKeyB(ByteCodec.decodeFirst(PermissionUtils.decodeSecond(""))));
        }
        bgLayout.setBackground(BackgroundFactory.createBackground(appContext));
        // cancelable is false, so the back key does not dismiss the dialog, and dismissListener is
        // always null here because nothing in this class assigns it.
        dialog = DialogBuilder.create(hostActivity).
                setCancelable(cancelable).
                setCanceledOnTouchOutside(canceledOnTouchOutside).
                setColor(highlightColor).
                setDismissListener(dismissListener).
                setDimBehind(dimBehind).
                setView(dialogView);
        // Overrides the builder value taken from canceledOnTouchOutside, which is true, so taps
        // outside the card do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // Runs before show so the card already has its 4:5 height on the first layout pass.
        adjustLayoutHeight();
        // cornerRadius and verticalMargin go to the builder's show together with the caller's
        // delay.
        dialog.show(delay, cornerRadius, verticalMargin);
    }

}
