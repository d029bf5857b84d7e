/*
 * Checks that MyPreferenceActivity's preferences use the keys and defaults RemoteHelper reads: at
 * first mode 0 and ports 13579 and 8080, then the new value once each preference is set.
 */
package net.sourceforge.mibevo;

import static org.junit.Assert.assertEquals;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceActivityTest {

  @Test
  public void savedSettingsAreWhatRemoteHelperReads() {
    PreferenceActivity settings = Robolectric.setupActivity(MyPreferenceActivity.class);
    assertEquals(0, RemoteHelper.getConnectionMode(settings));
    assertEquals(13579, RemoteHelper.getStoredMpcPort(settings));
    assertEquals(8080, RemoteHelper.getStoredVlcPort(settings));

    ((ListPreference) settings.findPreference("player")).setValue("1");
    ((EditTextPreference) settings.findPreference("ip_address")).setText("mediapc");
    ((EditTextPreference) settings.findPreference("mpc_port")).setText("1234");
    ((EditTextPreference) settings.findPreference("vlc_port")).setText("5678");

    // Setting a preference in code saves it to the default SharedPreferences, so RemoteHelper sees
    // it with no click; ports are parsed from strings, so non-numeric text would make parseInt
    // throw.
    assertEquals(1, RemoteHelper.getConnectionMode(settings));
    assertEquals("mediapc", RemoteHelper.getStoredHostName(settings));
    assertEquals(1234, RemoteHelper.getStoredMpcPort(settings));
    assertEquals(5678, RemoteHelper.getStoredVlcPort(settings));
  }
}
