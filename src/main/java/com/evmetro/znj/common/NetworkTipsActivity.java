/*
 * Shows the network-unavailable page with a fixed toolbar title and a button that opens the system
 * wireless settings.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.evmetro.znj.R;

/**
 * 网络不可用时的说明页，可直接打开系统网络设置
 */
public class NetworkTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("网络连接不可用");
        // ACTION_WIRELESS_SETTINGS opens the system screen for Wi-Fi and mobile network settings.
        findViewById(R.id.network_tips_settings).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_network_tips);
    }
}
