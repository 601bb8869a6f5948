/*
 * Empty holder for one app channel; it declares no fields.
 */
package com.weldemex.kuozhi.bean.app;

public class AppChannel {
}
