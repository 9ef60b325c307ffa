/*
 * Resolves the app's launcher activity through the package manager, builds it with Robolectric's
 * full setup, drains the main looper, then walks the window's view tree depth first, printing each
 * view. Device.setUp runs before anything reads the application.
 */
package com.garreza.camera.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: launches the manifest's launcher activity on Robolectric's emulated device
 * and prints what its screen holds, one view a line with its id and text, hidden views marked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Device.setUp();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// get(0) throws if the manifest declares no launcher activity; with several, the first one
		// the package manager returns is started.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// Throws ClassNotFoundException if the class is absent and ClassCastException if it is not
		// an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		for (int i = 0; i < 20; i++) { // lets the screen's background loading finish
			// Twenty rounds of 50 ms: the sleep gives other threads time to post, and each idle
			// runs what has reached the main looper.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("Started " + type.getSimpleName() + " (views that are not shown are marked)");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// INVISIBLE and GONE both count as hidden; a visible view inside a hidden parent is
		// printed without the mark.
		String hidden = view.getVisibility() == View.VISIBLE ? "" : " [hidden]";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + hidden);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	private static String idName(View view) {
		try {
			// An id with no resource entry, such as a generated one, throws
			// Resources.NotFoundException, and the raw number is printed instead.
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return String.valueOf(view.getId());
		}
	}
}
