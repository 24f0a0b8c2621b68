/*
 * Shows a list screen whose row clicks open fixed YouTube links through ACTION_VIEW intents, with
 * a banner ad below. While the screen is started it stays bound to the Audio service, and onPause
 * uses that binding to pause playback. The mBound flag is shared by onCreate, onStart, onStop and
 * onDestroy so that each bind is matched by at most one unbind.
 */
package com.DravaNex.BT;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Schedule extends ListActivity {

	private AdView mAdView;
	/**
	 * True from the moment bindService is called until unbindService runs; both onStop and
	 * doUnbindService check it first, so the second of them does nothing.
	 */
	private boolean mBound = false;
	private Audio myaudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_videolist);
		final TextView description = findViewById(R.id.description);
		description.setText(R.string.comming_soon);
		// Binding here sets mBound, so the onStart that follows on first launch sees true and does
		// not bind a second time.
		doBindService();

		ListView lv = getListView();
		// Positions 0 to 9 each map to one hard-coded link; the checks are separate ifs, but only
		// one can match a given position, and any other position opens nothing.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Tapping the first row gives position 0, which builds a VIEW intent for this link
				// and hands it to whatever app handles YouTube URLs.
				if (position==0){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?feature=player_embedded&v=cOMLwoER6Bo");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				   
				}
				if (position==1){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=NDwFInE3qqA");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
                if (position==2){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=qmOAUtxIV-U");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==3){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=bxALo0nG0ps");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==4){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=Wfp3RndpX4w");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==5){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=QtirQN6UBvY&feature=results_main&playnext=1&list=PL1C4BB5144BB2E5C2");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==6){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=yiFZLFaBqao&feature=results_main&playnext=1&list=PL4FD6A20813E61B0B");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==7){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=y9uFCbxPL1o");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
				if (position==8){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=BMOiedMpsE4");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}
                if (position==9){
					Uri taal_uri = Uri.parse("http://www.youtube.com/watch?v=XTgAs2qsd3M");
				    Intent taal = new Intent(Intent.ACTION_VIEW,taal_uri );
				    startActivity(taal);
				}

			}
		});
		// Look up the adView
		mAdView = findViewById(R.id.adView_generic_videolist);

		// Initiate a generic request to load it with an ad
		mAdView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		// The ad view is released before the activity itself is torn down.
		mAdView.destroy();
		super.onDestroy();
		// Usually does nothing, because onStop has already unbound and cleared mBound; it only
		// unbinds if that has not happened.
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
		// startService keeps Audio running independently of the binding, so the service can
		// outlive this activity's unbind in onStop.
		Intent intent_start_audio_service = new Intent(this, Audio.class);
		if (Home.audiostatus)
			startService(intent_start_audio_service);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Trace: launch binds in onCreate (mBound true); leaving calls onStop, which unbinds
		// (false); returning calls onStart, which binds again (true).
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}
    
	/**
	 * Only the Audio.AudioBinder cast gives access to the service object; myaudio is the one
	 * handle onPause uses.
	 */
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
        // Set without checking what bindService returned.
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
