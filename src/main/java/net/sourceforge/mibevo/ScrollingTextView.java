/*
 * Custom view that draws one line of text and scrolls it leftward continuously when it is wider
 * than the view. Attributes set the text, its color (white by default) and its size (18 scaled
 * pixels by default). onMeasure takes the full offered width and a height equal to the text
 * bounds. onDraw advances a scroll offset by the elapsed time and invalidates itself after every
 * frame to keep animating.
 */
package net.sourceforge.mibevo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScrollingTextView extends View {

  private final Paint paint;
  private final Rect textBounds;
  private String text;
  private boolean scrolling;
  private long startTime;
  private float scrollOffset;

  public ScrollingTextView(Context context, AttributeSet attrs) {

    super(context, attrs);
    this.paint = new Paint();
    this.textBounds = new Rect();
    this.text = "";

    this.scrolling = false;
    this.startTime = SystemClock.elapsedRealtime();
    // With a negative start offset, x = -offset = 32, so scrolling text first appears 32 px right
    // of the left edge.
    this.scrollOffset = -32.0f;

    this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    TypedArray textAttrs =
        context
            .getTheme()
            .obtainStyledAttributes(attrs, R.styleable.ScrollingTextView, 0, 0);
    try {
      String t = textAttrs.getString(R.styleable.ScrollingTextView_text);
      if (t != null) {
        this.text = t;
      }
      this.paint.setColor(textAttrs.getColor(R.styleable.ScrollingTextView_textColor, Color.WHITE));
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager) context.getSystemService(StringDecryptor.valueOf(1961, "~cehby"))).getDefaultDisplay().getMetrics(metrics);
      this.paint.setTextSize(textAttrs.getDimension(R.styleable.ScrollingTextView_textSize, 18.0f * metrics.scaledDensity));
    } finally {
      textAttrs.recycle();
    }
  }

  private final String getText() {
    return this.text;
  }

  public final void setText(String t) {
    try {
      this.text = t;
      invalidate();
    } catch (ViewUpdateException ignored) {
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    this.paint.getTextBounds(getText(), 0, getText().length(), this.textBounds);
    int x = 0;
    // Text wider than the view scrolls to the left in proportion to the elapsed time
    if (this.textBounds.right > canvas.getWidth()) {
      long currentTime = SystemClock.elapsedRealtime();
      int scrollingTime = 0;
      // startTime may be stale, so the first scrolling frame adds no offset and only records the
      // time.
      if (this.scrolling) {
        scrollingTime = (int) (currentTime - this.startTime);
      }

      this.scrolling = true;
      this.startTime = currentTime;
      // Speed is one view width per 10 seconds; a width of 500 gives 0.05 px/ms, so a 20 ms frame
      // moves 1 px.
      float scrollingSpeed = canvas.getWidth() / 10000.0F;
      this.scrollOffset += scrollingSpeed * scrollingTime;
      x = -(int) this.scrollOffset;
      // Once the text's right edge passes the left side, the offset becomes -width, so on the next
      // frame x equals width and the text re-enters from the right.
      if (x < -this.textBounds.right) {
        this.scrollOffset = -canvas.getWidth();
      }
    } else {
      this.scrolling = false;
      // Resetting here means text that later grows too wide starts again from the 32 px position.
      this.scrollOffset = -32.0f;
    }

    // Using -top as the baseline puts the tallest glyph's top at y 0.
    canvas.drawText(this.getText(), x, -this.textBounds.top, this.paint);
    // Invalidating on every draw keeps the view redrawing, even for text that does not scroll.
    this.invalidate();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    this.paint.getTextBounds(this.getText(), 0, this.getText().length(), this.textBounds);
    this.setMeasuredDimension(
        View.MeasureSpec.getSize(widthMeasureSpec),
        this.textBounds.bottom - this.textBounds.top);
  }
}
