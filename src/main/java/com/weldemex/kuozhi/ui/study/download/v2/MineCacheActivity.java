/*
 * Lists the file names in the app's private download directory, one per line, in tvCache.
 * File.list gives null when the directory is missing, and an empty array when it is empty. In both
 * cases the layout's own text stays. The order of the names is whatever File.list returns.
 */
package com.weldemex.kuozhi.ui.study.download.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import java.io.File;

public class MineCacheActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cache);
        String[] files = new File(getFilesDir(), "download").list();
        if (files != null && files.length > 0) {
            ((TextView) findViewById(R.id.tvCache)).setText(TextUtils.join("\n", files));
        }
    }
}
