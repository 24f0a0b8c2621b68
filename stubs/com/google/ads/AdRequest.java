// Stand-in for AdMob's ad request (an ad service, not rebuilt here): the screens only make one and
// hand it to AdView.loadAd.
package com.google.ads;

/**
 * Empty here, unlike AdMob's AdRequest, which carries targeting and test options.
 */
public class AdRequest {
}
