/*
 * Draws a round countdown dial. onDraw paints an orange disc centred in the view, then a filled
 * wedge in the primary colour sized by getProgress() over getMax(). onMeasure forces a square
 * sized from mRadius and the horizontal padding. One shared Paint is reconfigured on every draw.
 */
package tool.verzqli.jabra.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import tool.verzqli.jabra.R;

public class TimeCounterBar extends ProgressBar{
    private int mRadius = 50;
// 圆环宽度
    private int strokeWidth = 1;
// 设置画笔相关属性
    private Paint mPaint = new Paint();

    public TimeCounterBar(Context context) {
        this(context, null);
    }

    public TimeCounterBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimeCounterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String label;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆圈，进度条背景
        mPaint.setColor(getResources().getColor(R.color.Orange));
// 消除锯齿
        mPaint.setAntiAlias(true);
// 设置实心
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidth);
        // The disc's radius is 5 px larger than the wedge's, which leaves an orange rim around the
        // wedge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius + 5, mPaint);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        mPaint.setStrokeWidth(strokeWidth - 2);
        mPaint.setAntiAlias(true);
// 根据进度画圆弧
        float angle = -getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(
                new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft()
                        + strokeWidth + mRadius * 2, getPaddingTop() + strokeWidth
                        + mRadius * 2), -90, angle, true, mPaint);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置宽度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with 8 px padding on each side the view is 116 px square; top and bottom
        // padding are not counted.
        int expect = mRadius * 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(expect, expect);
    }
}
