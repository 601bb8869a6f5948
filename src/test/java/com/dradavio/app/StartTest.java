/*
 * Robolectric tests that walk the app from its start activity through the splash pager to the main
 * page. They also check how the entry points handle an empty server token, the privacy-policy
 * dialog, activity recreation, WeChat requests, connectivity broadcasts and EventBus events. Where
 * one activity hands off to the next, the test reads the intent that was started, checks its
 * target class and launches that class itself. Values the app stores are read back through a
 * separate SchoolServiceImpl, and the policy dialog is looked up through the policy helper by its
 * fragment tag. Events from the default EventBus reach the events list only while a test has this
 * instance registered.
 */
package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dradavio.app.wxapi.WXEntryActivity;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.zalrerex.player.entity.Event;
import com.zalrerex.player.net.NetMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jazzyviewpager.JazzyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Robolectric draw views with real Android rendering instead of
 * skipping drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    /**
     * Assertions through this instance see what the activities stored, because a new
     * SchoolServiceImpl reads back values saved through another one, as SchoolServiceTest checks.
     */
    private final SchoolServiceImpl service = new SchoolServiceImpl();
    /**
     * Filled only by onEvent, so it stays empty in every test except the connectivity one, which
     * registers this instance.
     */
    private final List<Event<?>> events = new ArrayList<>();

    /**
     * With no thread mode given, EventBus runs this on the posting thread, so the list can be
     * written off the main thread.
     */
    @Subscribe
    public void onEvent(Event<?> event) {
        events.add(event);
    }

    @Test
    public void startGoesThroughTheSplashToTheMainPage() throws Exception {
        KuozhiActivity start = launch(KuozhiActivity.class, null);
        screenshot(start.getWindow(), "1-start");
        // The start activity has done its work only once the token, the default school and the vip
        // setting are all stored.
        await(() -> ApiTokenUtils.getApiToken(start) != null && service.getDefaultSchool(start) != null
                && service.getSetting("vip_setting", Object.class) != null);
        assertEquals("8.6.5", AppSchoolUtils.getSchoolVersion());
        // The start activity must close itself after handing off to the splash.
        assertTrue(start.isFinishing());

        // Robolectric records startActivity calls instead of creating the activity, so the test
        // checks the recorded intent's target and launches it by hand.
        Intent next = nextStarted();
        assertEquals(CustomSplashActivity.class.getName(), next.getComponent().getClassName());
        CustomSplashActivity splash = launch(CustomSplashActivity.class, next);
        screenshot(splash.getWindow(), "2-splash");
        JazzyViewPager pager = splash.findViewById(R.id.splashViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping without animation places the fake drag on a known page: from page 1 of 3 a left
        // drag must not finish the splash.
        pager.setCurrentItem(1, false);
        dragLeft(pager);
        assertFalse(splash.isFinishing());
        // From the last page, index 2, the same drag must finish the splash and start the main
        // page.
        pager.setCurrentItem(2, false);
        dragLeft(pager);
        assertTrue(splash.isFinishing());

        next = nextStarted();
        assertEquals(CustomDefaultPageActivity.class.getName(), next.getComponent().getClassName());
        CustomDefaultPageActivity main = launch(CustomDefaultPageActivity.class, next);
        // On first launch the policy dialog sits over the main page, so it gets its own window for
        // the screenshot.
        screenshot(policy(main).getWindow(), "3-policy");
        policy(main).findViewById(R.id.tvAgree).performClick();
        // The dialog may go away after the click returns, so the test waits for the fragment to
        // vanish before reading the stored agreement.
        await(() -> policy(main) == null);
        assertTrue(service.isAgreeShowPolicy());
        screenshot(main.getWindow(), "4-discovery");
        click(main.findViewById(R.id.tvTabStudy));
        screenshot(main.getWindow(), "5-study");
        click(main.findViewById(R.id.tvTabMine));
        screenshot(main.getWindow(), "6-mine");
        // Once the user has agreed, a fresh main page must come up without the dialog.
        assertNull(policy(launch(CustomDefaultPageActivity.class, null)));
    }

    /**
     * Returns null when no fragment has that tag, so callers can wait for dismissal or assert that
     * the dialog is absent.
     */
    private static Dialog policy(CustomDefaultPageActivity main) {
        DialogFragment policy = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showUpgrade");
        return policy == null ? null : policy.getDialog();
    }

    private static void dragLeft(JazzyViewPager pager) {
        // A negative offset moves the content left, toward the next page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-10);
        pager.endFakeDrag();
        await(() -> true);
    }

    @Test
    public void anEmptyTokenIsNotSaved() throws Exception {
        // With a token property in the data, the server answers getToken with that empty string
        // rather than a random UUID.
        server.data().addProperty("token", "");
        ApiTokenUtils.saveApiToken(WeldemexApp.app, "saved");
        launch(KuozhiActivity.class, null);
        // The server logs a request before replying, so seeing it in the log does not mean the app
        // has handled the answer.
        await(() -> server.requests().contains("GET /mapi_v2/School/getToken"));
        // A 200 ms grace after the request arrives gives the app time to process the empty token
        // before the stored value is checked.
        long answered = System.currentTimeMillis() + 200;
        await(() -> System.currentTimeMillis() > answered);
        assertEquals("saved", ApiTokenUtils.getApiToken(WeldemexApp.app));
    }

    @Test
    public void thePolicyLinksOpenThePrivacyPageAndDecliningClosesTheMainPage() {
        CustomDefaultPageActivity main = launch(CustomDefaultPageActivity.class, null);
        // The second clickable span in the policy text must open the privacy page.
        TextView content = policy(main).findViewById(R.id.tvPolicyContent);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        assertEquals(CustomPrivacyActivity.class.getName(), nextStartedClass());
        // Declining must close the main page and leave the agreement flag false.
        policy(main).findViewById(R.id.tvDisagree).performClick();
        assertTrue(main.isFinishing());
        assertFalse(service.isAgreeShowPolicy());
    }

    @Test
    public void aRecreatedMainPageShowsTheChosenTabAndOnePolicyDialog() {
        // setup() takes the activity through create, start and resume, and recreate() then
        // rebuilds it as after a configuration change.
        ActivityController<CustomDefaultPageActivity> controller = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup();
        controller.get().findViewById(R.id.tvTabMine).performClick();
        CustomDefaultPageActivity main = controller.recreate().get();
        // The exchange-card row belongs to the Mine page, so its visibility shows that the chosen
        // tab was restored.
        await(() -> main.findViewById(R.id.llExchangeCardVoucher).getVisibility() == View.VISIBLE);
        // Sorting the names makes the check independent of fragment order, and exactly two entries
        // mean there is no second policy dialog and no other visible tab.
        assertEquals("[MineFragment2, PolicyAndServiceDialog]", main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(f -> f.getClass().getSimpleName()).sorted().collect(Collectors.toList()).toString());
        policy(main).findViewById(R.id.tvAgree).performClick();
        assertTrue(service.isAgreeShowPolicy());
    }

    /**
     * The WechatHandlerActivity stub turns these extras into a message in onCreate; a null extInfo
     * leaves the message with no media object.
     */
    private static WXEntryActivity request(int command, String extInfo) {
        return launch(WXEntryActivity.class, new Intent().putExtra(WechatHandlerActivity.EXTRA_COMMAND, command)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo));
    }

    @Test
    public void weChatRequestsRelaunchTheAppOrShowTheExtInfo() {
        // A get-message request must relaunch the app from its start activity.
        request(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, null);
        assertEquals(KuozhiActivity.class.getName(), nextStartedClass());
        WXEntryActivity entry = request(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, null);
        WXMediaMessage other = new WXMediaMessage();
        // Media that is not an app-extend object must not produce a toast.
        other.mediaObject = new WXMediaMessage.IMediaObject() {
        };
        entry.onShowMessageFromWXReq(other);
        assertNull(ShadowToast.getLatestToast());
        // With extInfo "course/1" the stub sets an app-extend object, and its text must appear as
        // the latest toast.
        request(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "course/1");
        assertEquals("course/1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConnectivityBroadcastPostsTheNetworkState() {
        EventBus.getDefault().register(this);
        ConnectivityManager manager = (ConnectivityManager) WeldemexApp.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected Wi-Fi network as active, so the broadcast's receiver sees
        // Wi-Fi.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WeldemexApp.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> events.size() == 1);
        // Unregistering before the assertions keeps a failed check from leaving this instance on
        // the shared default bus.
        EventBus.getDefault().unregister(this);
        assertEquals(R.bool.mtrl_btn_textappearance_all_caps, events.get(0).getCode());
        assertEquals(NetMonitor.NETWORK_WIFI, events.get(0).getData());
    }

    @Test
    public void theIndexDeliversStickyAndPlainEvents() throws Exception {
        // The sticky login event is already waiting, so the login activity must finish at once and
        // remove it.
        EventBus.getDefault().postSticky(new MessageEvent<>(MessageEvent.LOGIN));
        assertTrue(launch(CustomLoginActivity.class, null).isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));

        CustomDefaultPageActivity main = mainPage();
        click(main.findViewById(R.id.tvTabStudy));
        login("student", "123456");
        // Posting from a separate thread and joining it means the event has been posted before the
        // wait; the study tab must then show today's live view.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN)));
        poster.start();
        poster.join();
        await(() -> main.findViewById(R.id.todayLiveView).getVisibility() == View.VISIBLE);
    }
}
