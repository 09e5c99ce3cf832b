/*
 * Drives the Android launcher activity under Robolectric: each test builds and sets up the
 * activity, calls its sendMessage or handler methods, then idles the main looper so that work
 * posted by the activity and the ad stubs' replies run before the asserts. Ad traffic is checked
 * by counting log lines under the AdsManager and MrTocAndroid tags, started activities through the
 * activity shadow, and toasts through ShadowToast. Two static switches, MrTocAndroid.disableAds
 * and RewardedVideoAd.watchedToEnd, outlive a test, so tearDown puts them back to their defaults
 * after each one.
 */
package com.pelronex.adventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.creativadev.games.mrtoc.MrToc;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MrTocAndroidTest {

	private static final String PAGE = "https://play.google.com/store/apps/details?id=com.pelronex.adventure";

	/**
	 * Set by launch; kept so a test can drive the lifecycle itself, as the destroy test does.
	 */
	private ActivityController<MrTocAndroid> controller;
	private MrTocAndroid activity;

	@Before
	public void setUp() {
		// Runs AsyncTask work on the calling thread, so it is done by the time a test asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// Statics persist between tests in one JVM, so each is reset: ads enabled, videos watched
		// to the end.
		MrTocAndroid.disableAds = false;
		RewardedVideoAd.watchedToEnd = true;
	}

	private MrToc launch() {
		controller = Robolectric.buildActivity(MrTocAndroid.class).setup();
		activity = controller.get();
		// Runs callbacks posted during setup, such as the stubbed load replies, so the ad state is
		// settled before a test acts.
		ShadowLooper.idleMainLooper();
		return (MrToc) activity.getApplicationListener();
	}

	private void send(int what) {
		activity.sendMessage(what);
		// Idling after every send makes each message, and any ad callbacks it triggers, finish
		// before the next step.
		ShadowLooper.idleMainLooper();
	}

	private static long logged(String tag, String message) {
		// Counts entries under the tag whose text starts with the prefix; counts grow through a
		// test, so asserts compare running totals.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(message)).count();
	}

	private static long loaded() {
		return logged("AdsManager", "admob onAdLoaded");
	}

	private static NetworkInfo setNetwork(NetworkInfo network) {
		// Returns the previous network so a test can restore it; null makes the stub
		// MobileAds.reply fail every load with code 2.
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(network);
		return was;
	}

	@Test
	public void launchShowsTheGameFullScreenAndRequestsTheAds() {
		MrToc game = launch();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout main = (RelativeLayout) content.getChildAt(0);
		assertTrue(main.getChildAt(0) instanceof GLSurfaceView);
		assertSame(activity, game.handler);
		// Launch loads two ads through AdsManager and asks once for a rewarded video.
		assertEquals(2, loaded());
		assertEquals(1, logged("MrTocAndroid", "load video"));
	}

	@Test
	public void initAndReInitRequestOnlyWhileNotInited() {
		launch();
		send(111);
		send(MrTocAndroid.RE_INIT_ADS);
		// Neither message loads anything while both launch ads are still loaded.
		assertEquals(2, loaded());
		send(117);
		// 117 shows the interstitial, and its close loads a new one: 2 + 1 = 3.
		assertEquals(3, loaded());
		send(MrTocAndroid.RE_INIT_ADS);
		assertEquals("the exit ad is kept", 4, loaded());
	}

	@Test
	public void disabledAdsRequestNothing() {
		MrTocAndroid.disableAds = true;
		launch();
		send(111);
		send(MrTocAndroid.RE_INIT_ADS);
		assertEquals(0, logged("AdsManager", "admob - loadAds"));
	}

	@Test
	public void interstitialIsShownAndItsCloseRequestsAnother() throws Exception {
		launch();
		// Reads the private adsManager to hook a close listener that records MrToc.adsReceived as
		// each interstitial closes.
		Field field = MrTocAndroid.class.getDeclaredField("adsManager");
		field.setAccessible(true);
		List<Boolean> closedWith = new ArrayList<>();
		((AdsManager) field.get(activity)).setListener(() -> closedWith.add(MrToc.adsReceived));
		send(117);
		send(118);
		// One close per show, both with adsReceived false; loads are 2 at launch plus one per
		// close, 4.
		assertEquals(List.of(false, false), closedWith);
		assertEquals(4, loaded());
	}

	@Test
	public void exitAdIsShownThenRequestedAnew() {
		launch();
		send(124);
		// The stub closes the exit ad at once, and the close reloads both ads: 2 + 2 = 4.
		assertEquals(1, logged("AdsManager", "admob onAdClosed"));
		assertEquals("exit ad and main ad requested anew", 4, loaded());
	}

	@Test
	public void reviveShowsTheVideoAndTheRewardRevives() {
		MrToc game = launch();
		game.gameOver = true;
		// With watchedToEnd false the stub closes the video without calling onRewarded, so
		// gameOver stays true.
		RewardedVideoAd.watchedToEnd = false;
		send(123);
		assertTrue("closed before the reward", game.gameOver);
		RewardedVideoAd.watchedToEnd = true;
		send(123);
		assertFalse(game.gameOver);
		// One video load at launch and one more per show.
		assertEquals(3, logged("MrTocAndroid", "load video"));
	}

	@Test
	public void offlineNothingLoadsSoExitResumesAndReviveFails() {
		// Offline before launch, so both launch loads fail with the stub's network code 2.
		NetworkInfo network = setNetwork(null);
		MrToc game = launch();
		assertEquals(2, logged("AdsManager", "admob onAdFailedToLoad, code = 2"));
		List<Activity> resumed = new ArrayList<>();
		activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) { resumed.add(a); }
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		// With no exit ad loaded, 124 resumes the activity instead of showing an ad.
		send(124);
		assertEquals(List.of(activity), resumed);
		assertEquals(0, logged("AdsManager", "admob onAdClosed"));
		send(123);
		assertTrue(game.gameOver);
		assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
		setNetwork(network);
		// Back online, 111 loads both ads: loaded() goes from 0 to 2.
		send(111);
		assertEquals(2, loaded());
		// Offline, 124 shows the exit ad loaded by 111, and the reloads after its close fail, so
		// resumed does not grow.
		setNetwork(null);
		send(124);
		setNetwork(network);
		// RE_INIT_ADS reloads the main ad but not the exit ad, so the next 124 resumes the
		// activity a second time.
		send(MrTocAndroid.RE_INIT_ADS);
		send(124);
		assertEquals("main ad loaded, exit ad not", List.of(activity, activity), resumed);
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		launch();
		send(119);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Super Galaxy Adventure", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGE));
	}

	@Test
	public void storePageOpensByWebAndMarketLink() {
		launch();
		send(121);
		send(122);
		// getNextStartedActivity hands intents back oldest first, so the market intent came from
		// 121 and the web one from 122.
		Intent market = shadowOf(activity).getNextStartedActivity();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(PAGE, web.getDataString());
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.pelronex.adventure", market.getDataString());
	}

	@Test
	public void exitFinishesTheActivityAndDestroyQueuesIt() {
		launch();
		send(116);
		assertTrue(activity.isFinishing());
		// A second launch replaces controller and activity with a fresh instance.
		launch();
		controller.destroy();
		// destroy does not finish at once; the finish runs only when the looper is idled.
		assertFalse(activity.isFinishing());
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void counterGoesUpByOne() {
		launch();
		send(112);
		// After launch FIRST is 1, and each 112 adds one.
		assertEquals(2, activity.FIRST);
		send(112);
		assertEquals(3, activity.FIRST);
	}

	@Test
	public void analyticsSendsEventAndScreenHits() {
		launch();
		activity.sendEvent("start");
		activity.trackScreen("menu");
		// The event is sent before any screen name is set, hence screen=null; the stub's TreeMap
		// prints keys sorted, which fixes the expected order.
		assertEquals(1, logged("Tracker", Settings.ANALITYC_ID + " screen=null {action=event, category=Game, label=start, type=event}"));
		assertEquals(1, logged("Tracker", Settings.ANALITYC_ID + " screen=menu {type=screenview}"));
	}

	@Test
	public void backKeyIsIgnored() {
		launch();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}
}
