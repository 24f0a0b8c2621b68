/*
 * Main menu: after the licence step it shows a list of icons, and each row opens a screen, opens a
 * web page through an ACTION_VIEW intent, or toggles the background music. The static audiostatus
 * flag is the switch that the other screens and the Audio service read. Screens start Audio only
 * while it is on, and Audio's onStartCommand, pause and focus handling check it. Home binds to
 * Audio to get a reference it can pause, unbinds in onStop and binds again in onStart. Each click
 * is also reported to the analytics tracker.
 */
package com.DravaNex.BT;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Home extends ListActivity implements
		Eula.OnEulaAgreedTo {

	MediaPlayer mMediaPlayer;
	boolean useScaleAnimation = true;
	private boolean mBound = false;
	private AdView mAdView;
	GoogleAnalyticsTracker tracker;

	/**
	 * The Audio service.
	 */
	private Audio myaudio;

	/**
	 * Static, so every activity and the Audio service share one value for the process. It starts
	 * false, so music plays only after the user turns it on from row 1, and it is false again
	 * whenever the process is recreated.
	 */
	static boolean audiostatus = false;

	private EfficientAdapter mAdapter;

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
		// The menu, the ad and the first binding are built only when Eula.show returns true;
		// otherwise onCreate sets no content here.
		if (Eula.show(this)) {
			onEulaAgreedTo();
		}
		// Google Analytics
		tracker = GoogleAnalyticsTracker.getInstance();
		// The session is stopped in onDestroy, and onResume records a page view under the
		// activity's local class name, so the tracker must be set before onResume runs.
		tracker.startNewSession("UA-00000000-0", 60, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStop unbinds, so coming back binds again; before the licence is accepted nothing binds.
		if (!mBound && mAdapter != null)
			doBindService();
		if (audiostatus) {
			Intent audio = new Intent(Home.this, Audio.class);
			startService(audio);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Refusing the licence closes Home before the service or the ad view was ever set.
		if (myaudio != null)
			myaudio.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This repeats the start done in onStart. For a running service, startService only
		// delivers another onStartCommand, and that calls start on a player that may already be
		// playing.
		if (audiostatus) {
			Intent audio = new Intent(Home.this, Audio.class);
			startService(audio);
		}

		// Google Analytics
		tracker.trackPageView("/" + this.getLocalClassName());

	}

	@Override
	protected void onDestroy() {
		if (mAdView != null)
			mAdView.destroy();
		super.onDestroy();
		tracker.stopSession();
		doUnbindService();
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
	public void onConfigurationChanged(Configuration newConfig) {
		// swap the background picture to match the new orientation
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.pic).setBackgroundResource(R.drawable.bt_l);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.pic).setBackgroundResource(R.drawable.bt_p);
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

	@Override
	public void onEulaAgreedTo() {
		setContentView(R.layout.home);
		// Landscape gets bt_l and portrait gets bt_p; any other orientation value keeps the
		// layout's own background.
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.pic).setBackgroundResource(R.drawable.bt_l);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.pic).setBackgroundResource(R.drawable.bt_p);
		}
		mAdView = this.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest());

		// Built once and captured by the click listener, so every click on a row reuses the same
		// Intent object.
		final Intent info = new Intent(this, Info.class);
		final Intent wiki = new Intent(this, Wiki.class);
		final Intent photoalbam = new Intent(this, PhotoAlbam.class);
		final Intent homewebsite = new Intent(this, Homewebsite.class);
		final Intent schedule = new Intent(this, Schedule.class);
		final Intent facebook = new Intent(this, FacebookSSO.class);

		doBindService();

		mAdapter = new EfficientAdapter(this);
		setListAdapter(mAdapter);
		ListView lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					startActivity(info);
					tracker.trackEvent("Clicks", "info",
					"info", 1);
			  		tracker.setCustomVar(1, "info", "Alex Sample");
					tracker.trackPageView("/Info");
				}
				if(position == 1){
				    tracker.trackEvent("Clicks", "audioservice",
				    "audioservice", 1);
					// When turning off, onPause runs before the flag is cleared because
					// Audio.pause only pauses while audiostatus is still true. Swapping the two
					// lines would leave the music playing. When turning on, start is called on the
					// bound service directly, which starts the player even though the flag is
					// still false at that moment.
					if (audiostatus) {
						onPause();
						audiostatus = false;
					} else {
						myaudio.start();
						audiostatus = true;
					}
				}
				
				if (position == 2) {
					tracker.trackEvent("Clicks", "wiki",
					"wiki", 1);
					startActivity(wiki);
				}
				if (position == 3) {
					tracker.trackEvent("Clicks", "homewebsite",
					"homewebsite", 1);
					startActivity(homewebsite);
				}
				if (position == 4) {
					tracker.trackEvent("Clicks", "photoalbam",
					"photoalbam", 1);
					startActivity(photoalbam);
				}
			
				if (position == 5) {
					tracker.trackEvent("Clicks", "Interviews",
					"Interviews", 1);
					Uri youtube_uri = Uri.parse("http://www.youtube.com/results?search_query=balasaheb+thackeray+interview&oq=balasaheb+thackeray+interview&gs_l=youtube.3..0l3j0i5l2.382661.389396.0.390010.24.22.0.2.2.0.274.2899.10j10j2.22.0...0.0...1ac.1.ACOoQoluTTM");
					Intent youtube = new Intent(Intent.ACTION_VIEW, youtube_uri);
	                startActivity(youtube);
				}
				if (position == 6) {
					tracker.trackEvent("Clicks", "youtube",
					"youtube", 1);
					Uri youtube_uri = Uri.parse("http://www.youtube.com/results?search_query=balasaheb+thackeray&oq=balasaheb+thackeray&gs_l=youtube.3..0l10.21441.22759.0.23496.9.8.0.0.0.2.238.1134.2j4j2.8.0...0.0...1ac.1.197o7P9RyaQ");
					Intent youtube = new Intent(Intent.ACTION_VIEW, youtube_uri);
	                startActivity(youtube);
				}
				
				
				if (position == 7) {
					tracker.trackEvent("Clicks", "Thumri",
					"Thumri", 1);
					Uri saamana_uri = Uri.parse("http://www.saamana.com/");
					Intent saamana = new Intent(Intent.ACTION_VIEW, saamana_uri);
	                startActivity(saamana);
				}
				if (position == 8) {
					tracker.trackEvent("Clicks", "facebook",
					"facebook", 1);
					startActivity(facebook);
				}
			}

		});
	}

	/**
	 * One icon per list row, in click-position order. getCount returns this array's length, so
	 * adding an icon adds a row, and a row only does something if the click listener has a branch
	 * for its position.
	 */
	private static Integer[] mImage = { R.drawable.info_256,
			R.drawable.playpause, R.drawable.wiki, R.drawable.shivsenaicon, R.drawable.pics, R.drawable.interview1, R.drawable.youtube_red_64, R.drawable.saamana, R.drawable.facebook_256, R.drawable.html5_white };

	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mImage.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled. A new row is inflated once and its ImageView is kept in the tag, so
		 * later calls skip findViewById and only swap the image for the position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listchildlayout, null);
				holder = new ViewHolder();
				holder.icon = convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.icon.setImageResource(mImage[position]);
			return convertView;
		}

		static class ViewHolder {
			ImageView icon;
		}
	}
}
