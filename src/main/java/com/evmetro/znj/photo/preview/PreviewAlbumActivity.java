/*
 * Full-screen image pager on a black background, built in code. setContentView reads the URL list,
 * treating a missing list as empty. It builds a ViewPager and a bottom page indicator, and
 * installs an adapter that creates one SimpleDraweeView per page and removes it when the page is
 * destroyed. The start index is applied only when it is in range. The indicator is refreshed on
 * each page selection and once after setup.
 */
package com.evmetro.znj.photo.preview;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.znj.common.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看 intent_key_list 中的图片，从 intent_key_index 开始，点击图片关闭
 */
public class PreviewAlbumActivity extends BaseActivity {
    /**
     * Never null after setContentView, so the adapter and indicator read its size directly.
     */
    private ArrayList<String> mUrls;
    private TextView mIndicator;

    @Override
    protected void setContentView() {
        mUrls = getIntent().getStringArrayListExtra("intent_key_list");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        // 16dp in pixels, for example 48px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding, padding, padding);
        root.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, because instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
                imageView.setImageURI(mUrls.get(position));
                // Tapping any image closes the viewer.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int index = getIntent().getIntExtra("intent_key_index", 0);
        // An out-of-range index, such as 5 for three images or -1, is ignored, and the pager stays
        // on the first page.
        if (index >= 0 && index < mUrls.size()) {
            viewPager.setCurrentItem(index);
        }
        // Sets the indicator once for the starting page; for example, index 2 of 4 images shows
        // 3/4.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        // Shows a 1-based position, or nothing when there are no images.
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }
}
