/*
 * Response holder for a cover image that keeps only its large form.
 */
package com.weldemex.kuozhi.bean;

public class Cover {
    public String large;
}
