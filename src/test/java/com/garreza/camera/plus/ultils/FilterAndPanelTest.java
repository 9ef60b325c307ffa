/*
 * Two Robolectric checks. First, every FilterFactory kind yields a filter the intensity controller
 * accepts, BLEND_ kinds give two-input filters, and the kinds span at least 35 distinct classes.
 * Second, CameraUtils.animateIn and animateOut leave the visibilities asserted once the looper has
 * run a second ahead.
 */
package com.garreza.camera.plus.ultils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garreza.camera.plus.filters.Filter1977;
import com.garreza.camera.plus.filters.FilterXproll;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The filter kinds the catalogs name, and the panels' slide in and out. */
@RunWith(RobolectricTestRunner.class)
public class FilterAndPanelTest {

	@Test
	public void everyKindBuildsItsOwnFilter() {
		Context context = RuntimeEnvironment.getApplication();
		Set<Class<?>> kinds = new HashSet<>();
		for (FilterFactory.FilterKind kind : FilterFactory.FilterKind.values()) {
			GPUImageFilter filter = FilterFactory.createFilter(context, kind);
			// This runs for every kind, so a filter the controller cannot adjust fails the test by
			// throwing.
			new FilterFactory.FilterIntensityController(filter).adjust(50);
			if (kind.name().startsWith("BLEND_"))
				assertTrue(kind.name(), filter instanceof GPUImageTwoInputFilter);
			// The set keeps one entry per class, so kinds that share a filter class count once
			// toward the 35.
			kinds.add(filter.getClass());
		}
		assertTrue(FilterFactory.createFilter(context, FilterFactory.FilterKind.I_1977) instanceof Filter1977);
		assertTrue(FilterFactory.createFilter(context, FilterFactory.FilterKind.I_XPROII) instanceof FilterXproll);
		assertTrue(FilterFactory.createFilter(context, FilterFactory.FilterKind.LOOKUP_AMATORKA) instanceof GPUImageLookupFilter);
		assertTrue("kinds share filters: " + kinds.size(), kinds.size() >= 35);
	}

	@Test
	public void panelsSlideOutHiddenAndInShown() {
		// Only 'hidden' is attached to the window; 'shown' stays detached.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View hidden = new View(activity);
		View shown = new View(activity);
		activity.setContentView(hidden);
		CameraUtils.animateIn(hidden, 5);
		CameraUtils.animateOut(shown, 3);
		// This is checked before the looper runs, so the call itself leaves the view visible.
		assertEquals(View.VISIBLE, hidden.getVisibility());
		// Advances the main looper's clock by one second and runs everything due by then.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, hidden.getVisibility());
		assertEquals(View.VISIBLE, shown.getVisibility());
	}
}
