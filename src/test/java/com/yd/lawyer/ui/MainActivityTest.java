/*
 * Robolectric tests of MainActivity's start and exit, driven through AppDriver and its server.
 * Release data is set on the server before launch, because the update check runs as the screen
 * starts. The push test reads the binding the server recorded for the signed-in phone, then hands
 * a new intent to the running activity. The exit test presses back twice, and every test stores
 * its driver in the field that closeApp releases.
 */
package com.yd.lawyer.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.yd.lawyer.host.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's start and leave: update check (A33), push (A34), back twice to exit (A36). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void aNewReleaseIsOfferedAtStart() throws Exception {
        app = new AppDriver().signedIn();
        // Set before launch so the check at start sees release 1.1.
        AppDriver.server().release("1.1", true, false);
        app.launch(MainActivity.class);
        assertTrue(app.screen().contains("版本更新啦!"));
        assertTrue(app.screen().contains("发现新版本1.1, 点击下载按钮立即进行更新"));
        app.tap("以后再说");
        assertNull(app.dialog());
    }

    @Test
    public void noPromptForThisVersionOrAHiddenOne() throws Exception {
        app = new AppDriver().signedIn();
        // Two launches in one test: release 1.0 first, then after close release 1.1 with the
        // second argument false; neither may open a dialog.
        AppDriver.server().release("1.0", true, false);
        app.launch(MainActivity.class);
        assertNull(app.dialog());
        app.close();

        AppDriver.server().release("1.1", false, false);
        app.launch(MainActivity.class);
        assertNull(app.dialog());
    }

    @Test
    public void theDeviceIsBoundAndANotificationOpensTheMessagesTab() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        // Compared as an exact JSON string, so an extra or reordered field fails the test.
        assertEquals("{\"type\":1,\"registration_id\":\"\"}", AppDriver.server().pushBinding("13800000000"));

        // The system hands the notification's intent to the running home screen.
        Activity main = app.activity();
        InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(main, new Intent(main, MainActivity.class).putExtra("index", "1"));
        // Settling lets the new intent's work finish before the tab's state is read.
        app.settle();

        // An index extra of "1" must select radioButton1.
        assertTrue(((RadioButton) app.find("radioButton1")).isChecked());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        app.back();
        assertEquals("再按一次退出律师端", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());

        // The first press only shows the toast; the second finishes the activity, leaving
        // activity() null.
        app.back();
        assertNull(app.activity());
    }
}
