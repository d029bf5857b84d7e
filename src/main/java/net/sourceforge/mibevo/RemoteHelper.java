package net.sourceforge.mibevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads the settings saved by MyPreferenceActivity and sends commands to the player. */
public class RemoteHelper
{
	private static SharedPreferences getPreferences(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** The player chosen in the settings: 0 or 1. */
	public static int getConnectionMode(Context context)
	{
		// An unset value gives mode 0. A stored value that is not a number makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(getPreferences(context).getString("player", "0"));
	}

	public static String getStoredHostName(Context context)
	{
		return getPreferences(context).getString("ip_address", "");
	}

	/** The port of the player's web interface in connection mode 0. */
	public static int getStoredMpcPort(Context context)
	{
		// An unset value gives 13579. A stored value that is not a number throws.
		return Integer.parseInt(getPreferences(context).getString("mpc_port", "13579"));
	}

	/** The port of the player's web interface in connection mode 1. */
	public static int getStoredVlcPort(Context context)
	{
		return Integer.parseInt(getPreferences(context).getString("vlc_port", "8080"));
	}

	/** Sends a command number to the player's web interface, off the UI thread. */
	public static void sendUpdate(Context context, final int command)
	{
		final String address = "http://" + getStoredHostName(context) + ":" + getStoredMpcPort(context)
				+ "/command.html?wm_command=" + command;
		// Each call starts its own thread: network I/O on the main thread throws, and the caller
		// doesn't wait for the answer.
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				HttpURLConnection connection = null;
				try
				{
					connection = (HttpURLConnection) new URL(address).openConnection();
					// Asking for the response code is what sends the request; openConnection alone
					// doesn't connect.
					connection.getResponseCode();
				}
				catch(IOException e)
				{
					// A failure is only logged; the caller never learns of it.
					Log.e("RemoteHelper", "Command " + command + " not sent", e);
				}
				finally
				{
					// connection is null when building the URL or openConnection threw.
					if(connection != null)
					{
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
