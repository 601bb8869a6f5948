package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dradavio.app.wxapi.WXEntryActivity;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.zalrerex.player.entity.Event;
import com.zalrerex.player.net.NetMonitor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxAndNetworkTest extends AppTest {
    private final List<Event<?>> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event<?> event) {
        events.add(event);
    }

    private static WXEntryActivity request(int command, String extInfo) {
        return launch(WXEntryActivity.class, new Intent().putExtra(WechatHandlerActivity.EXTRA_COMMAND, command)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo));
    }

    @Test
    public void weChatRequestsRelaunchTheAppOrShowTheExtInfo() {
        request(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, null);
        assertEquals(KuozhiActivity.class.getName(), nextStartedClass());
        WXEntryActivity entry = request(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, null);
        WXMediaMessage other = new WXMediaMessage();
        other.mediaObject = new WXMediaMessage.IMediaObject() {
        };
        entry.onShowMessageFromWXReq(other);
        assertNull(ShadowToast.getLatestToast());
        request(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "course/1");
        assertEquals("course/1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachConnectivityBroadcastPostsTheNetworkState() {
        EventBus.getDefault().register(this);
        ConnectivityManager manager = (ConnectivityManager) WeldemexApp.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WeldemexApp.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> events.size() == 1);
        shadowOf(manager).setActiveNetworkInfo(null);
        WeldemexApp.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> events.size() == 2);
        EventBus.getDefault().unregister(this);
        assertEquals(R.bool.mtrl_btn_textappearance_all_caps, events.get(0).getCode());
        assertEquals(NetMonitor.NETWORK_WIFI, events.get(0).getData());
        assertEquals(NetMonitor.NETWORK_NONE, events.get(1).getData());
    }

    @Test
    public void theIndexDeliversStickyAndPlainEvents() throws Exception {
        EventBus.getDefault().postSticky(new MessageEvent<>(MessageEvent.LOGIN));
        assertTrue(launch(CustomLoginActivity.class, null).isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));

        CustomDefaultPageActivity main = mainPage();
        click(main.findViewById(R.id.tvTabStudy));
        login("student", "123456");
        Thread poster = new Thread(() -> EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN)));
        poster.start();
        poster.join();
        await(() -> main.findViewById(R.id.todayLiveView).getVisibility() == View.VISIBLE);
    }
}
