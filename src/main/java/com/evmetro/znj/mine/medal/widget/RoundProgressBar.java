/*
 * Draws a ring-shaped progress gauge: a grey track with a gap at the bottom, a coloured arc over
 * it proportional to cur/max, and a line of text centred in the circle. The constructor reads
 * size, colours, text, gap angle and progress from XML attributes, falling back to the field
 * initialisers. onMeasure sizes the view to the circle cut off below the gap, onSizeChanged
 * derives the arc rectangle, and onDraw paints from these fields. The setters change text, colour
 * or progress and call invalidate() so the next draw picks them up.
 */
package com.evmetro.znj.mine.medal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

public class RoundProgressBar extends View {

  /**
   * View的半径
   */
  private int mRadius = DensityUtils.dpToPixel(getContext(), 26);

  /**
   * 圆弧的宽度
   */
  private int mStrokeWidth = DensityUtils.dpToPixel(getContext(), 4);

  /**
   * 圆弧的颜色(已完成)
   */
  private int mColorOn = 0xFFE52F17;

  /**
   * 圆弧的颜色(未完成)
   */
  private int mColorOff = 0xFFDDDDDD;


  /**
   * 圆弧内文字
   */
  private String mText = "¥254";

  /**
   * 圆弧内文字颜色
   */
  private int mColorText = 0xFF999999;

  /**
   * 圆弧内文字大小
   */
  private float mTextSize = DensityUtils.dpToPixel(getContext(), 10);

  /**
   * 圆弧的角度，可以通过XML配置
   */
  private int mAngle = 120;

  /**
   * 当前进度
   */
  private float mCur = 50;

  /**
   * 最大进度
   */
  private float mMax = 100;

  private final Paint mPaintForRing; // 画圆弧
  private final Paint mPaintForText; // 画文字

  private RectF mRingBounds;
  private final Paint.FontMetrics mMetrics;

  private float offsetX;
  private float offsetY;


  public RoundProgressBar(Context context) {
    this(context, null);
  }

  public RoundProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Attributes are read by position in the styleable array, and each default is the field's
    // current value, so an unset attribute keeps its initialiser. The text is the exception: it
    // has no default.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
    mRadius = ta.getDimensionPixelOffset(8, mRadius);
    mStrokeWidth = ta.getDimensionPixelOffset(9, mStrokeWidth);

    mColorOn = ta.getColor(1, mColorOn);
    mColorOff = ta.getColor(0, mColorOff);

    mText = (String) ta.getText(2);
    mColorText = ta.getColor(3, mColorText);
    mTextSize = ta.getDimensionPixelSize(4, (int) mTextSize);

    mAngle = ta.getInt(6, mAngle);
    mMax = ta.getFloat(7, mMax);
    mCur = ta.getFloat(5, mCur);
    ta.recycle();

    // getText returns null when the attribute is unset; an empty string keeps measureText and
    // drawText from getting null.
    if (mText == null) {
      mText = "";
    }

    mPaintForRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaintForRing.setStrokeWidth(mStrokeWidth);
    // Round caps extend each arc end by half the stroke width, so even the 1-degree minimum arc
    // shows as a dot.
    mPaintForRing.setStrokeCap(Paint.Cap.ROUND);
    mPaintForRing.setStyle(Paint.Style.STROKE);


    mPaintForText = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaintForText.setTextSize(mTextSize);
    mPaintForText.setColor(mColorText);

    // Metrics are captured once, with the text size set in this constructor; no later code changes
    // that size.
    mMetrics = mPaintForText.getFontMetrics();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = mRadius * 2 + getPaddingLeft() + getPaddingRight();
    // The ParentMeasureSpecs are ignored, so the view always takes this fixed size. The height
    // runs from the top of the circle down to the arc ends, at radius·cos(angle/2) below the
    // centre, plus the stroke. Note that mAngle/2 uses integer division. Example: radius 52px,
    // stroke 8px, angle 120 gives 52·1.5+8 = 86px high and 104px wide, before padding.
    int height = (int) (mRadius * (1 + Math.cos(Math.toRadians(mAngle / 2))) + mStrokeWidth + getPaddingTop() + getPaddingBottom());

    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The stroke is centred on the path, so insetting by half its width keeps it inside the
    // 2·radius square. Example: radius 52, stroke 8 gives a rectangle from 4 to 100.
    int offset = mStrokeWidth / 2;
    mRingBounds = new RectF(getPaddingLeft() + offset, getPaddingTop() + offset,
        getPaddingLeft() + mRadius * 2 - offset, getPaddingTop() + mRadius * 2 - offset);

  }

  private void computeTextOffset() {
    offsetX = getPaddingLeft() + mRadius - mPaintForText.measureText(mText) / 2;
    // The ascent is negative, so subtracting the average of ascent and descent moves the baseline
    // down until the glyph box is centred. Example: ascent -10 and descent 3 put the baseline
    // 3.5px below the centre.
    offsetY = getPaddingTop() + mRadius - (mMetrics.ascent + mMetrics.descent) / 2;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //画圆弧
    mPaintForRing.setColor(mColorOff);
    // Angles run clockwise from three o'clock. With angle 120, the start is (120+180)/2 = 150° and
    // the sweep is 240°, ending at 30°. That leaves a 120° gap centred at the bottom.
    canvas.drawArc(mRingBounds, (mAngle + 180) / 2, 360 - mAngle, false, mPaintForRing);

    mPaintForRing.setColor(mColorOn);
    if (mCur > 0) {
      // The progress arc spans its share of the track, with a floor of 1 degree. Example: cur 50,
      // max 100 and angle 120 give 240·0.5 = 120°.
      float sweepAngle = Math.max(1.0f, (360 - mAngle) * mCur / mMax);
      canvas.drawArc(mRingBounds, (mAngle + 180) / 2, sweepAngle, false, mPaintForRing);
    }

    // Recomputed on every draw, because setText and setProgressAndText can change the text width.
    computeTextOffset();
    canvas.drawText(mText, offsetX, offsetY, mPaintForText);
  }

  /**
   * 根据手机的分辨率从 sp 的单位 转成为 px
   */
  private int sp2px(Context context, float spValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * 设置当前大圆环内文字
   */
  public void setText(String text) {
    mText = text;
    invalidate();
  }

  public void setProgressAndText(float cur, float max, String text) {
    // cur is clamped to max, so the arc never passes the end of the track. Example: cur 150 with
    // max 100 draws the full 240° at angle 120.
    mCur = Math.min(cur, max);
    mMax = max;
    mText = text;
    invalidate();
  }

  /**
   * 设置大圆环内文字颜色
   */
  public void setTextColor(int color) {
    mColorText = color;
    // onDraw reads the colour from the paint, not from the field, so the paint must be updated as
    // well.
    mPaintForText.setColor(mColorText);
    invalidate();
  }

}
