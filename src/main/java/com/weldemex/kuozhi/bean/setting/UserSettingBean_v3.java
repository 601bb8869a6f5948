/*
 * Newer user settings reply. The register mode sits under auth, and the three login-bind flags sit
 * under loginBind as booleans. The getters keep the snake_case field names, and each block stays
 * null unless the reply fills it.
 */
package com.weldemex.kuozhi.bean.setting;

public class UserSettingBean_v3 {
    public AuthBean auth;
    public LoginBindBean loginBind;

    public static class AuthBean {
        private String register_mode;

        public String getRegister_mode() {
            return register_mode;
        }
    }

    /**
     * Each flag is a primitive boolean and reads false when the reply leaves it out.
     */
    public static class LoginBindBean {
        private boolean weibo_enabled;
        private boolean qq_enabled;
        private boolean weixinmob_enabled;

        public boolean isWeibo_enabled() {
            return weibo_enabled;
        }

        public boolean isQq_enabled() {
            return qq_enabled;
        }

        public boolean isWeixinmob_enabled() {
            return weixinmob_enabled;
        }
    }
}
