// Stand-in for the WordPress editor: a listener that ignores every report until its user overrides one.
package org.wordpress.android.editor;

public class SimpleJsEditorStateChangedListener implements OnJsEditorStateChangedListener {

    @Override
    public void onImagePreview(String sourceUrl, String[] imageUrls) {
    }
}
