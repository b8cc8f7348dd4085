/*
 * Launches the splash screen through AppDriver and checks the first-launch agreement dialog and
 * the route taken after it. Agreeing must save the first-launch flag and open login. Declining
 * must close the app without saving the flag, so the same driver's next launch shows the dialog
 * again. For a signed-in lawyer no dialog appears, the splash holds for a 3000 ms wait before
 * opening the main screen, and going back during that wait opens nothing.
 */
package com.yd.lawyer.ui;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.dialog.CustomAggrementDialog;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1: the privacy agreement at the first launch, then the route. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void agreeingSavesTheFlagAndOpensLogin() throws Exception {
        app = new AppDriver().launch(SplashActivity.class);
        assertTrue(app.dialog() instanceof CustomAggrementDialog);

        app.tap("同意");

        assertEquals(LoginActivity.class, app.activity().getClass());
        assertTrue(LoginUtilsManager.getInstance().getFirstState());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() throws Exception {
        app = new AppDriver().launch(SplashActivity.class);
        app.tap("不同意");

        assertNull(app.activity());
        assertFalse(LoginUtilsManager.getInstance().getFirstState());

        // Relaunches on the same driver; with the flag still unset, the agreement dialog must come
        // back.
        app.launch(SplashActivity.class);
        assertTrue(app.dialog() instanceof CustomAggrementDialog);
    }

    @Test
    public void laterLaunchOpensMainForALoggedInLawyerAfterTheWait() throws Exception {
        app = new AppDriver().signedIn().launch(SplashActivity.class);
        assertNull(app.dialog());
        // Right after launch the splash is still on top; only the wait moves it on to the main
        // screen.
        assertEquals(SplashActivity.class, app.activity().getClass());

        app.waitMs(3000);

        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void leavingDuringTheWaitOpensNothing() throws Exception {
        app = new AppDriver().signedIn().launch(SplashActivity.class);
        app.back().waitMs(3000);

        assertNull(app.activity());
    }
}
