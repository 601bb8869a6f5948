/*
 * Finds the two views of StudyTodayLiveView inside the source view and assigns them to its fields,
 * then nulls them on unbind. findRequiredViewAsType throws when an id is absent or the view has
 * another type.
 */
package com.weldemex.kuozhi.clean.module.main.study.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class StudyTodayLiveView_ViewBinding implements Unbinder {
  private StudyTodayLiveView target;

  @UiThread
  public StudyTodayLiveView_ViewBinding(StudyTodayLiveView target, View source) {
    this.target = target;

    target.llMoreLive = Utils.findRequiredViewAsType(source, R.id.llMoreLive, "field 'llMoreLive'", LinearLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTodayLiveView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMoreLive = null;
    target.rvLive = null;
  }
}
