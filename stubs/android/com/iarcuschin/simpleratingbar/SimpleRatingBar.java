// Replacement for SimpleRatingBar (com.iarcuschin, not on Maven Central): five stars filled up to the
// rating. A touch sets a whole-star rating (0 at the very left edge) and reports it on release
// with fromUser = true; setRating reports fromUser = false.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

  public interface OnRatingBarChangeListener {
    void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
  }

  private static final int STARS = 5;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path star = new Path();
  private float rating;
  private int fillColor = Color.rgb(255, 193, 7);
  private int starBackgroundColor = Color.LTGRAY;
  private OnRatingBarChangeListener onRatingBarChangeListener;

  public SimpleRatingBar(Context context) {
    this(context, null);
  }

  /**
   * The attributes go only to View: none of the library's srb_ layout settings (star count, step
   * size, colours, star size) is read, so every bar starts with five stars and the defaults above.
   */
  public SimpleRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public float getRating() {
    return rating;
  }

  public void setRating(float rating) {
    update(rating, false);
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
    invalidate();
  }

  public void setStarBackgroundColor(int starBackgroundColor) {
    this.starBackgroundColor = starBackgroundColor;
    invalidate();
  }

  public OnRatingBarChangeListener getOnRatingBarChangeListener() {
    return onRatingBarChangeListener;
  }

  public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
    this.onRatingBarChangeListener = listener;
  }

  private void update(float value, boolean fromUser) {
    rating = Math.max(0, Math.min(STARS, value));
    invalidate();
    if (onRatingBarChangeListener != null) {
      onRatingBarChangeListener.onRatingChanged(this, rating, fromUser);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = (int) (32 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(
        resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    float radius = Math.min(cell, height) / 2 * 0.9f;
    for (int i = 0; i < STARS; i++) {
      float cx = getPaddingLeft() + cell * (i + 0.5f);
      float cy = getPaddingTop() + height / 2;
      star.reset();
      for (int p = 0; p < 10; p++) {
        double angle = Math.PI / 5 * p - Math.PI / 2;
        float r = p % 2 == 0 ? radius : radius * 0.4f;
        float x = cx + (float) (r * Math.cos(angle));
        float y = cy + (float) (r * Math.sin(angle));
        if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
      }
      star.close();
      paint.setColor(starBackgroundColor);
      canvas.drawPath(star, paint);
      float filled = Math.max(0, Math.min(1, rating - i));
      if (filled > 0) {
        canvas.save();
        canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * filled, cy + radius);
        paint.setColor(fillColor);
        canvas.drawPath(star, paint);
        canvas.restore();
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) return false;
    float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
    // A touch rounds up to a whole star, with no step size applied as the library does.
    float touched = cell > 0 ? (float) Math.ceil((event.getX() - getPaddingLeft()) / cell) : 0;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        rating = Math.max(0, Math.min(STARS, touched));
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        update(touched, true);
        return true;
      default:
        return true;
    }
  }
}
