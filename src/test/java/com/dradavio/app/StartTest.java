package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startGoesThroughTheSplashToTheMainPage() {
        Robolectric.buildActivity(KuozhiActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(CustomSplashActivity.class.getName(), splash.getComponent().getClassName());
        CustomSplashActivity splashActivity = launch(CustomSplashActivity.class, splash).get();
        assertNotNull(splashActivity);
    }
}
