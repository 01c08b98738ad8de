/*
 * Runs the app under Robolectric as a JUnit test and prints a text picture of its first screen,
 * optionally after typing a key taken from the system property "key" and pressing the submit
 * button. launchIntent asks the package manager for the launcher intent of the app's own id. start
 * resolves that intent's component to an Activity class by reflection and builds it. print walks
 * the view tree. The other test classes reuse launchIntent.
 */
package com.zentavan.myapp_bng2bng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as Android would, from its launch intent, and prints its screen: mvn -q test -Dtest=Launcher [-Dkey=TEXT] */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	static Intent launchIntent() {
		// getLaunchIntentForPackage returns null when no launcher activity is declared, and
		// callers would then fail on getComponent().
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
	}

	@Test
	public void start() throws Exception {
		Intent intent = launchIntent();
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		print(activity.getWindow().getDecorView());
		String key = System.getProperty("key");
		// Without -Dkey, only the first screen is printed. With it, the dialog and the screen
		// after the submit are printed too.
		if (key != null) {
			((EditText) activity.findViewById(R.id.password)).setText(key);
			activity.findViewById(R.id.back).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("--- dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
			System.out.println("--- screen:");
			print(activity.getWindow().getDecorView());
		}
	}

	static void print(View view) {
		// isShown is false when the view or any of its ancestors is not visible, so a hidden
		// subtree such as the GONE continue button is skipped whole.
		if (!view.isShown()) return;
		// The order of checks matters: Button and EditText extend TextView, so they are tested
		// before it, and WebView is a ViewGroup, so it is tested before the group case.
		if (view instanceof WebView) {
			System.out.println("[page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
		} else if (view instanceof Button) {
			System.out.println("[button " + ((Button) view).getText() + "]");
		} else if (view instanceof EditText) {
			System.out.println("[field " + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			// Children print depth-first in layout order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
