// Stand-in for the AdMob SDK's RewardedVideoAd (not served): a shown video is watched to its end.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

	private final Context context;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public RewardedVideoAd(Context context) {
		this.context = context;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		MobileAds.reply(context, () -> {
			loaded = true;
			listener.onRewardedVideoAdLoaded();
		}, listener::onRewardedVideoAdFailedToLoad);
	}

	public void show() {
		if (loaded) {
			loaded = false;
			MobileAds.post(() -> {
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				listener.onRewarded(new RewardItem() {});
				listener.onRewardedVideoAdClosed();
			});
		}
	}
}
