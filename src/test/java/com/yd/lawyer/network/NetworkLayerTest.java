/*
 * Robolectric tests of NetPresenterProxy and StringRespond, each attached to a signed-in
 * ModifyPasswordActivity launched through AppDriver. The first test feeds the proxy observables
 * that fail and counts failure callbacks. The second parses replies carrying codes 401 and 402 and
 * checks that the session is cleared and LoginActivity is in front. Each test stores its driver in
 * the shared field that closeApp releases.
 */
package com.yd.lawyer.network;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.LoginActivity;
import com.yd.lawyer.ui.account.ModifyPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The request layer the jobs rest on: failures reach the screen, an ended session logs out. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void aTimeoutOrNoNetworkHidesLoadingAndReachesTheFailureCallback() throws Exception {
        app = new AppDriver().signedIn().launch(ModifyPasswordActivity.class);
        AtomicInteger failures = new AtomicInteger();
        NetPresenterProxy proxy = NetPresenterProxy.inject((ModifyPasswordActivity) app.activity())
                .setOnRequestFailedCallback(failures::incrementAndGet);

        // Loading is shown first so the final assertNull proves the failures dismissed it.
        proxy.showLoading("正在提交");
        // The success consumer is empty because only the failure path is under test.
        proxy.addTask(Observable.<String>error(new SocketTimeoutException()), s -> { });
        // Settling after each task lets its error be delivered before the next task is added.
        app.settle();
        proxy.addTask(Observable.<String>error(new ConnectException()), s -> { });
        app.settle();

        // Two: one for the timeout and one for the refused connection.
        assertEquals(2, failures.get());
        assertNull(app.dialog());
    }

    @Test
    public void codes401And402EndTheSessionAndOpenLogin() throws Exception {
        for (String reply : new String[]{"{\"code\":401,\"msg\":\"请登录\"}", "{\"code\":402,\"msg\":\"登录已过期\"}"}) {
            app = new AppDriver().signedIn().launch(ModifyPasswordActivity.class);
            NetPresenterProxy proxy = NetPresenterProxy.inject((ModifyPasswordActivity) app.activity());

            // parse returns the code at once; the logout and the switch to LoginActivity are
            // checked only after settle.
            assertEquals(reply.contains("401") ? 401 : 402, StringRespond.parse(reply, proxy).code);
            app.settle();

            assertFalse(LoginUtilsManager.getInstance().isLogin());
            assertEquals(LoginActivity.class, app.activity().getClass());
            // Closed inside the loop so the second reply starts from a freshly launched app.
            app.close();
        }
    }
}
