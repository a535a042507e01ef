/*
 * Shows the app version and wires up two actions: checking for a new version through
 * UpgradeManager, and opening the privacy policy through NavigationUtil.toUserAgreement. The
 * version text is VersionUtils.getVersionName formatted into a string resource.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.upgrade.UpgradeManager;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.VersionUtils;

/**
 * 关于我们：版本号、检查更新、隐私政策
 */
public class AboutUsActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_about_us);
        TextView version = findViewById(R.id.about_us_version);
        version.setText(Util.getString(R.string.settings_version_name, VersionUtils.getVersionName(this)));
        findViewById(R.id.about_us_check_update).setOnClickListener(v -> UpgradeManager.checkNewVersion(this));
        findViewById(R.id.about_us_privacy_policy).setOnClickListener(v -> {
            // key_title and key_url are the same extras UserAgreementActivity reads in
            // parserIntent, so these keys must stay in step with it.
            Bundle bundle = new Bundle();
            bundle.putString("key_title", Util.getString(R.string.settings_privacy_policy));
            bundle.putString("key_url", Constants.Agreement.PRIVACY_AGREEMENT);
            NavigationUtil.toUserAgreement(this, bundle);
        });
    }
}
