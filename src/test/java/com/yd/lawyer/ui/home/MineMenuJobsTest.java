/*
 * Drives the Mine tab's share, web-page and service-phone entries. Sharing needs share info from
 * the server, so one test points the HTTP client elsewhere; pointAppAt does this by setting the
 * URL property and clearing RetrofitHelper's cached instance. Teardown points it back at the
 * driver's server so later tests reach it again.
 */
package com.yd.lawyer.ui.home;

import android.content.Intent;
import android.webkit.WebView;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.ShareDialog;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A28–A29: sharing the app, the web pages and the customer-service phone from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineMenuJobsTest {

    private AppDriver app;

    @After
    public void closeApp() throws Exception {
        app.close();
        pointAppAt(AppDriver.server().baseUrl());
    }

    /** Sets the server URL the app's HTTP client is next built with. */
    private static void pointAppAt(String url) throws Exception {
        System.setProperty("lawyer.api.url", url);
        // mInstance is private, so it is reached by reflection; nulling the static field makes the
        // client be built again with the new URL.
        Field instance = RetrofitHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private AppDriver mineTab() throws Exception {
        return new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton4");
    }

    @Test
    public void sharingOpensThePlatformsAndReportsTheOutcome() throws Exception {
        app = mineTab().tap("推荐此应用");
        assertTrue(app.dialog() instanceof ShareDialog);

        app.tap("微信");
        // A WeChat share that comes back cancelled reports it and leaves the dialog open for
        // another choice.
        assertEquals("取消分享", app.lastToast());
        assertTrue(app.dialog() instanceof ShareDialog);

        app.tap("tvCancel");
        assertNull(app.dialog());
    }

    @Test
    public void withoutTheShareInfoSharingSaysTheDataIsWrong() throws Exception {
        app = new AppDriver().signedIn();
        // With the client pointed away from the test server, the share info never arrives, so no
        // dialog opens and a data error is shown.
        pointAppAt("http://127.0.0.1:1/api/");
        app.launch(MainActivity.class).tap("radioButton4").tap("推荐此应用");

        assertEquals("数据异常", app.lastToast());
        assertNull(app.dialog());
    }

    @Test
    public void theAboutAndPrivacyPagesLoadTheirUrls() throws Exception {
        app = mineTab().tap("关于平台");
        assertEquals(GeneralWebViewActivity.class, app.activity().getClass());
        assertEquals("http://app.lawyer-portal.example/index/index/article/id/6.html",
                shadowOf((WebView) app.find("webView")).getLastLoadedUrl());

        app.back().tap("隐私政策");
        assertEquals("http://app.lawyer-portal.example/index/index/article/id/7.html",
                shadowOf((WebView) app.find("webView")).getLastLoadedUrl());
    }

    @Test
    public void theServicePhoneIsDialledOnceCallingIsAllowed() throws Exception {
        // Denying the call permission shows a hint and sends no intent out of the app; granting it
        // dials the service number.
        app = mineTab().tap("客服电话").answer(false);
        assertEquals("请允许拨号权限后再试", app.lastToast());
        assertTrue(app.outsideIntents().isEmpty());

        app.tap("客服电话").answer(true);
        // Takes the newest outside intent, the one the second tap sent.
        Intent dial = app.outsideIntents().get(app.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
