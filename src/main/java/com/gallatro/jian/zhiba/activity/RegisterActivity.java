/*
 * Registers an account locally from a phone number, a password and an SMS verification code. The
 * get-code tap checks the phone, starts a 60-second countdown on that view, generates a code,
 * remembers it with the phone it went to, and posts both to an SMS service through OkGo. The
 * register tap checks the fields in order, then requires the typed code and phone to match that
 * remembered pair before saving phone, hashed password and a default sex of 1 through RxSPTool and
 * moving to LoginActivity. The agreement and question links open their own screens.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.CodeUtils;
import com.gallatro.jian.zhiba.utils.PasswordUtils;
import com.gallatro.jian.zhiba.utils.RxRegTool;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.StatusBarUtil;
import com.gallatro.jian.zhiba.utils.TimeCountUtil;
import com.gallatro.jian.zhiba.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {


    private ImageView mClose;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private EditText mEtCode;
    private TextView mGetVerifyCode;
    private Button mBtRegister;
    /**
     * Null until a get-code tap passes its checks, so a registration attempted before any code was
     * requested always fails the code comparison.
     */
    private String mCode;
    /**
     * Phone the current mCode was sent to, so a code stops matching once the number field is
     * changed.
     */
    private String mCodePhone;
    private TextView mTv_agreement;
    private RelativeLayout mRl_view;
    private String mOpen;
    private String mMsgTitle;
    private TextView mTv_question;

    /**
     * Time of the last successful registration; starting at 0 lets the first tap pass the 4-second
     * guard.
     */
    private long lastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBar();
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initView() {
        mClose = findViewById(R.id.iv_close);
        mEtPhoneNum = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mEtCode = findViewById(R.id.et_password2);
        mGetVerifyCode = findViewById(R.id.tv_getcode);
        mBtRegister = findViewById(R.id.bt_login);
        mTv_agreement = findViewById(R.id.tv_agreement);
        mTv_question = findViewById(R.id.tv_question);
        mRl_view = findViewById(R.id.rl_view);
        mGetVerifyCode.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mTv_agreement.setOnClickListener(this);
        mTv_question.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mMsgTitle = getString(R.string.message_title);
        mOpen = getString(R.string.open);
    }


    @Override
    protected void setViewData() {
        // The "open" string resource set to "1" shows rl_view; any other value hides it.
        if (mOpen.equals("1")) {
            mRl_view.setVisibility(View.VISIBLE);
        } else {
            mRl_view.setVisibility(View.GONE);
        }

    }

    /**
     * The code is sent as SMS text prefixed by message_title; success needs no action, and a
     * failure only shows a toast, leaving mCode and mCodePhone set.
     */
    private void sendMsg(String phone, String code) {
        OkGo.<String>post("https://m.5c.com.cn/api/send/index.php")///请求方式和请求url
                .tag(this)
                .params("username", "YOUR_USERNAME")
                .params("password_md5", "YOUR_PASSWORD_MD5")
                .params("apikey", "YOUR_API_KEY")
                .params("mobile", phone)
                .params("content", mMsgTitle + "您的验证码是：" + code)
                .params("encode", "UTF-8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> s) {

                    }

                    @Override
                    public void onError(Response<String> s) {
                        ToastUtils.showMyToast(RegisterActivity.this, "验证码发送失败，请稍后重试");
                    }

                });
    }

    @Override
    public void onClick(View view) {
        final String phone = mEtPhoneNum.getText().toString();
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_question:
                Intent intent2 = new Intent(this, QuestionActivity.class);
                startActivity(intent2);
                break;
            case R.id.bt_login:
                long currentTime = System.currentTimeMillis();
                // Taps within 4000 ms of the last successful registration are rejected: success at
                // time t followed by a tap at t+3000 shows 请勿多次点击. lastClickTime is updated only
                // after every check passes, so failed attempts are not throttled.
                if (currentTime - lastClickTime > 1000 * 4) {


                    String pwd = mEtPassword.getText().toString();
                    String code = mEtCode.getText().toString();


                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showMyToast(this, "请输入手机号");
                        return;
                    }


                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showMyToast(this, "请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showMyToast(this, "请输入验证码");
                        return;
                    }


                    //判断帐号
                    if (!phone.startsWith("1") || phone.length()<11 ) {
                        ToastUtils.showMyToast(this, "账号格式错误,请重新输入手机号");
                        return;
                    }


                    // Both the typed code and the phone must equal the pair stored by the last
                    // get-code tap.
                    if (!code.equals(mCode) || !phone.equals(mCodePhone)) {
                        ToastUtils.showMyToast(this, "验证码错误，请确认后重新输入");
                        return;
                    }

                    lastClickTime = currentTime;
                    RxSPTool.putInt(this, "sex", 1);
                    RxSPTool.putString(this, "phone", phone);
                    // Only a PasswordUtils hash of the password is stored, with the phone as the
                    // account; sex defaults to 1, the same code PersonalInfoActivity uses for
                    // rb_1.
                    RxSPTool.putString(this, "pwd", PasswordUtils.hash(pwd));
                    ToastUtils.showMyToast(this, "注册成功");
                    Intent intent4 = new Intent(this, LoginActivity.class);
                    startActivity(intent4);
                    this.finish();
                } else {
                    ToastUtils.showMyToast(this, "请勿多次点击");
                }
                break;
            case R.id.iv_close:

                finish();
                break;
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(this, "请输入手机号");
                    return;
                }

                // The code request uses RxRegTool.isMobile, a different test from the leading-1
                // and length check at registration.
                boolean isPhone = RxRegTool.isMobile(phone);
                if (!isPhone) {
                    ToastUtils.showMyToast(this, "手机号格式有误");
                    return;
                }

                // Counts down 60000 ms in 1000 ms ticks on the get-code view; each accepted tap
                // makes a new timer and a new code, replacing mCode and mCodePhone.
                TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, mGetVerifyCode);
                timeCountUtil.start();
                mCode = CodeUtils.getInstance().createCode();
                mCodePhone = phone;
                sendMsg(phone, mCode);
                break;
        }
    }
}
