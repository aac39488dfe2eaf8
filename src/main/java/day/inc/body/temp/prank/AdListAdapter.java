/*
 * Binds AdListData entries to rows of the adview_listitem_exit layout, showing each app's icon,
 * its name and a star image. Rows are inflated once and then reused through the ViewHolder stored
 * as the view's tag. Every bind draws a fresh random star image, so the rating shown for an app
 * can change as rows scroll back into view.
 */
package day.inc.body.temp.prank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class AdListAdapter  extends BaseAdapter{
	ArrayList<AdListData> arr_data;
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Three star images, indexed by a random number drawn from min to max inclusive.
	 */
	int[] rt_img = { R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3 };
	int min = 0;
	int max = 2;
	public AdListAdapter(MainActivity mainActivity, ArrayList<AdListData> arrAdListData) {
		arr_data=arrAdListData;
		activity=mainActivity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the AdListData at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder ;
		if (convertView == null) {
			 vi = inflater.inflate(R.layout.adview_listitem_exit, null);
			 holder= new ViewHolder();
					 holder. text=vi.findViewById(R.id.appname);
			 holder.app_img=vi.findViewById(R.id.appicon);

			 holder.rate_img=vi.findViewById(R.id.apprating) ;

			vi.setTag(holder);
		}else {
			holder = (ViewHolder) vi.getTag();
		}
		

		// The icon is read from the static list that AdListData exposes, while the name below is
		// read from arr_data; both use the same position.
		holder.app_img.setImageBitmap(AdListData.getArrAdListData().get(position).getBmp());
		// random star rating for each entry
		Random r = new Random();
		// With min 0 and max 2, nextInt(3) yields 0, 1 or 2, so the index is always valid for the
		// three-entry rt_img.
		int index = r.nextInt(max - min + 1) + min;
		holder.text.setText(arr_data.get(position).getApp_name());
		holder.rate_img.setImageResource(rt_img[index]);
		
		return vi;
	}

	public static class ViewHolder {
		public TextView text;
		public ImageView rate_img, app_img;
	}
}
