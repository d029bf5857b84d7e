/*
 * Settings screen that fills its preference list from the preferences XML resource once the base
 * activity has been created.
 */
package net.sourceforge.mibevo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class MyPreferenceActivity extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
		}
		catch(RemoteRuntimeException e) {}
    }
}
