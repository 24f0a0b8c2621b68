/*
 * Gates an activity behind a one-time licence dialog. show reads a flag from a private preferences
 * file; if the flag is unset it builds an AlertDialog whose text readEula loads from the assets,
 * and returns false at once while the dialog stays up. Accepting commits the flag and then calls
 * back into the activity, which must implement OnEulaAgreedTo or the cast throws
 * ClassCastException. Callers build their screen only when show returns true, or from that
 * callback.
 */
package com.DravaNex.BT;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The licence agreement. It is shown until the user accepts it once; the acceptance is kept in
 * the app's preferences. Refusing or cancelling closes the activity that asked.
 */
class Eula {
	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	/**
	 * Implemented by the activity that shows the agreement, which builds its screen once accepted.
	 */
	interface OnEulaAgreedTo {
		void onEulaAgreedTo();
	}

	/**
	 * Returns true when the agreement was accepted before. Otherwise it shows the agreement and
	 * returns false; Accept then calls the activity's onEulaAgreedTo.
	 */
	static boolean show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
				Activity.MODE_PRIVATE);
		// The default false means a first run, with no stored value, counts as not accepted.
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return true;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(readEula(activity))
				.setCancelable(true)
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// commit writes synchronously before the callback, so a relaunch started
						// from it already sees the flag.
						preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
						((OnEulaAgreedTo) activity).onEulaAgreedTo();
					}
				})
				.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						activity.finish();
					}
				})
				.show();
		return false;
	}

	/** The agreement's text, from the file shipped in the assets. */
	private static CharSequence readEula(Activity activity) {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				activity.getAssets().open(ASSET_EULA)))) {
			String line;
			while ((line = in.readLine()) != null) {
				// readLine drops line endings, so each line gets '\n' back; CRLF files come out as
				// plain '\n'.
				text.append(line).append('\n');
			}
		} catch (IOException e) {
			// On a read error the dialog still opens, with whatever text was read so far, possibly
			// none.
			e.printStackTrace();
		}
		return text;
	}
}
