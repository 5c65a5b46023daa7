/*
 * Static helpers that share no state: one reads a raw resource into a string, one lists a JSON
 * object's keys, and one replaces %%name%% tokens in a string with URL-encoded values from a JSON
 * object.
 */
package com.lorveren.chicagoauto;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Core{

    /**
     * Read a file as a String from the res/raw folder
     *
     * @param resourceId the unique integer value
     * @return the file contents, or null if it could not be read
     */
    public static String readStringFromResource(Context context, int resourceId) {
        StringBuilder   stringBuilder = new StringBuilder();
        String          line;
        // Each line read is followed by the platform line separator, so the result ends with one
        // even if the file did not.
        String newLine     = System.getProperty("line.separator");

        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);

            // InputStreamReader is built without a charset, so the platform default decodes the
            // resource.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 8192);

            try {
              while ((line = reader.readLine()) != null) {
                  stringBuilder.append(line);
                  stringBuilder.append(newLine);
              }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException e) {
            // This catch comes before the general IOException because FileNotFoundException is a
            // subclass of it.
            Log.e("Event Guide", "Couldn't find the file " + resourceId + " " + e);

            return null;
        } catch (IOException e) {
            Log.e("Event Guide", "Error reading file " + resourceId + " " + e);

            return null;
        }

        return stringBuilder.toString();
    }

    /**
     *  Returns the keys of the JSON object as an array
     */
    public static String[] allKeys(JSONObject jObject) {
        Iterator<String> iterator = jObject.keys();
        ArrayList<String> list =  new ArrayList<String>();

        while (iterator.hasNext()){
          list.add(iterator.next());
        }

        // Keys come out in the iteration order of JSONObject.keys().
        return list.toArray(new String[list.size()]);
    }

    /**
     * Replaces each %%name%% token in the string with the URL-encoded value of that key in the object
     */
    public static String mergeTokens(String string, JSONObject object) throws JSONException, UnsupportedEncodingException {
        String startEndToken = "%%";

        // Token names may hold only letters, digits and spaces, and the lazy match stops at the
        // nearest closing "%%"; so "id=%%event id%%" finds the key "event id".
        Pattern pattern = Pattern.compile(startEndToken + "[A-Za-z0-9 ]*?" + startEndToken);
        Matcher matcher = pattern.matcher(string);

        HashMap<String, String> dictionary = new HashMap<String, String>();

        while (matcher.find()) {
            String property = matcher.group().replace("%", "");

            // Repeated tokens map to one dictionary entry. A key missing from the object makes
            // getString throw JSONException. URLEncoder turns "a b&c" into "a+b%26c".
            dictionary.put(matcher.group(), URLEncoder.encode(object.getString(property), "utf-8"));
        }

        String mergedString = new String(string);

        for (String key : dictionary.keySet()) {
            String value = dictionary.get(key);

            // String.replace swaps every occurrence of the token, so each dictionary entry needs
            // only one pass.
            mergedString = mergedString.replace(key, value);
        }

        return mergedString;
    }
}
