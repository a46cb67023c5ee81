/*
 * Collects contact details and feedback text and submits them to BeautyApi.submitFeedback on a
 * worker thread. The worker posts what=0 to disable the submit button, calls the API, then posts
 * what=1 with the response. FeedbackHandler handles both on the thread that created the activity,
 * re-enables the button and shows a success or error dialog. A static timestamp, set only on a
 * successful reply, enforces a 30-second cooldown between submissions, and a text watcher shows
 * the feedback length.
 */
package com.wechat.beauty.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.com.wechat.special.lib.FilterListFactory;
import com.com.wechat.special.lib.ClickThrottle;
import com.welnovia.lib.utils.ObjectWrapper;
import com.welnovo.lib.WavHeader;
import com.wechat.beauty.app.base.BaseActivity;
import com.wechat.beauty.app.dialog.FilePathUtils;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.UserFeedbackResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.lang.ref.WeakReference;

import unnamed.StringCodec;
import unnamed.AppResources;
import unnamed.MultiIntentHolder;
import unnamed.PluginConfigLoader;
import unnamed.ColorCipher;
import unnamed.BackgroundFactory;
import unnamed.ProxyBroadcastManager;
import unnamed.MethodCall;
import unnamed.ByteCodec;
import unnamed.ColorUtils;
import unnamed.StringDecoder;
import unnamed.ResourceHelper;
import unnamed.BottomDialogBuilder;
import unnamed.StringTransform;
import unnamed.ByteCodecHelper;

public class FeedbackActivity extends BaseActivity {
    /**
     * Static, so the cooldown spans every instance in the process. Its initial value of 0 makes
     * the first submission always pass the check, and it resets when the process dies.
     */
    private static long lastSubmitTime;
    /**
     * The Handler binds to the looper of the thread constructing the activity, so messages posted
     * by the worker thread are handled there.
     */
    Handler handler = new FeedbackHandler(this);
    private EditText contactInput;
    private EditText feedbackInput;
    private Button submitButton;
    private TextView lengthText;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleText(ResourceHelper.unscrambleAsciiD(StringCodec.decodeString(ColorUtils.toColorString(ProxyBroadcastManager.unscrambleD("")))));
        this.feedbackInput = findViewById(AppResources.ViewIds.help_feedback);
        this.submitButton = findViewById(AppResources.ViewIds.submit_feedback);
        this.lengthText = findViewById(AppResources.ViewIds.text_length);
        this.contactInput = findViewById(AppResources.ViewIds.feedback_contact);
        this.contactInput.setBackground(BackgroundFactory.createInputBackground(this));
        this.feedbackInput.setBackground(BackgroundFactory.createInputBackground(this));
        this.submitButton.setBackground(BackgroundFactory.createButtonBackground(this));
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a success at T and a press at T+12,500 ms gives elapsed 12,500, below
                // 30,000, so the dialog shows (30,000-12,500)/1000 = 17 seconds, with integer
                // division rounding down.
                long elapsed = System.currentTimeMillis() - FeedbackActivity.lastSubmitTime;
                // Enforce a 30-second cooldown between submissions
                if (elapsed < 30000) {
                    new AlertDialog.Builder(FeedbackActivity.this).setTitle(ByteCodecHelper.decode(FilePathUtils.decodeXorPairC(WavHeader.decodeSecond(ChanelMessageResponse.decodeKey("")))))
                            .setMessage(FilterListFactory.decodeXorPairB(BottomDialogBuilder.build(StringTransform.apply(MultiIntentHolder.decodeXorD("")))) + ((30000 - elapsed) / 1000) + ByteCodecHelper.decode(FilePathUtils.decodeXorPairC(WavHeader.decodeSecond(ChanelMessageResponse.decodeKey("")))))
                            .setPositiveButton(FilterListFactory.decodeXorPairB(BottomDialogBuilder.build(StringTransform.apply(MultiIntentHolder.decodeXorD("")))), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    return;
                }
                // The network call runs off the main thread. The button is disabled through
                // message 0 before the call, because the cooldown only starts after a successful
                // reply.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackActivity.this.handler.sendEmptyMessage(0);
                        // The response may be null; handleMessage treats a null obj as a failure
                        // and keeps the default error text.
                        UserFeedbackResponse response = BeautyApi.submitFeedback(FeedbackActivity.this.contactInput.getText().toString(), FeedbackActivity.this.feedbackInput.getText().toString());
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        FeedbackActivity.this.handler.sendMessage(message);
                    }
                }).start();
            }
        });
        this.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputLength = s.length();
                // The counter shows the current character count followed by a decoded suffix, and
                // it updates on every edit, including deletions.
                FeedbackActivity.this.lengthText.setText(inputLength + ObjectWrapper.wrap(CurrentAppStore.decodeStringC(MethodCall.xorDecodeReversedD(ByteCodec.encode("")))));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setLightStatusBar(true);
        return AppResources.LayoutIds.activity_feedback;
    }

    private static class FeedbackHandler extends Handler {
        /**
         * A weak reference lets a finished activity be collected while a message is still queued;
         * in that case the message is simply dropped.
         */
        private final WeakReference<FeedbackActivity> activityRef;
        private int pendingCount;

        public FeedbackHandler(FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            FeedbackActivity activity = this.activityRef.get();
            int type = message.what;
            if (activity != null) {
                switch (type) {
                    case 0:
                        // Disabling here, on the handler's thread, blocks further taps while the
                        // worker thread waits for the server.
                        activity.submitButton.setEnabled(false);
                        return;
                    case 1:
                        activity.submitButton.setEnabled(true);
                        // Default error text, kept when no response object arrived.
                        String msg = ClickThrottle.decodeXorPairE(ColorCipher.decode(ChanelMessageResponse.decodeText(StringDecoder.decodeSecond(""))));
                        if (message.obj != null) {
                            UserFeedbackResponse resp = (UserFeedbackResponse) message.obj;
                            // Status 0 is the success case: only here is the cooldown timestamp
                            // updated, then a success dialog is shown and the method returns.
                            if (resp.getStatus() == 0) {
                                FeedbackActivity.lastSubmitTime = System.currentTimeMillis();
                                new AlertDialog.Builder(activity).setTitle(WavHeader.decodeFirst(ObjectWrapper.decodeBeta(PluginConfigLoader.xorDecodeFourth(StringDecoder.decodeXorC("")))))
                                        .setMessage(ClickThrottle.decodeXorPairE(ColorCipher.decode(ChanelMessageResponse.decodeText(StringDecoder.decodeSecond(""))))).setPositiveButton(WavHeader.decodeFirst(ObjectWrapper.decodeBeta(PluginConfigLoader.xorDecodeFourth(StringDecoder.decodeXorC("")))), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                return;
                            }
                            // Any non-zero status replaces the default text with the server's own
                            // message before falling through to the error dialog.
                            msg = resp.getMessage();
                        }
                        // Shared failure path for both a null response and a non-zero status. The
                        // button has already been re-enabled, so the user can try again at once.
                        new AlertDialog.Builder(activity).setTitle(ClickThrottle.decodeXorPairE(ColorCipher.decode(ChanelMessageResponse.decodeText(StringDecoder.decodeSecond(""))))).setMessage(msg).setPositiveButton(WavHeader.decodeFirst(ObjectWrapper.decodeBeta(PluginConfigLoader.xorDecodeFourth(StringDecoder.decodeXorC("")))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
