/*
 * Wires StudyMenuView to its layout. For each of the four menu rows it finds the required view by
 * id, stores it in the matching target field and attaches a debounced click listener that calls
 * that row's handler. The clicked views are also kept here, so unbind can detach the listeners
 * after it has cleared the target's fields. unbind may run only once.
 */
package com.weldemex.kuozhi.clean.module.main.study.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class StudyMenuView_ViewBinding implements Unbinder {
  /**
   * Bound view; it becomes null in unbind, which is how a second unbind is detected.
   */
  private StudyMenuView target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners from these views.
   */
  private View llLiveClickView;
  private View llStudyHistoryClickView;
  private View llMineCacheClickView;
  private View llMineQuestionClickView;

  @UiThread
  public StudyMenuView_ViewBinding(StudyMenuView target) {
    // The view itself is both the target and the root searched for children, which matches
    // ButterKnife.bind(this) in onFinishInflate.
    this(target, target);
  }

  @UiThread
  public StudyMenuView_ViewBinding(final StudyMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method so that the error message points to what needs the view.
    view = Utils.findRequiredView(source, R.id.llLive, "field 'llLive' and method 'onLlLiveClicked'");
    target.llLive = Utils.castView(view, R.id.llLive, "field 'llLive'", LinearLayout.class);
    llLiveClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudyHistory, "field 'llStudyHistory' and method 'onLlStudyHistoryClicked'");
    target.llStudyHistory = Utils.castView(view, R.id.llStudyHistory, "field 'llStudyHistory'", LinearLayout.class);
    llStudyHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStudyHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineCache, "field 'llMineCache' and method 'onLlMineCacheClicked'");
    target.llMineCache = Utils.castView(view, R.id.llMineCache, "field 'llMineCache'", LinearLayout.class);
    llMineCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMineCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineQuestion, "field 'llMineQuestion' and method 'onLlMineQuestionClicked'");
    target.llMineQuestion = Utils.castView(view, R.id.llMineQuestion, "field 'llMineQuestion'", LinearLayout.class);
    llMineQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMineQuestionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyMenuView target = this.target;
    // A second unbind fails here instead of hitting the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer refers to the view even if a later
    // step throws.
    this.target = null;

    target.llLive = null;
    target.llStudyHistory = null;
    target.llMineCache = null;
    target.llMineQuestion = null;

    // Removing the listeners stops the row views from keeping references back to the target
    // through the click callbacks.
    llLiveClickView.setOnClickListener(null);
    llLiveClickView = null;
    llStudyHistoryClickView.setOnClickListener(null);
    llStudyHistoryClickView = null;
    llMineCacheClickView.setOnClickListener(null);
    llMineCacheClickView = null;
    llMineQuestionClickView.setOnClickListener(null);
    llMineQuestionClickView = null;
  }
}
