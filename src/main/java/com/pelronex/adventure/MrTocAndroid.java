/*
 * Android activity that hosts the libGDX game MrToc and serves as its IHandler. The game calls
 * sendMessage with integer codes. These are queued on an Android Handler and dispatched in
 * handleMessage to interstitial, rewarded video, share, store-link and exit actions. onCreate
 * makes the window fullscreen, adds the game view, then creates the AdsManager, the analytics
 * tracker and the rewarded video ad, and requests the first video. A granted reward calls
 * game.revive; a video that is not ready calls game.canNotRevive. sendEvent and trackScreen
 * forward to Google Analytics only when a tracker exists.
 */
package com.pelronex.adventure;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.creativadev.games.mrtoc.IHandler;
import com.creativadev.games.mrtoc.MrToc;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MrTocAndroid extends AndroidApplication implements IHandler {

	private static final String ADMOB_VIDEO_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

	/**
	 * Message code that routes to AdsManager.reInit rather than init.
	 */
	public static final int RE_INIT_ADS = 1;

	private RelativeLayout mainLayout;
	
	private MrToc game;
	
	private Tracker tracker;
	
	private AdsManager adsManager;
	
	private boolean mIsRewardedVideoLoading;
	
	private RewardedVideoAd mRewardedVideoAd;
	public int FIRST = 1;

	public static boolean disableAds = false;
	
	private final Object mLock = new Object();
	
	// Handles the message codes the game sends through sendMessage
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			// Code 111 calls init, which does nothing while hasInited is still true from an
			// earlier load.
			if(msg.what == 111)
			{
				adsManager.init();
			}
			
			else if(msg.what == 112)
			{	
				FIRST++;
			}
			
			else if(msg.what == 113)
			{
			}
			
			else if(msg.what == 114)
			{					
			}
			
			else if(msg.what == 115)
			{
			}			
			
			else if (msg.what == 117)
			{
				// Codes 117 and 118 take the same path and show the general interstitial.
				adsManager.showFullAds();
			}
			
			else if (msg.what == 118)
			{
				adsManager.showFullAds();
			}
			
			else if (msg.what == 116)
			{
				// Code 116 ends the libGDX application; onDestroy also sends it.
				Gdx.app.exit();
			}
			else if (msg.what == 119)
			{
				shareApp();
			}
			else if (msg.what == RE_INIT_ADS)
			{
				adsManager.reInit();
			}
			else if (msg.what == 121)
			{
				final String appPackageName = getApplicationContext().getPackageName();
			    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName);
			    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(myAppLinkToMarket);
			}
			else if (msg.what == 122)
			{
				final String appPackageName = getApplicationContext().getPackageName();
			    Uri uri = Uri.parse("market://details?id="+appPackageName);
			    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(myAppLinkToMarket);
			}
			else if(msg.what == 123)
        	{
        		// Code 123 shows the rewarded video if one is loaded.
        		playVideo();
      	    }
        	else if (msg.what == 124) 
        	{
        		// adsReceived turns true when either interstitial loads, so the exit ad itself must
        		// be loaded too.
        		if(adsManager.isFullAdsReceived() && adsManager.isFullAdsexitLoaded())
        		{
        			adsManager.showFullAdsexit();
        		} 
        		else 
        		{
        			onResume();
        		}
        	}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before setupTracker, which creates a tracker only when debugMode is false.
		MrToc.debugMode = false;

		MrToc.disableEnemy = false;
		
		// Android requires requestWindowFeature to be called before any content is set, so this
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
		setContentView(mainLayout);
		
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        game = new MrToc(this);
        // initializeForView builds the game's render view and sets up Gdx.app, which the
        // AdsManager constructor uses for logging, so the manager must be created after this.
        View gameView = initializeForView(game, cfg);
        mainLayout.addView(gameView);
        
        adsManager = new AdsManager(this, this);
        
        setupTracker();

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			
			@Override
			public void onRewardedVideoAdLoaded() {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoAdLoaded");
				
			}
			
			@Override
			public void onRewardedVideoAdOpened() {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoAdOpened");
				// Clearing the flag once the video opens lets the next loadVideo request a new
				// one.
				mIsRewardedVideoLoading = false;
			}
			
			@Override
			public void onRewardedVideoStarted() {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoStarted");
				
			}
			
			@Override
			public void onRewardedVideoAdClosed() {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoAdClosed");
				// A video closed before its reward also needs the next one requested.
				loadVideo();
			}
			
			@Override
			public void onRewarded(RewardItem reward) {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewarded : " + reward.toString());
				// Both onRewarded and onRewardedVideoAdClosed call loadVideo; the loading flag set
				// by the first call makes the second skip its request.
				game.revive();
				loadVideo();
			}
			@Override
			public void onRewardedVideoAdLeftApplication() {
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoAdLeftApplication");
				
			}
			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				// Clearing the flag lets a later loadVideo try again; nothing here retries
				// automatically.
				mIsRewardedVideoLoading = false;
				Gdx.app.log("mrTocAndroid", "rewarded video onRewardedVideoAdFailedToLoad : " + errorCode);
			}
		});
		loadVideo();
	}
	
	private void setupTracker(){
		if(!MrToc.debugMode){
	        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	        tracker = analytics.newTracker(Settings.ANALITYC_ID);
		}
	}
	
	@Override
	protected void onDestroy() {
		
		// Releases ad resources before queuing exit code 116.
		adsManager.dispose();
		mRewardedVideoAd.destroy(this);
		sendMessage(116);
		
		super.onDestroy();
	}
	

	/**
	 * Empty, so the back key does nothing at the activity level.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Opens a share chooser with a plain-text body holding the store link built from the package
	 * name.
	 */
	private void shareApp(){
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    String shareTitle = "Super Galaxy Adventure";
	    String shareBody = "Check out this great game :   ";
	    final String appPackageName = getApplicationContext().getPackageName();
	    shareBody += "https://play.google.com/store/apps/details?id="+appPackageName;
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	private void loadVideo() {
    	
        // The lock and flag ensure that a request starts only when none is in flight and no video
        // is already loaded.
        synchronized (mLock) {
        	 
        	if (!mIsRewardedVideoLoading && !mRewardedVideoAd.isLoaded()) {
				Gdx.app.log("MrTocAndroid", "load video");
				mIsRewardedVideoLoading = true;
				Bundle extras = new Bundle();
				extras.putBoolean("_noRefresh", true);
				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
				        .build();

				mRewardedVideoAd.loadAd(ADMOB_VIDEO_ID, adRequest);
			}
             
        }
	}
	
	/**
	 * When no video is ready, the game is told it cannot revive and a toast informs the player.
	 */
	private void playVideo() {
		
		Gdx.app.log("MrTocAndroid", "play video");
		
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		} else {
			game.canNotRevive();
			Toast.makeText(getApplicationContext(), "Video not available", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The handler was created with the activity on the main thread, so messages posted here from
	 * the game's render thread are handled on the main thread.
	 */
	@Override
	public void sendMessage(int what) {

		Gdx.app.log("MrTocAndroid", "sendMessage = " + what);
		handler.sendEmptyMessage(what);
	}
	
	/**
	 * Does nothing when tracker is null, which happens when debugMode was on at setup.
	 */
	@Override
	public void sendEvent(String name) {
		
		Gdx.app.log("MrTocAndroid", "sendEvent = " + name);
		if(tracker != null){
			tracker.send(new HitBuilders.EventBuilder()
			    .setCategory("Game")
			    .setAction("event")
			    .setLabel(name)
			    .build());
		}
	}
	
	@Override
	public void trackScreen(String name) {
		
		Gdx.app.log("MrTocAndroid", "trackScreen = " + name);
		if(tracker != null){
			tracker.setScreenName(name);
	        tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
