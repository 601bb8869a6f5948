package com.weldemex.kuozhi.ui.study.download.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import java.io.File;

/**
 * The files downloaded to this device, or a line saying there are none.
 */
public class MineCacheActivity extends BaseActivity {
    public static final String DOWNLOAD_DIR = "download";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cache);
        String[] files = new File(getFilesDir(), DOWNLOAD_DIR).list();
        ListView lvCache = findViewById(R.id.lvCache);
        if (files == null || files.length == 0) {
            lvCache.setVisibility(View.GONE);
            findViewById(R.id.tvCacheEmpty).setVisibility(View.VISIBLE);
        } else {
            lvCache.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
        }
    }
}
