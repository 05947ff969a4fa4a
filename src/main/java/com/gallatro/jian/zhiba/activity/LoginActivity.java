/*
 * Checks the entered phone and password against values saved under "phone" and "pwd" through
 * RxSPTool, and on a match stores "isLogin" as true and closes. The login button, the register
 * link and the title bar's left item all route through onClick by view id, and the register link
 * opens RegisterActivity.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.PasswordUtils;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;

/**
 * 登录：手机号须与注册时存下的 "phone" 一致，密码须与存下的摘要 "pwd" 相符
 */
public class LoginActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtPhone;
    private EditText mEtPassword;
    private Button mBtLogin;
    private TextView mTvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mBtLogin = findViewById(R.id.bt_login);
        mTvRegister = findViewById(R.id.tv_register);
        mTvTitleLeft.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_register:
                // 注册成功后会重新打开登录页，这里先关掉本页
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.bt_login:
                // Neither field is trimmed, so a phone typed with a leading space never equals the
                // saved one.
                String phone = mEtPhone.getText().toString();
                String pwd = mEtPassword.getText().toString();
                // Checks run in order: empty phone, empty password, then the stored match. Each
                // tap therefore shows at most one message.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(this, "请输入手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showMyToast(this, "请输入密码");
                } else if (!phone.equals(RxSPTool.getString(this, "phone"))
                        || !PasswordUtils.matches(pwd, RxSPTool.getString(this, "pwd"))) {
                    // The || short-circuits, so PasswordUtils.matches runs only when the phone
                    // equals the saved one. Either mismatch gives this same message, so the user
                    // is not told which part failed.
                    ToastUtils.showMyToast(this, "账号或密码错误");
                } else {
                    // The flag is stored before the toast and finish(), and only on this branch.
                    // Failed attempts leave it as it was.
                    RxSPTool.putBoolean(this, "isLogin", true);
                    ToastUtils.showMyToast(this, "登录成功");
                    finish();
                }
                break;
        }
    }
}
