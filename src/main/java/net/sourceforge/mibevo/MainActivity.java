/*
 * Launcher screen: inflates its layout, enqueues a one-time ReceiverWorker request with
 * WorkManager on each creation, and sends the DVD button and the two menu items to DVDActivity,
 * MyPreferenceActivity and FileBrowserActivity.
 */
package net.sourceforge.mibevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/** The launcher: shows the app's name and the DVD button, and starts the event receiver's worker. */
public class MainActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs on every onCreate, recreation included, so each one enqueues a new request; it
		// relies on WorkManager having been initialized, as the startup provider does in the
		// tests.
		WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(ReceiverWorker.class));
	}

	public void clickedDVD(View v)
	{
		startActivity(new Intent(this, DVDActivity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.action_settings)
		{
			startActivity(new Intent(this, MyPreferenceActivity.class));
			return true;
		}
		if(item.getItemId() == R.id.action_openfilebrowser)
		{
			startActivity(new Intent(this, FileBrowserActivity.class));
			return true;
		}
		// Items other than the two handled fall through to the platform default.
		return super.onOptionsItemSelected(item);
	}
}
