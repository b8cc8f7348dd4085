/*
 * Robolectric tests of the feedback form opened from the Mine tab, and of the history list behind
 * "反馈记录". The first test sends a text with one picture, made by ProfileJobsTest.picture, and finds
 * it listed as unreplied. The second reads the reply of an answered entry. The third fills the
 * server with 19 more entries before launch, then checks that a failed history page shows a retry
 * row which fetches the page again. Each test builds its own driver, and closeApp closes it.
 */
package com.yd.lawyer.ui.user;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.imagepicker.ImagePicker;
import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A26–A27: feedback with a picture from the Mine tab, then the history and a reply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackJobsTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void feedbackWithAPictureIsSentAndListedUnreplied() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton4").tap("我的反馈");
        app.type("etContent", "希望增加夜间咨询");
        File png = ProfileJobsTest.picture(app);
        app.tap("ivPic").tap(png.getName()).tap("完成").waitMs(500);
        // The add cell now offers the 2 pictures that are left of 3.
        RecyclerView pics = (RecyclerView) app.find("photo_rv_list");
        // The add cell comes after the chosen pictures, so the last child of the list is the add
        // cell.
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        assertEquals(2, ImagePicker.getInstance().getSelectLimit());
        // Going back closes the picker without choosing, leaving one picture in the form.
        app.settle().back();
        // The upload fails: the lawyer is told and can send again.
        AppDriver.server().failNext("upload/upload", 500);
        // The picture upload fails, so the feedback is not sent and the form stays; the second tap
        // sends it.
        app.tap("submit_tv");
        assertEquals("请求失败", app.lastToast());
        app.tap("submit_tv");

        assertEquals("提交成功", app.lastToast());
        assertEquals(MainActivity.class, app.activity().getClass());

        // The new entry is opened from the history by its text.
        app.tap("我的反馈").tap("反馈记录").tap("希望增加夜间咨询");
        assertEquals("未回复", text("state_tv"));
        assertEquals("暂无回复", text("reply_platform_tv"));
        // The single picture sent appears as one item in the entry's picture list.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("photo_rv_list")).getAdapter().getItemCount());
    }

    @Test
    public void theHistoryShowsTheReplyOfAnAnsweredEntry() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("radioButton4").tap("我的反馈").tap("反馈记录");
        // The history screen is AdevertiseDetailActivity, despite its name.
        assertEquals(AdevertiseDetailActivity.class, app.activity().getClass());

        app.tap("希望能增加按城市筛选问题的功能。");

        assertEquals("已回复", text("state_tv"));
        // Time and reply come from the answered entry the server already holds, not from anything
        // this test sends.
        assertEquals("2025-03-01 09:00:00", text("time_tv"));
        assertEquals("感谢您的建议，我们会在后续版本中加入。", text("reply_platform_tv"));
    }

    @Test
    public void aFailedHistoryPageIsAskedAgain() throws Exception {
        app = new AppDriver().signedIn();
        // 19 entries are added to those the server already holds, so the history has more than two
        // pages.
        for (int i = 0; i < 19; i++) {
            AppDriver.post("user/setUserFeedback", "{\"content\":\"反馈" + i + "\",\"images\":[]}", LoginUtilsManager.getInstance().getToken());
        }
        // The screen holds the first page whole, so page 2 comes at once; page 3 fails.
        app.launch(MainActivity.class).tap("radioButton4").tap("我的反馈").tap("反馈记录");
        RecyclerView history = (RecyclerView) app.find("rv_list");
        // The 20 rows are entries from the first two pages; no retry row exists yet.
        assertEquals(20, history.getAdapter().getItemCount());
        AppDriver.server().failNext("user/getuserfeedbacklist", 500);
        // Scrolling to the end binds the last entry, which makes the adapter ask for page 3; that
        // request is the one failNext spoils.
        app.scroll().scroll();
        // 20 entries plus the retry row that loadMoreFail inserts gives 21.
        assertEquals(21, history.getAdapter().getItemCount());
        app.tap("加载失败，点击重试");
        // After the retry the row is gone and page 3 brought one entry, so 20 + 1 = 21 rows are
        // all entries, as the missing failure text confirms.
        assertEquals(21, history.getAdapter().getItemCount());
        assertFalse(app.screen().contains("加载失败"));
    }
}
