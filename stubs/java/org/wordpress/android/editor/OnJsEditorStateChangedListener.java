// Stand-in for the WordPress editor: told of what the page's script reports.
package org.wordpress.android.editor;

public interface OnJsEditorStateChangedListener {

    void onImagePreview(String sourceUrl, String[] imageUrls);
}
