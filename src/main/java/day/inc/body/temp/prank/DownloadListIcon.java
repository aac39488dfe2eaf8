/*
 * Loads the app list shown by AdListAdapter on a background thread. It posts the package id passed
 * to execute as form field pid to Constant.list_link. If the reply's success field is 1, it turns
 * each app_list entry into an AdListData with name, package, icon URL and a decoded icon bitmap.
 * The list is published through AdListData.setArrAdListData while it grows. onPostExecute always
 * sets MainActivity.list_act to 1, even when nothing was loaded.
 */
package day.inc.body.temp.prank;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadListIcon extends AsyncTask<String, Void, Bitmap> {
	ArrayList<AdListData> arrAdListData = new ArrayList<AdListData>();

	int success = 0;

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	@Override
	protected Bitmap doInBackground(String... p_name) {
		// Only p_name[0] is used, so execute needs at least one argument.
		String packege_n = p_name[0];
		String json_url = Constant.list_link;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", packege_n));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			String result = EntityUtils.toString(entity);
			final JSONObject jsonObject = new JSONObject(result);
			// Any success value other than 1 leaves arrAdListData empty and publishes nothing.
			success = jsonObject.getInt("success");

			if (success == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("app_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject appJson = jsonArray.getJSONObject(i);
					final String app_name = appJson.getString("app_name");
					final String package_name = appJson
							.getString("package_name");
					final String app_icon = appJson.getString("icon_url");
					AdListData adListData = new AdListData();
					adListData.setApp_name(app_name);
					adListData.setPackage_name(package_name);
					adListData.setApp_icon(app_icon);
					// Each icon is downloaded synchronously; one unreachable URL raises
					// IOException, which skips the remaining entries.
					InputStream in = new URL(app_icon).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					adListData.setBmp(bitmap);
					arrAdListData.add(adListData);
					// Publishing after every item means a failure part way through leaves the
					// entries already built visible through AdListData.
					AdListData.setArrAdListData(arrAdListData);
				}

			}

		} catch (ClientProtocolException e) {

		} catch (IOException | JSONException e) {

		}

		// No bitmap is returned; callers learn that the task finished only from
		// MainActivity.list_act.
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {

		MainActivity.list_act = 1;
	}
}
