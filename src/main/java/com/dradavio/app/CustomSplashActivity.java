/*
 * Splash screen that uses the standard page transition and builds its pages from numbered drawable
 * resources.
 */
package com.dradavio.app;

import android.content.res.Resources;
import android.view.View;

import com.weldemex.kuozhi.ui.app.start.SplashActivity;
import com.weldemex.kuozhi.util.AppUtil;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

public class CustomSplashActivity extends SplashActivity {
    @Override
    protected void loadConfig() {
        this.mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    }

    @Override
    public ArrayList<View> initSplashList() {
        Resources res = getResources();
        //xml里splash_num
        int splashNum = AppUtil.parseInt(res.getString(R.string.splash_num));
        // The count comes from the splash_num string. For "3" the loop resolves splash_1, splash_2
        // and splash_3, and getIdentifier gives 0 for any name with no matching drawable.
        int[] resList = new int[splashNum];
        for (int i = 0; i < splashNum; i++) {
            resList[i] = res.getIdentifier("splash_" + (i + 1), "drawable", getPackageName());
        }
        return createSplashList(resList);
    }
}
