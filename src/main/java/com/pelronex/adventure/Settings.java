/*
 * Holds constant strings; ANALITYC_ID is read by MrTocAndroid.setupTracker.
 */
package com.pelronex.adventure;

public class Settings {

	public static final String TWITTER = "https://twitter.com/";
	
	
	public static final String ANALITYC_ID = "YOUR_ANALYTICS_TRACKING_ID";
	
	public static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	
}
