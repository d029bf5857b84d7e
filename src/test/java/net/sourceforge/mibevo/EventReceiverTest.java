/*
 * Calls EventReceiver.onReceive directly, with no registration or broadcast, and checks that it
 * makes a pause request (command 888) to the mock player only when mode 0 is saved.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReceiverTest extends PlayerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void pausesThePlayerInMode0() throws Exception {
    saveSettings("0", player.getPort(), 1);
    new EventReceiver().onReceive(context, new Intent());
    assertEquals("/command.html?wm_command=888", player.takeRequest(5, TimeUnit.SECONDS).getPath());
  }

  @Test
  public void sendsNothingInMode1() throws Exception {
    saveSettings("1", player.getPort(), 1);
    new EventReceiver().onReceive(context, new Intent());
    // One second is the time allowed for a stray request; a null result means nothing was sent.
    assertNull(player.takeRequest(1, TimeUnit.SECONDS));
  }
}
