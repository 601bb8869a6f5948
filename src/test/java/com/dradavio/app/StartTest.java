package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import jazzyviewpager.JazzyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    private final SchoolServiceImpl service = new SchoolServiceImpl();

    @Test
    public void startGoesThroughTheSplashToTheMainPage() throws Exception {
        KuozhiActivity start = launch(KuozhiActivity.class, null);
        screenshot(start.getWindow(), "1-start");
        await(() -> ApiTokenUtils.getApiToken(start) != null && service.getDefaultSchool(start) != null
                && service.getSetting("vip_setting", Object.class) != null);
        assertEquals("8.6.5", AppSchoolUtils.getSchoolVersion());
        assertTrue(start.isFinishing());

        Intent next = nextStarted();
        assertEquals(CustomSplashActivity.class.getName(), next.getComponent().getClassName());
        CustomSplashActivity splash = launch(CustomSplashActivity.class, next);
        screenshot(splash.getWindow(), "2-splash");
        JazzyViewPager pager = splash.findViewById(R.id.splashViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(JazzyViewPager.TransitionEffect.Standard, pager.getTransitionEffect());
        pager.setCurrentItem(1, false);
        dragLeft(pager);
        assertFalse(splash.isFinishing());
        pager.setCurrentItem(2, false);
        dragLeft(pager);
        assertTrue(splash.isFinishing());

        next = nextStarted();
        assertEquals(CustomDefaultPageActivity.class.getName(), next.getComponent().getClassName());
        CustomDefaultPageActivity main = launch(CustomDefaultPageActivity.class, next);
        screenshot(policy(main).getWindow(), "3-policy");
        policy(main).findViewById(R.id.tvAgree).performClick();
        await(() -> policy(main) == null);
        assertTrue(service.isAgreeShowPolicy());
        screenshot(main.getWindow(), "4-discovery");
        click(main.findViewById(R.id.tvTabStudy));
        screenshot(main.getWindow(), "5-study");
        click(main.findViewById(R.id.tvTabMine));
        screenshot(main.getWindow(), "6-mine");
        assertNull(policy(launch(CustomDefaultPageActivity.class, null)));
    }

    private static Dialog policy(CustomDefaultPageActivity main) {
        DialogFragment policy = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showUpgrade");
        return policy == null ? null : policy.getDialog();
    }

    private static void dragLeft(JazzyViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-10);
        pager.endFakeDrag();
        await(() -> true);
    }

    @Test
    public void anEmptyTokenIsNotSaved() throws Exception {
        AtomicBoolean asked = new AtomicBoolean();
        HttpServer emptyToken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        emptyToken.createContext("/", exchange -> {
            asked.set(true);
            byte[] body = "{\"token\": \"\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        emptyToken.start();
        WeldemexApp.app.host = "http://127.0.0.1:" + emptyToken.getAddress().getPort();
        ApiTokenUtils.saveApiToken(WeldemexApp.app, "saved");
        launch(KuozhiActivity.class, null);
        await(asked::get);
        Thread.sleep(200);
        await(() -> true);
        emptyToken.stop(0);
        assertEquals("saved", ApiTokenUtils.getApiToken(WeldemexApp.app));
    }

    @Test
    public void thePolicyLinksOpenThePrivacyPageAndDecliningClosesTheMainPage() {
        CustomDefaultPageActivity main = launch(CustomDefaultPageActivity.class, null);
        TextView content = policy(main).findViewById(R.id.tvPolicyContent);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        assertEquals(CustomPrivacyActivity.class.getName(), nextStartedClass());
        policy(main).findViewById(R.id.tvDisagree).performClick();
        assertTrue(main.isFinishing());
        assertFalse(service.isAgreeShowPolicy());
    }
}
