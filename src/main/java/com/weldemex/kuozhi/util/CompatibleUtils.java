/*
 * Decides whether the school's server version is new enough for a feature. Each SupportType
 * constant maps to a minimum version string, and the feature counts as supported when
 * CheckVersionUtils.compareVersion ranks the school version at or above it. The one-argument
 * overload reads the school version stored by AppSchoolUtils, and the two-argument one takes it
 * from the caller.
 */
package com.weldemex.kuozhi.util;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 不同版本功能是否兼容处理
 */

public class CompatibleUtils {

    public static boolean isSupportVersion(@SupportType int supportType) {
        return isSupportVersion(supportType, AppSchoolUtils.getSchoolVersion());
    }

    public static boolean isSupportVersion(@SupportType int supportType, String schoolVersion) {
        // With no known school version, every feature is reported as unsupported before any
        // version is compared.
        if (TextUtils.isEmpty(schoolVersion)) {
            return false;
        }

        String targetVersion;
        // For example, TASK_SUPPORT maps to 8.3.5, so the check asks whether compareVersion ranks
        // the school version at or above 8.3.5, while OPTIMIZE_PAGE_PATH needs 8.6.5.
        switch (supportType) {
            case SupportType.SMS_SUPPORT:
                targetVersion = "8.2.35";
                break;
            case SupportType.TASK_SUPPORT:
                targetVersion = "8.3.5";
                break;
            case SupportType.TASKGAMMA_SUPPORT:
                targetVersion = "8.3.36";
                break;
            case SupportType.ALLTYPE_SUPPORT:
                targetVersion = "8.3.37";
                break;
            case SupportType.QUICKLOGIN_SUPPORT:
                targetVersion = "8.3.40";
                break;
            case SupportType.NEW_V3_API:
                targetVersion = "8.6.2";
                break;
            case SupportType.TESTPAPER_SUPPORT:
                targetVersion = "8.3.2";
                break;
            case SupportType.BINDING_SUPPORT:
                targetVersion = "8.2.4";
                break;
            case SupportType.OPTIMIZE_PAGE_PATH:
                targetVersion = "8.6.5";
                break;
            case SupportType.DESTROY_ACCOUNT_SUPPORT:
                targetVersion = "8.6.8";
                break;
            // Types without their own case, including any value outside the constants, need
            // 10.0.0.
            default:
                //THREAD_SUPPORT
                //STUDY_UPLOAD_SUPPORT
                targetVersion = "10.0.0";
        }

        // A zero result from compareVersion passes as well as a positive one.
        return CheckVersionUtils.compareVersion(schoolVersion,targetVersion) >= 0;
    }

    /**
     * Restricts callers, at source level only, to the listed constants when they pass a support
     * type.
     */
    @IntDef(value = {
            SupportType.SMS_SUPPORT,
            SupportType.TASK_SUPPORT,
            SupportType.ALLTYPE_SUPPORT,
            SupportType.TASKGAMMA_SUPPORT,
            SupportType.QUICKLOGIN_SUPPORT,
            SupportType.TESTPAPER_SUPPORT,
            SupportType.NEW_V3_API,
            SupportType.THREAD_SUPPORT,
            SupportType.OPTIMIZE_PAGE_PATH,
            SupportType.DESTROY_ACCOUNT_SUPPORT,
            SupportType.STUDY_UPLOAD_SUPPORT
    }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportType{
        //验证码登录
        int SMS_SUPPORT = 1;
        //任务功能
        int TASK_SUPPORT = 2;
        //任务伽马功能
        int TASKGAMMA_SUPPORT = 3;
        //所有类型支持
        int ALLTYPE_SUPPORT = 4;
        // Quick-login support, mapped to 8.3.40 above.
        int QUICKLOGIN_SUPPORT = 5;
        //新版v3接口
        int NEW_V3_API = 6;
        //testpaper组题试卷接口
        int TESTPAPER_SUPPORT = 7;
        //用户角色绑定
        int BINDING_SUPPORT = 8;
        //动态接口
        int THREAD_SUPPORT = 9;
        //课程多级二维码跳转分享的路径，以及 64 位学习码字段添加
        int OPTIMIZE_PAGE_PATH = 10;
        //tips 文案
        int DESTROY_ACCOUNT_SUPPORT = 11;
        int STUDY_UPLOAD_SUPPORT = 12;
    }
}
