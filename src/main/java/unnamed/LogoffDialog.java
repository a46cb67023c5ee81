/*
 * Runs a two-step logoff dialog inside a host Activity. show() inflates the layout and calls
 * initViews(), which wires both buttons to onStep() and sets the first step's text. It then wraps
 * the content in a DialogBuilder and sizes the options area. The step field moves from 0 to 1
 * after a confirm and routes later taps either to onConfirmed() or to onLogoff(). onLogoff()
 * starts a LogoffThread that is given the handler, and the handler's message codes swap the
 * buttons for a loading button, make that button clickable, or report the logoff and move the
 * dialog on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

public class LogoffDialog {

    private Context context;
    private Context hostContext;
    private final LogoffListener logoffListener;
    private final ConfirmCallback confirmCallback;
    private View contentView;
    private LinearLayout optionsLayout;
    private DialogBuilder dialog;
    TextView title;
    TextView message;
    TextView btnOk1;
    TextView btnOk2;
    TextView btnLoading;
    /**
     * Current dialog step: 0 until button two is pressed on the first screen, then 1. initViews()
     * resets it to 0 on every show().
     */
    private int step = 0;

    //dialog build config

    private boolean cancelable = false;

    private boolean canceledOnTouchOutside = false;

    private View.OnClickListener clickListener = null;

    /**
     * Dialog accent colour. A fallback of 0 means an unparsable value gives a fully transparent
     * colour.
     */
    private int color = parseColor(Decoder.decode(StringCodec.decodeStringTwo(StringMapper.decode(com.com.wechat.special.lib.CodeUtils.decodeText("")))), 0);

    /**
     * Passed with animDuration to DialogBuilder.show() as its animation arguments.
     */
    private double animDistance = 8;

    private double animDuration = 2;

    private boolean animate = true;

    /**
     * Margin in dp on each side of the options area. adjustHeight() doubles it to cover both
     * sides.
     */
    private int marginDp = 44;

    /**
     * Divisor, not multiplier, in adjustHeight(), so the options area ends up taller than the
     * remaining width.
     */
    private float widthFactor = 0.75f;

    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * LogoffThread that receives it can post UI updates back to that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Code 0 hides both option buttons and shows the loading button in their
                    // place.
                    case 0:
                        btnLoading.setText(TextCodec.decodeBlock(com.welnovo.lib.ProcessingPreset.decodeSecond(OrderInfoResponse.xorDecodeKeyD(StringDecoder.decodeStringB("")))));
                        btnLoading.setVisibility(View.VISIBLE);
                        btnLoading.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStroked5Second(context));
                        btnLoading.setTextColor(parseColor(Mapper2.map(com.com.wechat.special.lib.AboutDialog.decodeXorB(ApiCall.invoke(XorStringUtils.decodeThird("")))), btnLoading.getCurrentTextColor()));
                        btnOk1.setVisibility(View.GONE);
                        btnOk2.setVisibility(View.GONE);
                        break;
                    // Code 1 restyles the loading button and makes it clickable. A tap then moves
                    // the dialog to its step 1 without going through onStep().
                    case 1:
                        btnLoading.setText(TextCodec.decodeBlock(com.welnovo.lib.ProcessingPreset.decodeSecond(OrderInfoResponse.xorDecodeKeyD(StringDecoder.decodeStringB("")))));
                        btnLoading.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStroked5Alt(context));
                        btnLoading.setTextColor(parseColor(Mapper2.map(com.com.wechat.special.lib.AboutDialog.decodeXorB(ApiCall.invoke(XorStringUtils.decodeThird("")))), btnLoading.getCurrentTextColor()));
                        btnLoading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.goToStep(1);
                            }
                        });
                        break;
                    // Code 2 reports the logoff with a null view and then advances the dialog. If
                    // logoffListener is null, the resulting exception is caught below.
                    case 2:
                        logoffListener.onLogoff(null);
                        dialog.goToStep(1);
                        break;
                    default:
                        break;


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * Color.parseColor throws on text it cannot read. Most callers pass the view's current text
     * colour as the fallback, so a bad value leaves that colour unchanged.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return fallback; // hidden colour (empty here)
        }
    }

    public LogoffDialog(Context context, Context hostContext, LogoffListener logoffListener, ConfirmCallback confirmCallback) {
        this.context = context;
        this.hostContext = hostContext;
        this.logoffListener = logoffListener;
        this.confirmCallback = confirmCallback;
    }

    //调整选项区高度=(屏宽-两侧边距)/0.75

    private void adjustHeight() {
        // Needs optionsLayout, so it must run after show() has found it. Example: with a 1080 px
        // wide screen at density 3, the 88 dp of margins are 264 px, and the height is (1080 -
        // 264) / 0.75 = 1088 px.
        WindowManager wm = (WindowManager) context.getSystemService(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.welnovo.lib.ProcessingPreset.decodeThird("")))));
        if (wm == null) {
            // No WindowManager is available here, so metrics stay unset and the layout keeps its
            // inflated height.
            return; // hidden service name (empty here): the layout keeps its height
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        int dialogHeight = (int) ((metrics.widthPixels - com.com.wechat.special.lib.DensityUtils.dipToPx(context, marginDp * 2)) / widthFactor);
        optionsLayout.getLayoutParams().height = dialogHeight;
    }

    //第0步:0代表取消，1代表确认
    //第1步:0代表注销，1代表关闭

    private void onStep(int option, View view) {

        // On step 0, option 1 rewrites the title, message and both buttons for the second screen
        // and advances step. Option 0 goes straight to onConfirmed(). On step 1, option 0 starts
        // the logoff and option 1 goes to onConfirmed().
        if (step == 0) {
            if (option == 1) {
                title.setText(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.com.wechat.special.lib.CodeUtils.decodeText("")))));
                message.setText(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.welnovo.lib.ProcessingPreset.decodeThird("")))));
                btnOk1.setText(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.com.wechat.special.lib.CodeUtils.decodeText("")))));
                btnOk2.setText(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.welnovo.lib.ProcessingPreset.decodeThird("")))));
                btnOk1.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStroked5Alt(context));
                btnOk1.setTextColor(parseColor(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.com.wechat.special.lib.CodeUtils.decodeText("")))), btnOk1.getCurrentTextColor()));
                btnOk2.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStrokeAlt5(context));
                btnOk2.setTextColor(parseColor(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.welnovo.lib.ProcessingPreset.decodeThird("")))), btnOk2.getCurrentTextColor()));
                step++;

            } else {
                onConfirmed(view);
            }
        } else if (step == 1) {
            if (option == 0) {
                onLogoff(view);

            } else {
                onConfirmed(view);
            }

        }

    }

    /**
     * Reads the stored account through the host application's context. With no account, or one
     * that is not alive, it returns silently and leaves the dialog on its current screen.
     */
    private void onLogoff(View view) {
        LoginResponse loginResponse = com.solrolor.lib.LocalDataStore.getAccountResult(HostApplication.getInstance().getHostContext());
        if (loginResponse == null || !loginResponse.isAlive()) {
            return;
        }
        // The thread gets the handler so it can post the message codes handled above.
        LogoffThread logoffThread = new LogoffThread(this.context, handler, loginResponse.getUid(), loginResponse.getToken());
        logoffThread.start();
    }

    /**
     * Depends on contentView being inflated by show() beforehand. It sets the texts and colours
     * for step 0 whatever step index show() was given.
     */
    private void initViews() {
        //处理背景颜色
        LinearLayout layoutBackground = contentView.findViewById(AppResources.ViewIds.ll_background);
        layoutBackground.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedFill10(context));


        btnLoading = contentView.findViewById(AppResources.ViewIds.btn_loading);
        btnLoading.setVisibility(View.GONE);
        btnOk1 = contentView.findViewById(AppResources.ViewIds.btn_ok1);
        btnOk2 = contentView.findViewById(AppResources.ViewIds.btn_ok2);

        title = contentView.findViewById(AppResources.ViewIds.tv_title);
        message = contentView.findViewById(AppResources.ViewIds.tv_message);


        btnOk1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogoffDialog.this.onStep(0, v);
            }

        });

        btnOk2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogoffDialog.this.onStep(1, v);
            }

        });

        title.getPaint().setFakeBoldText(true);

        // Resetting here makes every new show() start the onStep() state machine from the first
        // screen.
        step = 0;
        //初始本按钮
        btnOk1.setText(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.com.wechat.special.lib.CodeUtils.decodeText("")))));
        btnOk2.setText(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.welnovo.lib.ProcessingPreset.decodeThird("")))));

        btnOk1.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStrokeAlt5(context));
        btnOk1.setTextColor(parseColor(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.com.wechat.special.lib.CodeUtils.decodeText("")))), btnOk1.getCurrentTextColor()));
        btnOk2.setBackground(com.com.wechat.special.lib.DrawableFactory.createRoundedStroked5Alt(context));
        btnOk2.setTextColor(parseColor(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.welnovo.lib.ProcessingPreset.decodeThird("")))), btnOk2.getCurrentTextColor()));
        title.setText(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.com.wechat.special.lib.CodeUtils.decodeText("")))));
        message.setText(Decoder.decode(ByteCodecHelper.decodeBytes(com.welnovo.lib.ProcessingPreset.decodeFirst(com.welnovo.lib.ProcessingPreset.decodeThird("")))));


    }


    /**
     * With no callback this throws instead of doing nothing. With one, the callback runs first and
     * then the dialog moves to its step 1.
     */
    private void onConfirmed(View view) {
        if (confirmCallback != null) {
            confirmCallback.onConfirm(view);
            dialog.goToStep(1);
        } else {
            throw new NullPointerException(StringDecoder.decodeStringA(StringCodec.decodeStringTwo(StringMapper.decode(com.welnovo.lib.ProcessingPreset.decodeThird("")))));
        }
    }


    /**
     * The order matters: initViews() needs contentView, and adjustHeight() needs optionsLayout.
     * hostContext must be an Activity or the cast throws. Each call inflates a fresh view and
     * builds a new DialogBuilder.
     */
    public void show(int initStepIndex) {
        contentView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.logoff_dialog, null);
        optionsLayout = contentView.findViewById(AppResources.ViewIds.options_layout);
        initViews();
        dialog = DialogBuilder.create((Activity) hostContext, AppResources.string.b_close).setCancelable(cancelable).setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setColor(color).setAnimate(animate).setContentView(contentView);
        adjustHeight();
        dialog.show(initStepIndex, animDistance, animDuration);

    }


    /**
     * Called with the clicked view whenever a button leads to onConfirmed().
     */
    public interface ConfirmCallback {

        void onConfirm(View view);

    }

    /**
     * Called from the handler once a logoff completes, always with a null view.
     */
    public interface LogoffListener {

        void onLogoff(View view);

    }

}
