/*
 * Opens the messages tab for the signed-in seed lawyer, opens one message and checks its title,
 * text and time on the detail screen, then checks that the unread count drops from 4 to 3 on
 * returning.
 */
package com.yd.lawyer.ui.home;

import android.widget.TextView;

import com.yd.lawyer.R;
import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.home.home1.MesageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A35: the messages tab, a message's detail and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    private String text(int id) {
        // Reads a TextView by resource id from whatever activity is on top, so it works on both
        // the main and the detail screen.
        return ((TextView) app.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageOpensWithItsTextAndCountsAsRead() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton1");
        assertEquals("4", text(R.id.tvMessageCount));

        app.tap("春节期间提现安排");

        assertEquals(MesageDetailActivity.class, app.activity().getClass());
        assertEquals("春节期间提现安排", text(R.id.message_title_tv));
        assertEquals("春节期间提现将顺延至节后第一个工作日处理。", text(R.id.message_content_tv));
        assertEquals("2025-02-10 09:00:00", text(R.id.message_time_tv));
        app.back();
        assertEquals("3", text(R.id.tvMessageCount));
    }
}
