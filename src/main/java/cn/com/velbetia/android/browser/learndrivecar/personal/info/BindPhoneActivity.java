/*
 * Binds a phone number to the logged-in account through two verification steps before the final
 * bind request. Typing is formatted as "xxx xxxx xxxx", and the send-code button is enabled once
 * 11 digits are present. Tapping it validates the number, confirms it via
 * RegisterService.confirmMobileNum, and then shows an image captcha. Only a correct image captcha
 * triggers getCaptcha(mobile, listener), which posts the SMS request and on success starts a
 * 60-second countdown thread that drives the button label through handler. The bind button posts
 * the number and code, and code 0 closes the screen. The phone field carries the validated number
 * from the tap to the captcha callback, and onDestroy interrupts the countdown thread.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.info;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pc.framwork.module.http.HttpManager;
import cn.com.pc.framwork.module.http.RequestCallBackHandler;
import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.autoprice.common.config.AutoPriceEnv;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseStartActivity;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.personal.login.Account;
import cn.com.velbetia.android.browser.learndrivecar.personal.login.AccountUtils;
import cn.com.velbetia.android.browser.learndrivecar.personal.regist.RegisterService;
import cn.com.velbetia.android.browser.learndrivecar.ui.ImageCaptchaView;
import cn.com.velbetia.android.browser.learndrivecar.utils.HttpUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.MD5;
import cn.com.velbetia.android.browser.learndrivecar.utils.NetworkUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.SoftInputUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseStartActivity implements View.OnClickListener {

    private EditText mPhoneEt;
    private EditText mCaptchaEt;
    private TextView mGetCaptchaTv;
    private TextView mBindTv;
    private ImageView mBackIv;
    private ImageCaptchaView imageCaptchaView;
    /**
     * Spaceless number stored by getCaptcha() or bindPhone(). onCheck reads it later, so the SMS
     * goes to the number validated at tap time even if the field changed since.
     */
    private String phone;
    /**
     * Kept so onDestroy can interrupt the countdown sleep.
     */
    private Thread countdown;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.bind_phone_ll);
    }

    @Override
    protected void findViewById() {
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mCaptchaEt = (EditText) findViewById(R.id.captcha_et);
        mGetCaptchaTv = (TextView) findViewById(R.id.captcha_tv);
        mBindTv = (TextView) findViewById(R.id.register_btn);
        imageCaptchaView = (ImageCaptchaView) findViewById(R.id.captcha_view);
        mBackIv = (ImageView) findViewById(R.id.common_back_btn);
        imageCaptchaView.setToastMode();
    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(this);
        mGetCaptchaTv.setOnClickListener(this);
        mBindTv.setOnClickListener(this);
        imageCaptchaView.setCaptchaListener(new ImageCaptchaView.CaptchaListener() {
            @Override
            public void onCheck(boolean right, String cookie) {
                // Only a correct image captcha sends the SMS. The button is disabled before the
                // request so repeated taps cannot resend, and onFailure re-enables it.
                if(right){
                    ToastUtils.show(BindPhoneActivity.this,"验证码已发送");
                    mGetCaptchaTv.setEnabled(false);
                    getCaptcha(phone, new RegisterService.RegisterListener() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            ToastUtils.show(BindPhoneActivity.this,
                                    "验证码已发送");
                            mGetCaptchaTv.setTextColor(getResources()
                                    .getColor(R.color.light_white));
                            // The button stays disabled until the countdown's final message
                            // re-enables it.
                            startCountdown(mGetCaptchaTv);
                        }

                        @Override
                        public void onFailure(int errorCode, String content) {
                            ToastUtils.show(BindPhoneActivity.this,
                                    content);
                            mGetCaptchaTv.setEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onException(String msg) {
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed character (count 1) triggers formatting. At length 3 or 8 a
                // space is appended: "138" becomes "138 " and "138 1234" becomes "138 1234 ". The
                // setText call re-enters with count equal to the full length, so it does not loop,
                // and deletions are never reformatted.
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        mPhoneEt.setText(s + " ");
                        mPhoneEt.setSelection(mPhoneEt.getText().toString()
                                .length());
                    }
                }
                // Spaces are ignored when counting: "138 1234 5678" has 11 digits and enables the
                // button, while any other length disables and greys it.
                if (s.toString().replaceAll(" ", "").length() == 11) {
                    mGetCaptchaTv.setEnabled(true);
                    mGetCaptchaTv.setTextColor(getResources().getColor(
                            R.color.app_base_blue));
                } else {
                    mGetCaptchaTv.setEnabled(false);
                    mGetCaptchaTv.setTextColor(getResources().getColor(
                            R.color.common_color_AAAAAA));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Posts the SMS send request for mobile and maps the result onto listener. Server code 0 calls
     * onSuccess with the JSON. Any other code gives onFailure(2, desc), an unparsable body gives
     * -1, and a transport failure passes through its own error code, the last two both with
     * "网络异常". A logged-in account is required because its session id is read without a check.
     */
    public void getCaptcha(String mobile,
                           final RegisterService.RegisterListener listener) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("App", Env.App);
        header.put("Version", Env.versionName);
        header.put("User-Agent", Env.USER_AGENT);
        header.put("Appsession", Env.Appsession);
        String Vkey = "sendVerificationCode.jsp";
        long VCodeTime = System.currentTimeMillis();
        // The key is the MD5 of the fixed name joined with the decimal millisecond time. The same
        // timestamp goes out as VCodeTime alongside it.
        String vCodeKey = MD5.digest2Str(Vkey + VCodeTime);
        Map<String, String> params = new HashMap<String, String>();
        String cookie = "common_session_id=";
        // The session cookie name depends on AutoPriceEnv.isTest.
        if (AutoPriceEnv.isTest) {
            cookie = "common_session_id1=";
        }
        Account acc = AccountUtils.getLoginAccount(this);
        header.put("Cookie", cookie + acc.getSessionId());
        params.put("act", "sendVerification");
        params.put("mobile", mobile);
        params.put("vCodeKey", vCodeKey);
        params.put("VCodeTime", "" + VCodeTime);
        HttpUtils.post(URLConfig.BIND_PHONE_URL, "", header, params,
                new RequestCallBackHandler() {
                    @Override
                    public void onFailure(int errorCode, Exception e) {
                        listener.onFailure(errorCode, "网络异常");
                    }

                    @Override
                    public Object doInBackground(HttpManager.PCResponse pcResponse) {
                        return null;
                    }

                    @Override
                    public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
                        try {
                            JSONObject json = new JSONObject(pcResponse.getResponse());
                            int code = json.optInt("code");
                            if (code == 0) {
                                listener.onSuccess(json);
                            } else {
                                listener.onFailure(2, json.optString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailure(-1, "网络异常");
                        }
                    }
                });
    }

    /**
     * Sends 61 messages, from 60 down to 0, one second apart, until onDestroy interrupts it. The
     * handler turns each into the label text, and at 0 restores the button.
     */
    private void startCountdown(final TextView tv) {
        countdown = new Thread() {
            @Override
            public void run() {
                super.run();
                int time = 60;
                while (time >= 0) {
                    Message msg = new Message();
                    msg.arg1 = time;
                    msg.what = 1;
                    // handler was created with the activity on the main thread, so each message is
                    // handled there and may touch views.
                    handler.sendMessage(msg);
                    time--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return; // onDestroy
                    }
                }
            }
        };
        countdown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.interrupt();
        }
    }

    /**
     * Each what=1 message shows the remaining seconds as "Ns". At 0 the label is immediately
     * replaced by the send text, and the button is re-enabled and turned blue again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mGetCaptchaTv.setText(msg.arg1 + "s");
                if (msg.arg1 == 0) {
                    mGetCaptchaTv.setEnabled(true);
                    mGetCaptchaTv.setText("发送验证码");
                    mGetCaptchaTv.setTextColor(getResources().getColor(
                            R.color.app_base_blue));
                }
            }
        }
    };

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.common_tv_title)).setText("绑定手机");
        SoftInputUtils.openSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        // The captcha id starts the confirm-and-image-captcha step, not the SMS send itself.
        switch (v.getId()) {
            case R.id.common_back_btn:
                onBackPressed();
                break;

            case R.id.captcha_tv:
                getCaptcha();
                break;

            case R.id.register_btn:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        // Checks run in a fixed order: network, empty number, number format, empty code. Each
        // failure shows a toast and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络异常,请稍后再试");
            return;
        }
        String url = URLConfig.BIND_PHONE_URL;
        Map<String, String> params = new HashMap<String, String>();
        phone = mPhoneEt.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
        } else {
            // The number must be "1" followed by exactly ten digits: "13812345678" passes, while
            // "23812345678" or a 12-digit string fails because of the anchors.
            String regExp = "^[1][0-9]{10}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phone);
            if (!m.find()) {
                ToastUtils.show(this, "手机号码格式不正确哦");
                return;
            } else {
                if (TextUtils.isEmpty(mCaptchaEt.getText().toString().replaceAll(" ", ""))) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                Map<String, String> heads = new HashMap<String, String>();

                Account acc = AccountUtils.getLoginAccount(this);
                // The cookie is added only when a session id exists, using the same
                // test/production name switch as the send request.
                if (!TextUtils.isEmpty(acc.getSessionId())) {
                    heads.put("Cookie", (AutoPriceEnv.isTest ? "common_session_id1=" : "common_session_id=")
                            + acc.getSessionId());

                }
                params.put("act", "bind");
                params.put("mobile", phone);
                // The code is sent as typed; spaces were stripped only for the emptiness check.
                params.put("verificationCode", mCaptchaEt.getText().toString());

                // Forces a network POST with the built headers and params, with the url passed
                // again as the request argument.
                HttpManager.getInstance().asyncRequest(url, new RequestCallBackHandler() {
                    @Override
                    public void onFailure(int errorCode, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public Object doInBackground(HttpManager.PCResponse pcResponse) {
                        return null;
                    }

                    @Override
                    public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
                        try {
                            String response = pcResponse.getResponse();
                            if (response != null) {
                                JSONObject json = new JSONObject(response);
                                int code = json.optInt("code");
                                String message = json.optString("message");
                                // Code 0 confirms with a toast and leaves through onBackPressed.
                                // Otherwise the server message is shown only if it is non-empty.
                                if (code == 0) {
                                    ToastUtils.show(BindPhoneActivity.this, "绑定成功");
                                    onBackPressed();
                                } else if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.show(BindPhoneActivity.this, message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, HttpManager.RequestType.FORCE_NETWORK, HttpManager.RequestMode.POST, url, heads, params);
            }
        }
    }

    private void getCaptcha() {
        if (!NetworkUtils.isNetworkAvailable(BindPhoneActivity.this)) {
            ToastUtils.show(BindPhoneActivity.this, "网络异常");
        } else {
            // Stores the spaceless number in phone, which the image-captcha callback reads later.
            phone = mPhoneEt.getText().toString().replaceAll(" ", "");
            String regExp = "^[1][0-9]{10}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phone);
            if (!m.find()) {
                ToastUtils.show(BindPhoneActivity.this, "请输入正确的手机号");
                return;
            }
            // The keyboard is hidden before the confirm request starts.
            InputMethodManager imm = (InputMethodManager) mPhoneEt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // On success the image captcha is shown and a fresh image requested, and the SMS waits
            // for onCheck. On failure, errorCode 0 shows the server text, and every other code
            // shows the generic network toast.
            RegisterService.confirmMobileNum(phone,
                    new RegisterService.RegisterListener() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            imageCaptchaView.setVisibility(View.VISIBLE);
                            imageCaptchaView.getCaptcha();
                        }

                        @Override
                        public void onFailure(int errorCode, String content) {
                            if (errorCode == 0) {
                                ToastUtils.show(BindPhoneActivity.this,
                                        "" + content);
                            } else {
                                ToastUtils
                                        .showNetworkException(BindPhoneActivity.this);
                            }
                        }
                    });
        }
    }
}
