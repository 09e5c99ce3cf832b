/*
 * Loads and shows two AdMob interstitial ads: a general one and one kept for the exit screen.
 * Construction calls init. Unless MrTocAndroid.disableAds is set, init clears both ads and starts
 * loading. Each load builds the ad and its request in an AsyncTask, then attaches the shared
 * listener and starts the request in onPostExecute. That listener writes the static
 * MrToc.adsReceived flag and the hasInited guard, which stops init and reInit from starting
 * another load until a show, close, failure or leave clears it.
 */
package com.pelronex.adventure;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.badlogic.gdx.Gdx;
import com.creativadev.games.mrtoc.IHandler;
import com.creativadev.games.mrtoc.MrToc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
	
	private Activity activity;

	private InterstitialAd interstitial;
	private InterstitialAd interstitialexit;

	private Listener listener;
	private IHandler handler;
	
	private CountDownTimer timer;
	
	private boolean hasInited = false;
	
	/**
	 * Shared by both interstitials, so closing the exit ad also reloads the general ad and calls
	 * Listener.onClosed.
	 */
	private AdListener admobListener = new AdListener(){
		
		@Override
		public void onAdClosed() {
			Gdx.app.log("AdsManager", "admob onAdClosed");
			MrToc.adsReceived = false;
			hasInited = false;
			// Starts a new general ad; the exit ad is reloaded only if its field is null.
			loadFullAds();
			if(listener != null){
				listener.onClosed();
			}
			super.onAdClosed();
		}
		
		@Override
		public void onAdFailedToLoad(int code) {
			Gdx.app.log("AdsManager", "admob onAdFailedToLoad, code = " + code);
			MrToc.adsReceived = false;
			hasInited = false;
			super.onAdFailedToLoad(code);
		}
		
		@Override
		public void onAdLeftApplication() {
			Gdx.app.log("AdsManager", "admob onAdLeftApplication");
			MrToc.adsReceived = false;
			hasInited = false;
			super.onAdLeftApplication();
		}
		
		@Override
		public void onAdLoaded() {
			Gdx.app.log("AdsManager", "admob onAdLoaded");
			MrToc.adsReceived = true;
			Gdx.app.log("AdsManager", "onAdLoaded = " + MrToc.adsReceived);
			super.onAdLoaded();
		}
	};

	public AdsManager(final Activity activity, IHandler handler){
		
		Gdx.app.log("AdsManager", "construct AdsManager");
		
		this.activity = activity;
		this.handler = handler;
		
		init();
	}
	
	public void setListener(Listener l){
		listener = l;
	}
	
	public void init(){
		
		if(MrTocAndroid.disableAds)
		{
			return;
		}
		
		if(!hasInited){
			
			interstitial = null;
			interstitialexit = null;
			
			MrToc.adsReceived = false;
			hasInited = true;
			
			loadFullAds();
		}
	}
	
	/**
	 * Unlike init, keeps interstitialexit, so a loaded exit ad survives and loadFullAds skips the
	 * exit task.
	 */
	public void reInit(){
		
		if(MrTocAndroid.disableAds)
		{
			return;
		}
		
		Gdx.app.log("AdsManager", "re init");
		
		if(!hasInited){
			
			interstitial = null;
			
			MrToc.adsReceived = false;
			hasInited = true;
			
			loadFullAds();
		}
	}

	/**
	 * Always replaces the general interstitial, but starts an exit task only when no exit ad
	 * object exists, so one already loading or loaded is kept.
	 */
	private void loadFullAds(){
		
		Gdx.app.log("AdsManager", "admob - loadAds");
		new AdmobFullScreenTask().execute();
		
		if(interstitialexit == null)
		{
			new AdmobFullScreenTaskExit().execute();
		}
	}

	/**
	 * Clears hasInited even when there is nothing to show, so the next init or reInit starts a
	 * fresh load; the reload after the ad itself happens in onAdClosed.
	 */
	public void showFullAds(){
		
		Gdx.app.log("AdsManager", "admob - show");
		if(interstitial != null){
			interstitial.show();
		}
		hasInited = false;
	}
	
	private void loadFullAdsexit(){
		
		if(interstitialexit == null)
		{
			new AdmobFullScreenTaskExit().execute();
		}
	}

	/**
	 * Each exit ad is shown once: the field is nulled right after show and a new one is requested.
	 */
	public void showFullAdsexit(){
		
		Gdx.app.log("AdsManager", "admob - show");
		if(interstitialexit != null){
			interstitialexit.show();
			interstitialexit = null;
			loadFullAdsexit();
		}
	}

	public boolean isFullAdsReceived(){
		
		Gdx.app.log("AdsManager", "isFullAdsReceived = " + MrToc.adsReceived);
		return MrToc.adsReceived;
	}
	
	/**
	 * True only when the exit ad exists and the SDK reports it loaded.
	 */
	public boolean isFullAdsexitLoaded(){
		
		return interstitialexit != null && interstitialexit.isLoaded();
	}
	
	public void dispose() {
		
		if(timer != null){
			timer.cancel();
		}
		
	}
	
	public interface Listener{
		
		public void onClosed();
	}
	
	
	/**
	 * doInBackground creates the ad object and request off the UI thread; onPostExecute runs on
	 * the UI thread to attach the listener and start loading.
	 */
	private class AdmobFullScreenTask extends AsyncTask<Void, Void, AdRequest>{
		
		@Override
		protected AdRequest doInBackground(Void... params) {
			
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
					.build();
			
			return adRequest;
		}
		
		@Override
		protected void onPostExecute(AdRequest adRequest) {
			interstitial.setAdListener(admobListener);
			interstitial.loadAd(adRequest);
		}
	}
	
	
	private class AdmobFullScreenTaskExit extends AsyncTask<Void, Void, AdRequest>{
		
		@Override
		protected AdRequest doInBackground(Void... params) {
			
			interstitialexit = new InterstitialAd(activity);
			interstitialexit.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			
			AdRequest adRequestexit = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
					.build();
			
			return adRequestexit;
		}
		
		@Override
		protected void onPostExecute(AdRequest adRequestexit) {
			interstitialexit.setAdListener(admobListener);
			interstitialexit.loadAd(adRequestexit);
		}
	}
	
}
