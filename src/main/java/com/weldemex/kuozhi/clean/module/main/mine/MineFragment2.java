/*
 * Drives the "mine" tab of the main screen, switching between a logged-out prompt and the user's
 * name, avatar and membership row, and exposing shortcuts to profile, membership, favorites,
 * orders, redeem codes and settings. initView fills the user block and asks the school service
 * which optional features are on. onResume rebuilds only the user block, so returning from the
 * login screen shows the new state. The membership and feature requests answer asynchronously, and
 * most of their callbacks check isAdded() before touching views. Click handlers that need an
 * account send logged-out users to the login screen instead.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.api.PluginsApi;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.setting.VIPSetting;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.clean.bean.VipLevel;
import com.weldemex.kuozhi.clean.module.main.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.clean.module.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.clean.module.vip.main.VIPMainActivity;
import com.weldemex.kuozhi.clean.utils.biz.TrackCustomEvent;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.dao.helper.SettingHelper;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

import utils.GlideApp;

public class MineFragment2 extends BaseFragment {

    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvNoLogin)
    TextView tvNoLogin;
    @BindView(R.id.llUserInfo)
    View llUserInfo;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.llVipInfo)
    LinearLayout llVipInfo;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvVipInfo)
    TextView tvVipInfo;
    @BindView(R.id.llExchangeCardVoucher)
    LinearLayout llExchangeCardVoucher;
    @BindView(R.id.dividerExchangeCardVoucher)
    View dividerExchangeCardVoucher;

    /**
     * Only used by initPlugins to read the per-site feature switches.
     */
    private ISchoolService mSiteService = new SchoolServiceImpl();

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Feature switches are fetched once per view creation, unlike the user block, which
        // onResume refreshes again.
        initUserInfo();
        initPlugins();
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
    }

    /**
     * Chooses the whole user block from the login flag alone; both branches set the visibility of
     * tvNoLogin and llUserInfo, so calling this repeatedly is harmless.
     */
    private void initUserInfo() {
        if (!UserHelper.isLogin()) {
            updateNoLoginView();
        } else {
            updateLoginView();
        }
    }

    private void updateNoLoginView() {
        ivHead.setImageResource(R.drawable.ic_default_head);
        tvNoLogin.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.GONE);
        // Only the second segment, "去登录/注册", gets the click span and warning colour, so tapping
        // the leading "您还没有登录，" part does nothing.
        SpanUtils.with(tvNoLogin).append("您还没有登录，")
                .append("去登录/注册")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The callback runs after the login screen is started and makes it slide
                        // up from the bottom instead of using the default transition.
                        CoreEngine.create(getContext()).runNormalPluginWithAnim(
                                "LoginActivity", getContext(), null, (target)
                                        -> getActivity().overridePendingTransition(R.anim.down_to_up, R.anim.none)
                        );
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.status_warning_dart));
                        // Removes the default link underline so the tappable text reads as
                        // coloured text only.
                        ds.setUnderlineText(false);
                    }
                }).create();

    }

    private void updateLoginView() {
        tvNoLogin.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.VISIBLE);

        // Assumes stored user info exists whenever UserHelper reports a login; a missing record
        // would fail on the nickname read.
        User user = ApiTokenUtils.getUserInfo();
        tvUserName.setText(user.nickname);
        GlideApp.with(this).load(user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(ivHead);
        setVipInfo(user);
    }

    private void setVipInfo(User user) {
        // The whole membership row depends on the site's "vip_setting"; if the setting is missing
        // or disabled, neither request is made.
        VIPSetting vipSetting = SettingHelper.getSetting(VIPSetting.class, mActivity, "vip_setting");
        if (vipSetting == null || !vipSetting.isEnabled()) {
            llVipInfo.setVisibility(View.GONE);
            return;
        }

        llVipInfo.setVisibility(View.VISIBLE);
        if (user.isVIP()) {
            // Members get their own level, fetched by the stored user's vip id with the auth token
            // attached; non-members get the public level list, requested without a token.
            HttpUtils.getInstance()
                    .addTokenHeader(WeldemexApp.app.token)
                    .createApi(PluginsApi.class)
                    .getVipLevel(ApiTokenUtils.getUserInfo().vip.id)
                    .compose(RxUtils.switch2Main())
                    .subscribe(new SubscriberProcessor<VipLevel>() {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            if (!isAdded()) {
                                return;
                            }
                            // The expiry test compares the deadline with
                            // System.currentTimeMillis(), so the deadline must be in epoch
                            // milliseconds. An expired member sees the vip_expired text built from
                            // the locally stored name, and an active one sees the name returned by
                            // the server. The icon from the response is shown in both cases.
                            if (user.vip.getDeadline() < System.currentTimeMillis()) {
                                tvVipInfo.setText(getString(R.string.vip_expired, user.vip.name));
                            } else {
                                tvVipInfo.setText(vipLevel.getName());
                            }
                            GlideApp.with(getActivity())
                                    .load(vipLevel.getIcon())
                                    .apply(Constants.IMAGE_VIP_OPTION)
                                    .into(ivVip);
                        }
                    });
        } else {
            HttpUtils.getInstance()
                    .createApi(PluginsApi.class)
                    .getVIPLevels()
                    .compose(RxUtils.switch2Main())
                    .subscribe(new SubscriberProcessor<List<VipLevel>>() {
                        @Override
                        public void onNext(List<VipLevel> vipLevels) {
                            // A non-empty level list means membership can be bought, so the "去开通"
                            // prompt is shown; an empty or null list hides the text, since there
                            // is nothing to offer.
                            if (vipLevels != null && vipLevels.size() > 0) {
                                ivVip.setImageResource(R.drawable.icon_not_vip);
                                SpanUtils.with(tvVipInfo)
                                        .append("您还不是会员，").append("去开通")
                                        .setForegroundColor(ColorUtils.getColor(R.color.status_warning_dart))
                                        .create();
                            }else{
                                tvVipInfo.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void initPlugins() {
        // The map's presence flag and value decide the redeem-code row; failures and a missing key
        // both hide it.
        mSiteService.getPluginsEnabled().subscribe(new SimpleSubscriber<HashMap<String, Boolean>>() {
            @Override
            public void onNext(HashMap<String, Boolean> enabledMap) {
                if (!isAdded()) {
                    return;
                }
                // containsKey is checked first because get returns a Boolean that is unboxed in
                // the condition, and a missing key would throw. For example, {"BusinessDrainage":
                // false} and {} both take the else branch.
                if (enabledMap.containsKey("BusinessDrainage") && enabledMap.get("BusinessDrainage")) {
                    llExchangeCardVoucher.setVisibility(View.VISIBLE);
                    dividerExchangeCardVoucher.setVisibility(View.VISIBLE);
                }else{
                    llExchangeCardVoucher.setVisibility(View.GONE);
                    dividerExchangeCardVoucher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                if (!isAdded()) {
                    return;
                }
                // The row and its divider are always shown or hidden together, so no divider is
                // left hanging.
                llExchangeCardVoucher.setVisibility(View.GONE);
                dividerExchangeCardVoucher.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.ivHead)
    public void onIvHeadClicked() {
        if (UserHelper.isLogin()) {
            new TrackCustomEvent.Builder()
                    .setContext(getContext())
                    .setEvent("mine_avatar_click")
                    .build().track();
            // The URL is the school URL followed directly by "mobile/main#/myinfo", with no
            // separator added, so the school URL must end with a slash for the path to join
            // correctly.
            CoreEngine.create(getContext()).runNormalPlugin("WebViewActivity", getContext(), intent ->
                    intent.putExtra("web_url", String.format("%smobile/%s", AppSchoolUtils.getSchoolUrl(), "main#/myinfo")));
        } else {
            CoreEngine.create(getContext()).runNormalPluginWithAnim(
                    "LoginActivity", getContext(), null, (target)
                            -> getActivity().overridePendingTransition(R.anim.down_to_up, R.anim.none)
            );
        }
    }

    @OnClick(R.id.tvVipInfo)
    public void onTvVipInfoClicked() {
        new TrackCustomEvent.Builder()
                .setContext(getContext())
                .setEvent("mine_vip_click")
                .build().track();
        VIPMainActivity.launch(getActivity());
    }

    /**
     * Gives the "more info" link the same behaviour as tapping the avatar, including the tracking
     * event and the login redirect.
     */
    @OnClick(R.id.tvMoreInfo)
    public void onTvMoreInfoClicked() {
        onIvHeadClicked();
    }

    @OnClick(R.id.llMineCollection)
    public void onLlMineCollectionClicked() {
        if (UserHelper.isLogin()) {
            ActivityUtils.startActivity(MyCollectActivity.class);
        } else {
            // Favorites and orders need an account; a logged-out user goes to login and then has
            // to tap the item again.
            LoginActivity.startLogin(getActivity());
        }
    }

    @OnClick(R.id.llMineOrder)
    public void onLlMineOrderClicked() {
        if (UserHelper.isLogin()) {
            ActivityUtils.startActivity(MyOrderActivity.class);
        } else {
            LoginActivity.startLogin(getActivity());
        }
    }

    @OnClick(R.id.llExchangeCardVoucher)
    public void onLlExchangeCardVoucherClicked() {
        if (UserHelper.isLogin()) {
            RedeemCodeActivity.launch(getActivity());
        } else {
            // Passes "redeem_code" to the login screen, whose handling of that value lies outside
            // this class.
            LoginActivity.launch(getActivity(), "redeem_code");
        }
    }

    /**
     * Settings open without a login check and are tracked for every user.
     */
    @OnClick(R.id.llSettingAndHelp)
    public void onLlSettingAndHelpClicked() {
        new TrackCustomEvent.Builder()
                .setContext(mActivity)
                .setEvent("mine_setting_click")
                .build().track();
        CoreEngine.create(mActivity).runNormalPlugin("SettingActivity", mActivity, null);
    }
}
