/*
 * Opens a web profile in whatever app handles ACTION_VIEW, then closes itself once it is covered.
 * It keeps the shared Audio service bound so the music can be paused. It has no layout of its own,
 * and its onStart does not bind again after onStop.
 */
package com.DravaNex.BT;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public class Myspace extends Activity {
    private boolean mBound = false;
    private Audio myaudio;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            myaudio = ((Audio.AudioBinder)service).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            myaudio = null;
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		doBindService();
		
        // The viewer is launched from onCreate, so each new Myspace instance opens it exactly
        // once.
        Uri myspace_uri = Uri.parse("http://www.myspace.com/alexsample");
        Intent myspace = new Intent(Intent.ACTION_VIEW, myspace_uri);
		startActivity(myspace);
    }
    
    @Override
    protected void onStart() {
	super.onStart();
	Intent intent = new Intent(Myspace.this, Audio.class);
	if ( Home.audiostatus ) startService(intent);
    }
    
    @Override
    protected void onPause(){
	super.onPause();
	// The viewer comes to the front at once, often before the service has connected.
	if (myaudio != null)
	    myaudio.pause();
	// By default onBackPressed finishes the activity, so once the viewer covers this screen it
	// closes. Going back from the viewer then lands on the previous screen and not on this empty
	// one.
	super.onBackPressed();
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
	super.onDestroy();
	doUnbindService();
    }

    void doBindService() {
        bindService(new Intent(this, Audio.class),mConnection, Context.BIND_AUTO_CREATE);
        mBound = true;
    }
    
    void doUnbindService() {
		if (mBound) {

			unbindService(mConnection);
			mBound = false;
		}
    }
}
