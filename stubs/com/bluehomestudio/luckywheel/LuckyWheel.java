// Replacement for the LuckyWheel widget library (not served by any registry here): a wheel of coloured
// slices, each with its picture and text, that turns to a chosen slice and says when it gets there.
package com.bluehomestudio.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {

    public interface OnLuckyWheelReachTheTarget {
        void onReachTarget();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<WheelItem> items = new ArrayList<>();
    private int target;
    private OnLuckyWheelReachTheTarget listener;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items = wheelItems;
        invalidate();
    }

    // The slice to stop at, counting from 1.
    public void setTarget(int target) {
        this.target = target;
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    // Turns a few rounds and stops with the middle of slice `number` (from 1) under the top.
    public void rotateWheelTo(int number) {
        setTarget(number);
        float sweep = 360f / items.size();
        setRotation(0);
        animate().rotation(360f * 4 + 360f - (target - 0.5f) * sweep)
                .setDuration(4000)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.onReachTarget();
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        RectF oval = new RectF(0, 0, 2 * r, 2 * r);
        float sweep = 360f / items.size();
        paint.setTextSize(r / 6);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            float start = -90 + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            float x = r + (float) Math.cos(middle) * r * 0.7f;
            float y = r + (float) Math.sin(middle) * r * 0.7f;
            if (item.bitmap != null) {
                float half = r / 8;
                canvas.drawBitmap(item.bitmap, null, new RectF(x - half, y - half, x + half, y + half), null);
            }
            paint.setColor(Color.WHITE);
            canvas.drawText(item.text, r + (float) Math.cos(middle) * r * 0.4f,
                    r + (float) Math.sin(middle) * r * 0.4f + r / 18, paint);
        }
    }
}
