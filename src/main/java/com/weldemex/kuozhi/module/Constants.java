/*
 * Holds Glide request options, built once when the class loads, that show a placeholder drawable
 * while an image of each kind loads, together with a list of plugin codes.
 */
package com.weldemex.kuozhi.module;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.R;

public class Constants {
    public static final RequestOptions IMAGE_CLASSROOM_OPTION = new RequestOptions().placeholder(R.drawable.default_classroom);
    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions().placeholder(R.drawable.default_course);
    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions().placeholder(R.drawable.ic_default_head);
    public static final RequestOptions IMAGE_VIP_OPTION = new RequestOptions().placeholder(R.drawable.icon_vip);

    public static class PluginCodes {
        public static final String[] LIST = {"BusinessDrainage"};
    }
}
