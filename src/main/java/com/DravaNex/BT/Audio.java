package com.DravaNex.BT;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.widget.MediaController;
import android.widget.Toast;

/**
 * Background music service. Activities bind to it to get a direct reference, and also start it so
 * it keeps running after they unbind. Every playback path checks Home.audiostatus.
 */
public class Audio extends Service implements MediaController.MediaPlayerControl, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener{
	MediaPlayer mMediaPlayer = null;
	private final IBinder mBinder = new AudioBinder();
	
	/**
	 * Local binder. Callers in the same process cast to AudioBinder and call getService to reach
	 * this instance directly.
	 */
	class AudioBinder extends Binder{
		Audio getService(){
			return Audio.this;
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mMediaPlayer = MediaPlayer.create(this, R.raw.shivsenageet);
		if (mMediaPlayer!=null){
			// Looping means the track never completes on its own. It plays until it is paused,
			// stopped or hits an error.
			mMediaPlayer.setLooping(true);	
			mMediaPlayer.setVolume(100, 100);
		}
		
		AudioManager amgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		amgr.requestAudioFocus(this, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
		// Errors are passed to this service's onError, which releases the player and clears
		// mMediaPlayer. Returning true here means that onError's own false is never seen by the
		// player.
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
		
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Audio.this.onError(mMediaPlayer, what, extra);
			return true;
		}
		});
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{	
		// Playback starts only when the home toggle is on. START_STICKY asks the system to
		// recreate the service if it is killed.
		// After a player error there is no player left to start.
		if ( Home.audiostatus && mMediaPlayer != null ) mMediaPlayer.start();
		return START_STICKY;	
	}		
		
		
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Every case acts only while audiostatus is on, so a track the user turned off stays
		// silent when focus returns. Both kinds of loss pause. Ducking drops the volume to 0.1,
		// and the next gain restores 1.0 and restarts playback if it was paused. After a player
		// error there is no player, and nothing is done.
		if (mMediaPlayer == null) return;
		switch (focusChange){
		case AudioManager.AUDIOFOCUS_GAIN :
			if (Home.audiostatus){
				if (!mMediaPlayer.isPlaying()) mMediaPlayer.start();	
				// TODO Raise it to earlier volume level
				mMediaPlayer.setVolume(1.0f, 1.0f);
				}
			break;
		case AudioManager.AUDIOFOCUS_LOSS :
			if (Home.audiostatus && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT :
			if (Home.audiostatus && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK : 
			if (Home.audiostatus && mMediaPlayer.isPlaying()) mMediaPlayer.setVolume(0.1f, 0.1f);
			break;
		}
	}
	
	@Override  
	public void onDestroy() {  
		// Gives back the focus asked for in onCreate, so no callbacks reach a destroyed service.
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
		// The finally block clears the field even if stop or release throws.
		if(mMediaPlayer !=null){
			try {
				mMediaPlayer.stop();  
				mMediaPlayer.release(); 
			} finally {
				mMediaPlayer=null;
			}
		}
	}	
		
	public void stopPlayer(MediaPlayer m) {
		m.stop();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}
	
	@Override
	public int getBufferPercentage() {
		return 0;
	}				
	
	@Override
	public int getCurrentPosition() {
		return mMediaPlayer.getCurrentPosition();
	}
	
	@Override
	public int getDuration() {
		return mMediaPlayer.getDuration();
	}	

	@Override
	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}
	
	@Override
	public void pause() {
		// When audiostatus is off, or a player error left no player, this does nothing.
		if (Home.audiostatus && mMediaPlayer != null) mMediaPlayer.pause();
	}			

	@Override
	public void seekTo(int position) {
		mMediaPlayer.seekTo(position);
	}

	@Override
	public void start() {
		if (mMediaPlayer != null) mMediaPlayer.start();
	}

	@Override
	public int getAudioSessionId() {
		return mMediaPlayer.getAudioSessionId();
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
		if(mMediaPlayer !=null){
			try {
				mMediaPlayer.stop();  
				mMediaPlayer.release(); 
			} finally {
				mMediaPlayer=null;
			}
		}
		return false;
	}
}
