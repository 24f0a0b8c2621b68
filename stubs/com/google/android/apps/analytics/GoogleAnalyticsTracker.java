// Stand-in for the Google Analytics SDK's tracker (the SDK and its server can't be had here): only
// the members the app calls. Each hit goes to the Android log under the tag "GoogleAnalyticsTracker",
// so a run can read what was tracked.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * Only logs here; the real tracker stores hits and sends them to Google Analytics every
	 * dispatchPeriod seconds.
	 */
	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.i(TAG, "session start " + accountId + ", dispatch every " + dispatchPeriod + " s");
	}

	public void trackPageView(String page) {
		Log.i(TAG, "page view " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void setCustomVar(int index, String name, String value) {
		Log.i(TAG, "custom variable " + index + " " + name + "=" + value);
	}

	public void stopSession() {
		Log.i(TAG, "session stop");
	}
}
