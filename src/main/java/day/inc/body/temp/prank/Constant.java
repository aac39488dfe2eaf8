/*
 * Shared static settings: the app title, the banner and interstitial ad unit ids used by the ad
 * views, and the three endpoints that the download tasks post to.
 */
package day.inc.body.temp.prank;

public class Constant {
	
	public static String app_name = "Body Temperature Prank";

	public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/1111111111";
	
	public static String main_icon_link = "http://adhost.example/www/get_sayari_app_ad.php";
	public static String list_link = "http://adhost.example/www/get_sayari_app_ad_list.php";
	public static String gift_link = "http://adhost.example/www/get_sayari_app_ad_gift.php";
	 
  
}
