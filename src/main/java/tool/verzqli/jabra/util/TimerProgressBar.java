/*
 * Draws a gauge-style progress arc: a grey 220° track that opens at the bottom, overlaid with a
 * progress arc split into percent equal segments in two alternating colours. Progress is used
 * directly as sweep degrees, so the default maximum of 220 fills the track exactly. The
 * three-argument constructor reads the XML attributes and then init builds the paints. onMeasure
 * sizes the view from viewSize and derives the centre and radius, which drawArc uses to build its
 * bounds on the first draw. Setters return this for chaining and do not redraw; refresh
 * invalidates the view.
 */
package tool.verzqli.jabra.util;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import tool.verzqli.jabra.R;

public class TimerProgressBar extends ProgressBar {
    /*外弧笔画宽度*/
    private float arcStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
    /*圆弧半径/控件宽度*/
    private final float RADIUS_RATIO = 0.3f;
    /*圆弧起始的角度*/
    private final int START_ANGLE = 160;
    /*圆弧扫过的角度*/
    private final int INNER_CIRCLE_SWEEP_ANGLE = 220;
    /*内弧的颜色*/
    private final int INNER_CIRCLE_BORDER_COLOR = Color.parseColor("#CDCDCD");
    /*外弧和进度文字的颜色*/
    private final int FONT_CIRCLE_BORDER_COLOR = Color.parseColor("#eef0f1f2");
    /*默认背景色*/
    private final int BG_COLOR = Color.parseColor("#fe751a");
    private static final int[] SECTION_COLORS = { 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };
    private int viewSize;
    /*图表名称字体大小*/
    private float chartNameTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,20, getContext().getResources().getDisplayMetrics());
    /*进度的单位字体大小*/
    private float unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,30, getContext().getResources().getDisplayMetrics());

    /*默认图表名字*/
    private String chartName = "无标题";
    /*进度的单位文字*/
    private String progressUnitString = "";
    /*当前进度*/
    private float currentProgress = 0 ;
    /*最大的进度*/
    private float maxProgress = 220;
    /*最小的进度*/
    private int startProgress = 0;
    /*控件宽度*/
    private int circleRectWidth;
    /*圆弧半径*/
    private int circleRadius;
    /*中心点X*/
    private int centerX;
    /*中心点Y*/
    private int centerY;

    private Paint backArcPaint;

    private Paint fontArcPaint;

    /**
     * Number of segments the progress arc is split into; drawArc divides by it, which is why
     * setPercent ignores zero.
     */
    private int percent = 1;

    private float percentProgress = 0;

    private Paint chartNamePaint;

    private Paint currentProgressNumberPaint;


    /**
     * When true, drawArc skips the grey track.
     */
    private boolean isDrawArc;


    private RectF rectF;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private float yPosBottomAlign;
    private Context context;
    private float unitTextWidth;

    public TimerProgressBar(Context context) {
        this(context,null);
    }



    public TimerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by index in this order: progress, title, maximum, unit text, view
        // size in dp and stroke width in dp. Zero, negative or empty values keep the field
        // defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeProgressBar);
        float cPro = a.getFloat(0,0);
        String progressTitle = a.getString(1);
        float maxProgress = a.getFloat(2,0);
        String progressUnitStr = a.getString(3);
        // Defaults to 0, so without this attribute onMeasure makes the view 0 by 0 px.
        viewSize = a.getInt(4,0);
        // Stroke width in dp, default 12.
        int strokeWidth = a.getInt(5,12);
        if(cPro>0){
            currentProgress = cPro;
        }
        if(maxProgress>0){
            this.maxProgress = maxProgress;
        }
        if(strokeWidth>0) {
            this.arcStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getContext().getResources().getDisplayMetrics());
        }
        if (!TextUtils.isEmpty(progressTitle)){
            chartName = progressTitle;
        }
        if(!TextUtils.isEmpty(progressUnitStr)){
            progressUnitString = progressUnitStr;
        }
        // init runs after the attributes are applied, so the paints pick up the configured stroke
        // width.
        a.recycle();
        init();
    }



    private void init() {
        // 进度条外弧形背景的画笔的设置
        backArcPaint = new Paint();
        backArcPaint.setAntiAlias(true);
        backArcPaint.setColor(INNER_CIRCLE_BORDER_COLOR);
        backArcPaint.setStrokeWidth(arcStrokeWidth);
        backArcPaint.setStyle(Paint.Style.STROKE);
        backArcPaint.setStrokeCap(Paint.Cap.ROUND);

        fontArcPaint = new Paint();
        fontArcPaint.setAntiAlias(true);
        fontArcPaint.setColor(FONT_CIRCLE_BORDER_COLOR);
        fontArcPaint.setStrokeWidth(arcStrokeWidth);
        fontArcPaint.setStyle(Paint.Style.STROKE);
        fontArcPaint.setStrokeCap(Paint.Cap.ROUND);


        //图表名称的画笔的设置
        chartNamePaint = new Paint();
        chartNamePaint.setStyle(Paint.Style.FILL);
        chartNamePaint.setAntiAlias(true);
        chartNamePaint.setTextSize(chartNameTextSize);
        chartNamePaint.setColor(FONT_CIRCLE_BORDER_COLOR);
        unitTextWidth = chartNamePaint.measureText(progressUnitString);


        //进度数字的画笔的设置
        currentProgressNumberPaint = new Paint();
        currentProgressNumberPaint.setStyle(Paint.Style.FILL);
        currentProgressNumberPaint.setAntiAlias(true);
        currentProgressNumberPaint.setTextSize(unitTextSize);
        currentProgressNumberPaint.setColor(0xffffffff);



    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These results are discarded. The measured size comes only from viewSize.
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // 控件大小由属性中的尺寸决定
        int widthSpecSize = Dp2Px(context,viewSize);
        int heightSpecSize = Dp2Px(context,viewSize);
        Log.i("widthSpecSize", widthSpecSize + "  " + heightSpecSize);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        circleRectWidth = widthSpecSize;
        // Example: viewSize 200 dp at density 2 gives a 400 px side. The radius is 400 × 0.3
        // + 26 = 146 px, and the centre is (200, 200).
        circleRadius = (int) (circleRectWidth * RADIUS_RATIO+Dp2Px(context,13));
        centerX = circleRectWidth / 2;
        centerY = circleRectWidth / 2;
        // 0.7853982 is π/4, so this is the y of the point on the circle 45° below the centre; with
        // radius 146 and centre 200 it is about 303.2.
        double yPosSinus = Math.sin(0.7853982f);
        yPosBottomAlign = (float) (circleRadius * yPosSinus + centerY);

    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas, currentProgress);
    }

    private void drawArc(final Canvas canvas, final float currentProgress) {
        // Each segment sweeps an equal share. For example, progress 120 with percent 3 gives three
        // 40° segments starting at 160°, 200° and 240°, coloured #FFC125, #66CD00 and #FFC125.
        percentProgress = currentProgress / percent;
            // Built once and reused, so it keeps the centre and radius from the measure pass that
            // preceded the first draw.
            if (rectF == null) {
                rectF = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
            }

            if(!isDrawArc) {
                canvas.drawArc(rectF, START_ANGLE, INNER_CIRCLE_SWEEP_ANGLE, false, backArcPaint);
            }
            // Zero progress draws only the track; a negative percent also skips the loop, so no
            // segments appear.
            if (currentProgress > 0) {
                // 进度分段绘制，相邻两段颜色交替
                for (int i = 0; i < percent; i++) {
                    Integer color = 0;
                    if (i % 2 == 1) {
                        color = Color.parseColor("#66CD00");
                    } else {
                        color = Color.parseColor("#FFC125");
                    }
                    fontArcPaint.setColor(color);
                    canvas.drawArc(rectF, START_ANGLE + i * percentProgress, percentProgress, false, fontArcPaint);
                }
            }
    }

    //设置进度
    public TimerProgressBar setCurrentProgress(float currentProgress){
        // Clamps into the range 0 to maxProgress; for example, the dialog's 240 becomes 220 with
        // the default maximum.
        if (currentProgress<=0) {
            this.currentProgress = 0;
        } else if(currentProgress>this.maxProgress)  {
            this.currentProgress = maxProgress;
        }else{
            this.currentProgress = currentProgress;
        }
        return this;
    }
    //设置图表名称
    public TimerProgressBar setChartName(String chartName){
        if (!TextUtils.isEmpty(chartName)) {
            this.chartName = chartName;
        }
        return this ;
    }

    public TimerProgressBar setPercent(int percent){
        if (percent != 0) {
            this.percent = percent;
        }
        return this ;
    }

    /**
     * Only turns the flag on; passing false leaves it unchanged.
     */
    public TimerProgressBar setisArc(boolean isArc){
        if(isArc){
            this.isDrawArc = isArc;
        }
        return this ;
    }

    /**
     * Non-positive values are ignored. A maximum below the current progress is raised to that
     * progress, so progress never exceeds the maximum.
     */
    public TimerProgressBar setMaxProgress(float maxProgress){
        if (maxProgress <=0) {
            return this ;
        }
        if (maxProgress < this.currentProgress){
            this.maxProgress = this.currentProgress;
            return this ;
        }
        this.maxProgress = maxProgress ;
        return this ;
    }

    public void refresh(){
        invalidate();
    }

    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel; 13 dp at density 1.5
        // gives 19.5 + 0.5 = 20 px.
        return (int) (dp * scale + 0.5f);
    }
}
