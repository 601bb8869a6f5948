/*
 * Older user settings reply, with the register mode and three login flags held as strings.
 */
package com.weldemex.kuozhi.bean.setting;

public class UserSettingBean {
    public String register_mode;
    public String weibo_enabled;
    public String qq_enabled;
    public String weixinmob_enabled;
}
