/*
 * Walks the account screens end to end against the driver's test server: password, WeChat and SMS
 * login, registration with a certificate picture, password reset and change, and the welcome
 * survey, plus each form's input checks in order. Most tests start from coldStart, which marks the
 * agreement as accepted so the splash skips its dialog and, after its wait, shows login. seedToken
 * logs the seed account in over HTTP to get a token for server-side setup or checks. The WeChat
 * openid comes from a system property, so teardown clears it to keep each test independent.
 */
package com.yd.lawyer.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.SplashActivity;
import com.yd.lawyer.ui.account.welcome.InvestigateDoneActivity;
import com.yd.lawyer.ui.account.welcome.InvestigateGenderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static com.yd.lawyer.host.AppDriver.post;
import static com.yd.lawyer.host.AppDriver.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A2–A8 (login, WeChat, SMS login, register with certificate, forgot and change password) and O1. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The seed account, which the tests log in with password 123456; NEW is used where a
     * registration must succeed for a phone the server does not know yet.
     */
    private static final String SEED = "13800000000";
    private static final String NEW = "13900000001";

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
        // Without this property the WeChat login ends as cancelled, so clearing it keeps later
        // tests on that path.
        System.clearProperty("lawyer.wechat.openid");
    }

    /** A later launch: the splash waits, then opens the login screen. */
    private AppDriver coldStart() throws IOException {
        // A true first-launch flag skips the agreement dialog, and the 3000 ms wait lets the
        // splash move on to login.
        LoginUtilsManager.getInstance().saveFirstState(true);
        return (app = new AppDriver()).launch(SplashActivity.class).waitMs(3000);
    }

    private Class<?> top() {
        // Gives null instead of throwing when no activity is left, so tests can assert that a
        // screen finished.
        return app.activity() == null ? null : app.activity().getClass();
    }

    private static String seedToken(String password) throws IOException {
        String reply = post("index/login", "{\"phone\":\"" + SEED + "\",\"password\":\"" + password + "\",\"type\":1}", "");
        // Pulls the token out of the raw JSON reply with a regex; if the reply has no token field
        // the pattern does not match and replaceAll returns the whole reply unchanged, which the
        // password-change test uses by checking the result for "code".
        return reply.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        coldStart().type("etPhone", SEED).type("etPassword", "123456").tap("tvLogin");

        assertEquals(MainActivity.class, top());
        assertTrue(LoginUtilsManager.getInstance().isLogin());
    }

    @Test
    public void weChatLoginCancelsRegistersUnboundAndLogsBoundIn() throws Exception {
        coldStart().tap("wx_login_ll");
        assertEquals("取消登录", app.lastToast());

        System.setProperty("lawyer.wechat.openid", "wx-42");
        app.tap("wx_login_ll");
        // An openid bound to no account leads to registration, carrying wx set to 1 and the openid
        // as extras.
        assertEquals(RegisterActivity.class, top());
        assertEquals("1", app.activity().getIntent().getStringExtra("wx"));
        assertEquals("wx-42", app.activity().getIntent().getStringExtra("openid"));

        // Binding the openid to the seed account on the server makes the next WeChat tap log
        // straight in.
        post("user/userBind", "{\"openid\":\"wx-42\"}", seedToken("123456"));
        app.back().tap("wx_login_ll");
        assertEquals(MainActivity.class, top());
    }

    @Test
    public void smsLoginAfterColdStartLeavesTheLawyerInMain() throws Exception {
        coldStart().tap("tvFastLogin").type("etPhone", SEED).tap("tvCaptcha");
        TextView captcha = (TextView) app.find("tvCaptcha");
        // Asking for a code starts a 60-second countdown that disables the button; after 61 s it
        // is enabled again with its first label.
        assertEquals("60s", captcha.getText().toString());
        assertFalse(captcha.isEnabled());
        app.waitMs(61000);
        assertEquals("获取验证码", captcha.getText().toString());
        assertTrue(captcha.isEnabled());

        // sentCode reads the code the server sent to that phone; its second argument differs per
        // flow in these tests: 4 for SMS login, 1 for registration and 2 for the password reset.
        app.type("etCaptcha", server().sentCode(SEED, 4)).tap("tvLogin");

        assertEquals(MainActivity.class, top());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithCertificateOpensMain() throws Exception {
        coldStart().tap("tvRegister").type("etPhone", NEW).tap("tvCaptcha")
                .type("etCaptcha", server().sentCode(NEW, 1))
                .type("etPassword", "abc123").type("etSurePassword", "abc123").tap("sign_agree").tap("tvNextStep");
        assertEquals(LawyerCertificateNewActivity.class, top());

        // Writes a solid red 60x40 PNG into a temporary folder and pushes it, so the picker can
        // offer it by file name.
        File dir = Files.createTempDirectory("pictures").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cert.png"))) {
            Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.push(new File(dir, "cert.png")).type("name_et", "张三").type("laywer_num_et", "11101201910123456")
                .tap("ivLawyerCertificate").tap("cert.png").tap("完成");
        // The preview shows the uploaded picture, not the placeholder.
        Drawable preview = ((ImageView) app.find("ivLawyerCertificate")).getDrawable();
        assertEquals(Color.RED, ((BitmapDrawable) preview).getBitmap().getPixel(0, 0));
        app.tap("tvCommit");

        assertEquals(MainActivity.class, top());
        String token = LoginUtilsManager.getInstance().getToken();
        // The profile's lawyer_practice field must point at a file uploaded to the test server,
        // showing the picture was really sent and not only previewed.
        assertTrue(post("user/getUserInfo", "{}", token).matches(".*\"lawyer_practice\":\"http://127.0.0.1:\\d+/uploads/u\\d+\\.png\".*"));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        coldStart().tap("tvForgetPassword").type("etPhone", SEED).tap("tvCaptcha")
                .type("etCaptcha", server().sentCode(SEED, 2)).type("etPassword", "newpass").tap("tvCommit");
        // A successful reset returns to login, where the new password then works.
        assertEquals(LoginActivity.class, top());

        app.type("etPhone", SEED).type("etPassword", "newpass").tap("tvLogin");
        assertEquals(MainActivity.class, top());
    }

    @Test
    public void changingPasswordSavesItAndAnEndedSessionLogsOut() throws Exception {
        app = new AppDriver().signedIn().launch(ModifyPasswordActivity.class);
        app.type("etOldPassword", "123456").type("etNewPassword", "654321").type("etConfirmPassword", "654321").tap("tvCommit");
        assertEquals(null, top());
        assertEquals("密码修改成功", app.lastToast());
        assertFalse(seedToken("654321").contains("code"));

        // After the server reset the app's saved token no longer matches a session, so the next
        // change is refused, the app goes to login and the logged-in state is cleared.
        server().reset();
        app.launch(ModifyPasswordActivity.class);
        app.type("etOldPassword", "123456").type("etNewPassword", "1").type("etConfirmPassword", "1").tap("tvCommit");
        assertEquals(LoginActivity.class, top());
        assertFalse(LoginUtilsManager.getInstance().isLogin());
    }

    @Test
    public void welcomeSurveyRegistersAndSavesTheAnswers() throws Exception {
        app = new AppDriver();
        post("index/smsPush", "{\"phone\":\"" + NEW + "\",\"type\":1}", "");
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the phone and
        // the registration code are passed as the extras the set-password screen reads.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("phone", NEW).putExtra("captcha", server().sentCode(NEW, 1)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle().type("etPassword", "abc123").type("etPasswordAgain", "abc123").tap("tvConfirm");
        assertEquals(InvestigateGenderActivity.class, top());

        // Picks the boy option and one interest and confirms the other survey pages as they stand;
        // the profile below must hold both the choices and the untouched defaults.
        app.tap("llBoy").tap("tvConfirm").tap("tvConfirm").tap("劳动纠纷").tap("tvConfirm").tap("tvConfirm");
        assertEquals(InvestigateDoneActivity.class, top());
        app.tap("tvConfirm");
        assertEquals(MainActivity.class, top());

        String profile = post("user/getUserInfo", "{}", LoginUtilsManager.getInstance().getToken());
        for (String field : new String[] {"\"sex\":\"1\"", "\"province\":\"北京市\"", "\"area\":\"东城区\"",
                "\"education\":\"1\"", "\"interest_text\":\"劳动纠纷\""}) {
            assertTrue(profile, profile.contains(field));
        }
    }

    @Test
    public void loginChecksPhonePasswordAndCode() throws Exception {
        coldStart().tap("tvLogin");
        assertEquals("请输入手机号", app.lastToast());
        app.type("etPhone", "1380000").tap("tvLogin");
        assertEquals("请输入完整的手机号", app.lastToast());
        app.type("etPhone", SEED).tap("tvLogin");
        assertEquals("请输入密码", app.lastToast());
        // Spaces alone are no password (registration trims it): nothing is sent.
        long logins = AppDriver.requestsSent("login");
        app.type("etPassword", "   ").tap("tvLogin");
        assertEquals("请输入密码", app.lastToast());
        assertEquals(logins, AppDriver.requestsSent("login"));
        // The server's refusal is shown once.
        int toasts = ShadowToast.shownToastCount();
        app.type("etPassword", "wrong").tap("tvLogin");
        assertEquals("账号或密码错误", app.lastToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        app.tap("tvFastLogin").type("etPhone", "1380000").tap("tvCaptcha");
        assertEquals("请输入完整的手机号", app.lastToast());
        app.type("etPhone", SEED).tap("tvLogin");
        assertEquals("请输入验证码", app.lastToast());
        // Appending a digit makes the code wrong while the real code stays its prefix; the user
        // stays on the SMS login screen.
        app.tap("tvCaptcha").type("etCaptcha", server().sentCode(SEED, 4) + "9").tap("tvLogin");
        assertEquals("验证码错误", app.lastToast());
        assertEquals(PhoneNumberLoginActivity.class, top());
    }

    @Test
    public void registerAndPasswordChecksRunInOrder() throws Exception {
        coldStart().tap("tvRegister").tap("tvProtocol");
        assertEquals(GeneralWebViewActivity.class, top());
        app.back().tap("tvPrivacy");
        assertEquals("https://service.example/mobile/Article/single_page/id/5.html", app.activity().getIntent().getStringExtra("url"));
        app.back().tap("tvNextStep");
        assertEquals("请同意《用户协议》", app.lastToast());
        // Each step fills or ticks one more requirement, and the next tap must show the next
        // missing one, proving the order: agreement, phone, code, password, confirmation, match.
        String[][] steps = {{"sign_agree", "请输入手机号"}, {"etPhone", "请输入验证码"}, {"etCaptcha", "请输入设置密码"},
                {"etPassword", "请输入确认密码"}, {"etSurePassword", "密码不一致"}};
        for (String[] step : steps) {
            if (step[0].startsWith("et")) {
                // The phone gets NEW, the confirmation 654321 and the other fields 123456, so the
                // last step ends on the mismatch message.
                app.type(step[0], step[0].equals("etPhone") ? NEW : step[0].equals("etSurePassword") ? "654321" : "123456");
            } else {
                app.tap(step[0]);
            }
            app.tap("tvNextStep");
            assertEquals(step[1], app.lastToast());
        }
        assertEquals(RegisterActivity.class, top());

        app.close();
        app = new AppDriver().signedIn().launch(ModifyPasswordActivity.class).tap("tvCommit");
        assertEquals("请输入旧密码", app.lastToast());
        app.type("etOldPassword", "123456").tap("tvCommit");
        assertEquals("请输入新密码", app.lastToast());
        app.type("etNewPassword", "654321").tap("tvCommit");
        assertEquals("请再次确认密码", app.lastToast());
        // The trailing space alone causes the mismatch, so the confirmation is compared as typed,
        // without trimming.
        app.type("etConfirmPassword", "654321 ").tap("tvCommit");
        assertEquals("两次输入的密码不一致", app.lastToast());
    }
}
