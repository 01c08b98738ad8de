/*
 * Tests MainActivity, the screen behind the unlock screen. It covers the home asset page and
 * portrait lock, the buttons that switch pages, open Activity2 or close, the web view client's
 * link routing and its loading toast, and back-key handling. Each test instance builds a fresh
 * activity from an explicit intent and takes its main web view from it.
 */
package com.zentavan.myapp_bng2bng;

import static com.zentavan.myapp_bng2bng.ActivityQuickStartupTest.asset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The home page URL is both the expected first load and the input fed to the client callbacks.
	 */
	static final String HOME = "file:///android_asset/zz_bn_to_bn.html";

	MainActivity a = Robolectric.buildActivity(MainActivity.class,
			new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
	/**
	 * Field initializers run in textual order, so a already exists when the web view is looked up.
	 */
	WebView web = a.findViewById(R.id.mybrowser);

	@Test
	public void showsTheBanglaPageInPortrait() throws Exception {
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
		assertTrue(asset("zz_bn_to_bn.html").contains("<h1>"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		assertEquals(View.GONE, a.findViewById(R.id.label).getVisibility());
		// A background colour of 0 is fully transparent, for both cover web views.
		assertEquals(0, shadowOf((WebView) a.findViewById(R.id.minicover)).getBackgroundColor());
		assertEquals(0, shadowOf((WebView) a.findViewById(R.id.mycover)).getBackgroundColor());
	}

	@Test
	public void buttonsLoadHomeAndCreditsCloseAndOpenDeveloperPage() throws Exception {
		// forward loads credits, and back loads home directly rather than going back in history,
		// as the next asserts show. dev starts Activity2 and ext finishes.
		a.findViewById(R.id.forward).performClick();
		assertEquals("file:///android_asset/credits.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(asset("credits.html").contains("href=\"zz_bn_to_bn.html\""));
		a.findViewById(R.id.back).performClick();
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.dev).performClick();
		assertEquals(Activity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.ext).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void outsideLinksOpenByViewOthersStayInThePage() throws Exception {
		WebViewClient client = shadowOf(web).getWebViewClient();
		String page = asset("zz_bn_to_bn.html");
		for (String url : new String[] {"mailto:dev@example.com", "sms:01000000000", "tel:01000000000",
				"http://devsite.example/", "https://youtu.be/how-to", "https://www.google.com/search?q="}) {
			// contains checks only the prefix after href=", so the search link may carry more
			// text. Each listed scheme or host must be claimed (true) and leave as an ACTION_VIEW
			// intent with the same URL.
			assertTrue(url, page.contains("href=\"" + url));
			assertTrue(url, client.shouldOverrideUrlLoading(web, url));
			Intent view = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		assertTrue(page.contains("href=\"credits.html\""));
		// The relative credits link resolves to an asset URL. false lets the web view load it
		// itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/credits.html"));
	}

	@Test
	public void pleaseWaitShowsOnceUntilThePageFinishes() {
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The first resource load while a page loads shows "Please wait....". The second load is
		// suppressed, so the count is 1.
		client.onLoadResource(web, HOME);
		client.onLoadResource(web, "file:///android_asset/a.png");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Please wait....", ShadowToast.getTextOfLatestToast());
		// onPageFinished resets the one-toast rule, so the next load shows a second toast and the
		// count reaches 2.
		client.onPageFinished(web, HOME);
		client.onLoadResource(web, HOME);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backKeyGoesBackInThePageThenCloses() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Two history entries make canGoBack true, so the first back key calls goBack once and the
		// activity stays open. The second back key, with no history left, finishes it. onKeyDown
		// reports the key handled both times.
		shadowOf(web).pushEntryToHistory(HOME);
		shadowOf(web).pushEntryToHistory("file:///android_asset/credits.html");
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(a.isFinishing());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(a.isFinishing());
	}
}
