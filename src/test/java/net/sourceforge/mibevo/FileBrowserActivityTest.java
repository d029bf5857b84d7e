/*
 * Robolectric tests of FileBrowserActivity against a mock player: the browse page is shown with
 * its parent link replaced, a tapped link is fetched and shown with a toast, and recreation
 * reloads the last link. With the player shut down, an empty page is still loaded at the start
 * URL.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest extends PlayerTest {
  // The page's parent link as the code looks for it, and what the code puts in its place.
  private static final String PARENT = StringDecryptor.valueOf(3477, "+89$6{%");
  /**
   * Keeps the first character of PARENT and its tail from index 3, putting new text in place of
   * the two characters between.
   */
  private static final String PATCHED =
      PARENT.charAt(0) + StringDecryptor.valueOf(161, "Qcqakr'L`xnoya}i") + PARENT.substring(3);
  // The path of the player's browse page.
  private static final String BROWSE = StringDecryptor.valueOf(40, "'kxd{~k}>yf~x");

  private String startPage() {
    return "http://127.0.0.1:" + player.getPort() + BROWSE;
  }

  /**
   * Waits until the WebView's latest loadDataWithBaseURL call has this base URL, so a page loaded
   * earlier for another URL does not satisfy it.
   */
  private ShadowWebView.LoadDataWithBaseURL awaitPage(ActivityController<FileBrowserActivity> browser,
      String baseUrl) throws InterruptedException {
    ShadowWebView webview = shadowOf((WebView) browser.get().findViewById(R.id.webview));
    waitFor(() -> webview.getLastLoadDataWithBaseURL() != null
        && webview.getLastLoadDataWithBaseURL().baseUrl.equals(baseUrl));
    return webview.getLastLoadDataWithBaseURL();
  }

  @Test
  public void showsThePatchedListingAndReopensATappedLink() throws Exception {
    saveSettings("1", 1, player.getPort());
    player.enqueue(new MockResponse().setBody("<ul><li><a href=\"/up\"" + PARENT + "</li></ul>"));
    ActivityController<FileBrowserActivity> browser =
        Robolectric.buildActivity(FileBrowserActivity.class).setup();
    // The shown data ends with a newline the response body lacks.
    assertEquals("<ul><li><a href=\"/up\"" + PATCHED + "</li></ul>\n", awaitPage(browser, startPage()).data);
    assertEquals(BROWSE, player.takeRequest().getPath());

    String tapped = player.url("/folder").toString();
    player.enqueue(new MockResponse().setBody("folder"));
    WebView webview = browser.get().findViewById(R.id.webview);
    // Calls the client's hook as the WebView would on a tap; the page must then load with the
    // tapped URL as its base.
    shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, tapped);
    assertEquals("folder\n", awaitPage(browser, tapped).data);
    assertEquals(StringDecryptor.valueOf(5, "Iifl`dl\"# "), ShadowToast.getTextOfLatestToast());

    player.enqueue(new MockResponse().setBody("folder again"));
    // Recreation must fetch the tapped URL again, not the start page, so the last URL has to
    // survive it.
    browser.recreate();
    assertEquals("folder again\n", awaitPage(browser, tapped).data);
  }

  @Test
  public void anUnreachablePlayerGivesAnEmptyPage() throws Exception {
    saveSettings("0", player.getPort(), 1);
    player.shutdown();
    ActivityController<FileBrowserActivity> browser =
        Robolectric.buildActivity(FileBrowserActivity.class).setup();
    // The failed fetch still yields a load at the start URL, with empty data rather than an error.
    assertEquals("", awaitPage(browser, startPage()).data);
  }
}
