/*
 * Drives the Audio service directly, checking that playback follows the static Home.audiostatus
 * toggle and audio-focus callbacks, and that an error or onDestroy releases the MediaPlayer. setUp
 * resets the toggle because a static value survives between tests, then calls Start.host so the
 * shadow players have media info to prepare from.
 */
package com.DravaNex.BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	private ServiceController<Audio> service;
	private Audio audio;
	private MediaPlayer player;

	@Before
	public void setUp() {
		Home.audiostatus = false;
		Start.host();
		service = Robolectric.buildService(Audio.class).create();
		audio = service.get();
		player = audio.mMediaPlayer;
	}

	@Test
	public void playsOnlyWhileTheToggleIsOnAndFollowsAudioFocus() {
		// With the toggle off a start command leaves the player stopped; the second argument is
		// only the start id.
		service.startCommand(0, 1);
		assertFalse(player.isPlaying());
		Home.audiostatus = true;
		service.startCommand(0, 2);
		assertTrue(player.isPlaying());

		// Ducking lowers the volume to 0.1 instead of pausing, and a later GAIN restores 1.0.
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0f);
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(player.isPlaying());
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.isPlaying());
		assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0f);
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player.isPlaying());

		// With the toggle off, regaining focus does not resume, and losing it does not pause a
		// player started by hand.
		Home.audiostatus = false;
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(player.isPlaying());
		audio.start();
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertTrue(player.isPlaying());
	}

	@Test
	public void anErrorOrDestroyReleasesThePlayer() {
		shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("music player failed", ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(audio.mMediaPlayer);
		Home.audiostatus = true;
		// After release the player field is null, so the start command, focus change, start and
		// pause must all cope without throwing.
		service.startCommand(0, 1);
		audio.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		audio.start();
		audio.pause();

		// A second service, whose player had no error, checks that onDestroy releases the player
		// and gives up audio focus with the service as listener.
		ServiceController<Audio> other = Robolectric.buildService(Audio.class).create();
		MediaPlayer otherPlayer = other.get().mMediaPlayer;
		other.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(otherPlayer).getState());
		assertNull(other.get().mMediaPlayer);
		AudioManager focus = (AudioManager) other.get().getSystemService(Context.AUDIO_SERVICE);
		assertSame(other.get(), shadowOf(focus).getLastAbandonedAudioFocusListener());
	}
}
