/*
 * Tests the unlock screen that the app's launch intent opens: the row it stores in the local
 * database, how it refuses a wrong key, where continue leads and how its web view routes links.
 * The static helpers are shared, and asset is also imported by the other test classes to read
 * bundled pages. start builds the screen from the same launch intent Android would use, and rows
 * reads the mypassword table that the activity writes. The first test expects exactly one row
 * after one start, so it relies on each test beginning with an empty database.
 */
package com.zentavan.myapp_bng2bng;

import static com.zentavan.myapp_bng2bng.Launcher.launchIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityQuickStartupTest {

	static String asset(String name) throws Exception {
		// try-with-resources closes the asset stream even if reading fails, and the whole file is
		// decoded as UTF-8 text.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static Activity_quick_startup start() {
		// Using launchIntent rather than an explicit intent also checks that the manifest's
		// launcher entry reaches this screen.
		return Robolectric.buildActivity(Activity_quick_startup.class, launchIntent()).setup().get();
	}

	static Cursor rows() {
		// Opens the database by the same name in private mode (0), creating it if needed. Column 0
		// is productID and column 1 is status.
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("academy_b2b", 0, null)
				.rawQuery("SELECT productID, status FROM mypassword", null);
	}

	/**
	 * Locked means the key field and its submit button (id back) are shown, continue is GONE and
	 * the first stored row has status "OFF". Only the first row is checked.
	 */
	static void assertLocked(Activity_quick_startup a) {
		assertEquals(View.VISIBLE, a.findViewById(R.id.password).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.back).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.cont).getVisibility());
		Cursor c = rows();
		assertTrue(c.moveToFirst());
		assertEquals("OFF", c.getString(1));
	}

	@Test
	public void firstStartStoresOneLockedRowAndLaterStartsKeepTheAppId() throws Exception {
		assertEquals(Activity_quick_startup.class.getName(), launchIntent().getComponent().getClassName());
		Activity_quick_startup a = start();
		Cursor c = rows();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		String title = ((TextView) a.findViewById(R.id.title)).getText().toString();
		// The title must be the stored productID prefixed with "App ID : ", which ties the screen
		// to the database row.
		assertEquals("App ID : " + c.getString(0), title);
		assertLocked(a);
		assertEquals("file:///android_asset/main_tray.html", shadowOf((WebView) a.findViewById(R.id.mybrowser2)).getLastLoadedUrl());
		// A second start in the same test must show the same title and leave one row, so the id is
		// made once and reused, not regenerated on each start.
		assertEquals(title, ((TextView) start().findViewById(R.id.title)).getText().toString());
		assertEquals(1, rows().getCount());
	}

	@Test
	public void wrongOrEmptyKeyIsRefusedAndScreenStaysLocked() {
		Activity_quick_startup a = start();
		// Both a wrong key ("0") and an empty one must give the same result: the back button here
		// submits the key, a dialog titled "Message" opens and the screen stays locked.
		for (String key : new String[] {"0", ""}) {
			((EditText) a.findViewById(R.id.password)).setText(key);
			a.findViewById(R.id.back).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Message", shadowOf(dialog).getTitle());
			// The double space matches the dialog's own text.
			assertTrue(shadowOf(dialog).getMessage().toString().contains("How to Get  Unlock Key"));
			assertLocked(a);
		}
	}

	@Test
	public void continueOpensMainActivityAndClosesTheUnlockScreen() {
		Activity_quick_startup a = start();
		// performClick runs the listener even though cont is GONE while locked, so this tests the
		// handler on its own: it starts MainActivity and finishes this screen.
		a.findViewById(R.id.cont).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void keyAndVideoLinksOpenOutsideOthersLoadInThePage() throws Exception {
		Activity_quick_startup a = start();
		WebView web = a.findViewById(R.id.mybrowser2);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String page = asset("main_tray.html");
		assertTrue(page.contains(">How to Get Unlock Key<"));
		// For each of these two links, the page must contain it, the client must claim it (true)
		// and it must leave as an ACTION_VIEW intent carrying the same URL.
		for (String url : new String[] {"http://devsite.example/unlock-key", "https://youtu.be/unlock-key"}) {
			assertTrue(page.contains("href=\"" + url + "\""));
			assertTrue(client.shouldOverrideUrlLoading(web, url));
			Intent view = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		// Any other URL is also claimed, but it is loaded into the same web view instead of
		// starting an activity, as the last loaded URL shows.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/"));
		assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
	}
}
