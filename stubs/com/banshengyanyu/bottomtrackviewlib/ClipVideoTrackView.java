// Stand-in for the bottom track view library's clip track: a bar with two handles. Touching it
// moves the nearer handle to the finger, and each move reports the range to the ClipVideoListener.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;

public class ClipVideoTrackView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ClipVideoListener mListener;
    private int mBorderColor = Color.WHITE;
    private long mDuration;
    private long mStart;
    private long mEnd;
    private boolean mDragLeft;

    public ClipVideoTrackView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    void setListener(ClipVideoListener listener) {
        mListener = listener;
    }

    void setRange(long duration, long start, long end) {
        mDuration = Math.max(0, duration);
        mStart = Math.max(0, Math.min(start, mDuration));
        mEnd = Math.max(mStart, Math.min(end, mDuration));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * mDensity), heightMeasureSpec));
    }

    private float pad() {
        return 12 * mDensity;
    }

    private float toX(long time) {
        return mDuration == 0 ? pad() : pad() + time * (getWidth() - 2 * pad()) / mDuration;
    }

    private long toTime(float x) {
        float width = getWidth() - 2 * pad();
        return width <= 0 ? 0 : Math.round(Math.max(0, Math.min(1, (x - pad()) / width)) * mDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(mStart);
        float right = toX(mEnd);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(pad(), 0, getWidth() - pad(), getHeight(), mPaint);
        mPaint.setColor(Color.GRAY);
        canvas.drawRect(left, 0, right, getHeight(), mPaint);
        mPaint.setColor(mBorderColor);
        canvas.drawRect(left - pad(), 0, left, getHeight(), mPaint);
        canvas.drawRect(right, 0, right + pad(), getHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawRect(left, 0, right, getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDuration <= 0) {
            return false;
        }
        long time = toTime(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragLeft = Math.abs(time - mStart) <= Math.abs(time - mEnd);
                // fall through: the touched point moves the handle at once
            case MotionEvent.ACTION_MOVE:
                if (mDragLeft) {
                    mStart = Math.min(time, mEnd);
                } else {
                    mEnd = Math.max(time, mStart);
                }
                invalidate();
                if (mListener != null && mDragLeft) {
                    mListener.clipLeftSliderChange(mStart, mStart, mEnd, mStart, mEnd);
                } else if (mListener != null) {
                    mListener.clipRightSliderChange(mStart, mStart, mEnd, mStart, mEnd);
                }
                return true;
            default:
                return true;
        }
    }
}
