/*
 * Runs a pretend scan screen. Pressing the lower half of the thermometer image starts a looping
 * sound, starts two frame animations and schedules a 3100 ms timer. Lifting the finger before the
 * timer fires cancels it and swaps in still images. If the timer fires first, the scan stops on
 * the UI thread and Result opens. The touch listener, the timer task and onDestroy share the
 * timer, both animations and the scanning flag.
 */
package day.inc.body.temp.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class FingarChack extends Activity {

	Button button;
	ProgressDialog progressDoalog;
	private InterstitialAd interstitial;

	boolean scanning = false;
	ImageView btn_scan, btn_ray;
	AnimationDrawable AnimGraf, AnimThermo;
	MediaPlayer mediaPlayer;

	Timer timer;
	MyTimerTask myTimerTask;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingar_chack);

		// Banner setup errors are caught and ignored, so the rest of onCreate still runs.
		try {

			final AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);

			RelativeLayout Layout = findViewById(R.id.adView);
			Layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}


		mediaPlayer = MediaPlayer.create(this, R.raw.scanning);
		mediaPlayer.setLooping(true);

		btn_ray = findViewById(R.id.btn_ray);
		btn_scan = findViewById(R.id.btn_scan);

		btn_scan.setBackgroundResource(R.drawable.thermo);
		btn_ray.setBackgroundResource(R.drawable.scan_graf);

		btn_scan.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				float eventX = event.getX();
				float eventY = event.getY();

				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				// getHeight() / 2 is integer division: for a view 400 px tall, a press at y 250
				// starts the scan and a press at y 150 does nothing.
				case MotionEvent.ACTION_DOWN:

					// only a touch on the lower half starts the scan
					if (eventY > v.getHeight() / 2) {
						if (!mediaPlayer.isPlaying()) {
							mediaPlayer.start();
						}
						// Backgrounds are set again before the casts because ACTION_UP replaces
						// them with still images; the casts need thermo and scan_graf to be
						// AnimationDrawables.
						btn_scan.setBackgroundResource(R.drawable.thermo);
						btn_ray.setBackgroundResource(R.drawable.scan_graf);
						AnimGraf = (AnimationDrawable) btn_ray.getBackground();
						AnimThermo = (AnimationDrawable) btn_scan
								.getBackground();
						AnimThermo.start();
						AnimGraf.start();
						scanning = true;

						// A new Timer is made for each scan, because a cancelled Timer throws
						// IllegalStateException when asked to schedule again.
						timer = new Timer();
						myTimerTask = new MyTimerTask();
						timer.schedule(myTimerTask, 3100);

					}
					break;
				case MotionEvent.ACTION_UP:
					// After the timer has fired, scanning is false, so a late release changes
					// nothing.
					if (scanning) {
						timer.cancel();
						AnimThermo.stop();
						AnimGraf.stop();

						AnimThermo.getFrame(15);
						btn_scan.setBackgroundResource(R.drawable.thermometer23);
						btn_ray.setBackgroundResource(R.drawable.ray);
						mediaPlayer.pause();
					}
					break;
				}
				return true;
			}

		});
	}

	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// Cancelling ends the timer's own thread; the view, player and activity calls run on
			// the UI thread, since run executes on the timer thread.
			timer.cancel();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					scanning = false;
					AnimThermo.stop();
					AnimGraf.stop();
					mediaPlayer.pause();

					startActivity(new Intent(FingarChack.this, Result.class));
				}
			});

		}

	}

	@Override
	protected void onDestroy() {
		// timer stays null until the first scan; the scanning check keeps it from being
		// dereferenced before then.
		if (scanning) {
			timer.cancel();
		}
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		finish();

		super.onBackPressed();
	}
}
