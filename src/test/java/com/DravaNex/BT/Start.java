/*
 * Shared setup for the other tests plus a screenshot run. host must be called before any activity
 * binds, since it registers the binder that bindService hands back. launch resolves the activity
 * from the manifest's launcher entry instead of naming a class, so it also proves that entry
 * exists. The start test combines them and paints the window and, if one is showing, the top
 * dialog into a single bitmap.
 */
package com.DravaNex.BT;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a device would, under Robolectric, and saves what the screen shows as
 * target/screen.png: mvn -q test -Dtest=Start. It does the host's part that Robolectric leaves
 * out: the Audio service's binder for bindService, and media info for the song's player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** The host's part; returns the Audio service that every screen binds. */
	static Audio host() {
		// Every media source reports a 60000 ms duration and a 0 ms preparation delay, so the
		// shadow players have the info they need to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// create runs first, so onBind returns the binder of a service that has already made its
		// player.
		Audio audio = Robolectric.buildService(Audio.class).create().get();
		Application app = RuntimeEnvironment.getApplication();
		// bindService from any screen then connects to this same instance, which tests reach
		// through the return value.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, Audio.class), audio.onBind(null));
		return audio;
	}

	/** Launches the manifest's MAIN/LAUNCHER activity as a device's launcher would. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Returns null when the manifest declares no launcher activity, and getComponent then
		// throws.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Passing the launcher intent makes it the activity's getIntent; setup runs create through
		// resume and makes the activity visible.
		ActivityController<? extends Activity> activity = Robolectric.buildActivity(main, intent).setup();
		// Idling lets queued work, such as the service connection, finish before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws Exception {
		host();
		View screen = launch().get().getWindow().getDecorView();
		// Sized from the decor view that setup laid out; native graphics mode makes drawing
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			// A dialog has its own window, so it is drawn separately and centred over the screen.
			// For example, a 1080-wide screen and a 900-wide dialog shift it right by 90.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
					(screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// The path is relative to the directory the tests run in, and the target folder must
		// already exist or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
