/*
 * Login reply carrying the session token and the signed-in user.
 */
package com.weldemex.kuozhi.bean.user;

public class LoginResult {
    public String token;
    public User user;
}
