/*
 * Reply holding the token returned for a school code.
 */
package com.weldemex.kuozhi.bean.school;

public class SchoolToken {
    public String token;
}
