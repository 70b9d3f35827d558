/*
 * Fetches the app's ad ids from the SOAP web service, saves them in SharePrefrClass, then stops
 * itself. onStartCommand checks connectivity and runs a CheckVersion task, which calls
 * getAppDetail with the app id off the main thread. The task's onPostExecute parses the reply and
 * stores the ids. The service stops at once when offline, and after the task in every other case.
 */
package com.fenvatro.himsquad.myads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.start.live.logclass2.L;

import org.json.JSONException;
import org.json.JSONObject;

public class AdverticementAPICallingService extends Service {
    /**
     * Set in callHomeScreenData before the task starts; onPostExecute reads it to open the
     * preferences.
     */
    Context context;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        callHomeScreenData();
        // The service is not restarted if its process is killed; the base activities start it
        // again while ids are missing.
        return START_NOT_STICKY;
    }

    public void callHomeScreenData() {
        context = getApplicationContext();
        if (ClsCommon.isNetworkAvailable(context)) {
            // Sends the SOAP method getAppDetail with a single AppID parameter.
            new CheckVersion().execute("getAppDetail", "AppID", ClsCommon.APPID);
        } else {
            stopSelf();
        }
    }

    public class CheckVersion extends AsyncTask<String, Void, Boolean> {

        JSONObject jsonObject;
        boolean noInternet = false;
        String response = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                response = ClsCommon.CallWebserviceApps(params);
                L.e("response", "RESPONSE " + response);
                if (response.contains("[{'Error':'Error'}]")) {
                    noInternet = true;
                    return false;
                } else if (response.equals(ClsCommon.InternetProblem)) {
                    noInternet = true;
                    return false;
                } else {
                    noInternet = false;
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Message").equals("")) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                try {
                    // Data may be a nested object or a string holding one, since getString yields
                    // its JSON text either way.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Data"));

                    SharePrefrClass sharePrefrClass = new SharePrefrClass(context);
                    // UnitID is stored under the app id key and IntrustrialID under the third key.
                    // A missing field throws, and then nothing is saved.
                    sharePrefrClass.addData(jsonObject1.getString("UnitID"), jsonObject1.getString("BannerID"), jsonObject1.getString("IntrustrialID"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs whatever the result, so the service does not stay alive after a failed fetch.
            stopSelf();
        }
    }
}
