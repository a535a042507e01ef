package com.evmetro.znj.mine.settings.copyright.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.VersionUtils;

import java.util.Calendar;

/**
 * 版权信息
 */
public class CopyRightActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_copyright);
        TextView content = findViewById(R.id.copy_right_content);
        // The three format arguments fill the resource's placeholders in order: app name, version
        // name, then year.
        content.setText(Util.getString(R.string.settings_copyright_content,
                Util.getString(R.string.app_name), VersionUtils.getVersionName(this),
                Calendar.getInstance().get(Calendar.YEAR)));
    }
}
