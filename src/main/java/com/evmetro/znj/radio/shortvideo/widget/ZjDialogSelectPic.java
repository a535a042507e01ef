/*
 * Dialog fragment offering picture sources. The caller opens it with the three-argument show,
 * which stores the listener before showing. A click dismisses the dialog first. For any view other
 * than the cancel one, the clicked view is then forwarded to the listener with a null dialog.
 * ButterKnife bindings made in onCreateView are released in onDestroyView.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 选择图片来源：拍照、相册、取消；选择结果交给 ChoosePhotoListener
 */
public class ZjDialogSelectPic extends AppCompatDialogFragment {

    private ChoosePhotoListener mListener;
    private Unbinder unbinder;

    /**
     * Open the dialog through this overload. With plain show(manager, tag), mListener stays null
     * and the null check below drops every click.
     */
    public void show(FragmentManager manager, String tag, ChoosePhotoListener listener) {
        mListener = listener;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zjfm_dialog_select_pic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() != R.id.shop_tell_cancel_tv && mListener != null) {
            // 弹框已由本 DialogFragment 关闭，不经 DialogPlus
            mListener.onClick(null, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
