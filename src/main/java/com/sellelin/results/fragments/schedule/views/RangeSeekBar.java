/*
 * A horizontal bar with two thumbs that select a sub-range between a fixed minimum and maximum
 * (the schedule calendar uses minutes of the day, 0 to 1440). Dragging a thumb moves its value,
 * tells the listener the thumb's new x position and then the new range. Setting a value from code
 * also reports the range, so the listener's labels follow the thumbs.
 */
package com.sellelin.results.fragments.schedule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The concrete type of the two bounds decides the type of the values reported to the listener. For
 * example, Integer bounds give rounded Integer values.
 */
public class RangeSeekBar<T extends Number> extends View {

    private static final int NO_THUMB = 0, START_THUMB = 1, END_THUMB = 2;

    private final T absoluteMinValue, absoluteMaxValue;
    /**
     * The bounds are kept as doubles so that the fraction arithmetic works the same for every
     * Number type.
     */
    private final double absoluteMin, absoluteMax;
    // Selected values, as fractions of the whole range
    private double selectedMin = 0d, selectedMax = 1d;
    /**
     * pressedThumb holds the thumb being dragged from ACTION_DOWN until ACTION_UP or
     * ACTION_CANCEL. Drawing reads it too, to draw that thumb larger.
     */
    private int pressedThumb = NO_THUMB;
    private RangeSeekBarListener<T> listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius, lineHeight, defaultWidth;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        final float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        defaultWidth = 200 * density;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBarListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedMinValue(T value) {
        // The minimum is clamped so it never passes the current maximum. With a selection of 0 to
        // 0.5, asking for 0.8 leaves the minimum at 0.5, so widen the maximum first.
        selectedMin = Math.min(toFraction(value), selectedMax);
        invalidate();
        // Values set from code are reported to the listener as well, not only drags.
        notifyRangeChanged();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.max(toFraction(value), selectedMin);
        invalidate();
        notifyRangeChanged();
    }

    private double toFraction(T value) {
        // Equal bounds would divide by zero, so every value then maps to fraction 0.
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        // With bounds 0 and 1440, the value 360 gives 0.25. Values outside the bounds are clamped
        // to 0 or 1.
        final double f = (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
        return Math.max(0d, Math.min(1d, f));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double fraction) {
        // This is the inverse of toFraction. With bounds 0 and 1440, fraction 0.25 gives 360.0,
        // returned as Integer 360 when the bounds are Integers.
        final double v = absoluteMin + fraction * (absoluteMax - absoluteMin);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(v));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) v);
        } else if (absoluteMinValue instanceof Short) {
            return (T) Short.valueOf((short) Math.round(v));
        } else if (absoluteMinValue instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(v));
        }
        // Any Number type not matched above gets a Double.
        return (T) Double.valueOf(v);
    }

    private void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChanged(this, toValue(selectedMin), toValue(selectedMax));
        }
    }

    private float toScreenX(double fraction) {
        // Thumb centres are kept one radius in from each edge so the circles are not clipped. With
        // a width of 400 and a radius of 24, fraction 0 is at x 24 and fraction 1 is at x 376.
        return (float) (thumbRadius + fraction * (getWidth() - 2 * thumbRadius));
    }

    private double toFractionFromX(float x) {
        final float usable = getWidth() - 2 * thumbRadius;
        // Before layout the width is 0, so the usable span is negative and every touch maps to
        // fraction 0.
        if (usable <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / usable));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) defaultWidth;
        // EXACTLY and AT_MOST both take the size offered, so the bar fills the width it is given.
        // Only UNSPECIFIED falls back to the default width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Unless the height is EXACTLY, it is the thumb diameter plus the vertical padding.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerY = getHeight() / 2f;
        final float startX = toScreenX(selectedMin);
        final float endX = toScreenX(selectedMax);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#c5d3dc"));
        // The pale track spans the whole usable width, and the selected part is then painted over
        // it between the two thumbs.
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        paint.setColor(Color.parseColor("#6fa8bf"));
        canvas.drawRect(startX, centerY - lineHeight / 2, endX, centerY + lineHeight / 2, paint);

        paint.setColor(Color.parseColor("#142742"));
        // The pressed thumb is drawn at full radius. Thumbs that are not pressed are drawn at 80%
        // of it.
        canvas.drawCircle(startX, centerY, pressedThumb == START_THUMB ? thumbRadius : thumbRadius * 0.8f, paint);
        canvas.drawCircle(endX, centerY, pressedThumb == END_THUMB ? thumbRadius : thumbRadius * 0.8f, paint);
    }

    private int thumbAt(float x) {
        final float startDistance = Math.abs(x - toScreenX(selectedMin));
        final float endDistance = Math.abs(x - toScreenX(selectedMax));
        // A touch more than a thumb diameter away from both thumbs grabs neither, so the event
        // goes to normal View handling.
        if (startDistance > thumbRadius * 2 && endDistance > thumbRadius * 2) {
            return NO_THUMB;
        }
        if (startDistance == endDistance) {
            // Both thumbs stand together: the one that can still move in that direction is taken
            return selectedMax >= 1d ? START_THUMB : END_THUMB;
        }
        // In every other case the nearer thumb is taken.
        return startDistance < endDistance ? START_THUMB : END_THUMB;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == NO_THUMB) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // The drag is kept from being taken over by a scrolling parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    moveThumb(event.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != NO_THUMB) {
                    // A cancelled gesture releases the thumb without moving it to the last x.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        moveThumb(event.getX());
                    }
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        final double fraction = toFractionFromX(x);
        if (pressedThumb == START_THUMB) {
            // The thumbs cannot cross. Dragging the start thumb past the end thumb stops it at the
            // end thumb, and the end thumb is stopped the same way below.
            selectedMin = Math.min(fraction, selectedMax);
            if (listener != null) {
                // The listener receives the thumb's new screen x first, and then the new range
                // from notifyRangeChanged.
                listener.onStartThumbMoved(toScreenX(selectedMin));
            }
        } else {
            selectedMax = Math.max(fraction, selectedMin);
            if (listener != null) {
                listener.onEndThumbMoved(toScreenX(selectedMax));
            }
        }
        invalidate();
        notifyRangeChanged();
    }
}
