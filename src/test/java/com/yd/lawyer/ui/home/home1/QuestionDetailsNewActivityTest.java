/*
 * Robolectric tests of the question detail screen, driven through AppDriver: openHall starts a
 * signed-in MainActivity before each test and closeApp closes it after. Each test goes through
 * openRow, which opens the first row of a hall tab and checks that QuestionDetailsNewActivity is
 * in front, then answers, uploads a call record, pays for a lead or quotes.
 * AppDriver.server().failNext spoils the next call to a path so error toasts can be checked.
 * AppDriver.post, with the stored token, reads the backend afterwards to confirm what was or was
 * not paid.
 */
package com.yd.lawyer.ui.home.home1;

import android.content.Intent;
import android.graphics.Bitmap;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A13–A16: a hall row opens the question's detail; answer, call record, pay for a lead, quote. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailsNewActivityTest {

    private AppDriver app;

    @Before
    public void openHall() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
    }

    @After
    public void closeApp() {
        app.close();
    }

    /** Opens the first row of a hall tab. */
    private void openRow(String tab) {
        // waitMs(1000) gives the tab's list time to arrive before tv_title is tapped; the assert
        // makes every later step fail early if no detail screen opened.
        app.tap(tab).waitMs(1000).tap("tv_title");
        assertEquals(QuestionDetailsNewActivity.class, app.activity().getClass());
    }

    /** A reply of the backend for the signed-in lawyer, as the app's requests get it. */
    private void pickPicture() throws Exception {
        // Writes an 8×8 PNG to a temp file and gives it to app.push, then picks it in the image
        // picker by its file name and confirms. PNG is lossless, so the quality of 100 is ignored.
        File png = File.createTempFile("call", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.push(png).tap("ivPic").tap(png.getName()).tap("完成").waitMs(500);
    }

    @Test
    public void answersAnOnlineQuestion() throws Exception {
        openRow("问题查看");
        // A failed and a refused sending are told, and the answer can be sent again.
        AppDriver.server().failNext("userlawyer/setlawsuitreply", 500);
        app.tap("tvResolve").type("etInput", "可以主张经济补偿").tap("tvConfirm");
        assertEquals("请求失败", app.lastToast());
        AppDriver.server().failNext("userlawyer/setlawsuitreply", 200);
        app.tap("tvConfirm");
        assertEquals("服务器繁忙，请稍后再试", app.lastToast());
        // The third try succeeds with the typed answer still in the open dialog, so each failNext
        // spoiled one call only.
        app.tap("tvConfirm");

        assertEquals("解答成功", app.lastToast());
        // A successful answer closes the detail screen back to MainActivity.
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void uploadsTheCallRecordOfAPhoneQuestion() throws Exception {
        openRow("电话大厅");
        // find serves as a check that the phone question shows a number beginning with 139.
        app.find("电话: 139");
        app.tap("tvResolve");
        pickPicture();
        // Confirming with the picked picture sends it as the call record; without it the dialog
        // refuses (see dialogsCheckTheirInputInOrder).
        app.tap("tvConfirm");

        assertEquals("解答成功", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void paysForALeadFromTheBalance() throws Exception {
        openRow("打官司");
        // Before payment the lead's number is masked.
        app.find("电话: 139****0032");
        app.tap("立即查看");
        assertEquals(LitigationPaymentNewActivity.class, app.activity().getClass());
        // Picks the balance as the method and pays; on success the app returns to the detail
        // screen.
        app.tap("余额").tap("tvPayment");

        assertEquals(QuestionDetailsNewActivity.class, app.activity().getClass());
        app.find("电话: 13933330032");
        app.find("立即报价");
        // The balance seen before payment is 1000.00 (asserted in
        // alipayAndWeChatLeaveTheLeadUnpaid), so this lead cost 1000.00 − 990.10 = 9.90.
        assertTrue(AppDriver.post("User/getUserMoney", "{}", LoginUtilsManager.getInstance().getToken()).contains("\"money\":\"990.10\""));
    }

    @Test
    public void quotesOnAPaidLeadAndCallsTheClient() throws Exception {
        // Pays for lead 32 through the backend first, so the row opens already paid and shows the
        // call and quote actions.
        AppDriver.post("UserLawyer/setLawsuitOrderPay", "{\"pay_type\":3,\"id\":32,\"type\":\"1\"}", LoginUtilsManager.getInstance().getToken());
        openRow("打官司");
        app.tap("call_phone_tv");
        // The dial intent is recorded by the driver instead of starting another app; it carries
        // the full, unmasked number.
        assertEquals(Intent.ACTION_DIAL, app.outsideIntents().get(0).getAction());
        assertEquals("tel:13933330032", app.outsideIntents().get(0).getDataString());

        // The quote dialog takes an amount in etMoney and a note in editText.
        app.tap("立即报价").type("etMoney", "5000").type("editText", "可代理起诉").tap("tvConfirm");

        assertEquals("报价成功", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void dialogsCheckTheirInputInOrder() throws Exception {
        openRow("问题查看");
        // An answer of only spaces counts as empty: the toast shows and the dialog stays open for
        // another try.
        app.tap("tvResolve").type("etInput", "   ").tap("tvConfirm");
        assertEquals("请输入", app.lastToast());
        assertTrue(app.dialog().isShowing());
        // Two backs close the dialog and then the detail screen, so openRow can start again from
        // the hall.
        app.back().back();

        openRow("电话大厅");
        app.tap("tvResolve").tap("tvConfirm");
        assertEquals("请上传图片", app.lastToast());
        app.back().back();

        AppDriver.post("UserLawyer/setLawsuitOrderPay", "{\"pay_type\":3,\"id\":32,\"type\":\"1\"}", LoginUtilsManager.getInstance().getToken());
        openRow("打官司");
        // The amount is checked before the note: with a note but no amount the toast asks for the
        // quote; with an amount but an empty note it asks for content.
        app.tap("立即报价").type("editText", "可代理起诉").tap("tvConfirm");
        assertEquals("请输入报价", app.lastToast());
        app.type("etMoney", "5000").type("editText", "").tap("tvConfirm");
        assertEquals("请输入内容", app.lastToast());
        // Neither refusal closed the detail screen.
        assertEquals(QuestionDetailsNewActivity.class, app.activity().getClass());
    }

    @Test
    public void alipayAndWeChatLeaveTheLeadUnpaid() throws Exception {
        openRow("打官司");
        // No method is tapped, so the preselected one is used. Its failed payment shows "取消支付" and
        // leaves the payment screen open.
        app.tap("立即查看").tap("tvPayment").waitMs(500);
        assertEquals("取消支付", app.lastToast());
        assertEquals(LitigationPaymentNewActivity.class, app.activity().getClass());

        // Without the WeChat app the request goes nowhere and no answer comes.
        app.tap("微信").tap("tvPayment").waitMs(500);
        assertEquals(LitigationPaymentNewActivity.class, app.activity().getClass());
        // The lead stays masked and the balance untouched at 1000.00, so neither failed method
        // charged anything.
        assertTrue(AppDriver.post("UserLawyer/getLawyerInfo", "{\"id\":32}", LoginUtilsManager.getInstance().getToken()).contains("139****0032"));
        assertTrue(AppDriver.post("User/getUserMoney", "{}", LoginUtilsManager.getInstance().getToken()).contains("\"money\":\"1000.00\""));
    }
}
