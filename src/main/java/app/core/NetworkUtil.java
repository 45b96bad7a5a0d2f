/*
 * Checks connectivity and applies remote configuration entries to AppConfig's static fields.
 * parseConfig walks the list in order, so a later entry with the same key wins, and each
 * recognized key writes at most one field. For the flag keys the stored value is fixed by the key
 * itself; the entry's value is only logged.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

import app.model.ConfigItem;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void parseConfig(List<ConfigItem> configList){
        for (int i = 0; i<configList.size();i++){
            // Entries whose value is APPDATA are skipped before the key is looked at; a null value
            // throws here.
            if (configList.get(i).value.equals("APPDATA")){
                Log.d("isTrueMethodsLib","CONFIG DATA IS NOT SET");
                continue;
            }
            // A null key throws in the string switch.
            switch (configList.get(i).key){
                case "SERVER_BASE_URL":
                    AppConfig.serverUrl = configList.get(i).value;
                    Log.d("isTrueMethodsLib","SERVER_BASE_URL:"+configList.get(i).value);
                    break;
                case "APP_VERSION_CODE":

                    // A non-integer value throws NumberFormatException, which stops the loop with
                    // earlier entries already applied.
                    int versionCode = Integer.parseInt(configList.get(i).value);
                    AppConfig.appVersionCode = versionCode;
                    Log.d("isTrueMethodsLib","APP_VERSION_CODE:"+configList.get(i).value);

                    break;
                case "IS_ADS":
                    // Any IS_ADS entry turns every ad off whatever its value, since each AdHelper
                    // method checks isAdsEnabled.
                    AppConfig.isAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_ADS:"+configList.get(i).value);
                    break;
                case "IS_GB_ADS":
                    AppConfig.isGbAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_GB_ADS:"+configList.get(i).value);
                    break;
                case "IS_GFULL_ADS":
                    AppConfig.isGfullAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_GFULL_ADS:"+configList.get(i).value);
                    break;
                case "IS_GBLIST_ADS":
                    AppConfig.isGblistAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_GBLIST_ADS:"+configList.get(i).value);
                    break;
                case "IS_FBB_ADS":
                    AppConfig.isFbbAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_FBB_ADS:"+configList.get(i).value);
                    break;
                case "IS_FBFULL_ADS":
                    AppConfig.isFbfullAdsEnabled = false;
                    Log.d("isTrueMethodsLib","IS_FBFULL_ADS:"+configList.get(i).value);
                    break;
                case "IS_FBLIST_ADS":
                    // This key sets its flag to true, while the other ad keys above set false.
                    AppConfig.isFblistAdsEnabled = true;
                    Log.d("isTrueMethodsLib","IS_FBLIST_ADS:"+configList.get(i).value);
                    break;
                case "IS_RECT_ADS":
                    // Only logged; no field changes.
                    Log.d("isTrueMethodsLib","IS_RECT_ADS:"+configList.get(i).value);
                    break;
                case "TIMER_FULL_ADS":
                    double timer = Double.parseDouble(configList.get(i).value);
                    // The fraction is truncated: 7500.9 becomes 7500 ms.
                    AppConfig.fullAdsTimer = (int)timer;
                    Log.d("isTrueMethodsLib","TIMER_FULL_ADS:"+AppConfig.fullAdsTimer);
                    break;
                case "IS_LINK_ON":
                    AppConfig.isLinkOn = false;
                    Log.d("isTrueMethodsLib","IS_LINK_ON:"+AppConfig.isLinkOn);
                    break;
                case "IS_LIVE_SCORE_ON":
                    AppConfig.isLiveScoreOn = true;
                    Log.d("isTrueMethodsLib","IS_LIVE_SCORE_ON:"+AppConfig.isLiveScoreOn);
                    break;
                case "LIVE_SCORE_URL":
                    AppConfig.liveScoreUrl = configList.get(i).value;
                    Log.d("isTrueMethodsLib","LIVE_SCORE_URL:"+AppConfig.liveScoreUrl);
                    break;
                case "IS_LIVE_IMAGES":
                    AppConfig.isLiveImagesOn = false;
                    Log.d("isTrueMethodsLib","IS_LIVE_IMAGES:"+AppConfig.isLiveImagesOn);
                    break;
                default:
                    // Unrecognized keys change nothing.
                    Log.d("isTrueMethodsLib","iSCheckConfigData:");
                    break;
            }

        }
    }
}
