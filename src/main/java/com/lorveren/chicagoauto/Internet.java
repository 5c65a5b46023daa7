/*
 * Holds the app's network helpers: a connectivity check, the user-agent text, turning relative
 * paths into addresses under websiteLocation, and GET and POST calls through two shared loopj
 * clients. Each request method first calls getClientForUrl, which picks the client by whether the
 * calling thread has a Looper and then sets headers, credentials, user agent and timeout on it.
 * JSON bodies are wrapped in JsonEntity so they go out as UTF-8 with an application/json type.
 * getJsonString is a separate blocking fetch on a fresh client, and ArrayListUsingDataAndColumns
 * turns column-and-row JSON into one object per row.
 */
package com.lorveren.chicagoauto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Internet {
    /**
     * Base for every relative path; getClientForUrl also looks for it as a substring to decide
     * whether a URL belongs to the website.
     */
    public static String websiteLocation = "https://www.exampleexpo.example";

    private static String username = "YOUR_USERNAME";
    private static String password = "YOUR_PASSWORD";

    static public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)app.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline;
        // isConnectedOrConnecting is also true while a connection is still being set up.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        else return false;
    }

    static public String userAgentString() {
        // Example: version name 1.2 on Android 10 gives ExampleExpo/1.2 Android/10(API 29), with
        // no space before the API part.
        return "ExampleExpo/" + app.getApplicationVersionName() + " Android/" + Build.VERSION.RELEASE + "(API " + Build.VERSION.SDK_INT + ")";
    }

    static public String relativeUrlFromWebsiteLocation(String relativeUrl) {
        // Plain concatenation, so relativeUrl must start with a slash: /api/blog/ becomes
        // websiteLocation followed by /api/blog/.
        return websiteLocation + relativeUrl;
    }

    static public URI uriFromString(String url) {
        // Any string starting with http, https included, is taken as absolute and must already be
        // a legal URI, or URI.create throws IllegalArgumentException.
        if (url.startsWith("http")) {
            return URI.create(url);
        } else {
            try {
                URL aURL = new URL(relativeUrlFromWebsiteLocation(url));
                // The multi-argument URI constructor quotes characters that are illegal in each
                // part, so a relative path such as /api/news/?q=a b gets a%20b in its query
                // instead of failing.
                return new URI(aURL.getProtocol(), aURL.getUserInfo(), aURL.getHost(), aURL.getPort(), aURL.getPath(), aURL.getQuery(), aURL.getRef());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Reached only when URL or URI parsing failed; URI.create on the same text may then
            // throw IllegalArgumentException.
            return URI.create(relativeUrlFromWebsiteLocation(url));
        }
    }

    // Each request gets an HttpContext of its own over the client's shared one: the library keeps the
    // request's connection in the context, so two requests running at once on one context could take
    // up the other's released connection and fail ("No wrapped connection", "Adapter is detached").
    static private AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    static private AsyncHttpClient syncHttpClient = new SyncHttpClient();

    /**
     * Both clients are shared singletons, so the settings set here stay on the client for every
     * later request; the app headers are taken off again for other hosts, and the credentials are
     * kept for the website's host alone.
     */
    static private AsyncHttpClient getClientForUrl(String url) {
        AsyncHttpClient client = asyncHttpClient;
        // The async client posts its callbacks through the calling thread's Looper, so a thread
        // with none, such as a plain background thread, gets the SyncHttpClient, which runs the
        // request and the handler on the calling thread.
        if (Looper.myLooper() == null) {
            client = syncHttpClient;
        }
        // Substring test: a URL that merely contains the websiteLocation text, for example inside
        // a query parameter, is treated as the website too.
        if (url.contains(Internet.websiteLocation)) {
            client.addHeader("X-NATIVE-APP", "Y");
            client.addHeader("X-APP-VERSION", app.getApplicationVersionName());
            client.setBasicAuth(username, password, new AuthScope(Uri.parse(Internet.websiteLocation).getHost(), AuthScope.ANY_PORT));
        } else {
            client.removeHeader("X-NATIVE-APP");
            client.removeHeader("X-APP-VERSION");
        }
        client.setUserAgent(userAgentString());
        client.setTimeout(300000); //5 minutes
        // Lets a redirect chain that comes back to a URL it already visited be followed instead of
        // aborting with a circular-redirect error.
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        return client;
    }

    static public void getAsyncDataFromURL(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        AsyncHttpClient client = getClientForUrl(url);
        // For a GET the RequestParams are encoded into the URL's query string.
        client.get(url, params, handler);
    }

    static public void postAsyncDataFromURL(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        AsyncHttpClient client = getClientForUrl(url);
        // Here the RequestParams become the request body instead of the query string.
        client.post(url, params, handler);
    }

    static public void postAsyncDataFromURL(String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        JsonEntity entity = null;
        try {
            entity = new JsonEntity(jsonObject.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = getClientForUrl(url);
        // Passing the app context ties the request to that Context in the library; the explicit
        // application/json type matches JsonEntity's header.
        client.post(app.getContext(), url, entity, "application/json", handler);
    }

    static public void postAsyncDataFromURL(String url, JSONArray jsonArray, AsyncHttpResponseHandler handler) {
        JsonEntity entity = null;
        try {
            entity = new JsonEntity(jsonArray.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = getClientForUrl(url);
        client.post(app.getContext(), url, entity, "application/json", handler);
    }

    /**
     * Blocking GET on a new DefaultHttpClient carrying only the two app headers, without the
     * shared clients' auth, user agent or timeout; Android rejects such network calls on the main
     * thread.
     */
    public String getJsonString(String url) {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("X-NATIVE-APP", "Y");
        httpGet.addHeader("X-APP-VERSION", app.getApplicationVersionName());
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only a 200 response is read; any other status or any exception leaves the builder
            // empty, so the caller gets an empty string.
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops the line breaks, so a multi-line body comes back joined into
                    // one line.
                    builder.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (builder.length() > 0)
            return builder.toString();
        else
            return "";
    }

    //Converts multidimensional arrays (data, columns) to array list such as: newArray[ {'column_name1' : value, 'column_name2' : value, ...}, ...]
    static public ArrayList<JSONObject> ArrayListUsingDataAndColumns(JSONArray data, JSONArray columns) throws JSONException {
        // Example: columns [id, name] and data [[1, a], [2, b]] give {id:1, name:a} and {id:2,
        // name:b}; empty data gives an empty list.
        ArrayList<JSONObject> newArray = new ArrayList<>();
        for (int row_i = 0; row_i < data.length(); row_i++) {
            JSONObject row_data = new JSONObject();
            JSONArray row = data.getJSONArray(row_i);
            for (int col_i = 0; col_i < columns.length(); col_i++) {
                // Each column entry must be a string or the cast throws ClassCastException; a
                // repeated column name keeps the value of its last column.
                String col_name = (String)columns.get(col_i);
                // A row shorter than columns makes row.get throw JSONException; values past the
                // last column are ignored.
                row_data.put(col_name, row.get(col_i));
            }
            newArray.add(row_data);
        }
        return newArray;
    }

    static private class JsonEntity extends StringEntity {

        private JsonEntity(String json) throws UnsupportedEncodingException {
            super(json, HTTP.UTF_8);
        }

        @Override
        public Header getContentType() {
            // StringEntity built with a charset reports text/plain with that charset, so the type
            // is replaced with plain application/json here.
            return new BasicHeader(HTTP.CONTENT_TYPE, "application/json");
        }
    }
}
