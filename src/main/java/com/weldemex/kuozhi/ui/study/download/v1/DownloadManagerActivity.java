/*
 * Download manager screen on the standard base whose getReceiveDeleteVideoCacheMessage does
 * nothing.
 */
package com.weldemex.kuozhi.ui.study.download.v1;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

public class DownloadManagerActivity extends BaseActivity {

    public void getReceiveDeleteVideoCacheMessage(MessageEvent event) {
    }
}
