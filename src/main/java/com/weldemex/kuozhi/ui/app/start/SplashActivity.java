/*
 * Shows full-screen pages in a JazzyViewPager, then opens the main page through CoreEngine and
 * finishes. Subclasses supply the pages by overriding initSplashList, can set the transition in
 * loadConfig, which runs before the pages are built, and can override startMain. The adapter hands
 * out prebuilt views, and a listener watches scroll states to detect a drag past the last page.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.core.CoreEngine;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

/** The splash pages; dragging on past the last page, or having none, opens the main page. */
public class SplashActivity extends BaseActivity {
    /**
     * Read once in onCreate after loadConfig, so a subclass must set it there to change the
     * effect.
     */
    protected JazzyViewPager.TransitionEffect mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    protected JazzyViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadConfig();
        ArrayList<View> pages = initSplashList();
        // With no pages the pager is never set up, and mViewPager stays null.
        if (pages.isEmpty()) {
            startMain();
            return;
        }
        mViewPager = findViewById(R.id.splashViewPager);
        mViewPager.setTransitionEffect(mSplashMode);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, since instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            /** A drag that settles on no other page: on the last page, the user leaves it. */
            private boolean mDragWithoutSettling;

            @Override
            public void onPageScrollStateChanged(int state) {
                // On the last page, a drag onward goes from DRAGGING straight to IDLE, so the flag
                // set on DRAGGING is still true here. A drag that moves or snaps back goes through
                // SETTLING first, which clears the flag.
                if (state == ViewPager.SCROLL_STATE_IDLE && mDragWithoutSettling
                        && mViewPager.getCurrentItem() == pages.size() - 1) {
                    startMain();
                }
                // Updated after the check, so the IDLE test sees the state before it.
                mDragWithoutSettling = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    protected void loadConfig() {
    }

    /** No pages by default: the main page opens at once. */
    public ArrayList<View> initSplashList() {
        return new ArrayList<>();
    }

    /** A page per drawable id; 0 gives an empty page. */
    protected ArrayList<View> createSplashList(int[] resIds) {
        ArrayList<View> pages = new ArrayList<>();
        for (int resId : resIds) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (resId != 0) {
                page.setImageResource(resId);
            }
            pages.add(page);
        }
        return pages;
    }

    protected void startMain() {
        CoreEngine.create(this).runNormalPlugin("DefaultPageActivity", this, null);
        finish();
    }
}
