/*
 * Robolectric tests of the profile screen, PersonInfoActivity, reached from the Mine tab through
 * openProfile, which every test calls first because it creates the driver closeApp uses. Each
 * field is edited through its own dialog or picker, then text reads the shown labels by view id.
 * The introduction screen and the phone change by SMS code are covered as well, and the last test
 * checks that blank, unchanged or wrong input leaves the saved values as they were. picture is
 * static so FeedbackJobsTest can reuse it.
 */
package com.yd.lawyer.ui.user;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.yd.lawyer.dialog.ModifyPhoneDialog;
import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.widgets.dialog.ChooseInterestDialog;
import com.yd.lawyer.widgets.dialog.InputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A23–A25: the profile from the Mine tab, its edits, the lawyer introduction and the phone change. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    private void openProfile() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton4").tap("clUserInfo");
        assertEquals(PersonInfoActivity.class, app.activity().getClass());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A small PNG in the device's pictures, as a photo the lawyer took. */
    static File picture(AppDriver app) throws Exception {
        File png = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour fill, written as PNG; PNG ignores the quality of 100.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pushed before returning, so the picker can list the file, which callers then tap by
        // png.getName().
        app.push(png);
        return png;
    }

    @Test
    public void eachEditIsSavedAndShownAfterTheReload() throws Exception {
        openProfile();
        // Each confirm saves the field; the labels asserted below are read once all edits are
        // done.
        app.tap("llNickname").type("editText", "李律师").tap("tvConfirm");
        app.tap("llRealName").type("editText", "李四").tap("tvConfirm");
        app.tap("llWorkplace").type("editText", "杭州正和律师事务所").tap("tvConfirm");
        // Province, city and district are tapped in turn. Only the first two show in address_tv:
        // "浙江省" + "杭州市" gives "浙江省杭州市".
        app.tap("llAddress").tap("浙江省").tap("杭州市").tap("西湖区");
        // Confirming without scrolling keeps each wheel's first item, which is why the asserts
        // expect "大专" and "1年以下".
        app.tap("llEducation").tap("tvConfirm");
        app.tap("llWorkYears").tap("tvConfirm");
        // Two areas are tapped; the label joins them with "、" in the order shown.
        app.tap("llExcellent").tap("婚姻家庭").tap("债权债务").tap("tvConfirm");
        File png = picture(app);
        app.tap("llAvatar").tap(png.getName()).tap("完成").waitMs(500);

        // No dialog is left open after the avatar upload.
        assertNull(app.dialog());
        assertEquals("李律师", text("tvNickName"));
        assertEquals("李四", text("tvRealName"));
        assertEquals("杭州正和律师事务所", text("locate_laywer_address_tv"));
        assertEquals("浙江省杭州市", text("address_tv"));
        assertEquals("大专", text("education_tv"));
        assertEquals("1年以下", text("work_year_tv"));
        assertEquals("婚姻家庭、债权债务", text("invest_tv"));
        // The phone was not edited and keeps the signed-in number.
        assertEquals("13800000000", text("tvPhone"));
        // The avatar must be a file under /uploads/ on the local test server (any port) whose name
        // does not begin with "seed", as the negative lookahead requires.
        assertTrue(LoginUtilsManager.getInstance().getAvatar().matches("http://127\\.0\\.0\\.1:\\d+/uploads/(?!seed).+"));
    }

    @Test
    public void theIntroductionIsSavedAndItsScreenCloses() throws Exception {
        openProfile();
        app.tap("LaywerIntroduce");
        // The introduction screen opens filled with the saved text.
        assertEquals("执业八年，擅长劳动纠纷与合同纠纷。", text("edit_input_content"));

        // Saving goes back to the profile; the leading and trailing spaces typed here are gone
        // when the screen is opened again.
        app.type("edit_input_content", "  专注婚姻家庭纠纷十年。 ").tap("save_content_tv");

        assertEquals(PersonInfoActivity.class, app.activity().getClass());
        app.tap("LaywerIntroduce");
        assertEquals("专注婚姻家庭纠纷十年。", text("edit_input_content"));
    }

    @Test
    public void thePhoneChangesWithTheSmsCodeSentToTheNewNumber() throws Exception {
        openProfile();
        app.tap("modify_phone_ll").type("etPhone", "13900000000").tap("tvCaptcha");
        // sentCode reads from the test server the code it sent to the new number, so the confirm
        // succeeds.
        app.type("etCode", AppDriver.server().sentCode("13900000000", 3)).tap("tvConfirm");

        assertNull(app.dialog());
        assertEquals("13900000000", text("tvPhone"));
    }

    @Test
    public void blankUnchangedOrNothingChosenSendsNothing() throws Exception {
        openProfile();
        // A nickname of only spaces is refused and the InputDialog stays open.
        app.tap("llNickname").type("editText", "   ").tap("tvConfirm");
        assertEquals("请输入", app.lastToast());
        assertTrue(app.dialog() instanceof InputDialog);
        app.back();

        // A one-element array lets the callback lambda record its input, since captured locals
        // must be effectively final; null means the callback never ran.
        String[] saved = {null};
        new InputDialog.Builder(app.activity()).setOriginalContent("张律师")
                .setCallback((dialog, input) -> saved[0] = input).show();
        // Confirming the same text as the original content closes the dialog without calling back,
        // so nothing would be saved.
        app.settle().type("editText", "张律师").tap("tvConfirm");
        assertNull(app.dialog());
        assertNull(saved[0]);

        // Confirming with no area chosen is refused and the dialog stays.
        app.tap("llExcellent").tap("tvConfirm");
        assertEquals("请选择", app.lastToast());
        assertTrue(app.dialog() instanceof ChooseInterestDialog);
        app.back();

        // Blank content is refused and the introduction screen stays open.
        app.tap("LaywerIntroduce").type("edit_input_content", "  ").tap("save_content_tv");
        assertEquals("内容不能为空", app.lastToast());
        assertEquals(LawyerIntroductionActivity.class, app.activity().getClass());
        app.back();

        app.tap("modify_phone_ll").type("etPhone", "13900000000").tap("tvCaptcha");
        // A code other than the one sent is refused, and the ModifyPhoneDialog stays open.
        app.type("etCode", "000000").tap("tvConfirm");
        assertEquals("验证码错误", app.lastToast());
        assertNotNull(app.dialog());
        assertTrue(app.dialog() instanceof ModifyPhoneDialog);
        app.back();

        // None of the refused edits changed the nickname, the areas or the phone.
        assertEquals("张律师", text("tvNickName"));
        assertEquals("劳动纠纷、合同纠纷", text("invest_tv"));
        assertEquals("13800000000", text("tvPhone"));
    }
}
