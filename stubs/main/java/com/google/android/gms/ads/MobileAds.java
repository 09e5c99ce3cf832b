// Stand-in for the AdMob SDK's MobileAds (not served), and the ad server's reply to a load.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.IntConsumer;

public class MobileAds {

	/** The SDK's error code for a load that failed for want of a network. */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd(context);
	}

	/** Answers a load on the main looper: loaded when the device has an active network, else failed. */
	public static void reply(Context context, Runnable loaded, IntConsumer failed) {
		NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		post(() -> {
			if (online) {
				loaded.run();
			} else {
				failed.accept(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
