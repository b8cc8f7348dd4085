/*
 * Checks the answered-orders tab for the seed lawyer: the won and not-won lists of each order
 * type, that each type keeps its list when the screen is rebuilt, quoting from an order waiting
 * for a quote, and uploading a contract. Every test starts on that tab through the @Before hook
 * and closes the driver afterwards. assertScreen reads the whole screen text once and puts it in
 * any failure message, so a missing or stray entry shows what was actually displayed.
 */
package com.yd.lawyer.ui.home;

import android.graphics.Bitmap;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.home.home1.OrderDetailActivity;
import com.yd.lawyer.widgets.dialog.UploadContractDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A17 my answered orders (tab 2), the order detail's quote (A16) and the contract upload (A18). */
@RunWith(RobolectricTestRunner.class)
public class AnsweredOrdersTest {

    private AppDriver app;

    @Before
    public void openAnswers() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton2");
    }

    @After
    public void closeApp() {
        app.close();
    }

    /** Asserts the screen shows every one of shown and none of hidden. */
    private void assertScreen(String[] shown, String... hidden) {
        String screen = app.screen();
        for (String text : shown) {
            assertTrue(text + " missing:\n" + screen, screen.contains(text));
        }
        for (String text : hidden) {
            assertFalse(text + " shown:\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void showsTheSeedLawyersWonAndNotWonOrdersOfEachType() {
        assertScreen(new String[]{"赵先生", "李先生"}, "吴女士", "王女士");
        // The one-second waits let each list reload after a switch before the screen is read.
        app.tap("未中标").waitMs(1000);
        assertScreen(new String[]{"吴女士", "王女士"}, "赵先生", "李先生");

        app.tap("电话解答").waitMs(1000);
        assertScreen(new String[]{"电话咨询：劳动仲裁"}, "电话咨询：离婚抚养权");
        app.tap("未中标").waitMs(1000);
        assertScreen(new String[]{"电话咨询：离婚抚养权"}, "电话咨询：劳动仲裁");

        app.tap("打官司").waitMs(1000);
        // Won lawsuits offer a contract upload and not-won ones a quote, so each button must
        // appear only on its own side.
        assertScreen(new String[]{"劳动争议诉讼", "建设工程款纠纷", "上传合同"}, "商标侵权诉讼", "立即报价");
        app.tap("未中标").waitMs(1000);
        assertScreen(new String[]{"房屋租赁合同诉讼", "商标侵权诉讼", "立即报价"}, "建设工程款纠纷", "上传合同");

        app.tap("商标侵权诉讼");
        assertEquals(OrderDetailActivity.class, app.activity().getClass());
        assertScreen(new String[]{"田先生", "电话: 13933330029", "立即报价"});
    }

    @Test
    public void eachTypeKeepsItsOrdersWhenTheScreenIsRebuilt() {
        // Rebuilds the activity, then selects the answers tab again before the lists are checked.
        app.recreate().tap("radioButton2");
        assertScreen(new String[]{"赵先生", "李先生"}, "吴女士");
        app.tap("电话解答").waitMs(1000);
        assertScreen(new String[]{"电话咨询：劳动仲裁"}, "电话咨询：离婚抚养权");
        app.tap("打官司").waitMs(1000);
        assertScreen(new String[]{"劳动争议诉讼", "建设工程款纠纷"}, "商标侵权诉讼");
    }

    @Test
    public void quotesFromAnOrderWaitingForTheQuote() {
        // Not-won lawsuit orders are the ones still taking a quote, so the path goes there before
        // opening the order.
        app.tap("打官司").waitMs(1000).tap("未中标").waitMs(1000).tap("商标侵权诉讼").tap("tvResolve");
        app.type("etMoney", "6500").type("editText", "先取证公证，再起诉索赔").tap("tvConfirm");

        assertEquals("报价成功", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void aContractUploadMovesTheOrderOn() throws Exception {
        // An 8x8 PNG is enough; it only has to be a file the picker can choose by name.
        File png = File.createTempFile("contract", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.push(png);
        app.tap("打官司").waitMs(1000).tap("建设工程款纠纷").tap("tvResolve");
        app.tap("ivPic").tap(png.getName()).tap("完成").tap("tvConfirm");

        assertEquals("合同上传成功", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());
        // After the upload the order stays in the won list but no longer offers an upload, and its
        // detail shows the contract and a quote of 8000.
        assertScreen(new String[]{"建设工程款纠纷"}, "上传合同");
        app.tap("建设工程款纠纷");
        assertScreen(new String[]{"合同：", "报价：8000"}, "请上传合同");
    }

    @Test
    public void noPictureAsksForTheContractAndUploadsNothing() {
        app.tap("打官司").waitMs(1000).tap("建设工程款纠纷").tap("tvResolve").tap("tvConfirm");

        assertEquals("请上传合同", app.lastToast());
        assertTrue(app.dialog() instanceof UploadContractDialog);
        // Two backs close the dialog and then the detail, returning to the list where the order
        // still offers an upload.
        app.back().back();
        assertScreen(new String[]{"上传合同"});
    }
}
