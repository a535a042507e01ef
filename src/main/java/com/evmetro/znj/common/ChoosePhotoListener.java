package com.evmetro.znj.common;

import com.evmetro.lib.dialog.OnClickListener;

/**
 * 选择图片弹框（拍照、相册、取消）的点击回调
 */
public interface ChoosePhotoListener extends OnClickListener {
}
