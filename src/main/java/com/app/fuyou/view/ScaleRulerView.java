package com.app.fuyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler to pick a value with one decimal: a tick every 0.1, a long tick with its
 * number every 1, and the picked value under the fixed centre line. Dragging the ruler left raises
 * the value, right lowers it, within the minimum and maximum given to initViewParam; each change
 * of the value (in steps of 0.1) is reported to the listener.
 */
public class ScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /** Distance between two 0.1 ticks, in dp. */
    private static final float TICK_DP = 8f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickPx;

    private float value = 50;
    private float maxValue = 100;
    private float minValue = 0;
    /** Value and finger position at the start of the drag. */
    private float dragStartValue;
    private float dragStartX;
    private OnValueChangeListener listener;

    public ScaleRulerView(Context context) {
        this(context, null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickPx = TICK_DP * density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#FD5A7B"));
        centerPaint.setStrokeWidth(2 * density);
    }

    /**
     * Sets the value shown first and the range it may take. A start value outside the range is
     * brought into it.
     */
    public void initViewParam(float defaultValue, float maxValue, float minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.value = clamp(round(defaultValue));
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                dragStartValue = value;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float moved = dragStartX - event.getX();
                setValueFromDrag(dragStartValue + moved / tickPx * 0.1f);
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setValueFromDrag(float newValue) {
        float v = clamp(round(newValue));
        if (v != value) {
            value = v;
            invalidate();
            if (listener != null) {
                listener.onValueChange(value);
            }
        }
    }

    private float round(float v) {
        return Math.round(v * 10) / 10f;
    }

    private float clamp(float v) {
        if (v > maxValue) {
            return maxValue;
        }
        if (v < minValue) {
            return minValue;
        }
        return v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        int centerTenth = Math.round(value * 10);
        int half = (int) (centerX / tickPx) + 1;
        for (int i = -half; i <= half; i++) {
            int tenth = centerTenth + i;
            if (tenth < Math.round(minValue * 10) || tenth > Math.round(maxValue * 10)) {
                continue;
            }
            float x = centerX + i * tickPx;
            boolean whole = tenth % 10 == 0;
            float tickHeight = whole ? height * 0.45f : height * 0.25f;
            canvas.drawLine(x, 0, x, tickHeight, linePaint);
            if (whole) {
                canvas.drawText(String.valueOf(tenth / 10), x, height * 0.8f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, centerPaint);
    }
}
