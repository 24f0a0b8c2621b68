/*
 * Opens each secondary screen on its own and checks what it shows: Info's line limit per
 * orientation, the web screens' page and progress dialog, the video list's links, and the screens
 * that only fire a VIEW intent. The shared SCREENS list then checks that every screen starts the
 * Audio service, pauses music on pause only while the toggle is on, and unbinds on stop. It also
 * checks that a screen can be torn down before its service connects or its page loads.
 */
package com.DravaNex.BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private Audio audio;
	/**
	 * Used for string resources and for the shadow's records of started and bound services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Home.audiostatus = false;
		audio = Start.host();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		// setup runs create, start, resume and visible; idling then delivers the queued service
		// connection.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static String description(Activity screen) {
		return ((TextView) screen.findViewById(R.id.description)).getText().toString();
	}

	@Test
	public void infoCapsItsTextByOrientation() {
		Info portrait = open(Info.class).get();
		assertEquals(app.getString(R.string.info), description(portrait));
		// Portrait allows 23 lines and landscape 11, both read back from the TextView's maxLines.
		assertEquals(23, ((TextView) portrait.findViewById(R.id.description)).getMaxLines());

		RuntimeEnvironment.setQualifiers("+land");
		Info landscape = open(Info.class).get();
		assertEquals(11, ((TextView) landscape.findViewById(R.id.description)).getMaxLines());
	}

	@Test
	public void webScreensLoadTheirPageBehindAProgressDialog() {
		Object[][] screens = { { Wiki.class, "http://en.wikipedia.org/wiki/Bal_Thackeray" },
				{ PhotoAlbam.class, "http://www.google.co.in/search?q=balasaheb+thackeray&" },
				{ FacebookSSO.class, "http://www.facebook.com/pages/Balasaheb-Thakre/175549585817892" },
				{ Homewebsite.class, "http://www.shivsena.org/" },
				{ Torrent.class, "http://gaana.com/#!/search/jitendra%20abhisheki" } };
		for (Object[] screen : screens) {
			Activity shown = open((Class<? extends Activity>) screen[0]).get();
			WebView web = shown.findViewById(R.id.webview_generic);
			String url = shadowOf(web).getLastLoadedUrl();
			// Only the prefix is fixed, so a screen may add to the end of its address; the loaded
			// URL doubles as the failure message.
			assertTrue(url, url.startsWith((String) screen[1]));
			assertTrue(web.getSettings().getJavaScriptEnabled());
			Dialog loading = ShadowDialog.getLatestDialog();
			// The progress dialog must be showing while the page loads and must close when the
			// WebViewClient reports the page finished.
			assertTrue(loading instanceof ProgressDialog && loading.isShowing());
			shadowOf(web).getWebViewClient().onPageFinished(web, url);
			assertFalse(loading.isShowing());
		}
		// Torrent is last in the loop, so the latest toast shows it posts the torrent text as it
		// opens.
		assertEquals(app.getString(R.string.torrent), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listScreensShowTheirTextAndVideos() {
		assertEquals(app.getString(R.string.comming_soon), description(open(Schedule.class).get()));

		Video_fav videos = open(Video_fav.class).get();
		assertEquals(app.getString(R.string.video_fav), description(videos));
		ListView rows = videos.getListView();
		// Eleven rows: rows 0 to 9 each open a watch link and row 10 opens nothing.
		assertEquals(11, rows.getAdapter().getCount());
		Set<String> links = new HashSet<>();
		for (int row = 0; row <= 10; row++) {
			rows.performItemClick(null, row, row);
			Intent started = shadowOf(videos).getNextStartedActivity();
			if (row == 10) {
				assertNull(started);
			} else {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertTrue(started.getDataString().startsWith("http://www.youtube.com/watch?"));
				links.add(started.getDataString());
			}
		}
		// The links are kept in a set, so a size of 10 proves no two rows share a link.
		assertEquals(10, links.size());
		assertTrue(links.contains("http://www.youtube.com/watch?feature=player_embedded&v=cOMLwoER6Bo"));
	}

	@Test
	public void twitterAndMyspaceOpenTheirPageAndCloseWhenPaused() {
		Object[][] screens = { { Twitter.class, "https://twitter.com/adityatabla" },
				{ Myspace.class, "http://www.myspace.com/alexsample" } };
		for (Object[] screen : screens) {
			ActivityController<? extends Activity> shown = open((Class<? extends Activity>) screen[0]);
			Intent started = shadowOf(shown.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(screen[1], started.getDataString());
			shown.pause();
			// Pausing finishes the screen, right after it fired its VIEW intent.
			assertTrue(shown.get().isFinishing());
		}
	}

	/**
	 * Every secondary screen, for the checks that run the same lifecycle on each.
	 */
	private static final Class<?>[] SCREENS = { Info.class, Wiki.class, PhotoAlbam.class,
			FacebookSSO.class, Homewebsite.class, Torrent.class, Schedule.class, Video_fav.class,
			Twitter.class, Myspace.class };

	@Test
	public void everyScreenPlaysAndPausesByTheToggle() {
		for (Class<?> screen : SCREENS) {
			Home.audiostatus = true;
			// Each round restarts the shared player, so the pause is observed on one that is
			// playing.
			audio.start();
			shadowOf(app).clearStartedServices();
			ActivityController<? extends Activity> shown = open((Class<? extends Activity>) screen);
			Intent service = shadowOf(app).getNextStartedService();
			assertEquals(screen.getName(), Audio.class.getName(), service.getComponent().getClassName());
			shown.pause();
			// With the toggle on, pausing the screen pauses the music.
			assertFalse(screen.getName(), audio.isPlaying());

			Home.audiostatus = false;
			audio.start();
			shown.resume().pause();
			// With the toggle off, the music was started outside the toggle, so pausing the screen
			// leaves it playing.
			assertTrue(screen.getName(), audio.isPlaying());

			shown.stop();
			// Stopping drops the binding, leaving no bound connections.
			assertTrue(screen.getName(), shadowOf(app).getBoundServiceConnections().isEmpty());
		}
	}

	@Test
	public void everyScreenCanBeLeftBeforeTheServiceConnectsOrItsPageLoads() {
		// The service connection stays queued until the main looper runs again.
		shadowOf(Looper.getMainLooper()).pause();
		for (Class<?> screen : SCREENS) {
			// The full lifecycle runs with no connection delivered and no page finished; teardown
			// must not throw or leave the progress dialog showing.
			Robolectric.buildActivity((Class<? extends Activity>) screen).create().start().resume()
					.pause().stop().destroy();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(screen.getName(), loading == null || !loading.isShowing());
		}
	}
}
