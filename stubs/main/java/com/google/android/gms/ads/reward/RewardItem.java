// Stand-in for the AdMob SDK's RewardItem (not served).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
