// Stand-in for the AdMob SDK's InterstitialAd (not served): a shown ad is closed by the player at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		MobileAds.reply(context, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, listener::onAdFailedToLoad);
	}

	public void show() {
		if (loaded) {
			loaded = false;
			MobileAds.post(listener::onAdClosed);
		}
	}
}
