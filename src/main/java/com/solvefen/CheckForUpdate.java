/*
 * Checks a remote XML document for a changed update URL and announces any change to the rest of
 * the app. onHandleIntent reads the stored URL from private shared preferences and queues a single
 * Volley GET. The response listener runs later, after onHandleIntent has returned. It parses the
 * XML, takes the url attribute of each "data" element and compares it, ignoring case, with the
 * stored value. On a difference it saves the new URL and broadcasts the action "com.solvefen.hri".
 * The static last_Update mirrors the stored value.
 */
package com.solvefen;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsaro.MyContext;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CheckForUpdate extends IntentService {
    String _mainUrl = "http://api.example/API/API_senddata_hri.php?access_code=YOUR_ACCESS_CODE&lastdate=01/01/2000%2000:00:00";
    Context _ctx;
    public static String last_Update = "";
    SharedPreferences HriUpdatePref;
    /**
     * Passes "Dev" to IntentService as the worker thread name and keeps the context from
     * MyContext.getInstance() for preferences, Volley and broadcasts.
     */
    public CheckForUpdate() {
        super("Dev");
        _ctx=MyContext.getInstance();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {



            HriUpdatePref = _ctx.getSharedPreferences("Hri_Update_Prefrences", Context.MODE_PRIVATE);
            // An empty default means that, until a URL is stored, any non-empty url attribute
            // counts as new.
            last_Update = HriUpdatePref.getString("UPDATE_URL", "");




        // Each intent builds its own queue, and both listeners stop it after the one request
        // finishes.
        final RequestQueue getqueue = Volley.newRequestQueue(_ctx);
        StringRequest request = new StringRequest(Request.Method.GET, _mainUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    getqueue.stop();
                    try {
                        if (response != null && response.length() != 0) {

                            System.out.println("here only");

                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            // Yes Namespace we enabled
                            factory.setNamespaceAware(true);
                            XmlPullParser xpp = factory.newPullParser();
                            xpp.setInput(new StringReader(response));
                            int eventType = xpp.getEventType();
                            // Walks parser events until the end of the document, looking only at
                            // start tags.
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {

                                    if (xpp.getName().equalsIgnoreCase("data")) {

                                        String urlForDb = xpp.getAttributeValue(null, "url");
                                        System.out.println("dsd" + urlForDb);
                                         // Reads the preference again so a value saved after this
                                         // request was queued is used for the comparison.
                                         last_Update = HriUpdatePref.getString("UPDATE_URL", "");

                                        // Stored URL unchanged: nothing to update
                                        if (last_Update.equalsIgnoreCase(urlForDb)) {

                                            // This break leaves the whole parsing loop, so
                                            // elements after a matching "data" element are never
                                            // read.
                                            break;
                                        } else {
                                            try {
                                                SharedPreferences.Editor prefsEditor = HriUpdatePref.edit();
                                                last_Update = urlForDb;
                                                prefsEditor.putString("UPDATE_URL",last_Update);
                                                // commit writes synchronously, so receivers of the
                                                // broadcast that read UPDATE_URL see the new value.
                                                prefsEditor.commit();
                                                Intent i = new Intent( "com.solvefen.hri");
                                                sendBroadcast( i );


                                            }
                                            catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                                eventType = xpp.next();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }





                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getqueue.stop();
                    System.err.println("volley error");
                }
            });
            // Disabling the cache makes every check reach the server.
            request.setShouldCache(false);
            // Timeout of 20000 ms with one retry and a backoff multiplier of 1, so the retry also
            // waits up to 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));

            getqueue.add(request);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
