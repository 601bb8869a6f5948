/*
 * Hosts three tab buttons that switch fragments inside one container. A click calls selectTab,
 * which marks that button selected and hides every other fragment already made. It then shows the
 * chosen fragment, or creates it and adds it with its index as the tag. The mFragments array and
 * those tag strings are the shared state. onCreate refills the array by tag before choosing a tab,
 * so fragments restored by the system are reused and not added a second time. Sticky events
 * delivered here are removed from the bus.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.find.DiscoveryFragment;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment2;
import com.weldemex.kuozhi.clean.module.main.study.StudyFragment;
import com.weldemex.kuozhi.ui.base.clean.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/** The Discovery, Study and Mine tabs; a tab's fragment is made when it is first chosen. */
public class DefaultPageActivity extends BaseActivity {
    /**
     * This order fixes each tab's index: 0, 1 and 2 match the fragments made by createTab and the
     * tags used in selectTab.
     */
    private static final int[] TAB_IDS = {R.id.tvTabDiscovery, R.id.tvTabStudy, R.id.tvTabMine};

    /**
     * One slot per tab, null until that tab's fragment exists.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_page);
        // A fresh start opens tab 0; if several restored fragments are visible, the last of them
        // wins.
        int selected = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A lambda needs an effectively final local, and the loop counter is not one.
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
            // After a recreate, the tabs the fragment manager restored.
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (mFragments[i] != null && !mFragments[i].isHidden()) {
                selected = i;
            }
        }
        selectTab(selected);
    }

    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
            // Only fragments that exist can be hidden, and the chosen one is skipped so it is not
            // hidden and shown in one transaction.
            if (mFragments[i] != null && i != index) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            // The tag is the index as a string, for example "1" for the second tab, which is what
            // onCreate looks up after a recreate.
            transaction.add(R.id.flContainer, mFragments[index], String.valueOf(index));
        } else {
            transaction.show(mFragments[index]);
        }
        // commit queues the transaction instead of running it at once; it throws if the activity
        // has already saved its state.
        transaction.commit();
    }

    /**
     * Any index other than 0 or 1 gives the third fragment.
     */
    private Fragment createTab(int index) {
        if (index == 0) {
            return new DiscoveryFragment();
        } else if (index == 1) {
            return new StudyFragment();
        }
        return new MineFragment2();
    }

    /**
     * Takes the event out of the bus's sticky store so later subscribers do not receive it again.
     */
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }
}
