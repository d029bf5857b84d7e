package net.sourceforge.mibevo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileBrowserActivity extends Activity {

	private String currentUrl = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filebrowser);
		WebView webview = findViewById(R.id.webview);
		
		//display new site in webview
		// Link taps are intercepted. Returning true stops the WebView loading the page itself. The
		// page is fetched by PageDownloadTask instead, and the URL is remembered so a recreated
		// activity can reopen it.
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				setCurrentUrl(FileBrowserActivity.this, url);
				new PageDownloadTask().execute(url);
				Toast.makeText(getApplicationContext(), StringDecryptor.valueOf(5, "Iifl`dl\"# "), Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		webview.getSettings().setBuiltInZoomControls(true);
		
		// After recreation, reopen the last tapped page instead of the start page. The key read
		// here must match the one written in onSaveInstanceState.
		if(savedInstanceState != null)
		{
			currentUrl = savedInstanceState.getString(StringDecryptor.valueOf(165, "fsuzld\u007fSx|c"));
			if(currentUrl != null)
			{
				new PageDownloadTask().execute(currentUrl);
				return;
			}
		}
		
		int mode = RemoteHelper.getConnectionMode(this);
		// Port stays 0 when the mode is neither 0 nor 1.
		int port = 0;
		if(mode == 0)
		{
			port = RemoteHelper.getStoredMpcPort(this);
		} else if(mode == 1)
		{
			port = RemoteHelper.getStoredVlcPort(this);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecryptor.valueOf(3, "kpqv='&"));
		sb.append(RemoteHelper.getStoredHostName(this));
		sb.append(":");
		sb.append(port);
		sb.append(StringDecryptor.valueOf(40, "'kxd{~k}>yf~x"));
		new PageDownloadTask().execute(sb.toString());
		}
		catch(UrlSetException e) {}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// currentUrl is set only by a link tap or a restore, so the start page is never saved. It
		// is rebuilt from the preferences instead.
		if(currentUrl != null)
		{
			savedInstanceState.putString(StringDecryptor.valueOf(145, "rgafpxcGlhw"), currentUrl);
		}
	}
	
	public static String setCurrentUrl(FileBrowserActivity activity, String url)
	{
		try
		{
		activity.currentUrl = url;
		return url;
		}
		catch(UrlSetException e)
		{
			return null;
		}
	}
	
	class PageDownloadTask extends AsyncTask<String, Void, Void>
	{

		@Override
		public Void doInBackground(String... urls) {
			try
			{
			// The base URL for resolving relative links in the loaded page.
			final String pageUrl = urls[0]; 
			BufferedReader reader = null;
	        StringBuilder sb = new StringBuilder();
	        HttpURLConnection urlConnection = null;
	        // A failed fetch is only logged. Whatever was read, possibly nothing, is still loaded.
	        try {
	        	URL urlToRequest = new URL(pageUrl);
	            urlConnection = (HttpURLConnection) urlToRequest.openConnection();

	            // read the output from the server
	            reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(urlConnection.getInputStream())), 4096);

	            String line = null;
	            while ((line = reader.readLine()) != null) 
	            {
	                sb.append(line);
	                sb.append("\n");
	            }
	            reader.close();
	        } catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
	        finally
	        {
	        	if(urlConnection != null)
	        	{
	        		urlConnection.disconnect();
	        	}
	        }
			
        	//Patch the first match in the downloaded page.
        	int matchIndex = sb.indexOf(StringDecryptor.valueOf(3477, "+89$6{%"));
        	if(matchIndex != -1)
        	{
        		String replacement = StringDecryptor.valueOf(161, "Qcqakr'L`xnoya}i");
        		// Only the two characters after the match's first character are replaced. For
        		// example, a match at 10 replaces indexes 11 and 12.
        		sb.replace(matchIndex+1, matchIndex +3, replacement);
        	}
        	
        	//write raw data to string for use by UI thread
        	final String data = sb.toString();

        	//use found data to set up web view
			runOnUiThread(new Runnable(){
        	@Override
        	public void run()
        	{
        		WebView webview = findViewById(R.id.webview);
    	        webview.loadDataWithBaseURL(pageUrl, data, StringDecryptor.valueOf(4, "p`~s'a~f`"), StringDecryptor.valueOf(4, "qq`*0"), null);
        	}
        	});
			return null;
			}
			catch(UrlSetException e)
			{
				return null;
			}
		}	
}
}
