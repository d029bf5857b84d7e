/*
 * Screen of DVD control buttons: every click handler reads the connection mode through
 * RemoteHelper and, only when it is 0, passes its own fixed code to RemoteHelper.sendUpdate.
 */
package net.sourceforge.mibevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DVDActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_dvd);
		}
		catch(ConnectionException e) {}
	}

	// DVD commands are only sent while the connection mode is 0
	public void clickedDVDActivate(View v)
	{
		// The mode is read again on every tap rather than kept in a field, so a mode change made
		// elsewhere applies to the next press.
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 933);
		}
	}
	
	/**
	 * The arrow handlers send 929 to 932, next to activate at 933; back and leave use 934 and 935.
	 */
	public void clickedDVDLeft(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 929);
		}
	}
	
	public void clickedDVDRight(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 930);
		}
	}
	
	public void clickedDVDUp(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 931);
		}
	}
	
	public void clickedDVDDown(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 932);
		}
	}

	public void clickedDVDBack(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 934);
		}
	}
	
	public void clickedDVDLeave(View v)
	{
		if(RemoteHelper.getConnectionMode(this) == 0)
		{
			RemoteHelper.sendUpdate(this, 935);
		}
	}
}
