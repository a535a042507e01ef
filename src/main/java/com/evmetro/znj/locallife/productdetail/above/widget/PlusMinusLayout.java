/*
 * A quantity stepper that inflates a label, a minus button, an editable count field and a plus
 * button into itself. It puts the label at the left and packs minus, count and plus against the
 * right padding, then draws one rounded outline with two dividers around those three. The count
 * field shows this stepper's count, which plus and minus clicks, setCount and onComplete change
 * before refreshing the field and button images together. Typed digits reach the field through
 * insert and delete and are checked and committed only when onComplete is called.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.keyboard.KeyboardUtils;

/**
 * @描述 加减号控件
 */
public class PlusMinusLayout extends ViewGroup implements View.OnClickListener {

    private EditText mCountEditText;
    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mLabel;
    /**
     * Stroke width in pixels for the outline paint, also used to shift each divider by half a
     * stroke.
     */
    private int strokeWidth = 2;
    /**
     * The minus button stops taking clicks at 1, so clicks alone never take the count below 1.
     */
    private int count = 1;
    /**
     * Upper bound enforced by plus clicks and by onComplete.
     */
    private int maxCount = 20;

    private int corner;
    private Paint mPaint;
    private RectF mRectF = new RectF();

    public PlusMinusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlusMinusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlusMinusLayout(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Attaches the layout's children directly to this view group, so they are the children
        // measured and placed below.
        inflate(context, R.layout.layout_plus_minus, this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(Util.resolveColor(R.color.bg_color_cccccc_white));
        mPaint.setStyle(Paint.Style.STROKE);
        corner = Util.getDimensionPixelSize(R.dimen.dp_2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up here rather than in init; Android calls onFinishInflate only when
        // this view itself is inflated from XML.
        mLabel = (TextView) findViewById(R.id.num_label);
        mMinus = (ImageView) findViewById(R.id.minus_imageview);
        mPlus = (ImageView) findViewById(R.id.plus_imageview);
        mCountEditText = (EditText) findViewById(R.id.count_edittext);

        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);

        updateButtonState();
    }

    private void updateButtonState() {
        // At count 1 minus shows its disabled image and ignores clicks, while plus stays clickable
        // at the maximum so its click can show the limit toast.
        mMinus.setClickable(count > 1);
        mMinus.setImageResource(count > 1 ? R.drawable.ic_minus_enable : R.drawable.ic_minus_disable);
        mPlus.setImageResource(count < maxCount ? R.drawable.ic_plus_enable : R.drawable.ic_plus_disable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec size for AT_MOST and EXACTLY, and 0 when the parent leaves size
        // unspecified.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children are measured with zero padding against this view's own specs, honouring
            // their layout params.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int parentHeight = getMeasuredHeight();
        int parentWidth = getMeasuredWidth();

        //label
        int labelHeight = mLabel.getMeasuredHeight();
        int labelWidth = mLabel.getMeasuredWidth();
        // Centres the label vertically, e.g. parent 40 and label 20 gives top 10.
        int labelTop = (parentHeight - labelHeight) / 2;
        mLabel.layout(paddingLeft, labelTop, paddingLeft + labelWidth, labelTop + labelHeight);

        //plus
        int plusRight = parentWidth - paddingRight;
        int plusLeft = plusRight - mPlus.getMeasuredWidth();
        mPlus.layout(plusLeft, 0, plusRight, parentHeight);

        //count
        int countRight = plusLeft;
        int countLeft = countRight - mCountEditText.getMeasuredWidth();
        mCountEditText.layout(countLeft, 0, countRight, parentHeight);

        //minus
        int minusRight = countLeft;
        int minusLeft = minusRight - mMinus.getMeasuredWidth();
        mMinus.layout(minusLeft, 0, minusRight, parentHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int rightEnd = getMeasuredWidth() - getPaddingRight();
        // Spans the three controls' combined width, e.g. width 300, right padding 10, each child
        // 40 gives right 290 and left 170.
        int leftEnd = rightEnd - mPlus.getMeasuredWidth() - mCountEditText.getMeasuredWidth() - mMinus.getMeasuredWidth();
        mRectF.set(leftEnd, 0, rightEnd, getMeasuredHeight());
        canvas.drawRoundRect(mRectF, corner, corner, mPaint);
        // divider between count and plus
        int plusLineX = rightEnd - mPlus.getMeasuredWidth() - strokeWidth / 2;
        canvas.drawLine(plusLineX, 0, plusLineX, getMeasuredHeight(), mPaint);
        // divider between minus and count
        int minusLineX = leftEnd + mMinus.getMeasuredWidth() + strokeWidth / 2;
        canvas.drawLine(minusLineX, 0, minusLineX, getMeasuredHeight(), mPaint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus_imageview:
                // No lower bound is checked here; updateButtonState disables minus at 1.
                count--;
                break;
            case R.id.plus_imageview:
                // At the maximum the count is left unchanged and only the toast appears.
                if (count >= maxCount) {
                    ToastUtil.showShortToast(R.string.product_detail_max_count);
                } else {
                    count++;
                }
                break;
        }
        // Runs even when the count is unchanged, rewriting the field and dropping its focus.
        updateEditText(count);
    }

    public void onComplete() {
        String numStr = mCountEditText.getText().toString();
        // Empty or non-numeric text leaves num at 0, which the check below treats as an input
        // error.
        int num = 0;
        try {
            num = Integer.valueOf(numStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Zero restores the current count; a value above the maximum is clamped, e.g. typed 35
        // with maximum 20 commits 20.
        if (num == 0) {
            ToastUtil.showShortToast(R.string.product_detail_input_error);
            num = count;
        } else if (num > maxCount) {
            ToastUtil.showShortToast(R.string.product_detail_max_count);
            num = maxCount;
        }
        setCount(num);
    }

    public void delete() {
        KeyboardUtils.delete(mCountEditText);
    }

    public void insert(String key) {
        KeyboardUtils.insert(mCountEditText, key);
    }

    private void updateEditText(int newCount) {
        // Focus is dropped before the text is replaced.
        mCountEditText.clearFocus();
        mCountEditText.setText(String.valueOf(newCount));
        updateButtonState();
    }

    public void setCount(int count) {
        // Stores the value as given, then refreshes the field and buttons.
        this.count = count;
        updateEditText(count);
    }

    public void setMaxCount(int maxCount) {
        // Only the button images are refreshed; a current count above the new maximum is kept.
        this.maxCount = maxCount;
        updateButtonState();
    }

    public int getCount() {
        return count;
    }

    public void clearEditTextFocus() {
        mCountEditText.clearFocus();
    }

    /**
     * Returns the live field, so callers act on the same view this layout reads in onComplete.
     */
    public EditText getInputEditText() {
        return mCountEditText;
    }
}
