/*
 * Drives the activities with Robolectric, reads each screen's next started intent from its shadow,
 * and moves the main looper's clock by hand for timed steps. The offline cases clear the active
 * network first, and the ad callbacks are fired through the listener that the stub ad keeps.
 */
package kapali.deleted.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Splash, start screen, privacy policy and the scan screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the app's connectivity checks see the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static void assertOpened(Activity from, Class<?> screen) {
		// Each read removes the intent, so two calls in a row check two different starts. If
		// nothing started, next is null and the test fails with a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	/** The README's start command: the manifest's launcher opens Start_Activity. */
	@Test
	public void launcherOpensStartScreenAfterThreeSecondsOffline() {
		goOffline();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kapali.deleted.recovery");
		Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();

		// Two seconds in, nothing has opened; after one more second, three in all, the start
		// screen opens and the splash finishes.
		shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertOpened(splash, Start_Activity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void closingTheAdOpensStartScreen() {
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		// The stub ad never loads, so the test calls the stored listener as if the ad had closed.
		splash.mInterstitialAd.getAdListener().onAdClosed();
		assertOpened(splash, Start_Activity.class);
	}

	@Test
	public void adFailingOfflineOpensStartScreenOnce() {
		goOffline();
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		splash.mInterstitialAd.getAdListener().onAdFailedToLoad(0);
		assertOpened(splash, Start_Activity.class);
		// Waiting out the three-second timer after the failure must not start a second screen.
		shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void startScreenButtonsOpenScanAndPolicy() {
		Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
		start.findViewById(R.id.scan).performClick();
		assertOpened(start, Scan_Activity.class);
		// The scan intent was consumed above, so this read sees only the policy start.
		start.findViewById(R.id.privacy).performClick();
		assertOpened(start, Privacy_Policy_activity.class);
	}

	@Test
	public void policyPageLoadsAndProgressGoesWhenItFinishes() {
		Activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
		WebView webview = policy.findViewById(R.id.webview);
		ShadowWebView web = shadowOf(webview);
		assertEquals("http://policy-pages.example/", web.getLastLoadedUrl());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// The test calls the client by hand, because the shadow loads nothing.
		web.getWebViewClient().onPageFinished(webview, web.getLastLoadedUrl());
		assertFalse(progress.isShowing());
	}

	@Test
	public void scanScreenOfflineHidesAdsAndNoCancelsTheScan() {
		goOffline();
		Scan_Activity scan = Robolectric.buildActivity(Scan_Activity.class).setup().get();
		assertEquals(View.GONE, scan.findViewById(R.id.adView).getVisibility());

		scan.findViewById(R.id.linstart).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the posted work run, so the dismissal and whatever the No button triggers take
		// effect.
		ShadowLooper.idleMainLooper();
		assertFalse(confirm.isShowing());
		assertNull(scan.searchTask);
	}
}
