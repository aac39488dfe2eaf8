/*
 * Runs the app without a device. host() resets the static state of MainActivity, AdListData and
 * GiftData, starts a new AdServer, points Constant's two links at it and registers the scan sound.
 * start() then launches MainActivity and waits for both download flags. run() seeds two apps per
 * path and prints the buttons and each download's count.
 */
package day.inc.body.temp.prank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import adserver.AdServer;

/** The start, run by mvn -q test -Dtest=Launch: the host's part, then MainActivity as the phone launches it. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** A fresh process: the ad server started, the app pointed at it, the sound registered. */
	static AdServer host() throws Exception {
		// Statics survive between tests in one JVM, so the flags and lists must be reset or a test
		// would see the previous one's downloads.
		MainActivity.list_act = MainActivity.gift_act = 0;
		AdListData.setArrAdListData(new ArrayList<AdListData>());
		GiftData.setArrGiftData(new ArrayList<GiftData>());
		AdServer server = new AdServer();
		Constant.list_link = server.url("/list");
		Constant.gift_link = server.url("/gift");
		// The shadow player plays only sources registered this way; MediaInfo(500, 0) gives a 500
		// ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://day.inc.body.temp.prank/"
				+ R.raw.scanning), new ShadowMediaPlayer.MediaInfo(500, 0));
		return server;
	}

	/** Launches MainActivity and lets its two downloads finish. */
	static MainActivity start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Polls every 10 ms, idling the main looper so work posted back to it can run, for about
		// 10 s at most; on timeout it returns anyway with a flag still 0.
		for (int i = 0; i < 1000 && (MainActivity.list_act == 0 || MainActivity.gift_act == 0); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void run() throws Exception {
		AdServer server = host();
		server.add("/list", "Torch", "a.torch");
		server.add("/list", "Compass", "a.compass");
		server.add("/gift", "Level", "g.level");
		server.add("/gift", "Timer", "g.timer");
		MainActivity activity = start();
		System.out.println(activity.getString(R.string.app_name) + ": [" + ((Button) activity.findViewById(R.id.btn_start)).getText()
				+ "] [" + ((Button) activity.findViewById(R.id.btn_gift)).getText() + "]");
		System.out.println("more apps downloaded: " + AdListData.getArrAdListData().size()
				+ ", gift apps downloaded: " + GiftData.getArrGiftData().size());
		server.stop();
	}
}
