/*
 * Binds the study fragment's views. The constructor finds the menu, tab row, tab layout, pager and
 * today-live views under the given root and writes them into the fragment's fields, and unbind
 * sets them back to null. The fields are usable only between the two calls, and unbind may run
 * only once.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.study.widget.StudyMenuView;
import com.weldemex.kuozhi.clean.module.main.study.widget.StudyTodayLiveView;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong class; the
    // quoted text names the field in that error.
    target.studyMenuView = Utils.findRequiredViewAsType(source, R.id.studyMenuView, "field 'studyMenuView'", StudyMenuView.class);
    // llTab is bound as a plain View, with no class check, unlike the other fields.
    target.llTab = Utils.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.todayLiveView = Utils.findRequiredViewAsType(source, R.id.todayLiveView, "field 'todayLiveView'", StudyTodayLiveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyMenuView = null;
    target.llTab = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.todayLiveView = null;
  }
}
