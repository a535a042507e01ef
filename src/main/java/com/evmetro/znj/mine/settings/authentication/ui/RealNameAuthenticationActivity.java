package com.evmetro.znj.mine.settings.authentication.ui;

/**
 * 身份证实名认证：即认证方式 1 的填写页（不传 key_auth_type 时 FaceIdentifyActivity 按身份证认证处理）
 */
public class RealNameAuthenticationActivity extends FaceIdentifyActivity {
}
