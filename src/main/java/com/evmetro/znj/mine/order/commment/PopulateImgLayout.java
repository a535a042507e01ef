/*
 * A grid of picked-image thumbnails that keeps a tappable "add" tile as its last child until the
 * configured maximum is reached. A path passed to populateImage(String) becomes a thumbnail with a
 * close button and is stored in pathList at the same index as its child view. Tapping the add tile
 * opens the photo picker dialog with the listener, and deleteView removes the thumbnail and its
 * path and brings the add tile back when there is room. Each add or delete reports to the input
 * listener whether any image is present.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.znj.BuildConfig;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PopulateImgLayout extends BoxGridLayout {
    int widthDp10;
    protected ChoosePhotoListener listener;
    private int maxCount;
    private List<String> pathList = new ArrayList<>();
    private InputContentChangeListener mInputListener;
    private int addImgRes;
    /**
     * True while the add tile is the last child; images are only inserted while this holds.
     */
    private boolean isAdded;
    private final boolean DEBUG = false;
    public PopulateImgLayout(Context context) {
        this(context, null);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        widthDp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopulateImgLayout, defStyleAttr, 0);
        try {
            // index 1: maximum image count, index 0: "add" button drawable
            maxCount = a.getInt(1, numColumns);
            addImgRes = a.getResourceId(0, R.drawable.ic_add_img);
        } finally {
            a.recycle();
        }
        // The grid starts with only the add tile, so the child count is 1 when empty.
        populateImage(addImgRes);

    }
    public void populateImage(String path){

        View view = inflateImageView(path, 0);
        int i = getChildCount();
        // Count below 1 means there is no add tile; count at maxCount without the add tile means
        // the grid is already full of images.
        if (i < 1 || i > maxCount || (i == maxCount && !isAdded)){
            return;
        }else if (i == maxCount){
            removeViewAt(i - 1);
            isAdded = false;
        }

        // Inserting at i - 1 puts the image just before the add tile, so [+] becomes [img, +].
        addView(view, i - 1);
        // Path indexes mirror child indexes because images always precede the add tile; removePath
        // relies on this.
        pathList.add(i - 1, path);
        onInputChange(true);
    }

    /**
     * The add tile is added before the list is cleared, and populateImage(int) sets isAdded back
     * to true.
     */
    public void clearAllPic(){
        removeAllViews();
        populateImage(addImgRes);
        getPathList().clear();
    }

    public void populateImage(int drawableRes){
        isAdded = true;
        View view = inflateImageView(null, drawableRes);
        int i = getChildCount();
        if (i == 0){
            addView(view);
        }else {
            // Appending keeps the add tile in the last position.
            addView(view, i);
        }
    }

    private void onInputChange(boolean isEdit){
        if (mInputListener != null){
            mInputListener.onChange(isEdit);
        }
    }


    /**
     * A positive drawableId builds the add tile: sized here, close button hidden, and a tap opens
     * the picker. A path builds a thumbnail whose close button calls deleteView.
     */
    public View inflateImageView(String path, int drawableId){

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_image, null);

        SimpleDraweeView mImage = view.findViewById(R.id.image);
        if (drawableId > 0 ){
            int dp10X3 = widthDp10 * (numColumns);
            // Tile side is (screen width − one dp_10 − numColumns × widthDp10) / numColumns; with
            // a 1080 px screen, 30 px dimens and 3 columns this gives (1080 − 30 − 90) / 3 = 320.
            int width = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - dp10X3) / numColumns;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            layoutParams.rightMargin = widthDp10;
            mImage.setLayoutParams(layoutParams);
            mImage.setImageResource(drawableId);
        }
        if (path != null){
            setImageUri(path, mImage);
        }



        final ImageView close = (ImageView) view.findViewById(R.id.close_button);
        int visible = drawableId > 0 ? View.GONE : View.VISIBLE;
        close.setVisibility(visible);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteView(view);
            }
        });
        if (drawableId > 0) {
            mImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showSelectPicDialog(getContext(), listener);
                }
            });
        }

        return view;
    }

    private void deleteView(View view) {
        // The path must be removed first, while the view is still a child and its index can be
        // found.
        removePath(view);
        removeView(view);
        int i = getChildCount();
        // Once removing a thumbnail from a full grid leaves maxCount − 1 children, the add tile is
        // restored.
        if (i == maxCount - 1 && !isAdded){
            populateImage(addImgRes);
        }
        // More than one child means at least one image remains.
        onInputChange(getChildCount() > 1);
    }

    private void removePath(View view) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            if (getChildAt(i) == view){
                if (isDebug()) {
                    Logger.d("pathList : %s \nremove index =  %d", pathList.toString(), i);
                }

                pathList.remove(i);
                break;
            }
        }
    }



    private void setImageUri(String path, SimpleDraweeView mImage) {
        // The path is turned into a file-scheme URI for Fresco.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_FILE)
                                .appendPath(path)
                                .build()
                );
        int dp10X3 = widthDp10 * (numColumns);
        int width = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - dp10X3) / numColumns;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        layoutParams.rightMargin = widthDp10;
        mImage.setLayoutParams(layoutParams);
        // Decoding at the tile size avoids loading full-resolution photos into memory.
        ResizeOptions resizeOptions = new ResizeOptions(width, width);
        requestBuilder.setResizeOptions(resizeOptions);
        if (isDebug()){
            Logger.d("mImage width :%d , height :%d", mImage.getLayoutParams().width, mImage.getLayoutParams().height);
        }
        DraweeController ctl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(requestBuilder.build())
                .setOldController(mImage.getController())
                .build();
        mImage.setController(ctl);
    }

    /**
     * The live list is returned, so callers see and can change the same paths the layout keeps in
     * step with its children.
     */
    public List<String> getPathList() {
        return pathList;
    }

    public void setSelectPicListener(ChoosePhotoListener listener) {
        this.listener = listener;
    }

    private boolean isDebug() {
        // Logging runs only when both flags are true; since DEBUG is a false constant here, it
        // stays off.
        return BuildConfig.DEBUG && DEBUG;
    }

    public void setInputListener(InputContentChangeListener inputListener) {
        mInputListener = inputListener;
    }
}
