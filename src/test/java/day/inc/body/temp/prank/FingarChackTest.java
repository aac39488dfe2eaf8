/*
 * Robolectric tests of the FingarChack scan screen. A press on the lower part of the thermometer
 * image plays the scan sound and runs both animations; held, it opens Result with a plausible
 * reading, while an early lift stops both and restores the still images. A press on the upper part
 * starts nothing. Each test starts from a fresh Launch.host() and stops its server afterwards.
 */
package day.inc.body.temp.prank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class FingarChackTest {
	AdServer server;
	FingarChack activity;
	ImageView scan;

	@Before
	public void setUp() throws Exception {
		server = Launch.host();
		activity = Robolectric.setupActivity(FingarChack.class);
		scan = activity.btn_scan;
		// The image must already be laid out, since every touch is placed at a fraction of its
		// height.
		assertTrue(scan.getHeight() > 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void touch(int action, int y) {
		// Down and event times are 0 and x is fixed at 10, so only y decides where the press
		// lands.
		scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	boolean animating(ImageView view) {
		return ((AnimationDrawable) view.getBackground()).isRunning();
	}

	Intent startedAfterScanTime() throws InterruptedException {
		// Waits 3.3 s of real time, then runs what is due on the main looper; null means nothing
		// was started.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void heldScanOpensResult() throws Exception {
		// Three quarters down, e.g. 150 on a 200-pixel image.
		touch(MotionEvent.ACTION_DOWN, scan.getHeight() * 3 / 4);
		assertTrue(activity.mediaPlayer.isPlaying());
		assertTrue(animating(scan) && animating(activity.btn_ray));
		Intent result = startedAfterScanTime();
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		TextView reading = Robolectric.buildActivity(Result.class, result).setup().get().findViewById(R.id.temperature);
		// The message argument shows the actual text if it is not 36.x or 37.x °C.
		assertTrue(reading.getText().toString(), reading.getText().toString().matches("3[67]\\.\\d °C"));
	}

	@Test
	public void earlyLiftStopsTheScan() throws Exception {
		touch(MotionEvent.ACTION_DOWN, scan.getHeight() * 3 / 4);
		touch(MotionEvent.ACTION_UP, scan.getHeight() * 3 / 4);
		assertFalse(activity.mediaPlayer.isPlaying());
		assertFalse(activity.AnimThermo.isRunning() || activity.AnimGraf.isRunning());
		// Checked by the resource each background was created from, since the running drawables
		// were swapped.
		assertEquals(R.drawable.thermometer23, shadowOf(scan.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ray, shadowOf(activity.btn_ray.getBackground()).getCreatedFromResId());
		assertNull(startedAfterScanTime());
	}

	@Test
	public void upperHalfStartsNothingAndBackFinishes() throws Exception {
		// A quarter down, in the upper half.
		touch(MotionEvent.ACTION_DOWN, scan.getHeight() / 4);
		assertFalse(activity.mediaPlayer.isPlaying());
		assertFalse(animating(scan) || animating(activity.btn_ray));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
