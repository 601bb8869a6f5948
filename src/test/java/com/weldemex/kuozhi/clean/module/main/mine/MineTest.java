package com.weldemex.kuozhi.clean.module.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dradavio.app.AppTest;
import com.dradavio.app.CustomDefaultPageActivity;
import com.dradavio.app.CustomLoginActivity;
import com.dradavio.app.CustomSettingActivity;
import com.google.gson.Gson;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.setting.VIPSetting;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.clean.module.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.clean.module.vip.main.VIPMainActivity;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    private static MineFragment2 mine() {
        CustomDefaultPageActivity main = mainPage();
        click(main.findViewById(R.id.tvTabMine));
        return fragment(main, MineFragment2.class);
    }

    private static void vipSetting(boolean enabled) {
        new SchoolServiceImpl().saveVipSetting(new Gson().fromJson("{'enabled': " + enabled + "}", VIPSetting.class));
    }

    /** A new tab, whose requests no earlier one can answer. */
    private static MineFragment2 awaitVipInfo(String text) {
        MineFragment2 mine = mine();
        await(() -> text.equals(mine.tvVipInfo.getText().toString()));
        return mine;
    }

    @Test
    public void loggedOutTheEntriesOpenLogin() {
        MineFragment2 mine = mine();
        assertEquals(View.GONE, mine.llUserInfo.getVisibility());
        assertEquals("您还没有登录，去登录/注册", mine.tvNoLogin.getText().toString());
        click(mine.ivHead);
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
        click(mine.getView().findViewById(R.id.llMineOrder));
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
        click(mine.llExchangeCardVoucher);
        assertEquals("redeem_code", nextStarted().getStringExtra("target"));
        click(mine.getView().findViewById(R.id.llSettingAndHelp));
        assertEquals(CustomSettingActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void theVipRowFollowsTheSettingAndTheMembership() {
        vipSetting(true);
        login("student", "123456");
        MineFragment2 mine = awaitVipInfo("钻石会员");
        assertEquals("小明", mine.tvUserName.getText().toString());
        click(mine.ivHead);
        Intent myInfo = nextStarted();
        assertEquals(WeldemexApp.app.host + "/mobile/main#/myinfo", myInfo.getStringExtra("web_url"));
        click(mine.llExchangeCardVoucher);
        assertEquals(RedeemCodeActivity.class.getName(), nextStartedClass());
        click(mine.tvVipInfo);
        assertEquals(VIPMainActivity.class.getName(), nextStartedClass());

        User expired = ApiTokenUtils.getUserInfo();
        ApiTokenUtils.saveUserInfo(new Gson().fromJson(new Gson().toJson(expired).replace("4102444800000", "1"), User.class));
        awaitVipInfo("钻石会员（已过期）");
        login("guest", "654321");
        awaitVipInfo("您还不是会员，去开通");
        vipSetting(false);
        assertEquals(View.GONE, mine().llVipInfo.getVisibility());
    }

    @Test
    public void theExchangeEntryFollowsThePluginFlag() {
        MineFragment2 mine = mine();
        await(() -> mine.llExchangeCardVoucher.getVisibility() == View.VISIBLE);
        server.data().getAsJsonObject("plugins").addProperty("BusinessDrainage", false);
        MineFragment2 disabled = mine();
        await(() -> disabled.dividerExchangeCardVoucher.getVisibility() == View.GONE);
        server.stop();
        MineFragment2 failed = mine();
        await(() -> failed.llExchangeCardVoucher.getVisibility() == View.GONE);
    }
}
