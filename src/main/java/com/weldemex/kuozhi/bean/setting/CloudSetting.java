/*
 * Empty holder for the cloud settings reply; it declares no fields.
 */
package com.weldemex.kuozhi.bean.setting;

public class CloudSetting {
}
