package net.sourceforge.mibevo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;

/** Base of the tests that talk to a local player: its web interface is a MockWebServer. */
public abstract class PlayerTest {
  /**
   * JUnit makes a new instance for each test, so each test gets its own server, port and request
   * queue.
   */
  protected final MockWebServer player = new MockWebServer();

  @Before
  public void startPlayer() throws Exception {
    player.start();
  }

  @After
  public void stopPlayer() throws Exception {
    player.shutdown();
  }

  /** Saves the settings as the settings screen does, with this machine as the player's host. */
  static void saveSettings(String mode, int mpcPort, int vlcPort) {
    // commit writes before returning, so the values are in place when the test goes on.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("ip_address", "127.0.0.1")
        .putString("mpc_port", String.valueOf(mpcPort))
        .putString("vlc_port", String.valueOf(vlcPort))
        .putString("player", mode)
        .commit();
  }

  /** Runs the main looper until the condition holds, while background work goes on. */
  protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // 1000 tries 20 ms apart: about 20 seconds before the test fails.
    for (int i = 0; i < 1000; i++) {
      // Robolectric's paused main looper runs its queued tasks only when told to, as here.
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }
}
