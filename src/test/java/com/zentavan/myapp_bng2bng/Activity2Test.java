/*
 * Robolectric tests that drive Activity2 through its views and read the results from Robolectric
 * shadows: the page its web view loads, the text message handed to the SMS manager, the toast it
 * shows and the call intent it starts. JUnit makes a new test instance for each test, so every
 * test gets its own activity from the field below, already taken through create, start and resume
 * by setup().
 */
package com.zentavan.myapp_bng2bng;

import static com.zentavan.myapp_bng2bng.ActivityQuickStartupTest.asset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {

	/**
	 * An explicit intent opens this screen directly, without going through the unlock screen that
	 * the launch intent leads to.
	 */
	Activity2 a = Robolectric.buildActivity(Activity2.class,
			new Intent(RuntimeEnvironment.getApplication(), Activity2.class)).setup().get();

	@Test
	public void showsTheDeveloperPageAndBackCloses() throws Exception {
		// The shadow records the last URL the web view was asked to load, so this pins the bundled
		// asset page, and the next line checks that the asset exists and holds the word.
		assertEquals("file:///android_asset/developer.html", shadowOf((WebView) a.findViewById(R.id.mybrowser2)).getLastLoadedUrl());
		assertTrue(asset("developer.html").contains("developer"));
		a.findViewById(R.id.back).performClick();
		// isFinishing turns true as soon as finish() has been called, which is what the back click
		// must do.
		assertTrue(a.isFinishing());
	}

	@Test
	public void sendSmsSendsNumberAndTextAndShowsIt() {
		((EditText) a.findViewById(R.id.editText1)).setText("01700000000");
		((EditText) a.findViewById(R.id.editText2)).setText("Hello");
		a.findViewById(R.id.button1).performClick();
		// The shadow SMS manager keeps the arguments of the last sendTextMessage call instead of
		// sending anything.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("01700000000", sms.getDestinationAddress());
		assertEquals("Hello", sms.getText());
		// The toast text must match exactly, with "\n\n" giving a blank line before the "SMS Text
		// :" label.
		assertEquals("Message Sent successfully!\n\nSMS Text :\nHello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendSmsWithEmptyFieldsShowsItWasNotSent() {
		a.findViewById(R.id.button1).performClick();
		// With both fields left empty, nothing may reach the SMS manager, so the last recorded
		// parameters stay null.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Message not sent"));
	}

	@Test
	public void callDialsTheDeveloper() {
		a.findViewById(R.id.button2).performClick();
		// getNextStartedActivity returns the oldest intent given to startActivity. ACTION_CALL
		// with tel: data asks to place the call rather than only open the dialer.
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01000000000", call.getDataString());
	}
}
