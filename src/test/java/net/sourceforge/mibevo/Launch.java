package net.sourceforge.mibevo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.startup.InitializationProvider;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part of starting the app in Robolectric, as Android would. Creates
 * the manifest's startup provider, saves the settings a user would enter (this machine, port
 * 13579 where the player's stand-in from stubs/ listens, player 0), starts MainActivity and saves
 * a picture of its screen to target/main-screen.png. Run by: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

  @Test
  public void start() throws Exception {
    // Robolectric doesn't run the manifest's providers on its own. This one initializes
    // WorkManager, which MainActivity.onCreate needs.
    Robolectric.setupContentProvider(InitializationProvider.class, "net.sourceforge.mibevo.androidx-startup");
    PlayerTest.saveSettings("0", 13579, 8080);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    // Runs the pending main-thread work, so the content view has its size before it is drawn.
    shadowOf(Looper.getMainLooper()).idle();
    View content = main.findViewById(android.R.id.content);
    // createBitmap throws on a zero width or height, so the view must be laid out by now.
    Bitmap picture = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
    // White backs the areas the view leaves transparent.
    picture.eraseColor(Color.WHITE);
    content.draw(new Canvas(picture));
    try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
      // The quality of 100 is ignored for PNG, which is lossless.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Main screen shown, picture saved to target/main-screen.png");
  }
}
