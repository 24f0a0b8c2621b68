/*
 * Runs the launcher activity Home end to end: the licence dialog, its ten rows and what each row
 * starts, the orientation background, the music toggle and the analytics hits. Each test resets
 * the static toggle and calls Start.host first, so Home's bindService reaches a known Audio
 * instance. The helpers idle the main looper after each click, because the click handling and the
 * service connection only take effect once the queued work runs.
 */
package com.DravaNex.BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private Audio audio;

	@Before
	public void setUp() {
		Home.audiostatus = false;
		// The returned service is the one Home binds, so the music-row test can read its player.
		audio = Start.host();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, such as click handling and service connection
		// callbacks, before the next assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickLicence(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static ActivityController<? extends Activity> acceptedHome() throws Exception {
		ActivityController<? extends Activity> home = Start.launch();
		clickLicence(AlertDialog.BUTTON_POSITIVE);
		return home;
	}

	private static void clickRow(Activity home, int position) {
		((ListView) home.findViewById(android.R.id.list)).performItemClick(null, position, position);
		idle();
	}

	private static int background(Activity home) {
		return shadowOf(home.findViewById(R.id.pic).getBackground()).getCreatedFromResId();
	}

	@Test
	public void licenceIsAskedOnceThenHomeShowsItsRows() throws Exception {
		Home home = (Home) Start.launch().get();
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(licence.isShowing());
		// No adapter until acceptance, so the rows are built only from the accept callback.
		assertNull(home.getListAdapter());

		clickLicence(AlertDialog.BUTTON_POSITIVE);
		assertFalse(licence.isShowing());
		ListView rows = home.getListView();
		assertEquals(10, rows.getAdapter().getCount());
		ImageView first = (ImageView) rows.getAdapter().getView(0, null, rows);
		ImageView last = (ImageView) rows.getAdapter().getView(9, null, rows);
		assertEquals(R.drawable.info_256, shadowOf(first.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.html5_white, shadowOf(last.getDrawable()).getCreatedFromResId());
		// The stub AdView logs its calls, so the first AdView log shows that the banner was asked
		// to load.
		assertEquals("loadAd", ShadowLog.getLogsForTag("AdView").get(0).msg);
		assertEquals(1, shadowOf(home.getApplication()).getBoundServiceConnections().size());

		Home again = (Home) Start.launch().get();
		// A second launch shows no new dialog, because the stored flag makes Eula.show return
		// true.
		assertSame(licence, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(10, again.getListAdapter().getCount());
	}

	@Test
	public void refusingTheLicenceClosesHome() throws Exception {
		ActivityController<? extends Activity> home = Start.launch();
		clickLicence(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.get().isFinishing());
		// The lifecycle is finished after refusal to check that teardown of a finishing,
		// never-built Home does not throw.
		home.pause().stop().destroy();
	}

	@Test
	public void backgroundFollowsTheOrientation() throws Exception {
		ActivityController<? extends Activity> home = acceptedHome();
		Activity shown = home.get();
		assertEquals(R.drawable.bt_p, background(shown));

		Configuration landscape = new Configuration(shown.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		home.configurationChange(landscape);
		// The same instance after the change means Home handles the rotation itself, without being
		// recreated, and still swaps the background.
		assertSame(shown, home.get());
		assertEquals(R.drawable.bt_l, background(shown));

		// A fresh launch already in landscape must pick the landscape image from the start, not
		// only on a change.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(R.drawable.bt_l, background(Start.launch().get()));
	}

	@Test
	public void rowsOpenTheirScreensAndLinks() throws Exception {
		Activity home = acceptedHome().get();
		// Indexed by row; null marks rows that open no screen of the app: row 1 toggles music and
		// rows 5 to 7 open links.
		Class<?>[] screens = { Info.class, null, Wiki.class, Homewebsite.class, PhotoAlbam.class,
				null, null, null, FacebookSSO.class };
		for (int row = 0; row < screens.length; row++) {
			if (screens[row] != null) {
				clickRow(home, row);
				Intent started = shadowOf(home).getNextStartedActivity();
				assertEquals(screens[row].getName(), started.getComponent().getClassName());
			}
		}
		List<Uri> links = new ArrayList<>();
		for (int row = 5; row <= 7; row++) {
			clickRow(home, row);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			links.add(started.getData());
		}
		// Rows 5 and 6 send their search terms as search_query; row 7 opens a fixed address.
		assertEquals("balasaheb thackeray interview", links.get(0).getQueryParameter("search_query"));
		assertEquals("balasaheb thackeray", links.get(1).getQueryParameter("search_query"));
		assertEquals("http://www.saamana.com/", links.get(2).toString());

		clickRow(home, 9);
		// The tenth row starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void musicRowTogglesThePlayer() throws Exception {
		ActivityController<? extends Activity> home = acceptedHome();
		// Each click flips the static toggle and plays or pauses the hosted player.
		clickRow(home.get(), 1);
		assertTrue(Home.audiostatus);
		assertTrue(audio.mMediaPlayer.isPlaying());

		clickRow(home.get(), 1);
		assertFalse(Home.audiostatus);
		assertFalse(audio.mMediaPlayer.isPlaying());

		clickRow(home.get(), 1);
		home.pause().stop();
		// The toggle plays through the binding alone, so the service ends once Home unbinds.
		audio.onDestroy();
		// A new service takes the old one's place for bindService, as if the system had created it
		// afresh.
		Audio next = Start.host();
		shadowOf(home.get().getApplication()).clearStartedServices();
		home.restart();
		idle();
		// On restart Home starts the Audio service by intent as well as binding to it.
		Intent service = shadowOf(home.get().getApplication()).getNextStartedService();
		assertEquals(Audio.class.getName(), service.getComponent().getClassName());
		// The toggle was left on, so it takes two clicks, off then on, to start the new player.
		clickRow(home.get(), 1);
		clickRow(home.get(), 1);
		assertTrue(next.mMediaPlayer.isPlaying());
	}

	@Test
	public void homeReportsItsSessionPagesAndClicks() throws Exception {
		ActivityController<? extends Activity> home = acceptedHome();
		clickRow(home.get(), 2);
		home.pause().stop().destroy();
		List<String> hits = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			hits.add(item.msg);
		}
		// The stub tracker logs each hit. The session must open first, with the account and a
		// 60-second dispatch period, and stop last when Home is destroyed; an event reads
		// category/action/label/value.
		assertEquals("session start UA-00000000-0, dispatch every 60 s", hits.get(0));
		assertTrue(hits.contains("page view /Home"));
		assertTrue(hits.contains("event Clicks/wiki/wiki/1"));
		assertEquals("session stop", hits.get(hits.size() - 1));
	}
}
