/*
 * Robolectric tests of MainActivity against a local AdServer. The downloads fill both static lists
 * in server order with their icons, and failed downloads still set both flags but leave the lists
 * empty. The gift button waits for gift_act, and back press either shows the app dialog or
 * finishes. Seeding with server.add must come before Launch.start(), because the downloads run at
 * launch.
 */
package day.inc.body.temp.prank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	AdServer server;

	@Before
	public void setUp() throws Exception {
		server = Launch.host();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static Object icon(View row) {
		// Pulls the bitmap out of a row's icon view, so assertSame can prove the adapter shows the
		// very bitmap the download stored.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.appicon)).getDrawable()).getBitmap();
	}

	@Test
	public void downloadsFillBothLists() throws Exception {
		server.add("/list", "Torch", "a.torch");
		server.add("/list", "Compass", "a.compass");
		server.add("/gift", "Level", "g.level");
		server.add("/gift", "Timer", "g.timer");
		Launch.start();
		assertEquals(1, MainActivity.list_act);
		assertEquals(1, MainActivity.gift_act);
		ArrayList<AdListData> list = AdListData.getArrAdListData();
		ArrayList<GiftData> gifts = GiftData.getArrGiftData();
		assertEquals(2, list.size());
		assertEquals("Torch", list.get(0).getApp_name());
		assertEquals("a.compass", list.get(1).getPackage_name());
		// 48 is the side of the placeholder icons the server returns.
		assertEquals(48, list.get(1).getBmp().getWidth());
		assertEquals(2, gifts.size());
		assertEquals("Timer", gifts.get(1).getApp_name());
		assertEquals("g.level", gifts.get(0).getPackage_name());
		assertEquals(48, gifts.get(0).getBmp().getHeight());
	}

	@Test
	public void failedDownloadsLeaveListsAndGiftScreenEmpty() throws Exception {
		// A stopped server's port refuses connections, so the gift download fails. The list
		// download still gets an answer, but with nothing seeded it is success 0 and an empty
		// app_list.
		AdServer down = new AdServer();
		Constant.gift_link = down.url("/gift");
		down.stop();
		MainActivity activity = Launch.start();
		assertEquals(1, MainActivity.list_act);
		assertEquals(1, MainActivity.gift_act);
		assertTrue(AdListData.getArrAdListData().isEmpty());
		assertTrue(GiftData.getArrGiftData().isEmpty());
		// A failed download must not close the screen.
		assertFalse(activity.isFinishing());
		// GiftActivity started directly reads the same empty static list, so its grid has no
		// cells.
		assertEquals(0, Robolectric.setupActivity(GiftActivity.class).grid.getCount());
	}

	@Test
	public void startOpensTheScanAndGiftWaitsForTheGifts() throws Exception {
		server.add("/gift", "Level", "g.level");
		MainActivity activity = Launch.start();
		activity.findViewById(R.id.btn_start).performClick();
		assertEquals(FingarChack.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The flag is set by hand to test the button's guard regardless of download timing: 0
		// starts nothing, 1 starts GiftActivity.
		MainActivity.gift_act = 0;
		activity.findViewById(R.id.btn_gift).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		MainActivity.gift_act = 1;
		activity.findViewById(R.id.btn_gift).performClick();
		// Built from the intent the click produced, so that intent must lead to a working grid.
		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		GridView grid = gifts.grid;
		// A null convertView makes the adapter inflate a fresh cell for position 0.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals(1, grid.getCount());
		assertSame(GiftData.getArrGiftData().get(0).getBmp(), icon(cell));
		assertNotNull(((ImageView) cell.findViewById(R.id.app_rate)).getDrawable());
		shadowOf(grid).performItemClick(0);
		// Only g.level was seeded, so cell 0 opens its store page.
		assertEquals("market://details?id=g.level", shadowOf(gifts).getNextStartedActivity().getDataString());
	}

	@Test
	public void backShowsTheAppsWithExit() throws Exception {
		server.add("/list", "Torch", "a.torch");
		server.add("/list", "Compass", "a.compass");
		MainActivity activity = Launch.start();
		activity.onBackPressed();
		// list_act is 1 after the download, so back press shows the dialog instead of finishing.
		ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals(2, rows.getCount());
		assertEquals("Compass", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertSame(AdListData.getArrAdListData().get(1).getBmp(), icon(row));
		assertNotNull(((ImageView) row.findViewById(R.id.apprating)).getDrawable());
		// Row 1 is the second seeded app, so the store intent must name a.compass.
		shadowOf(rows).performItemClick(1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=a.compass", store.getDataString());
		// A second back press opens a new dialog; its positive button finishes the activity once
		// the looper has run the click.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNoListFinishes() throws Exception {
		MainActivity activity = Launch.start();
		// Forcing the flag to 0 shows back press finishes without a dialog, whatever the download
		// brought.
		MainActivity.list_act = 0;
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
