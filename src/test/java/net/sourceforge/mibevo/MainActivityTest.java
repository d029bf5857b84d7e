/*
 * Robolectric tests of MainActivity: the name widget and DVD button are shown, the button and both
 * menu items start the expected screens, and the worker enqueued in onCreate registers an
 * EventReceiver that makes a pause request to the mock player when a broadcast arrives. Each test
 * first resets WorkManager and androidx.startup statics.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PlayerTest {

  @Before
  public void startWorkManager() throws Exception {
    // WorkManager and androidx.startup keep their instances in statics that outlive a test: drop
    // them, so that the startup provider initializes WorkManager for this test's application.
    for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
      // The names must match the private statics in the WorkManager on the classpath, or
      // getDeclaredField throws NoSuchFieldException before any test runs.
      Field field = WorkManagerImpl.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
    Field initializer = AppInitializer.class.getDeclaredField("sInstance");
    initializer.setAccessible(true);
    initializer.set(null, null);
    // Runs the startup initializers against this test's application, which creates WorkManager
    // again after the resets above.
    Robolectric.setupContentProvider(InitializationProvider.class, "net.sourceforge.mibevo.androidx-startup");
  }

  private String started(MainActivity main) {
    // Takes the next queued started intent, so each call returns the activity started after the
    // previous call.
    return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void showsTheNameAndOpensTheOtherScreens() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    ScrollingTextView name = main.findViewById(R.id.name_widget);
    assertTrue(name.isShown());
    Button dvd = main.findViewById(R.id.dvd_button);
    assertEquals(main.getString(R.string.dvd_button), dvd.getText().toString());
    dvd.performClick();
    assertEquals(DVDActivity.class.getName(), started(main));

    RoboMenu menu = new RoboMenu(main);
    main.onCreateOptionsMenu(menu);
    main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
    assertEquals(MyPreferenceActivity.class.getName(), started(main));
    main.onOptionsItemSelected(menu.findItem(R.id.action_openfilebrowser));
    assertEquals(FileBrowserActivity.class.getName(), started(main));
  }

  @Test
  public void itsWorkerPausesThePlayerOnAnEvent() throws Exception {
    saveSettings("0", player.getPort(), 1);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    // The receiver is registered in the background, so the main looper is pumped until an
    // EventReceiver appears; a broadcast sent earlier would reach nobody.
    waitFor(() -> shadowOf(main.getApplication()).getRegisteredReceivers().stream()
        .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof EventReceiver));
    main.sendBroadcast(new Intent(StringDecryptor.valueOf(-93, "")));
    // sendUpdate sends from its own thread, so the count is polled before takeRequest reads the
    // request.
    waitFor(() -> player.getRequestCount() > 0);
    assertEquals("/command.html?wm_command=888", player.takeRequest(5, TimeUnit.SECONDS).getPath());
  }
}
