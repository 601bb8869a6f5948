/*
 * Robolectric tests that drive the custom screens against the school server. They check views,
 * toasts, started Intents, the stored login state and the requests the server received. Screens
 * come from launch, mainPage or tab, and every wait goes through await, so network replies and
 * posted UI work can finish. Several tests change the server's data or stop the server partway
 * through to reach failure branches. Others prime local settings through SchoolServiceImpl or
 * SharedPreferencesUtils before a screen reads them.
 */
package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.setting.VIPSetting;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.find.adapter.BaseDiscoverCourseClassRoomItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverClassRoomItemAdapter;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverCourseItemAdapter;
import com.weldemex.kuozhi.clean.module.main.study.StudyClassroomListFragment;
import com.weldemex.kuozhi.clean.module.main.study.StudyCourseListFragment;
import com.weldemex.kuozhi.clean.module.main.study.StudyFragment;
import com.weldemex.kuozhi.clean.module.main.study.StudyLiveListFragment;
import com.weldemex.kuozhi.clean.module.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.clean.module.vip.main.VIPMainActivity;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import utils.ConvertUtils;
import utils.SharedPreferencesUtils;

/**
 * Each test runs in a fresh Robolectric application, and AppTest's setup points it at a new
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /**
     * Launches the login screen with an optional Intent, fills both fields and taps login. It does
     * not wait, so callers must await the outcome themselves.
     */
    private static CustomLoginActivity logIn(Intent intent, String account, String password) {
        CustomLoginActivity login = launch(CustomLoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // The looper is not idled after the click. A validation toast is therefore already visible
        // on return, while the network outcome still needs an await.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginLogsTheUserInEverywhere() {
        // Created before logging in, so the LOGIN event is recorded.
        Recorder recorder = new Recorder();
        CustomLoginActivity login = logIn(null, "student", "123456");
        // The register and forgot-password links stay hidden on this login screen.
        assertEquals(View.GONE, login.findViewById(R.id.tvRegister).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tvForgetPassword).getVisibility());
        // The screen finishes itself after a successful login, and that marks the end of the
        // request.
        await(login::isFinishing);
        assertTrue(UserHelper.isLogin());
        assertEquals("小明", ApiTokenUtils.getUserInfo().nickname);
        assertTrue(recorder.types.contains(MessageEvent.LOGIN));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        // With an empty password, a toast appears at once and no request reaches the server.
        logIn(null, "student", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        // With a wrong password, the server's message arrives as a toast and the screen stays open
        // with nobody logged in.
        CustomLoginActivity login = logIn(null, "student", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.isLogin());
        // With target redeem_code, a successful login goes on to the redeem-code screen.
        logIn(new Intent().putExtra("target", "redeem_code"), "guest", "654321");
        await(UserHelper::isLogin);
        assertEquals(RedeemCodeActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void settingsHideScanAndLogOut() {
        // Logs in first, so the logout below has a login to clear.
        login("student", "123456");
        Recorder recorder = new Recorder();
        CustomSettingActivity setting = launch(CustomSettingActivity.class, null);
        // The scan entry is hidden on this settings screen.
        assertEquals(View.GONE, setting.findViewById(R.id.llScan).getVisibility());
        // The privacy entry starts the custom privacy screen.
        setting.findViewById(R.id.llPrivacy).performClick();
        assertEquals(CustomPrivacyActivity.class.getName(), nextStartedClass());
        // Logout clears the login at once, with no wait, and posts LOGOUT on the bus.
        setting.findViewById(R.id.tvLogout).performClick();
        assertFalse(UserHelper.isLogin());
        assertTrue(recorder.types.contains(MessageEvent.LOGOUT));
    }

    @Test
    public void thePrivacyPageShowsThePrivacyPolicy() {
        // The privacy page loads the host's privacy route with JavaScript enabled.
        WebView webView = launch(CustomPrivacyActivity.class, null).findViewById(R.id.webView);
        assertEquals(WeldemexApp.app.host + "/mobile/main#/privacy_policy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aRefusedTokenLogsOutAndOpensLogin() {
        // The saved token below is one the server refuses. HttpUtils turns the resulting 401 into
        // CREDENTIAL_EXPIRED, and the test checks that the app answers by logging out and starting
        // the login screen.
        login("student", "123456");
        ApiTokenUtils.saveApiToken(WeldemexApp.app, "expired");
        // Opening the study tab is what sends a request carrying the token.
        click(mainPage().findViewById(R.id.tvTabStudy));
        await(() -> !UserHelper.isLogin());
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
    }

    /**
     * Opens a fresh main page and switches to the given tab; the tab loads its data in the
     * background, so callers still have to await.
     */
    private static CustomDefaultPageActivity tab(int tabId) {
        CustomDefaultPageActivity main = mainPage();
        click(main.findViewById(tabId));
        return main;
    }

    private static String text(TextView view) {
        // A view that is not VISIBLE reads as empty text, so one assertion covers both visibility
        // and text; INVISIBLE also counts as hidden here.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The discover sections: the RecyclerView beside the refresh circle. */
    private static RecyclerView sections(CustomDefaultPageActivity main) {
        ViewGroup list = main.findViewById(R.id.scroll_view);
        // The RecyclerView is either the first or the second child of the scroll view; when the
        // first child is not a RecyclerView, the second one is taken.
        return (RecyclerView) (list.getChildAt(0) instanceof RecyclerView ? list.getChildAt(0) : list.getChildAt(1));
    }

    private static RecyclerView list(CustomDefaultPageActivity main, Class<? extends Fragment> listFragment) {
        // rvList is looked up inside the fragment's own view, after fragment has waited for that
        // fragment to be added.
        return fragment(main, listFragment).getView().findViewById(R.id.rvList);
    }

    @Test
    public void discoveryShowsTheServersSectionsAndACardOpensItsCourse() {
        CustomDefaultPageActivity main = mainPage();
        RecyclerView sections = sections(main);
        // Both the adapter count and the laid-out child count must reach 2, so the cards exist as
        // views before one is clicked.
        await(() -> sections.getAdapter().getItemCount() == 2 && sections.getChildCount() == 2);
        // The reply is also cached as raw JSON, which is checked here by a section title it
        // contains.
        assertTrue(new SchoolServiceImpl().getDiscoverDataToCache().contains("推荐班级"));
        ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvSectionItems)).getChildAt(1).performClick();
        // The second card of the first section opens its course set, with a web URL for course 103
        // on its learn tab.
        Intent courseSet = nextStarted();
        assertEquals(CourseSetActivity.class.getName(), courseSet.getComponent().getClassName());
        assertTrue(courseSet.getStringExtra("web_url").endsWith("main#/course/103?courseId=3&tab=learn"));
    }

    @Test
    public void discoveryShowsTheCacheThenTheFailureAndReloadsOnEvents() {
        // Seeds the cache with one section in single-quoted JSON, which Gson's lenient parsing
        // accepts, so the page has something to show before any request returns.
        new SchoolServiceImpl().saveDiscoverDataToCache("[{'title': 'cached', 'data': {'items': []}}]");
        // With this path added, the discovery request gets a 404 even though the server is still
        // running.
        WeldemexApp.app.host += "/missing/";
        CustomDefaultPageActivity main = mainPage();
        // Checked without waiting: the cached section is already in the adapter when launch
        // returns.
        assertEquals(1, sections(main).getAdapter().getItemCount());
        // Once the request fails, the notice shows the 404 status code.
        await(() -> text(main.findViewById(R.id.es_notice_view)).equals("加载失败，错误码：404"));
        // With the server stopped, a LOGOUT event makes the page reload. The connection failure
        // then shows the network-error notice instead of a status code.
        server.stop();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGOUT));
        await(() -> text(main.findViewById(R.id.es_notice_view)).equals("网络异常，请检查网络设置"));
    }

    /**
     * Binds a single card outside any RecyclerView: it parses the section JSON, creates a holder
     * for item 0's view type and binds item 0.
     */
    private static BaseDiscoverCourseClassRoomItemAdapter.ViewHolder card(BaseDiscoverCourseClassRoomItemAdapter adapter, String section) {
        adapter.setData(new Gson().fromJson(section, DiscoverItemRes.CourseClassRoom.class));
        BaseDiscoverCourseClassRoomItemAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(WeldemexApp.app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void discoveryCardsFollowTheirRules() {
        // The three %s slots take the discount, the minimum price and the maximum price, and %2$s
        // reuses the minimum price as the minCoursePrice2 amount.
        String course = "{'displayStyle': 'grid', 'items': [{'vipLevelId': 1, 'studentNum': 45, 'courseSet': {'cover': {}, 'type': 'live', "
                + "'discount': '%s', 'minCoursePrice': %s, 'maxCoursePrice': %s, 'minCoursePrice2': {'amount': %2$s}}}]}";
        // Discount 8.5 with a minimum and maximum of 99 shows the discount, a single price and the
        // student count. vipLevelId 1 shows the VIP-free tag, and type live shows the live tag.
        BaseDiscoverCourseClassRoomItemAdapter.ViewHolder holder = card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(course, "8.5", 99, 99));
        assertEquals("8.5 折 ¥99.00 45", text(holder.discount) + " " + text(holder.priceView) + " " + text(holder.studentNumView));
        assertEquals(View.VISIBLE, holder.tvVipFree.getVisibility());
        assertEquals(View.VISIBLE, holder.tvLive.getVisibility());
        // Grid cards share the screen width minus 52 dp between two columns, and the image height
        // is 9/16 of a card's width. For example, 1080 px at density 2 gives (1080 - 104) / 2 =
        // 488, and 488 * 9 / 16 = 274.
        int width = (WeldemexApp.app.getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(52)) / 2;
        assertEquals(width * 9 / 16, holder.flImgContainer.getLayoutParams().height);
        // Discount 10 hides the discount, and a minimum of 49 below the maximum of 99 adds a
        // suffix after the lowest price.
        holder = card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(course, "10", 49, 99));
        assertEquals("¥49.00起", text(holder.discount) + text(holder.priceView));
        // A discount of 0 with both prices at 0 puts the free label in the price view.
        assertEquals("免费", text(card(new DiscoverCourseItemAdapter(WeldemexApp.app), String.format(course, "0", 0, 0)).priceView));

        // Turns the classroom student-count setting off before binding, so the count stays hidden.
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting").putString("show_class_student_num_enabled_key", "0");
        holder = card(new DiscoverClassRoomItemAdapter(WeldemexApp.app), "{'displayStyle': 'row', 'items': [{'cover': {}, "
                + "'courseNum': 5, 'vipLevelId': 0, 'price': 199, 'price2': {'amount': 199}}]}");
        // Row style shows the price with its unit and the course count, and vipLevelId 0 leaves
        // the VIP tag hidden.
        assertEquals("199.00元 共5门课程", text(holder.priceView) + text(holder.unitView) + " " + text(holder.tvPlaneName));
        assertEquals("", text(holder.studentNumView) + text(holder.discount) + text(holder.tvVipFree));
        // On classroom cards the live tag is INVISIBLE, not GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, holder.tvLive.getVisibility());
        // Row images use a fixed 128 dp width, so the height does not depend on the screen: at
        // density 2 it is 256 * 9 / 16 = 144.
        assertEquals(ConvertUtils.dp2px(128) * 9 / 16, holder.flImgContainer.getLayoutParams().height);
    }

    @Test
    public void studyLoggedOutAsksForLogin() {
        CustomDefaultPageActivity main = tab(R.id.tvTabStudy);
        // While logged out, autoRefresh returns false, meaning no refresh starts.
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh());
        assertEquals(View.GONE, main.findViewById(R.id.todayLiveView).getVisibility());
        // The cache entry needs a login, so it starts the login screen instead.
        click(main.findViewById(R.id.llMineCache));
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
    }

    /**
     * Creates and binds a detached row of view type 0 for the given position, then reads its
     * progress text.
     */
    private static String progress(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tvStudyProgress)).getText().toString();
    }

    @Test
    public void studyLoggedInShowsTodaysLivesAndTheUsersLists() {
        login("student", "123456");
        CustomDefaultPageActivity main = tab(R.id.tvTabStudy);
        RecyclerView lives = main.findViewById(R.id.rvLive);
        // Waits for three live rows and for the course, classroom and live lists to hold 2, 1 and
        // 1 items; each list sits in its own fragment, found through fragment.
        await(() -> lives.getChildCount() == 3 && list(main, StudyCourseListFragment.class).getAdapter().getItemCount() == 2
                && list(main, StudyClassroomListFragment.class).getAdapter().getItemCount() == 1
                && list(main, StudyLiveListFragment.class).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMoreLive).getVisibility());
        RecyclerView courses = list(main, StudyCourseListFragment.class);
        // The first course row shows progress through its lessons, and the second shows that
        // learning has not started.
        assertEquals("已学到3/10课时 未开始学习", progress(courses, 0) + " " + progress(courses, 1));

        // Cleared so that only the requests made by the refresh below are checked.
        server.requests().clear();
        // A pull-to-refresh reloads the courses and today's lives but does not request the
        // classrooms again.
        fragment(main, StudyFragment.class).onRefresh(main.findViewById(R.id.refreshLayout));
        await(() -> server.requests().contains("GET /api/me/courses") && server.requests().contains("GET /api/me/today_lives"));
        assertFalse(server.requests().contains("GET /api/me/classrooms"));

        // On the first live row, the action opens the task page in a web view, and the course name
        // opens the course project screen.
        click(lives.getChildAt(0).findViewById(R.id.tvAction));
        assertTrue(awaitStarted().getStringExtra("web_url").endsWith("main#/course/3/task/11?mode=normal"));
        click(lives.getChildAt(0).findViewById(R.id.tvCourseName));
        assertEquals(CourseProjectActivity.class.getName(), nextStartedClass());
        // Both clicks on the classroom row happen before any Intent is taken, and the next Intent
        // taken must be the classroom 201 page.
        click(lives.getChildAt(2).findViewById(R.id.tvAction));
        click(lives.getChildAt(2).findViewById(R.id.rlClassroomInfo));
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("main#/classroom/201"));
    }

    /**
     * Saves a school version, then inflates a fresh study layout, so the menu view is built under
     * that version.
     */
    private static View menu(CustomDefaultPageActivity main, String version) {
        AppSchoolUtils.saveSchoolVersion(version);
        return LayoutInflater.from(main).inflate(R.layout.fragment_study, null).findViewById(R.id.studyMenuView);
    }

    @Test
    public void studyLiveAndHistoryNeedVersion10AndTheirFlags() {
        // Live schedule on and learning history off, both given as strings.
        School school = new Gson().fromJson("{'studyCenter': {'liveScheduleEnabled': '1', 'historyLearningEnabled': '0'}}", School.class);
        school.host = WeldemexApp.app.host;
        // Saved as the current school together with the test host, so the entries and their URLs
        // use it.
        new SchoolServiceImpl().saveSchool(WeldemexApp.app, school);
        CustomDefaultPageActivity main = mainPage();
        View menu = menu(main, "10.0.0");
        // The history entry is hidden because its flag is "0".
        assertEquals(View.GONE, menu.findViewById(R.id.llStudyHistory).getVisibility());
        login("student", "123456");
        // Clicked after logging in; the live entry opens the schedule page in the HTML5 web view.
        click(menu.findViewById(R.id.llLive));
        Intent page = nextStarted();
        assertEquals(HTML5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WeldemexApp.app.host + "/mobile/main#/live/schedule", page.getStringExtra("web_url"));
        // Below version 10 the live entry is hidden, even though its flag is on.
        assertEquals(View.GONE, menu(main, "9.9.9").findViewById(R.id.llLive).getVisibility());
    }

    @Test
    public void mineLoggedOutEntriesOpenLogin() {
        CustomDefaultPageActivity main = tab(R.id.tvTabMine);
        // While logged out, the two texts joined give the login prompt, and the user name reads
        // empty because it is hidden.
        assertEquals("您还没有登录，去登录/注册", text(main.findViewById(R.id.tvNoLogin)) + text(main.findViewById(R.id.tvUserName)));
        // The avatar, orders and redeem entries each open the login screen; only the redeem entry
        // passes target redeem_code, so login can continue to it.
        for (int entry : new int[] {R.id.ivHead, R.id.llMineOrder, R.id.llExchangeCardVoucher}) {
            click(main.findViewById(entry));
            Intent login = nextStarted();
            assertEquals(CustomLoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(entry == R.id.llExchangeCardVoucher ? "redeem_code" : null, login.getStringExtra("target"));
        }
        // Settings can still be reached without logging in.
        click(main.findViewById(R.id.llSettingAndHelp));
        assertEquals(CustomSettingActivity.class.getName(), nextStartedClass());
    }

    private static void vipSetting(boolean enabled) {
        // Saves the VIP setting the screens read; the boolean is spliced into the JSON as a
        // literal.
        new SchoolServiceImpl().saveVipSetting(new Gson().fromJson("{'enabled': " + enabled + "}", VIPSetting.class));
    }

    /** A new tab each time, whose requests no earlier one can answer. */
    private static CustomDefaultPageActivity awaitVipInfo(String vipInfo) {
        CustomDefaultPageActivity main = tab(R.id.tvTabMine);
        await(() -> text(main.findViewById(R.id.tvVipInfo)).equals(vipInfo));
        return main;
    }

    /**
     * Native graphics mode gives bitmaps real pixels, so the avatar's color can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineShowsTheVipRowByTheSettingAndTheMembership() {
        vipSetting(true);
        // Points the first user's avatar at a local image file, so it loads without the network.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("avatar", new File("src/test/resources/avatar.png").getAbsolutePath());
        login("student", "123456");
        CustomDefaultPageActivity main = awaitVipInfo("钻石会员");
        // Reads the drawable's source bitmap, because the view holds the rounded wrapper, and
        // waits for its top-left pixel to be red.
        await(() -> ((RoundedDrawable) ((ImageView) main.findViewById(R.id.ivHead)).getDrawable()).getSourceBitmap().getPixel(0, 0) == Color.RED);
        assertEquals("小明", text(main.findViewById(R.id.tvUserName)));
        // Once logged in, the avatar opens the profile page instead of the login screen.
        click(main.findViewById(R.id.ivHead));
        assertEquals(WeldemexApp.app.host + "/mobile/main#/myinfo", nextStarted().getStringExtra("web_url"));
        click(main.findViewById(R.id.llExchangeCardVoucher));
        assertEquals(RedeemCodeActivity.class.getName(), nextStartedClass());
        click(main.findViewById(R.id.tvVipInfo));
        assertEquals(VIPMainActivity.class.getName(), nextStartedClass());

        // Round-trips the stored user through JSON to replace one value with 1 and saves it back;
        // a fresh tab then shows the membership as expired.
        String user = new Gson().toJson(ApiTokenUtils.getUserInfo());
        ApiTokenUtils.saveUserInfo(new Gson().fromJson(user.replace("4102444800000", "1"), User.class));
        awaitVipInfo("钻石会员（已过期）");
        // Logging in as guest replaces the stored user, and guest has no membership.
        login("guest", "654321");
        awaitVipInfo("您还不是会员，去开通");
        // With VIP disabled, the whole VIP row is gone.
        vipSetting(false);
        assertEquals(View.GONE, tab(R.id.tvTabMine).findViewById(R.id.llVipInfo).getVisibility());
    }

    @Test
    public void mineShowsTheExchangeEntryByThePluginFlag() {
        CustomDefaultPageActivity main = tab(R.id.tvTabMine);
        // With the default plugin data, the exchange entry becomes visible.
        await(() -> main.findViewById(R.id.llExchangeCardVoucher).getVisibility() == View.VISIBLE);
        // Turning the BusinessDrainage plugin off in the server's data hides the entry's divider
        // on a new tab.
        server.data().getAsJsonObject("plugins").addProperty("BusinessDrainage", false);
        CustomDefaultPageActivity disabled = tab(R.id.tvTabMine);
        await(() -> disabled.findViewById(R.id.dividerExchangeCardVoucher).getVisibility() == View.GONE);
        // With the server stopped, the plugin request fails and the entry stays hidden.
        server.stop();
        CustomDefaultPageActivity failed = tab(R.id.tvTabMine);
        await(() -> failed.findViewById(R.id.llExchangeCardVoucher).getVisibility() == View.GONE);
    }
}
