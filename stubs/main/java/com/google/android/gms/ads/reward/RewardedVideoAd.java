// Stand-in for the AdMob SDK's RewardedVideoAd (not served): a shown video is watched to its end,
// or closed before the reward while a test sets watchedToEnd false.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

	private final Context context;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public static boolean watchedToEnd = true;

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
			loaded = listener != null;
			if (loaded) {
				listener.onRewardedVideoAdLoaded();
			}
		}, code -> {
			if (listener != null) {
				listener.onRewardedVideoAdFailedToLoad(code);
			}
		});
	}

	/** Releases the listener: a destroyed ad loads nothing and calls back no more. */
	public void destroy(Context context) {
		listener = null;
		loaded = false;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			MobileAds.post(() -> {
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				if (watchedToEnd) {
					listener.onRewarded(new RewardItem() {});
				}
				listener.onRewardedVideoAdClosed();
			});
		}
	}
}
