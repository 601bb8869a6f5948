/*
 * Connects MineFragment2 to its inflated layout: the constructor looks up each annotated view by
 * id, assigns it to the fragment's field, and attaches a debounced click listener that calls the
 * matching handler. Views that are both fields and click targets are looked up once, cast, and
 * remembered for listener removal. unbind reverses everything and may be called only once per
 * binding.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are already gone.
   */
  private MineFragment2 target;

  /**
   * Each click view is kept so unbind can detach its listener; tvMoreInfo and the three list rows
   * have no fragment field of their own.
   */
  private View ivHeadClickView;

  private View tvVipInfoClickView;

  private View llExchangeCardVoucherClickView;

  private View tvMoreInfoClickView;

  private View llMineCollectionClickView;

  private View llMineOrderClickView;

  private View llSettingAndHelpClickView;

  @UiThread
  public MineFragment2_ViewBinding(MineFragment2 target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that includes the description string, so layout
    // and fragment ids must match.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onIvHeadClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadClickView = view;
    // ButterKnife's debouncing listener drops taps that arrive while an earlier tap is still being
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvHeadClicked();
      }
    });
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
    target.llUserInfo = Utils.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.llVipInfo = Utils.findRequiredViewAsType(source, R.id.llVipInfo, "field 'llVipInfo'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvVipInfo, "field 'tvVipInfo' and method 'onTvVipInfoClicked'");
    target.tvVipInfo = Utils.castView(view, R.id.tvVipInfo, "field 'tvVipInfo'", TextView.class);
    tvVipInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvVipInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llExchangeCardVoucher, "field 'llExchangeCardVoucher' and method 'onLlExchangeCardVoucherClicked'");
    target.llExchangeCardVoucher = Utils.castView(view, R.id.llExchangeCardVoucher, "field 'llExchangeCardVoucher'", LinearLayout.class);
    llExchangeCardVoucherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlExchangeCardVoucherClicked();
      }
    });
    target.dividerExchangeCardVoucher = Utils.findRequiredView(source, R.id.dividerExchangeCardVoucher, "field 'dividerExchangeCardVoucher'");
    // tvMoreInfo is looked up only to attach its click handler, because the fragment holds no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tvMoreInfo, "method 'onTvMoreInfoClicked'");
    tvMoreInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMoreInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineCollection, "method 'onLlMineCollectionClicked'");
    llMineCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMineCollectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineOrder, "method 'onLlMineOrderClicked'");
    llMineOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMineOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSettingAndHelp, "method 'onLlSettingAndHelpClicked'");
    llSettingAndHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSettingAndHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment2 target = this.target;
    // A second unbind fails fast instead of silently clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.ivHead = null;
    target.tvNoLogin = null;
    target.llUserInfo = null;
    target.tvUserName = null;
    target.llVipInfo = null;
    target.ivVip = null;
    target.tvVipInfo = null;
    target.llExchangeCardVoucher = null;
    target.dividerExchangeCardVoucher = null;

    // Listeners are removed so the views no longer point at handlers that call into the fragment
    // after unbinding.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    tvVipInfoClickView.setOnClickListener(null);
    tvVipInfoClickView = null;
    llExchangeCardVoucherClickView.setOnClickListener(null);
    llExchangeCardVoucherClickView = null;
    tvMoreInfoClickView.setOnClickListener(null);
    tvMoreInfoClickView = null;
    llMineCollectionClickView.setOnClickListener(null);
    llMineCollectionClickView = null;
    llMineOrderClickView.setOnClickListener(null);
    llMineOrderClickView = null;
    llSettingAndHelpClickView.setOnClickListener(null);
    llSettingAndHelpClickView = null;
  }
}
