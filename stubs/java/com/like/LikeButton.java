// Replacement for the LikeButton library (not served): only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that a tap toggles between liked (filled red) and not liked (grey outline), telling the
 * OnLikeListener which state it entered.
 */
public class LikeButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLiked(Boolean status) {
        liked = status;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    /**
     * Draws a heart path in code and switches it at once on toggle, unlike the LikeButton library,
     * which shows icon drawables and animates the change.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft();
        float y = getPaddingTop();
        heart.rewind();
        heart.moveTo(x + w / 2, y + h * 0.9f);
        heart.cubicTo(x - w * 0.1f, y + h * 0.5f, x + w * 0.15f, y, x + w / 2, y + h * 0.25f);
        heart.cubicTo(x + w * 0.85f, y, x + w * 1.1f, y + h * 0.5f, x + w / 2, y + h * 0.9f);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.RED : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
