/*
 * Download selection screen on the standard base whose onDownloadStatus does nothing.
 */
package com.weldemex.kuozhi.ui.study.download.v1;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

public class DownloadSelectActivity extends BaseActivity {

    public void onDownloadStatus(MessageEvent event) {
    }
}
