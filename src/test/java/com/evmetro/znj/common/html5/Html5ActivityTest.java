package com.evmetro.znj.common.html5;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.html5.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /** 广告 (H5 页面) 给的资源 id: 各自载入后端为它给出的页面. */
    @Test
    public void resourceIdLoadsThePageTheBackendNames() throws Exception {
        for (String id : new String[]{"77", "78"}) {
            Html5Activity activity = Screens.start(Html5Activity.class, new Intent().putExtra("resourcesId", id));
            X5WebView web = activity.findViewById(R.id.webview);
            assertEquals("https://h5.app-api.example/activity/" + id + ".html", web.getUrl());
        }
    }

    @Test
    public void linkWithoutShareDataStillLoads() throws Exception {
        // share/byUrl 没有数据 (404 信封): 页面照样打开
        String url = "https://h5.app-api.example/notice/5.html";
        Html5Activity activity = Screens.start(Html5Activity.class, new Intent().setData(Uri.parse(url)));
        X5WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, web.getUrl());
    }
}
