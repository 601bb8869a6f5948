/*
 * Empty holder for the H5 version reply; it declares no fields.
 */
package com.weldemex.kuozhi.bean.app;

public class AppH5MetaBean {
}
