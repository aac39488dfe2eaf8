/*
 * Start screen: on create it fires the list and gift downloads, then wires the start button to
 * FingarChack and the gift button to GiftActivity. The static flags list_act and gift_act reach 1
 * once each download has finished, even a failed one. The gift button does nothing before then,
 * and back press either finishes at once or shows the downloaded apps with an exit button.
 */
package day.inc.body.temp.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class MainActivity extends Activity {

	static int list_act = 0;
	static int gift_act = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		new DownloadListIcon().execute(getPackageName());
		new DownloadGift().execute(getPackageName());

		findViewById(R.id.btn_start).setOnClickListener(v -> startActivity(new Intent(this, FingarChack.class)));
		findViewById(R.id.btn_gift).setOnClickListener(v -> {
			if (gift_act == 1) {
				startActivity(new Intent(this, GiftActivity.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (list_act == 0) {
			finish();
			return;
		}
		// A tapped row opens that package's store page; only the exit button closes the activity.
		new AlertDialog.Builder(this)
				.setAdapter(new AdListAdapter(this, AdListData.getArrAdListData()),
						(dialog, position) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
								+ AdListData.getArrAdListData().get(position).getPackage_name()))))
				.setPositiveButton(R.string.exit, (dialog, which) -> finish())
				.show();
	}
}
