/*
 * Lets the user pick device images from a plain multi-choice list built in code. setContentView
 * reads the maximum from the intent, builds a confirm button and the list, loads image paths
 * newest first from MediaStore into mPaths, and shows each file name. The item-click handler
 * unchecks any tap that pushes the count over the maximum. confirm returns the checked paths under
 * intent_key_choose_image_list with RESULT_OK.
 */
package com.evmetro.znj.photo.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出设备中的图片，最多选 intent_key_max_choose_count 张，确定后返回所选路径
 */
public class GalleryActivity extends BaseActivity {
    /**
     * Full file paths in list order; a row's position is its index here.
     */
    private final List<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private int mMaxCount;

    @Override
    protected void setContentView() {
        // Defaults to 1 when the caller gives no maximum.
        mMaxCount = getIntent().getIntExtra("intent_key_max_choose_count", 1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView confirm = new TextView(this);
        // 12dp in pixels, for example 36px at density 3.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Height 0 with weight 1 makes the list fill the space under the button.
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        List<String> names = new ArrayList<>();
        for (String path : mPaths) {
            names.add(new File(path).getName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The row is already toggled when this runs, so a tap that exceeds the cap is undone.
            // For example, with a max of 3, a fourth check is cleared and a toast shown.
            if (mListView.getCheckedItemCount() > mMaxCount) {
                mListView.setItemChecked(position, false);
                ToastUtil.showShortToast("最多选择" + mMaxCount + "张图片");
            }
        });
    }

    private void loadImages() {
        // Reads only the DATA column, newest first; try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
        }
    }

    private void confirm() {
        ArrayList<String> chosen = new ArrayList<>();
        // Only positions reported true are taken. Confirming with none checked still returns
        // RESULT_OK with an empty list.
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mPaths.size(); i++) {
            if (checked.get(i)) {
                chosen.add(mPaths.get(i));
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("intent_key_choose_image_list", chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
