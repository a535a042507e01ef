/*
 * Shows one return record. After inflation the three text views are bound to the layout's
 * children, and setData fills them with the quantity, a status label chosen from a numeric code,
 * and a formatted time.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class ZybRefundLayout extends ConstraintLayout {

  TextView refundNum;
  TextView refundStatus;
  TextView refundDate;

  public ZybRefundLayout(Context context) {
    super(context);
  }

  public ZybRefundLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZybRefundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * Must be called after inflation, since the text views are bound only in onFinishInflate.
   */
  public void setData(String time, int statusCode, int num) {
    String status;
    int res = Util.resolveColor(R.color.color_333333_gray);
    // Codes 0, 1 and 2 map to the labels for return succeeded, return being applied for and return
    // failed; any other code shows the in-progress label. Only code 2 turns the status red. For
    // example, setData(t, 2, 3) shows the failed label in red and a quantity ending in " X3".
    switch (statusCode) {
      case 0:
        status = "退货成功";
        break;
      case 1:
        status = "退货申请中";
        break;
      case 2:
        status = "退货失败";
        res = Util.resolveColor(R.color.color_e52f17_red);
        break;
      default:
        status = "退货中";
    }

    refundNum.setText("退货数量："+" X" + num);
    refundStatus.setText(status);
    refundStatus.setTextColor(res);
    refundDate.setText(TimeUtils.formatTime(time, "yyyy.MM.dd HH:mm"));
  }
}
