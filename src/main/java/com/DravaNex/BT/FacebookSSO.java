/*
 * Shows one web page in a WebView with a banner ad below it, and keeps the shared Audio service in
 * step with the screen. A progress dialog covers the wait until the page finishes loading. The
 * activity binds to Audio to get a direct reference it can pause when it leaves the foreground. It
 * starts the service from onStart only while Home.audiostatus is on, so the music carries on from
 * screen to screen.
 */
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

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class FacebookSSO extends Activity {
	private Audio myaudio;
	/**
	 * Set true by the bind call and false by each unbind; both unbind paths check it so one
	 * binding is never unbound twice.
	 */
	private boolean mBound = false;
	private ProgressDialog dialog;
	private AdView mAdView;

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			myaudio = ((Audio.AudioBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			myaudio = null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shown before the layout is set; the WebViewClient below dismisses it once a page
		// finishes loading.
		dialog = ProgressDialog.show(FacebookSSO.this, "",
				"Loading. Please wait", false);
		// BIND_AUTO_CREATE creates the Audio service if it is not running yet, which runs
		// Audio.onCreate and prepares the looping track.
		doBindService();

		setContentView(R.layout.generic_ad);

		WebView myWebView = findViewById(R.id.webview_generic);
		myWebView.getSettings().setJavaScriptEnabled(true);

		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.getSettings().setUseWideViewPort(true);

		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}
		});

		try {
			myWebView.loadUrl("http://www.facebook.com/pages/Balasaheb-Thakre/175549585817892");

		} catch (Exception e) {
			e.printStackTrace();
		}

		mAdView = this.findViewById(R.id.adview_generic);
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
	protected void onStart() {
		super.onStart();
		// onStop unbinds, so a screen that comes back binds again.
		if (!mBound)
			doBindService();
		Intent intent = new Intent(FacebookSSO.this, Audio.class);
		if (Home.audiostatus)
			startService(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// myaudio is null until the service connects, and again once it disconnects.
		if (myaudio != null)
			myaudio.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Once this unbinds, doUnbindService in onDestroy sees mBound false and does nothing.
		// A later onStart binds again.
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}

	void doBindService() {
		bindService(new Intent(this, Audio.class), mConnection,
				Context.BIND_AUTO_CREATE);
		mBound = true;
	}

	void doUnbindService() {
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}
}
