/*
 * Robolectric tests of the Mine tab and the screens it opens: profile header, wallet with its
 * paged ledger, withdrawal, WeChat and Alipay binding, logging out and cancelling an account.
 * Tests start either from the seeded signed-in lawyer (mine) or from a new phone registered
 * through the server's SMS-code and register endpoints and then logged in on LoginActivity
 * (freshAccountOnMine). Server failures are queued with failNext just before the tap that sends
 * the request. Results are read from TextViews, toasts, dialogs, the current activity and
 * LoginUtilsManager's stored flags.
 */
package com.yd.lawyer.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyer.dialog.AlipayAuthDialog;
import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.LoginActivity;
import com.yd.lawyer.ui.home.home5.SettingNewActivity;
import com.yd.lawyer.ui.user.WalletActivity;
import com.yd.lawyer.ui.user.WishDrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab, the wallet (A19), withdrawal (A20), binding WeChat and Alipay (A21, A22), log out (A30), cancel (A31). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private AppDriver app;

    @After
    public void closeApp() {
        // Cleared here because bindingWeChat sets it, and a system property outlives the test.
        System.clearProperty("lawyer.wechat.openid");
        app.close();
    }

    /** The seed lawyer on the Mine tab. */
    private AppDriver mine() throws Exception {
        // Assigning the field here is what lets closeApp release the driver.
        return app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton4");
    }

    /** A fresh account registered on the server (SMS code type 1), logged in through the login screen, on the Mine tab. */
    private AppDriver freshAccountOnMine(String phone) throws Exception {
        app = new AppDriver();
        // A type-1 code must be requested first so sentCode can hand it to the register call.
        AppDriver.post("index/smsPush", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        AppDriver.post("index/register", "{\"phone\":\"" + phone + "\",\"password\":\"abc123\",\"confirm_password\":\"abc123\",\"code\":\""
                + AppDriver.server().sentCode(phone, 1) + "\"}", null);
        LoginUtilsManager.getInstance().saveFirstState(true);
        app.launch(LoginActivity.class);
        // Every fresh account gets password abc123, which cancellingAFreshAccount uses again to
        // try logging back in.
        return logIn(phone, "abc123").tap("radioButton4");
    }

    private AppDriver logIn(String phone, String password) {
        // Returns the driver after the tap whatever the server answers, so callers check the
        // resulting screen or toast themselves.
        return app.type("etPhone", phone).type("etPassword", password).tap("tvLogin");
    }

    private String text(String id) {
        // find takes an id or visible text; the view found must be a TextView.
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void mineShowsTheProfileHeaderAndOpensSettings() throws Exception {
        mine();
        assertEquals("张明", text("tvNickName"));
        assertEquals("推荐码 : ZM8K2Q", text("tvPhone"));

        app.tap("ivSetting");
        assertEquals(SettingNewActivity.class, app.activity().getClass());
    }

    @Test
    public void walletShowsTheBalanceAndThePagedLedger() throws Exception {
        mine().tap("余额");
        assertEquals(WalletActivity.class, app.activity().getClass());
        assertEquals("1000.00", text("money_tv"));
        assertEquals("1500.00", text("total_income_tv"));
        assertEquals("39.60", text("total_spending_tv"));
        assertEquals("提现到支付宝", text("custom_type_tv"));
        assertEquals("-260.40", text("amount_tv"));

        RecyclerView ledger = (RecyclerView) app.find("rv_list");
        // The first page holds 10 rows.
        assertEquals(10, ledger.getAdapter().getItemCount());
        // Page 2 fails once: a retry row follows the 10 rows, and retrying fetches page 2.
        AppDriver.server().failNext("user/getusermoneylist", 500);
        // Scrolling to the last row asks for page 2, which fails, so one retry row is appended: 10
        // + 1 = 11.
        ledger.scrollToPosition(9);
        app.settle();
        assertEquals(11, ledger.getAdapter().getItemCount());
        ledger.scrollToPosition(10);
        app.settle().tap("加载失败，点击重试");
        // The count moves from 11 to 14 once the retry fetches page 2.
        assertEquals(14, ledger.getAdapter().getItemCount());
    }

    @Test
    public void aFreshAccountsWalletShowsTheEmptyText() throws Exception {
        freshAccountOnMine("13900000003").tap("余额");
        assertEquals("0.00", text("money_tv"));
        // The lookup itself is the check: find fails when no view shows the empty-ledger text.
        app.find("暂无消费数据");
    }

    @Test
    public void withdrawingLowersTheBalanceAndAddsALedgerRow() throws Exception {
        mine().tap("余额").tap("withdraw_tv");
        assertEquals("可提现金额1000.00元", text("wish_money_tv"));
        // 100.5 is entered; the ledger later shows -100.50 and the balance 1000.00 - 100.50 =
        // 899.50.
        app.type("money_et", "100.5").tap("wishdraw_tv");
        assertEquals("提现申请已提交", app.lastToast());
        // A successful request leaves the app on MainActivity, where the next tap on the balance
        // entry starts.
        assertEquals(MainActivity.class, app.activity().getClass());

        app.tap("余额");
        assertEquals("899.50", text("money_tv"));
        assertEquals("提现到支付宝", text("custom_type_tv"));
        assertEquals("-100.50", text("amount_tv"));
    }

    @Test
    public void withdrawalRules() throws Exception {
        mine().tap("余额").tap("withdraw_tv");
        // The button stays disabled for an empty field, 1000.01 (above the 1000.00 balance), a
        // blank and a lone dot; only tapping all_tx_tv enables it.
        assertFalse(app.find("wishdraw_tv").isEnabled());
        app.type("money_et", "1000.01");
        assertFalse(app.find("wishdraw_tv").isEnabled());
        app.type("money_et", "12").type("money_et", " ");
        assertFalse(app.find("wishdraw_tv").isEnabled());
        app.type("money_et", ".");
        assertFalse(app.find("wishdraw_tv").isEnabled());
        app.tap("all_tx_tv");
        assertTrue(app.find("wishdraw_tv").isEnabled());

        // With WeChat chosen and no WeChat binding, the dialog's confirm leads to settings, and
        // back returns to the withdrawal screen.
        app.tap("微信").tap("wishdraw_tv");
        assertEquals("您还未绑定微信，是否前往绑定？", text("tv_show_content"));
        app.tap("ok_tv");
        assertEquals(SettingNewActivity.class, app.activity().getClass());
        app.back();
        assertEquals(WishDrawActivity.class, app.activity().getClass());

        // The balance has not arrived (its request failed): the screen opens with nothing to withdraw.
        AppDriver.server().failNext("user/getusermoney", 500);
        app.back().tap("余额").tap("withdraw_tv");
        assertEquals("可提现金额0元", text("wish_money_tv"));
    }

    @Test
    public void bindingWeChat() throws Exception {
        mine().tap("ivSetting").tap("llWxpay");
        // The flag reads "0" while unbound and "1" after a successful binding.
        assertEquals("0", LoginUtilsManager.getInstance().getUserwX());

        // Set before the binding taps; closeApp clears it again.
        System.setProperty("lawyer.wechat.openid", "wx-zhang");
        // A refused binding tells no other screen to reload the profile.
        AppDriver.server().failNext("user/userbind", 200);
        long reloads = AppDriver.requestsSent("getUserInfo");
        app.tap("llWxpay");
        assertEquals("服务器繁忙，请稍后再试", app.lastToast());
        assertEquals(reloads, AppDriver.requestsSent("getUserInfo"));
        // failNext affects one request only, so this second tap succeeds.
        app.tap("llWxpay");
        assertEquals("绑定成功", app.lastToast());
        assertEquals("1", LoginUtilsManager.getInstance().getUserwX());
    }

    @Test
    public void bindingAlipay() throws Exception {
        freshAccountOnMine("13900000001");
        app.tap("ivSetting").tap("llAlipay");
        // A fresh account has no Alipay binding, so the tap opens the account dialog.
        assertTrue(app.dialog() instanceof AlipayAuthDialog);
        app.type("etAccount", "pay@example.com").type("etName", "李四").tap("tvConfirm");
        assertEquals("修改成功", app.lastToast());
        assertNull(app.dialog());
        assertEquals("1", LoginUtilsManager.getInstance().getUserzFB());
        // With the flag now "1", a second tap only shows a toast and opens no dialog.
        app.tap("llAlipay");
        assertEquals("已绑定支付宝账户", app.lastToast());
        assertNull(app.dialog());
    }

    @Test
    public void loggingOutAndInAgain() throws Exception {
        // The device's push binding can't be dropped: the lawyer is told and stays logged in.
        mine().tap("ivSetting");
        AppDriver.server().failNext("user/userbindjg", 200);
        // The first confirm fails on the push unbinding and keeps the session; the second confirm
        // goes through to LoginActivity.
        app.tap("btnLogout").tap("确定");
        assertEquals("退出登录失败，请稍后再试", app.lastToast());
        assertTrue(LoginUtilsManager.getInstance().isLogin());
        app.tap("确定");
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertFalse(LoginUtilsManager.getInstance().isLogin());

        // The seeded account logs back in with its own password and lands on MainActivity.
        logIn("13800000000", "123456");
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void cancellingAFreshAccount() throws Exception {
        freshAccountOnMine("13900000002");
        // The server refuses: the account stays, logged in, on the settings screen.
        AppDriver.server().failNext("user/deluser", 200);
        // Only the first deluser request is refused, so the second confirm below removes the
        // account.
        app.tap("ivSetting").tap("llACancelLogout").tap("确定");
        assertEquals("服务器繁忙，请稍后再试", app.lastToast());
        assertTrue(LoginUtilsManager.getInstance().isLogin());
        assertEquals(SettingNewActivity.class, app.activity().getClass());
        app.tap("llACancelLogout").tap("确定");
        assertEquals("账号已注销", app.lastToast());
        assertEquals(LoginActivity.class, app.activity().getClass());

        // The same number and password now fail, since the account no longer exists on the server.
        logIn("13900000002", "abc123");
        assertEquals("该手机号未注册", app.lastToast());
        assertEquals(LoginActivity.class, app.activity().getClass());
    }
}
