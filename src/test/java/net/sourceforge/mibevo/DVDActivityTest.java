/*
 * Robolectric tests that each of DVDActivity's seven navigation buttons sends an HTTP command to
 * the mock player when mode 0 is saved, and that nothing is sent in mode 1, judged by the requests
 * the MockWebServer records.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DVDActivityTest extends PlayerTest {

  /**
   * Clicks the button and waits up to two seconds for a request; returns its path, or null when
   * none arrived, which is what the mode 1 test expects.
   */
  private String press(Activity dvd, int button) throws InterruptedException {
    dvd.findViewById(button).performClick();
    okhttp3.mockwebserver.RecordedRequest request = player.takeRequest(2, TimeUnit.SECONDS);
    return request == null ? null : request.getPath();
  }

  @Test
  public void buttonsSendTheirCommandsInMode0() throws Exception {
    saveSettings("0", player.getPort(), 1);
    Activity dvd = Robolectric.setupActivity(DVDActivity.class);
    int[] buttons = {R.id.dvd_left_button, R.id.dvd_right_button, R.id.dvd_up_button,
        R.id.dvd_down_button, R.id.dvd_activate_button, R.id.dvd_back_button, R.id.dvd_leave_button};
    for (int i = 0; i < buttons.length; i++) {
      // Commands are consecutive in array order: left is 929, right 930, up 931, and so on through
      // leave at 935.
      assertEquals("/command.html?wm_command=" + (929 + i), press(dvd, buttons[i]));
    }
  }

  @Test
  public void pressesAreDroppedInMode1() throws Exception {
    saveSettings("1", player.getPort(), 1);
    assertNull(press(Robolectric.setupActivity(DVDActivity.class), R.id.dvd_left_button));
  }
}
