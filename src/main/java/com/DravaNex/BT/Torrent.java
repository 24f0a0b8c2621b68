package com.DravaNex.BT;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Screen that shows a gaana.com search in a WebView under a banner ad, with the Audio service
 * bound.
 */
public class Torrent extends Activity {

	private AdView mAdView;
	private boolean mBound = false;
	private Audio myaudio;
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_ad);
		doBindService();
		Toast.makeText(getApplicationContext(), R.string.torrent,
				Toast.LENGTH_LONG).show();
		// Indeterminate progress dialog with no title. It stays up until onPageFinished dismisses
		// it.
		dialog = ProgressDialog.show(this, "", "Loading, Please wait", true);

		WebView myWebView = findViewById(R.id.webview_generic);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.getSettings().setUseWideViewPort(true);

		myWebView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		// This client dismisses the loading dialog when the page finishes.
		myWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}
		});

		// A failure to start the load is only printed, so the ad request below still runs.
		try {
			myWebView.loadUrl("http://gaana.com/#!/search/jitendra%20abhisheki");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Look up the adView
		mAdView = findViewById(R.id.adview_generic);

		// Initiate a generic request to load it with an ad
		mAdView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		// Left before the page finished, the loading dialog would outlive its window.
		dialog.dismiss();
		super.onDestroy();
		doUnbindService();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// myaudio is null until the service connects, and again once it disconnects.
		if (myaudio != null)
			myaudio.pause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStop unbinds, so a screen that comes back binds again.
		if (!mBound)
			doBindService();
		Intent intent_start_audio_service = new Intent(this, Audio.class);
		// The Audio service is started only while Home.audiostatus is set.
		if (Home.audiostatus)

			startService(intent_start_audio_service);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing mBound keeps doUnbindService in onDestroy from unbinding the same connection
		// twice.
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service.
			myaudio = ((Audio.AudioBinder)service).getService();
		}


		public void onServiceDisconnected(ComponentName name) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected.
			myaudio = null;
		}
	};
	void doBindService() {
        // Establish a connection with the service.
		bindService(new Intent(this, Audio.class), mConnection, Context.BIND_AUTO_CREATE);
		mBound = true;
	}

	void doUnbindService() {
		if (mBound) {
			// Detach our existing connection.
			unbindService(mConnection);
			mBound = false;
		}
	}
}
