// Stand-in for the AdMob banner view (an ad service, not rebuilt here): a plain View made from the
// layouts, with only the members the screens call. Each call goes to the Android log under "AdView".
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs here; AdMob's loadAd fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
