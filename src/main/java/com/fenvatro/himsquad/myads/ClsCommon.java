/*
 * Shared settings and network helpers for the ad code: store link prefixes, ad ids, the shared ad
 * counter and the web service address. isNetworkAvailable gates the fetch service, and
 * CallWebserviceApps performs its SOAP call and returns the raw result text. callAdsService posts
 * the app name as JSON through Retrofit and shows a toast when the reply's Message is "1". All
 * state is static, so every activity sees the same counter and settings.
 */
package com.fenvatro.himsquad.myads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;
import android.widget.Toast;

import com.google.gson.Gson;
import com.start.live.logclass2.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClsCommon {
    /**
     * Prefixes to which a package name is appended to open or share the store page.
     */
    public static String market = "market://details?id=";
    public static String sharurl = "http://play.google.com/store/apps/details?id=";

    public static Boolean ISDEBUG = true;
    public static String FirebaseUrl = "https://app-db.example/";


    static String APPID = "YOUR_APP_ID";

    /****************   Ads   ***********************/
    public static String ADV_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String ADV_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static String ADV_INTERSTITIAL_ID = "";
    /**
     * Raised by back presses in AdsClass and AdsFragmentClass and compared with adShowlimit in
     * their onCreate.
     */
    public static int adCount = 0;
    public static int adShowlimit = 3;

    // This is your webservice base URL.
    public static String URLAPP = "http://api.example/service.asmx";

    public static final String NAMESPACE = "http://tempuri.org/";
    public static String SOAP_ACTION_PRE = "http://tempuri.org/";
    static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * Returned by CallWebserviceApps on an I/O failure; callers compare the result against it with
     * equals.
     */
    public static final String InternetProblem = "NetworkException";

    /**
     * Returns true as soon as any reported network is in the CONNECTED state. A missing
     * connectivity manager or network list gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            L.d("isNetworkAvailable", " connectivity is null");
        } else {
            L.d("isNetworkAvailable", " connectivity is not null");
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                L.d("isNetworkAvailable", " info is not null");
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                    L.d("isNetworkAvailable", " info[" + i + "] is not connected");
                }
            } else {
                L.d("isNetworkAvailable", " info is null");
            }
        }
        return false;
    }
    /**
     * Returns at once; the reply arrives later through the callback, and the given context is held
     * until then for the toast.
     */
    public static void callAdsService(Context context) {
        UserService userService = APIUtils.getUserService(context);
        JSONObject ob = new JSONObject();
        try {
            // If the put fails, the body is sent without the appname field.
            ob.put("appname", context.getResources().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = ob.toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonString);
        Call<Object> responseBodyCall = userService.callAdsRequest(requestBody);

        responseBodyCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The body arrives as a generic Object, so Gson turns it back into JSON
                        // text before Message is read. A missing Message throws and is only
                        // printed.
                        JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                        if (jsonObject.getString("Message").equals("1")) {
                            L.e("ClsCommon", jsonObject.getString("Message"));
                            Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Network failures are ignored here, as are unsuccessful responses above.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * Calls a SOAP 1.1 web method at URLAPP. The first parameter is the method's name, the rest are
     * name/value pairs. Returns the text of the method's result element, "" when the answer has
     * none, or InternetProblem when the request fails.
     */
    public static String CallWebserviceApps(String... strSoapActionAndParams) throws Exception {
        // The array needs at least the method name; an empty call throws before any request is
        // made.
        String method = strSoapActionAndParams[0];
        StringWriter envelope = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(envelope);
        serializer.startDocument("utf-8", null);
        serializer.setPrefix("soap", SOAP_ENVELOPE);
        serializer.startTag(SOAP_ENVELOPE, "Envelope");
        serializer.startTag(SOAP_ENVELOPE, "Body");
        serializer.setPrefix("", NAMESPACE);
        serializer.startTag(NAMESPACE, method);
        // Pairs are read from index 1. With ("getAppDetail", "AppID", id) the loop writes one
        // AppID element. A trailing name without a value is dropped, since i + 1 must stay below
        // the length.
        for (int i = 1; i + 1 < strSoapActionAndParams.length; i += 2) {
            serializer.startTag(NAMESPACE, strSoapActionAndParams[i]);
            serializer.text(strSoapActionAndParams[i + 1]);
            serializer.endTag(NAMESPACE, strSoapActionAndParams[i]);
        }
        serializer.endTag(NAMESPACE, method);
        serializer.endTag(SOAP_ENVELOPE, "Body");
        serializer.endTag(SOAP_ENVELOPE, "Envelope");
        serializer.endDocument();
        // Errors while building the envelope happen outside this try and reach the caller as
        // exceptions.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URLAPP).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 names the operation in this header as the namespace followed by the method.
            connection.setRequestProperty("SOAPAction", SOAP_ACTION_PRE + method);
            OutputStream out = connection.getOutputStream();
            out.write(envelope.toString().getBytes("UTF-8"));
            out.close();
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing on, getName gives the local name, so the result element
            // matches whatever prefix the server uses.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // An HTTP error status makes getInputStream throw IOException, which is reported as
            // InternetProblem.
            parser.setInput(connection.getInputStream(), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // For getAppDetail this looks for getAppDetailResult. If that element has child
                // elements, nextText fails with a parser exception, which is not caught here.
                if (event == XmlPullParser.START_TAG && parser.getName().equals(method + "Result")) {
                    return parser.nextText();
                }
            }
            // Reached when the answer holds no result element.
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return InternetProblem;
        }
    }
}
