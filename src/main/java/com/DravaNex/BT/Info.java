/*
 * Shows a scrolling block of text from the info string resource above a banner ad. Like the other
 * screens, it binds to the Audio service so it can pause the music when it leaves the foreground.
 * It starts Audio in onStart only while Home.audiostatus is on, unbinds in onStop and binds again
 * in onStart.
 */
package com.DravaNex.BT;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Info extends ListActivity {
	private Audio myaudio;
	private boolean mBound = false;
	private AdView mAdView;

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			myaudio = ((Audio.AudioBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			myaudio = null;
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.generic_videolist);

		TextView text = findViewById(R.id.description);
		text.setScrollContainer(true);
		// A cap of 11 lines in landscape or 23 in portrait sets the visible height, and
		// ScrollingMovementMethod lets the rest of the text scroll inside the view. Any other
		// orientation value keeps the default line limit.
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			text.setMaxLines(11);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			text.setMaxLines(23);
		}
		text.setVerticalScrollBarEnabled(true);
		text.setMovementMethod(new ScrollingMovementMethod());
		text.setText(R.string.info);

		doBindService();

		mAdView = this.findViewById(R.id.adView_generic_videolist);
		mAdView.loadAd(new AdRequest());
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
		Intent intent = new Intent(Info.this, Audio.class);
		if (Home.audiostatus)
			startService(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
		// By the time onDestroy runs, onStop has usually unbound already, so this call finds
		// mBound false and does nothing.
		doUnbindService();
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
