// Stand-in for the AdMob SDK's AdMobAdapter (not served): only named as the owner of extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
