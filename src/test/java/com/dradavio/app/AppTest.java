/*
 * Gives the screen tests a server that is reset for each test, and helpers that drive
 * Robolectric's main looper. await is what every waiting helper builds on: result, awaitStarted
 * and fragment all loop through it until their condition holds. The helpers that read started
 * activities go through the shadow of WeldemexApp.app. nextStarted removes the Intent it returns,
 * while the check in awaitStarted only peeks.
 */
package com.dradavio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.user.LoginResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import rx.Observable;
import school.SchoolServer;

/** Starts the school server stand-in on a free port and points the app's school at it. */
public abstract class AppTest {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = SchoolServer.start(0, "stubs/school/site.json");
        // The host is written without a trailing slash, and HttpUtils adds one when it builds an
        // API.
        WeldemexApp.app.host = "http://127.0.0.1:" + server.port();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError(e);
        });
    }

    /** Also drops the default EventBus, which the next test's application installs anew. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        // defaultInstance is private, so setAccessible must come before it can be set to null. Any
        // Recorder registered during the test goes away with the old bus.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
    }

    /** Runs the main looper frame by frame until the condition holds, for 10 s at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, so slow condition checks and sleeps count toward the 10
        // s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass moves the main looper's clock 16 ms ahead and runs whatever became due, so
            // posted UI work and delayed runnables make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            // This check comes after the condition, so a condition that first holds on the last
            // pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Real time passes between frames, so network replies on other threads can arrive
                // before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A null in the reference cannot be told apart from no value yet, so the Observable has to
     * emit a non-null value before the timeout.
     */
    public static <T> T result(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(result::set);
        await(() -> result.get() != null);
        return result.get();
    }

    /** Logs in as the login screen does. */
    public static void login(String username, String password) {
        // switch2Main delivers the reply on the main looper, and the await inside result is what
        // runs that looper.
        LoginResult login = result(HttpUtils.getInstance().createApi(UserApi.class).login(username, password)
                .compose(RxUtils.switch2Main()));
        // Both the token and the user are stored through the app's own helper; the tests then
        // treat the user as logged in.
        ApiTokenUtils.saveApiToken(WeldemexApp.app, login.token);
        ApiTokenUtils.saveUserInfo(login.user);
    }

    /**
     * Registers itself when it is constructed, so only events posted after that are recorded. It
     * is never unregistered, and the bus reset in stopServer drops it.
     */
    public static class Recorder {
        public final List<Integer> types = new ArrayList<>();

        public Recorder() {
            EventBus.getDefault().register(this);
        }

        /**
         * Receives every MessageEvent posted on the default bus, on the posting thread and in the
         * order they were posted.
         */
        @Subscribe
        public void onMessage(MessageEvent<?> event) {
            types.add(event.getType());
        }
    }

    /** Clicks and lets the debouncing end. */
    public static void click(View view) {
        view.performClick();
        // Runs the main looper's pending work, so whatever the click posted has run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent awaitStarted() {
        // The peek leaves the Intent in place, so nextStarted can take it afterwards.
        await(() -> shadowOf(WeldemexApp.app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /**
     * Waits until the activity's fragment manager holds a fragment of the given type, then returns
     * the first such fragment. Only fragments added directly to that manager are searched.
     */
    public static <F> F fragment(CustomDefaultPageActivity main, Class<F> type) {
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    public static Intent nextStarted() {
        // Takes the next started Intent so that it is not returned again, and returns null when
        // none is left.
        return shadowOf(WeldemexApp.app).getNextStartedActivity();
    }

    public static String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static CustomDefaultPageActivity mainPage() {
        // Set before launch, so the page starts with the agreed-policy value already true.
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        return launch(CustomDefaultPageActivity.class, null);
    }

    /** With -Dscreens=DIR, saves a PNG of the window there. */
    public static void screenshot(Window window, String name) throws Exception {
        String dir = System.getProperty("screens");
        // Without the property, nothing is drawn and nothing is written.
        if (dir == null) {
            return;
        }
        View view = window.getDecorView();
        // The bitmap takes the decor view's current size, so the window must already be laid out;
        // createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
