/*
 * Signed-in user with a nickname, an avatar and an optional vip block.
 */
package com.weldemex.kuozhi.bean.user;

public class User {
    public String nickname;
    public Vip vip;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    /**
     * True whenever the vip block is present; the deadline plays no part here.
     */
    public boolean isVIP() {
        return vip != null;
    }

    public static class Vip {
        public int id;
        public String name;
        /** The membership's end in milliseconds. */
        private long deadline;

        public long getDeadline() {
            return deadline;
        }
    }
}
