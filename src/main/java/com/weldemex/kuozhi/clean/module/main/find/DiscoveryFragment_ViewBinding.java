/*
 * Binds the discovery fragment's views. The constructor finds the recycler and notice views under
 * the given root and writes them into the fragment's fields, and unbind sets them back to null.
 * The fields are usable only between those two calls, and unbind may run only once per binding.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.scroll_view or that view is not an EasyRecyclerView; the
    // quoted text names the field in the error message.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.esNoticeView = Utils.findRequiredViewAsType(source, R.id.es_notice_view, "field 'esNoticeView'", ESNoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
    target.esNoticeView = null;
  }
}
