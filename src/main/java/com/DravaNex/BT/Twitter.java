package com.DravaNex.BT;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Opens the Twitter profile in an external viewer and sets no layout of its own. It closes itself
 * as soon as it leaves the foreground.
 */
public class Twitter extends Activity {

	private boolean mBound = false;
	private Audio myaudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doBindService();
		Uri twitter_uri = Uri.parse("https://twitter.com/adityatabla");
		Intent twitter = new Intent(Intent.ACTION_VIEW, twitter_uri);
		startActivity(twitter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent_start_audio_service = new Intent(this, Audio.class);
		if (Home.audiostatus)
			startService(intent_start_audio_service);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The default back handling finishes this activity. Returning from the browser therefore
		// lands on the previous screen, not on this empty one.
		super.onBackPressed();
		// The browser comes to the front at once, often before the service has connected.
		if (myaudio != null)
			myaudio.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing mBound keeps doUnbindService in onDestroy from unbinding again.
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		doUnbindService();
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
