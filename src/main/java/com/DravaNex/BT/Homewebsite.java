/*
 * Reuses Wiki's whole screen; only the inherited url field, set in the constructor, differs.
 */
package com.DravaNex.BT;

/**
 * The party's website, shown in the same screen as Wiki: a WebView under a banner ad, keeping the
 * Audio service bound.
 */
public class Homewebsite extends Wiki {

	public Homewebsite() {
		url = "http://www.shivsena.org/";
	}
}
