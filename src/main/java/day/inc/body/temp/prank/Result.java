/*
 * Shows a made-up temperature, one of fifteen values 0.1 apart; a draw of 7, say, gives 36.1 + 0.7
 * = 36.8 °C.
 */
package day.inc.body.temp.prank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Random;

public class Result extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		// the prank's reading: 36.1 to 37.5 °C
		double temperature = 36.1 + new Random().nextInt(15) / 10.0;
		((TextView) findViewById(R.id.temperature)).setText(String.format("%.1f °C", temperature));
	}
}
