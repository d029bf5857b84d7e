package net.sourceforge.mibevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Registered by ReceiverWorker: pauses the player when one of its events is received. */
public class EventReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Only mode 0 gets the command; in mode 1 the event is received and ignored.
		if(RemoteHelper.getConnectionMode(context) == 0)
		{
			RemoteHelper.sendUpdate(context, 888);
		}
	}
}
