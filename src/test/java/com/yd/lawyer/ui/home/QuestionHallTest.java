/*
 * Exercises the question hall on the main screen and the screens it leads to: the banner, the
 * three question types, pull to refresh, paging with a retry row in the hall and the more list,
 * keyword search, and the private-lawyer list with its right check. Counts from
 * AppDriver.requestsSent show which requests a step made, and failNext makes the next matching
 * server reply fail with the given status, so the error paths can be reached on demand. The
 * h1000dp qualifier runs every test on a tall screen.
 */
package com.yd.lawyer.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yd.lawyer.R;
import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.SearchQuestionActivity;
import com.yd.lawyer.ui.account.LoginActivity;
import com.yd.lawyer.ui.home.home1.PrivateLawyerNewActivity;
import com.yd.lawyer.ui.home.home1.QuestionDetailsNewActivity;
import com.yd.lawyer.ui.home.home1.QuestionListNewActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A9–A12: the question hall of the main screen, the "more" list, search and the private-lawyer list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class QuestionHallTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    private void assertShows(String... texts) {
        // Reads the screen once and includes it in the failure message.
        String screen = app.screen();
        for (String text : texts) {
            assertTrue(text + " not in:\n" + screen, screen.contains(text));
        }
    }

    /** The answer count on the list row that shows the text. */
    private String rowCount(String text) {
        // Climbs from the view holding the text until its parent is the RecyclerView, which makes
        // it the whole row, then reads tvCount inside that row so another row's count cannot be
        // picked up.
        View row = app.find(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tvCount)).getText().toString();
    }

    @Test
    public void hallShowsTheBannerAndEachTypeRefreshesAndOpensARow() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        // The lawyers' 3 banners; after one turn (3 s) the first shows, and a tap opens its page.
        Banner<?, ?> banner = (Banner<?, ?>) app.find("banner");
        // getRealCount gives the banner's own items, without the extra pages the banner adds for
        // looping.
        assertEquals(3, banner.getAdapter().getRealCount());
        ViewPager2 pages = banner.getViewPager2();
        app.waitMs(3000);
        ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView.performClick();
        app.settle();
        assertEquals(GeneralWebViewActivity.class, app.activity().getClass());
        assertEquals("http://app.lawyer-portal.example/index/index/article/id/6.html", app.activity().getIntent().getStringExtra("url"));
        app.back();

        assertShows("离职后公司不支付竞业限制补偿金", "提问时间: 2025-03-13", "立即解答");
        app.tap("电话大厅").waitMs(1000);
        assertShows("家人交通事故受伤住院", "立即沟通");
        assertEquals("解答数: 2", rowCount("家人交通事故受伤住院"));
        app.tap("打官司").waitMs(1000);
        assertShows("作为小股东多次要求查阅公司账簿被拒", "提交时间: 2025-03-16", "立即查看");

        // Both counts are taken before a manual refresh, which must send exactly one banner
        // request and one list request.
        long banners = AppDriver.requestsSent("getRotationPhotoList"), lists = AppDriver.requestsSent("getLawyerList");
        ((SmartRefreshLayout) app.find("refreshLayout")).autoRefresh();
        app.waitMs(1000);
        assertEquals(banners + 1, AppDriver.requestsSent("getRotationPhotoList"));
        assertEquals(lists + 1, AppDriver.requestsSent("getLawyerList"));
        // A refused or failed banner request still ends the refresh.
        for (int status : new int[]{200, 500}) {
            // After each failing banner reply the state must be back to None, or the refresh
            // spinner would stay.
            AppDriver.server().failNext("index/getrotationphotolist", status);
            ((SmartRefreshLayout) app.find("refreshLayout")).autoRefresh();
            // The answer may come after the first second; the second one runs the refresh's end.
            app.waitMs(1000).waitMs(1000);
            assertEquals(RefreshState.None, ((SmartRefreshLayout) app.find("refreshLayout")).getState());
        }

        app.tap("作为小股东多次要求查阅公司账簿被拒");
        assertEquals(QuestionDetailsNewActivity.class, app.activity().getClass());
    }

    @Test
    public void rowTapAsksAGuestToLogIn() throws Exception {
        // Main and its tabs ask a guest to log in at once; backing out of that shows the hall.
        app = new AppDriver().launch(MainActivity.class);
        // Stops as soon as login is no longer on top; the bound of five keeps the loop finite if
        // it keeps coming back.
        for (int i = 0; i < 5 && app.activity() instanceof LoginActivity; i++) {
            app.back();
        }
        app.tap("离职后公司不支付竞业限制补偿金");
        // A guest tapping a row is sent to login instead of the detail.
        assertEquals(LoginActivity.class, app.activity().getClass());
    }

    @Test
    public void moreListPagesUntilTheLastPage() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        long hall = AppDriver.requestsSent("getLawyerList");
        app.tap("tvMore");
        assertEquals(QuestionListNewActivity.class, app.activity().getClass());
        assertShows("问题列表");
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        // The first page holds 10 questions.
        assertEquals(10, list.getAdapter().getItemCount());

        // Page 2 fails, then is refused: each time a retry row asks for the same page again.
        AppDriver.server().failNext("userlawyer/getlawyerlist", 500);
        // Two scrolls reach the end and ask for page 2; the failed reply adds one retry row,
        // giving 11.
        app.scroll().scroll();
        assertEquals(11, list.getAdapter().getItemCount());
        AppDriver.server().failNext("userlawyer/getlawyerlist", 200);
        // The retry is refused too, so the list is still 10 questions plus the retry row.
        app.tap("加载失败，点击重试").scroll();
        assertEquals(11, list.getAdapter().getItemCount());
        app.tap("加载失败，点击重试").scroll().scroll();
        // Page 2 holds the last 3 questions; the empty page 3 ends paging.
        assertEquals(13, list.getAdapter().getItemCount());
        // Five list requests: the more list's first page, page 2 failed, refused and finally
        // served, and the empty page 3.
        assertEquals(hall + 5, AppDriver.requestsSent("getLawyerList"));
    }

    @Test
    public void aFailedNextPageIsAskedAgainInTheHallAndTheSearch() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        RecyclerView hall = (RecyclerView) app.find("recyclerView");
        AppDriver.server().failNext("userlawyer/getlawyerlist", 500);
        app.scroll().scroll();
        assertEquals(11, hall.getAdapter().getItemCount());
        app.tap("加载失败，点击重试");
        // A retry in the hall loads page 2 at once: the retry row goes and 3 questions join the
        // 10, making 13.
        assertEquals(13, hall.getAdapter().getItemCount());

        // The single full-width question mark gives a first page of 10; its page 2 is refused,
        // showing 11, and the retry then brings 4 more, making 14.
        app.tap("tvSearch").type("etContent", "？").submit("etContent");
        RecyclerView found = (RecyclerView) app.find("recyclerView");
        AppDriver.server().failNext("userlawyer/getlawyerlist", 200);
        app.scroll().scroll();
        assertEquals(11, found.getAdapter().getItemCount());
        app.tap("加载失败，点击重试");
        assertEquals(14, found.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsByKeywordAndSendsNothingForABlankOne() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("tvSearch");
        assertEquals(SearchQuestionActivity.class, app.activity().getClass());
        long sent = AppDriver.requestsSent("getLawyerList");
        // A spaces-only keyword sends no list request, as the unchanged count shows.
        app.type("etContent", "   ").submit("etContent");
        assertEquals(sent, AppDriver.requestsSent("getLawyerList"));

        app.type("etContent", "房东").submit("etContent");
        assertEquals(1, ((RecyclerView) app.find("recyclerView")).getAdapter().getItemCount());
        assertShows("租房到期退租，房东以墙面有污渍", "立即解答");

        // Clearing the keyword empties the results and shows the empty-search text.
        app.type("etContent", "");
        assertShows("暂无搜索数据");
    }

    @Test
    public void privateListOpensForAPrivateLawyerAndSearchesItsOwnQuestions() throws Exception {
        // The seed lawyer has the private-lawyer right, so the list opens.
        app = new AppDriver().signedIn().launch(MainActivity.class).tap("ivPrivateLawyer");
        assertEquals(PrivateLawyerNewActivity.class, app.activity().getClass());
        assertShows("和朋友合伙开店", "立即解答");
        app.tap("电话解答").waitMs(1000);
        assertShows("想咨询家族财产传承和遗嘱订立", "立即沟通");

        app.tap("搜索").type("etContent", "咨询").submit("etContent");
        // Searching from the private list returns its own matches only, 2 here.
        assertEquals(2, ((RecyclerView) app.find("recyclerView")).getAdapter().getItemCount());
        assertShows("公司准备融资，想电话咨询", "立即抢单");
    }

    @Test
    public void privateListIsRefusedToALawyerWithoutTheRight() throws Exception {
        app = new AppDriver();
        // A newly registered lawyer has no private-lawyer right.
        String phone = "13900000009";
        // Registers a fresh lawyer straight through the API: ask for a code, register with it,
        // then save the returned token and mark the app as past first launch and logged in, so the
        // main screen opens as that lawyer.
        AppDriver.post("index/smsPush", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        JsonObject user = JsonParser.parseString(AppDriver.post("index/register", "{\"phone\":\"" + phone + "\",\"type\":1,\"user_type\":2,"
                + "\"password\":\"a1\",\"confirm_password\":\"a1\",\"code\":\"" + AppDriver.server().sentCode(phone, 1) + "\"}", null)).getAsJsonObject();
        LoginUtilsManager.getInstance().saveFirstState(true);
        LoginUtilsManager.getInstance().saveToken(user.getAsJsonObject("data").get("token").getAsString());
        LoginUtilsManager.getInstance().setLogin(true);

        app.launch(MainActivity.class).tap("ivPrivateLawyer");
        // Without the right the app stays on the main screen and shows a toast instead.
        assertEquals(MainActivity.class, app.activity().getClass());
        assertEquals("暂未开通私人律师权限", app.lastToast());
    }

}
