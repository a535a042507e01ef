/*
 * Robolectric tests that start Html5Activity through Screens.start with different intents and
 * check what it loads and how it responds. The cases cover the loaded URL, the share entry in the
 * toolbar popup, the allow-list for the JavaScript agent-request bridge, and the camera path of
 * the web file chooser. WebView state is read through Robolectric shadows. Whether an agent
 * response reached the page is judged by the last JavaScript the WebView evaluated, and
 * Screens.settle runs before each check of an asynchronous result.
 */
package com.evmetro.znj.common.html5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /** 广告 (H5 页面) 给的资源 id: 各自载入后端为它给出的页面. */
    @Test
    public void resourceIdLoadsThePageTheBackendNames() throws Exception {
        // Each id gets its own activity, and the expected URL is built from the id, so two
        // different ids show the page is not hard-coded.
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
        // Here the link arrives as intent data rather than through the resourcesId extra.
        Html5Activity activity = Screens.start(Html5Activity.class, new Intent().setData(Uri.parse(url)));
        X5WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, web.getUrl());
    }

    /** 广告打开的页面 (本地生活专区广告的 tea.html) 有它的分享信息: 右上角菜单里有 分享. */
    @Test
    public void adPageOffersShare() throws Exception {
        Html5Activity activity = Screens.start(Html5Activity.class,
                new Intent().setData(Uri.parse("https://h5.app-api.example/activity/tea.html")));
        // Tapping the right toolbar view opens a popup; the test reads the latest popup window
        // from the application shadow and looks for the share entry in it.
        activity.findViewById(R.id.toolbar_right).performClick();
        assertNotNull(TestViews.text(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), "分享"));
    }

    /** 页面经 JS 让应用代发请求: 白名单里的 h5 主机的请求发出, 答案回到页面; 别的主机 (含白名单里主机名的一段) 的不发. */
    @Test
    public void agentRequestPassesTheWhiteList() throws Exception {
        // Sets a uid so that requests flagged "1" for login have a signed-in user and any
        // rejection comes from the host check alone.
        SharedPreferenceManager.instance().setUid(10086);
        Html5Activity activity = Screens.start(Html5Activity.class,
                new Intent().setData(Uri.parse("https://h5.app-api.example/activity/qiandao.html")));
        WebView web = ((X5WebView) activity.findViewById(R.id.webview)).getView();
        // https 页面里的 http 脚本不执行 (图片照常显示)
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // The bridge is registered under the name "JS" and cast to WebviewUtil, so the test can
        // call it directly the way the page would.
        Html5Activity.WebviewUtil js = (Html5Activity.WebviewUtil) Shadows.shadowOf(web).getJavascriptInterface("JS");
        // Snapshot of the last evaluated script; if it is unchanged after the two calls, no
        // response was delivered for either.
        String before = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        // The first host is unrelated, and the second is only a fragment of the allowed host's
        // name, so passing requires a whole-host match.
        js.toHtml5AgentRequestJs("r1", "https://other.example/sign/isSign", "1", "", "");
        js.toHtml5AgentRequestJs("r1", "https://app-api.example/sign/isSign", "1", "", "");
        Screens.settle();
        assertEquals(before, Shadows.shadowOf(web).getLastEvaluatedJavascript());
        // 页面从 JS 桥的线程调用
        Thread bridge = new Thread(() -> js.toHtml5AgentRequestJs("r2", "https://h5.app-api.example/sign/isSign", "1", "", ""));
        bridge.start();
        bridge.join();
        Screens.settle();
        String script = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        // The reply carries the request id first, then the JSON-escaped response body, so the page
        // can match the answer to request r2.
        assertTrue(script, script.startsWith("agentresponsefromapp(\"r2\",\"{\\\"code\\\":200"));
        // 不需要登录的请求也发出
        js.toHtml5AgentRequestJs("r3", "https://h5.app-api.example/sign/isSign", "0", "", "");
        Screens.settle();
        script = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        // Only the prefix with the r3 id is checked, which shows a reply was delivered for this
        // request.
        assertTrue(script, script.startsWith("agentresponsefromapp(\"r3\","));
    }

    /** 网页的文件框 (任意类型) 要拍照: 打开相机, 拍好的照片交回网页. */
    @Test
    public void cameraForAnyFileTypeAnswersThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the camera permissions and registers an activity that can handle
        // ACTION_IMAGE_CAPTURE, so the capture intent can actually be started.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Html5Activity activity = Screens.start(Html5Activity.class,
                new Intent().setData(Uri.parse("https://h5.app-api.example/notice/5.html")));
        WebView web = ((X5WebView) activity.findViewById(R.id.webview)).getView();
        // A one-element array holds the callback's result, because a lambda cannot assign a local
        // variable.
        Uri[][] answer = new Uri[1][];
        // The parameters are open mode, any type, and capture enabled, which is the combination
        // expected to go straight to the camera.
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answer[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
                    @Override public boolean isCaptureEnabled() { return true; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return null; }
                });
        Intent capture = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Feeds RESULT_OK back with null data, so the activity must answer with the EXTRA_OUTPUT
        // uri it chose itself, not with a uri from the result intent.
        Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), answer[0][0]);
    }

    /** 不在白名单里的页面不能让应用代发请求, 即使目标在白名单里. */
    @Test
    public void agentRequestFromAnUnlistedPageIsNotSent() throws Exception {
        // The user is signed in and the target host is allowed, so the only reason left for
        // refusal is the page's own host.
        SharedPreferenceManager.instance().setUid(10086);
        Html5Activity activity = Screens.start(Html5Activity.class,
                new Intent().setData(Uri.parse("https://other.example/activity/qiandao.html")));
        WebView web = ((X5WebView) activity.findViewById(R.id.webview)).getView();
        Html5Activity.WebviewUtil js = (Html5Activity.WebviewUtil) Shadows.shadowOf(web).getJavascriptInterface("JS");
        String before = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        js.toHtml5AgentRequestJs("r4", "https://h5.app-api.example/sign/isSign", "1", "", "");
        Screens.settle();
        // The unchanged last script shows nothing was evaluated for r4.
        assertEquals(before, Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }
}
