/*
 * Robolectric tests, with native graphics so drawing yields real pixels, of the name widget from
 * the main layout: its height equals the app name's text bounds at 24sp and it draws in
 * 0xFF202020; one built without attributes measures to zero height and still draws; at 100 pixels
 * wide its first inked column moves left after one second.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollingTextViewTest {
  /**
   * A running activity supplies the resources and display metrics for inflation and for the 24sp
   * size in the height check.
   */
  private final Activity activity = Robolectric.setupActivity(Activity.class);
  private final ScrollingTextView view = LayoutInflater.from(activity)
      .inflate(R.layout.activity_main, null).findViewById(R.id.name_widget);

  /**
   * Exact width and unspecified height let the view choose its own height; layout then gives it
   * the bounds draw() uses for the bitmap.
   */
  private void layOut(int width) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, width, view.getMeasuredHeight());
  }

  private Bitmap draw() {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** The first column with ink in it. */
  private static int leftEdge(Bitmap bitmap) {
    // Scans columns left to right and returns the first with any nonzero pixel, or the width when
    // none has one; a new ARGB bitmap starts all zero, so only drawn ink counts.
    for (int x = 0; x < bitmap.getWidth(); x++) {
      for (int y = 0; y < bitmap.getHeight(); y++) {
        if (bitmap.getPixel(x, y) != 0) {
          return x;
        }
      }
    }
    return bitmap.getWidth();
  }

  @Test
  public void isAsTallAsItsTextInItsColor() {
    layOut(2000);
    Paint paint = new Paint();
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
        activity.getResources().getDisplayMetrics()));
    Rect bounds = new Rect();
    String text = activity.getString(R.string.app_name);
    paint.getTextBounds(text, 0, text.length(), bounds);
    assertEquals(bounds.height(), view.getMeasuredHeight());

    Bitmap bitmap = draw();
    boolean inTextColor = false;
    for (int x = 0; x < bitmap.getWidth(); x++) {
      for (int y = 0; y < bitmap.getHeight(); y++) {
        // An exact match on opaque 0xFF202020, so at least one fully covered pixel is needed;
        // antialiased edge pixels differ.
        inTextColor |= bitmap.getPixel(x, y) == 0xFF202020;
      }
    }
    assertTrue(inTextColor);
  }

  @Test
  public void measuresAndDrawsWithoutATextAttribute() {
    ScrollingTextView empty = new ScrollingTextView(activity, null);
    empty.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    assertEquals(0, empty.getMeasuredHeight());
    empty.draw(new Canvas(Bitmap.createBitmap(100, 1, Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void scrollsTextWiderThanItselfToTheLeft() {
    layOut(100);
    int before = leftEdge(draw());
    // Robolectric's clock moves only when advanced, so this one-second step is what lets the
    // scroll position change between the two draws.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    int after = leftEdge(draw());
    assertTrue(before + " then " + after, after < before);
  }
}
