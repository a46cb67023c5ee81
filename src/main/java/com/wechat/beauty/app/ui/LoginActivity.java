/*
 * Drives a two-step login screen: the user ticks the agreement image, requests a code for the
 * entered name, then logs in with name and password. Both steps run on LoginThread instances, each
 * handed one of two Handlers that turn numbered messages back into view changes on the thread that
 * created the activity. Shared flags tie the steps together: agreed gates both buttons, and
 * codeRequested, set only by message 4 on codeHandler, gates login. A successful login, message 2
 * on loginHandler, returns RESULT_LOGIN to the caller and finishes the activity.
 */
package com.wechat.beauty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.AboutDialog;
import com.com.wechat.special.lib.ClickThrottle;
import com.com.wechat.special.lib.CodeUtils;
import com.com.wechat.special.lib.DrawableFactory;
import com.com.wechat.special.lib.FilterListFactory;
import com.com.wechat.special.lib.WebViewActivity;
import unnamed.TextCodec;
import com.welnovia.lib.utils.ExtraKeyCodec;
import com.welnovia.lib.utils.StringUtilsA;
import unnamed.TextCipher;
import com.wechat.beauty.app.base.BaseActivity;
import com.wechat.beauty.app.dialog.DialogTextCodec;
import com.wechat.beauty.app.dialog.FilePathUtils;
import com.wechat.beauty.app.dialog.XorStringDecoder;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.selectapp.CurrentAppStore;
import com.solrolor.lib.LoginThread;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DecodeTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppResources;
import unnamed.ApiCall;
import unnamed.ColorCipher;
import unnamed.ControlManager;
import unnamed.Decoder;
import unnamed.ExtraCipher;
import unnamed.ItemDecoration;
import unnamed.KeyCipher;
import unnamed.MethodCall;
import unnamed.NameConverter;
import unnamed.ObjectStringCodec;
import unnamed.PackageStorage;
import unnamed.PermissionUtils;
import unnamed.PluginConfigLoader;
import unnamed.ResourceHelper;
import unnamed.StringCipher;
import unnamed.UrlCipher;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView getCodeButton;
    /**
     * Current get-code task, kept so a newer request, onDestroy or a successful login can set its
     * cancelled flag.
     */
    private LoginThread getCodeTask;
    /**
     * Current login task; replaced on each login click that passes every check, after the previous
     * one is flagged cancelled.
     */
    private LoginThread loginTask;
    private TextView loginButton;
    private TextView messageText;
    private TextView nameText;
    private TextView passwordText;
    private ImageView agreementImage;
    private TextView agreementText;
    private TextView privacyText;
    /**
     * Becomes true only when codeHandler receives message 4, and nothing in this class resets it;
     * until then the login button refuses to start a login.
     */
    private boolean codeRequested=false;
    /**
     * Flipped by each tap on agreementImage; both the login and get-code buttons refuse to act
     * while it is false.
     */
    private boolean agreed=false;

    /**
     * Created during field initialization with the no-argument Handler constructor, so it binds to
     * the looper of the thread constructing the activity and its messages run where views may be
     * touched.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Code 0: a login is in progress, so the button is disabled to block a second
                    // submit and any old message is hidden.
                    case 0:
                        loginButton.setEnabled(false);
                        messageText.setVisibility(View.INVISIBLE);
                        break;
                    // Code 1: the attempt ended without success; the button is re-enabled, and a
                    // message is shown only when msg.obj's text equals a decoded value, otherwise
                    // messageText keeps its previous state. A null msg.obj throws inside the try
                    // and is only printed.
                    case 1:

                        loginButton.setEnabled(true);
                        if (msg.obj.toString().equals(StringUtilsA.decodeStringC(XorStringDecoder.decodeXor01And10(PermissionUtils.decodeSecond(""))))) {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(AboutDialog.decodeXorB(BeautyApi.decodeObject(FilterListFactory.decodeXorPairD(""))));
                        } else if (msg.obj.toString().equals(StringUtilsA.decodeStringC(XorStringDecoder.decodeXor01And10(PermissionUtils.decodeSecond(""))))) {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(AboutDialog.decodeXorB(BeautyApi.decodeObject(FilterListFactory.decodeXorPairD(""))));
                        }
                        break;
                    // Code 2: success. The pending code task is flagged cancelled and the code
                    // button reset before the password is cleared, so the caller receives
                    // RESULT_LOGIN with an empty Intent and the screen closes.
                    case 2:
                        loginButton.setEnabled(true);
                        if (getCodeTask != null) {
                            getCodeTask.cancelled = true;
                        }
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(StringUtilsA.decodeStringC(XorStringDecoder.decodeXor01And10(PermissionUtils.decodeSecond(""))));
                        passwordText.setText("");
                        Intent intent = new Intent();
                        setResult(SettingActivity.RESULT_LOGIN, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives get-code updates on the same thread as loginHandler; codes 0 to 4 drive the code
     * button, the message line and the codeRequested flag.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Code 0: request started; the button stays disabled until code 1 or 2
                    // re-enables it, so a second request cannot begin meanwhile.
                    case 0:
                        messageText.setVisibility(View.INVISIBLE);
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))));
                        break;
                    // Code 1: request failed; the button is restored and msg.obj's text is
                    // compared with decoded values in order, the first equal one choosing the
                    // message and the final else covering anything unmatched.
                    case 1:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD( ClickThrottle.decodeXorPairH(""))));
                        messageText.setVisibility(View.VISIBLE);
                        if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else if (msg.obj.toString().equals(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))))) {
                            messageText.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        } else {
                            messageText.setText(CurrentAppStore.decodeStringC(StringCipher.decode(ResourceHelper.unscrambleAsciiC(""))));
                        }
                        break;
                    // Code 2: button restored and the message line hidden without reporting
                    // anything.
                    case 2:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(GetIsPayRequest.xorDecodeKeyB(FilePathUtils.decodeXorPairD(ClickThrottle.decodeXorPairH(""))));
                        messageText.setVisibility(View.INVISIBLE);
                        break;
                    // Code 3: the button label becomes whatever text msg.obj carries, while its
                    // enabled state stays as code 0 left it.
                    case 3:
                        getCodeButton.setText(msg.obj.toString());
                        break;
                    // Code 4: unlocks the login button's codeRequested check; nothing visible
                    // changes.
                    case 4:
                        codeRequested=true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Matches the whole input against a decoded pattern: Matcher.matches needs the full string to
     * match, so with a pattern such as a+ the input aa passes but aab fails. The pattern is
     * compiled again on every call, and a malformed pattern would throw PatternSyntaxException to
     * the caller.
     */
    public static boolean matchesRegex(String input) {
        String regex = MethodCall.xorDecodeReversedB(FilterListFactory.unscramble(PackageStorage.xorDecodeD("")));
        if (regex.isEmpty()) {
            return true; // the pattern is hidden (empty here): the check is skipped
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Name check shared by both buttons; it delegates entirely to matchesRegex, so any name passes
     * whenever that method's early return applies.
     */
    private boolean isValidName(String name) {
        return matchesRegex(name);
    }

    private boolean isValidPassword(String password) {
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Flags the code task as cancelled when the screen goes away; how soon the thread reacts
     * depends on LoginThread reading that flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getCodeTask != null) {
            getCodeTask.cancelled = true;
        }
    }

    /**
     * Besides returning the layout, switches the status bar to light mode, so this side effect
     * happens whenever getLayoutId is called.
     */
    @Override
    protected int getLayoutId() {
        setLightStatusBar(true);
        return AppResources.LayoutIds.activity_login;
    }

    /**
     * Binds the views, then attaches every click behaviour; the listeners and both Handlers read
     * these fields, so they rely on initViews having run first.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleText(ItemDecoration.decodeXorB(ColorCipher.decode(ColorCipher.decode(""))));
        nameText = findViewById(AppResources.ViewIds.login_name_text);
        passwordText = findViewById(AppResources.ViewIds.login_password_text);
        getCodeButton = findViewById(AppResources.ViewIds.login_getcode);
        messageText = findViewById(AppResources.ViewIds.login_message);
        loginButton = findViewById(AppResources.ViewIds.login_btn);

        agreementText = findViewById(AppResources.ViewIds.tvXieyi);
        privacyText = findViewById(AppResources.ViewIds.tvYinsi);
        agreementImage = findViewById(AppResources.ViewIds.btnSelectXieyi);
        
        loginButton.setBackground(DrawableFactory.createRoundedFill5());
        agreementImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles agreement and swaps the icon to match: ic_xzyhxy when agreed,
                // ic_xzyhxy_1 when not.
                agreed =  !agreed;
                if(agreed){
                    agreementImage.setImageResource(AppResources.DrawableIds.ic_xzyhxy);
                }else{
                    agreementImage.setImageResource(AppResources.DrawableIds.ic_xzyhxy_1);
                }

            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string extra is a decoded prefix followed by the app name after
                // NameConverter, so changing the app_name resource changes what WebViewActivity
                // receives; the int extra 0 here differs from the 2 sent by the privacy link.
                String appName = NameConverter.convert(getResources().getString(AppResources.StringIds.app_name));
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("", 0);
                intent.putExtra(ExtraKeyCodec.decode(KeyCipher.decode(DialogTextCodec.decode(""))), CodeUtils.decode(ObjectStringCodec.decode(StringUtilsA.decode(""))) + appName + "");
                startActivity(intent);
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the agreement link, with int extra 2 and its own decoded key and
                // prefix.
                String appName = NameConverter.convert(getResources().getString(AppResources.StringIds.app_name));
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("", 2);
                intent.putExtra(ExtraCipher.decode(ColorCipher.unscramble(StringCipher.unscramble(""))), DecodeTask.decode(UrlCipher.decode(TextCipher.decode(""))) +appName + "");
                startActivity(intent);
            }
        });
        //点击登录
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: agreement, then a
                // code request, then name, then password. Each failure shows a message and starts
                // no thread.
                if(!agreed){
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(AboutDialog.decodeXorB(BeautyApi.decodeObject(Decoder.decode(""))));
                    return;
                }
                if(!codeRequested){
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(ControlManager.decode(StringCipher.decode(GetIsPayRequest.xorDecodeKeyC(""))));
                    return;
                }
                String name = nameText.getText().toString();
                String password = passwordText.getText().toString();
                if (!isValidName(name)) {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(AboutDialog.decodeXorB(BeautyApi.decodeObject(Decoder.decode(""))));
                } else if (!isValidPassword(password)) {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(ControlManager.decode(StringCipher.decode(GetIsPayRequest.xorDecodeKeyC(""))));
                } else {
                    // The older login task is flagged before the reference is replaced, so its
                    // flag is set before the new thread starts; false here contrasts with true on
                    // the code button, and replies arrive on loginHandler.
                    if (loginTask != null) {
                        loginTask.cancelled = true;
                    }
                    loginTask = new LoginThread(LoginActivity.this, loginHandler, false, name, password);
                    loginTask.start();
                }

            }
        });
        
        
        //获取验证码--------------------------
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike login, requesting a code needs only agreement and a valid name; the
                // password field is not read.
                if(!agreed){
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(PluginConfigLoader.decode(XorStringDecoder.decodeXor01And10(ApiCall.decode(""))));
                    return;
                }
                String name = nameText.getText().toString();
                if (!isValidName(name)) {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(TextCodec.decode(ObjectStringCodec.decode(BeautyApi.decode(""))));
                } else {
                    // A repeated tap flags the older code task and starts a fresh one with true
                    // and an empty password, reporting through codeHandler, whose code 0 disables
                    // the button while it runs.
                    if (getCodeTask != null) {
                        getCodeTask.cancelled = true;
                    }
                    getCodeTask = new LoginThread(LoginActivity.this, codeHandler, true, name, "");
                    getCodeTask.start();
                }
            }
        });
    }

}
