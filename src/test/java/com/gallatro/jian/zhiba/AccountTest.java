/*
 * UI tests that drive the register, login, text and feedback screens through their views. They
 * check the toasts, stored preferences and started screens that each click produces. The helpers
 * from AppTest start a screen, type into a field, read the latest toast, wait for a condition and
 * list the messages a server recorded for a phone. Registration succeeds only with a code that was
 * actually sent by SMS to the same phone, and the stored password must not contain the plain text.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gallatro.jian.zhiba.activity.AboutActivity;
import com.gallatro.jian.zhiba.activity.AgreementActivity;
import com.gallatro.jian.zhiba.activity.EmptyActivity;
import com.gallatro.jian.zhiba.activity.FeedBackActivity;
import com.gallatro.jian.zhiba.activity.HelpActivity;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.activity.QuestionActivity;
import com.gallatro.jian.zhiba.activity.RegisterActivity;
import com.gallatro.jian.zhiba.utils.PasswordUtils;
import com.gallatro.jian.zhiba.utils.RxSPTool;

import org.junit.Test;

import java.util.List;

/** Jobs 10-12 and 25: register, log in, the terms screens and the small profile screens. */
public class AccountTest extends AppTest {

    /** A new screen for each attempt. */
    private String register(String phone, String pwd, String code) {
        // Starting a new screen each time keeps earlier input and any running countdown out of the
        // next attempt.
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_password, pwd);
        // On this screen the et_password2 field takes the verification code.
        type(register, R.id.et_password2, code);
        register.findViewById(R.id.bt_login).performClick();
        // Returns the toast that this click produced, so each call checks exactly one refusal.
        return toast();
    }

    @Test
    public void codeRequestChecksThePhoneAndSendsTheCodeBySms() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        View getCode = register.findViewById(R.id.tv_getcode);
        // The first click, with no phone entered, must only complain and must not send a code.
        getCode.performClick();
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of the 11 that the phone rule needs.
        type(register, R.id.et_phone, "1380013800");
        getCode.performClick();
        assertEquals("手机号格式有误", toast());
        type(register, R.id.et_phone, "13800138000");
        getCode.performClick();
        // The code button turns disabled once the countdown starts; waiting on both conditions
        // avoids racing the timer and the send.
        waitFor(() -> !getCode.isEnabled());
        waitFor(() -> !server.messages("13800138000").isEmpty());
        List<String> sms = server.messages("13800138000");
        String message = sms.get(sms.size() - 1);
        // The SMS must begin with the app's message title followed by the code prompt.
        assertTrue(message, message.startsWith(register.getString(R.string.message_title) + "您的验证码是："));
        // The code is everything after the full-width colon, so a message ending in ：4821 gives
        // 4821.
        String code = message.substring(message.indexOf('：') + 1);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password2, code);
        // The right code paired with a different phone must fail, because the code is tied to the
        // number it was sent to.
        type(register, R.id.et_phone, "13900139000");
        register.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码错误，请确认后重新输入", toast());
        type(register, R.id.et_phone, "13800138000");
        register.findViewById(R.id.bt_login).performClick();
        assertEquals("注册成功", toast());
        assertEquals("13800138000", RxSPTool.getString(app, "phone"));
        // The password must not be stored as plain text.
        assertFalse(RxSPTool.getString(app, "pwd").contains("abc123"));
        nextStarted(LoginActivity.class);
        assertTrue(register.isFinishing());
        // A second click on the finishing screen is refused with the repeat-click toast.
        register.findViewById(R.id.bt_login).performClick();
        assertEquals("请勿多次点击", toast());
        // The newly registered pair logs in, which shows that the stored hash matches the typed
        // password.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(RxSPTool.getBoolean(app, "isLogin"));
    }

    @Test
    public void registrationRefusesEachGapInOrder() {
        // Each call fills one more field, so the toasts prove the order of the checks: phone,
        // password, code, phone format, then code match.
        assertEquals("请输入手机号", register("", "", ""));
        assertEquals("请输入密码", register("13800138000", "", ""));
        assertEquals("请输入验证码", register("13800138000", "abc123", ""));
        // A number that starts with 2, or one that has only 10 digits, fails the phone check
        // before the code is compared.
        assertEquals("账号格式错误,请重新输入手机号", register("23800138000", "abc123", "1234"));
        assertEquals("账号格式错误,请重新输入手机号", register("1380013800", "abc123", "1234"));
        assertEquals("验证码错误，请确认后重新输入", register("13800138000", "abc123", "1234"));
        // No refused attempt may store a phone.
        assertEquals("", RxSPTool.getString(app, "phone"));
    }

    @Test
    public void registerScreenLinksToTheTerms() {
        RegisterActivity register = start(RegisterActivity.class);
        assertEquals(View.VISIBLE, register.findViewById(R.id.rl_view).getVisibility());
        register.findViewById(R.id.tv_agreement).performClick();
        nextStarted(AgreementActivity.class);
        register.findViewById(R.id.tv_question).performClick();
        nextStarted(QuestionActivity.class);
    }

    @Test
    public void loginChecksTheRegisteredPair() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "13800138000");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入密码", toast());
        // Stores a known account directly, with the password hashed by PasswordUtils, so login is
        // tested without going through registration.
        RxSPTool.putString(app, "phone", "13800138000");
        RxSPTool.putString(app, "pwd", PasswordUtils.hash("abc123"));
        // A password one character off must fail and must leave the login flag unset.
        type(login, R.id.et_password, "abc124");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("账号或密码错误", toast());
        assertFalse(RxSPTool.getBoolean(app, "isLogin"));
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(RxSPTool.getBoolean(app, "isLogin"));
        // A successful login closes the screen.
        assertTrue(login.isFinishing());
        login = start(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        nextStarted(RegisterActivity.class);
    }

    @Test
    public void textScreensShowTheirTitleAndText() {
        // Each row holds the screen class, the expected title and the string resource for the
        // body.
        Object[][] screens = {
                {AgreementActivity.class, "用户注册协议", R.string.agreement},
                {QuestionActivity.class, "服务条款", R.string.sevice},
                {AboutActivity.class, "关于我们", R.string.about},
                {HelpActivity.class, "帮助中心", R.string.help}};
        for (Object[] screen : screens) {
            // The cast is unchecked because the array holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<? extends Activity>) screen[0]);
            assertEquals(screen[1], text(activity, R.id.tv_title_desc));
            assertEquals(activity.getString((Integer) screen[2]), text(activity, R.id.tv_content));
            // Tapping the left title view must finish each screen.
            activity.findViewById(R.id.tv_title_left).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void feedbackAndEmptyLists() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // Feedback made only of whitespace counts as empty.
        type(feedback, R.id.et_content, "  ");
        feedback.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.et_content, "希望多些周末兼职");
        feedback.findViewById(R.id.tv_sure).performClick();
        assertEquals("提交成功，感谢您的反馈", toast());
        // A successful send clears the field.
        assertEquals("", text(feedback, R.id.et_content));
        // The type extra 4 selects the title checked next and shows the no-info view.
        EmptyActivity empty = start(EmptyActivity.class, "type", "4");
        assertEquals("我的发布", text(empty, R.id.tv_title_desc));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_info).getVisibility());
    }
}
