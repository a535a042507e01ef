// Stand-in for the WordPress editor: the page's script calls nativeCallbackHandler.executeCallback(id, params); "callback-image-preview" with params {"sourceUrl": "...", "imageUrls": ["..."]} goes to the listener.
package org.wordpress.android.editor;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCallbackReceiver {

    private static final String CALLBACK_IMAGE_PREVIEW = "callback-image-preview";

    private OnJsEditorStateChangedListener mListener;

    public void setOnJsEditorStateChangeListener(OnJsEditorStateChangedListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void executeCallback(String callbackId, String params) {
        // Other callback ids are dropped; the WordPress editor handles several more.
        if (mListener == null || !CALLBACK_IMAGE_PREVIEW.equals(callbackId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            JSONArray array = json.optJSONArray("imageUrls");
            String[] imageUrls = new String[array == null ? 0 : array.length()];
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = array.getString(i);
            }
            mListener.onImagePreview(json.optString("sourceUrl"), imageUrls);
        } catch (JSONException e) {
            // 参数不是 JSON 时不预览
        }
    }
}
