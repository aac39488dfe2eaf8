package day.inc.body.temp.prank;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

public class GiftActivity extends Activity {

	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));
		// The position indexes GiftData's static list again on each tap, so it must match the list
		// the adapter was given.
		grid.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + GiftData.getArrGiftData().get(position).getPackage_name()))));
		setContentView(grid);
	}
}
