/*
 * Lists ten numbered video titles, and tapping one opens the matching YouTube link in whatever app
 * handles it, with a banner ad on the same screen. mStrings supplies the rows and the click
 * listener maps each row position to a URL, so the two must stay in the same order. The activity
 * binds to the Audio service while it is started, unbinds in onStop, and pauses playback through
 * the binding in onPause. It can also start the service when Home.audiostatus is set.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Video_fav extends ListActivity {
	
	private boolean mBound = false;
	private Audio myaudio;
	private AdView mAdView;
	/**
	 * Eleven entries: ten labels numbered from 1 and a trailing empty string that shows as a blank
	 * last row. A label's number is its list position plus one; for example, the entry numbered 4
	 * sits at position 3.
	 */
	private String[] mStrings = {"1. With Zakir Hussain in 'Wah Taz' ad",
			"2. At Boston, Guru purnima 2011",
			"3. Aditya Kalyanpur, B Natesan Tabla & Mridangam Jugalbandhi",
			"4. With Niladri Kumar",
			"5. With Ustad Shahid Parvez",
			"6. Trital Solo at Mumbai",
			"7. Solo With Sarangi",
			"8. With Pt. Basant Kabra (Sarod)",
			"9. With Pt. Rahul Sharma [Santoor]",
			"10. Solo at Clemson University",
			""
	};

    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_videolist);
		final TextView description = findViewById(R.id.description);
		description.setText(R.string.video_fav);
		doBindService();
		// Each string becomes one row in the built-in single-text layout, so row positions match
		// array indexes.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mStrings));
		
		ListView lv = getListView();
		// The position is the row index in mStrings; changing the array order without changing
		// these checks would open the wrong video.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Row "1." is at position 0 and opens this link; the last check handles position
				// 9, row "10.".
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
                // Position 10, the blank row from the empty last string, matches no check, so
                // tapping it does nothing.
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
	/**
	 * The ad view is destroyed before the activity; any binding still held is released after
	 * super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		mAdView.destroy();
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
		// When the flag in Home is true, the service is started as well as bound, so it keeps
		// running after this screen unbinds.
		if (Home.audiostatus)
			startService(intent_start_audio_service);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unbinding here and clearing mBound lets onStart rebind on return and makes
		// doUnbindService in onDestroy a no-op.
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}
	}
  
	/**
	 * onServiceConnected stores the service object through the AudioBinder cast;
	 * onServiceDisconnected sets it back to null, which onPause checks before pausing.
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
        // The flag is set as soon as the bind is requested, before onServiceConnected has supplied
        // myaudio.
        mBound = true;
    }

    
    void doUnbindService() {
        // The guard stops a second unbindService for a connection that is already released.
        if (mBound) {
            // Detach our existing connection.
            unbindService(mConnection);
            mBound = false;
        }
    }

}
