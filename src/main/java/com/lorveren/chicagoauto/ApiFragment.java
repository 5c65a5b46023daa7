/*
 * Shows a list of objects loaded either from a cached file, when fileKey is set, or from a web
 * feed. Each JSON object becomes an objectClass instance through its JSONObject constructor and is
 * added to the shared data list. The list is shown through an adapterClass instance built with
 * (Context, ArrayList), and tapping a row opens detailActivityClass with that item as the "object"
 * extra. With paging on, scrolling near the end requests the next page; isSearching blocks
 * overlapping requests, and isPagingFinished stops paging once a page is empty or unparsable. The
 * configuration fields must be set before the view is created and are kept through the saved
 * state.
 */
package com.lorveren.chicagoauto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorveren.chicagoauto.vehicle.garage.VehicleGarage;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiFragment extends BaseFragment {
  private ListView listView;
  /**
   * Filled by addObject and read by position in the row click listener, so positions follow the
   * order objects were added.
   */
  private ArrayList<Object> data;
  public Class<?> detailActivityClass;
  public Class<?> adapterClass;
  public Class<?> objectClass;
  public String fileKey;
  public String feedURL;
  public Boolean isPagingEnabled = false;
  /**
   * Starts at 1; the first request sends no page parameter, and each later request is made only
   * after this is incremented.
   */
  private Integer pageNumber = 1;
  private Boolean isSearching = false;
  private Boolean isPagingFinished = false;

  public ApiFragment() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment restored after recreation is made with no fields set: it takes back its own.
    if (savedInstanceState != null) {
      setTitle(savedInstanceState.getString("title"));
      feedURL = savedInstanceState.getString("feedURL");
      fileKey = savedInstanceState.getString("fileKey");
      objectClass = (Class<?>) savedInstanceState.getSerializable("objectClass");
      adapterClass = (Class<?>) savedInstanceState.getSerializable("adapterClass");
      detailActivityClass = (Class<?>) savedInstanceState.getSerializable("detailActivityClass");
      isPagingEnabled = savedInstanceState.getBoolean("isPagingEnabled");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("title", getTitle());
    outState.putString("feedURL", feedURL);
    outState.putString("fileKey", fileKey);
    outState.putSerializable("objectClass", objectClass);
    outState.putSerializable("adapterClass", adapterClass);
    outState.putSerializable("detailActivityClass", detailActivityClass);
    outState.putBoolean("isPagingEnabled", isPagingEnabled);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.api_activity, container, false);
    listView = view.findViewById(R.id.api_activity_listview);

    // A file key selects the cached file as the only source; otherwise the feed is fetched.
    if (fileKey != null) {
      loadDataFromFile();
    } else {
      getDataFromService();
    }

    ((BaseFragmentActivity) getActivity()).hideMainLeftLogo();

    return view;
  }

  private void reloadListView() {
    // A null or empty list hides the ListView entirely.
    if (data != null && data.size() != 0) {
      listView.setVisibility(View.VISIBLE);
      final ListAdapter adapter = listView.getAdapter();

      // The adapter is built by reflection only once; later loads only notify it of changes.
      if (adapter == null) {
        try {
          // adapterClass must have a public (Context, ArrayList) constructor; if not, the error is
          // printed, no adapter is set, and the list shows nothing.
          Constructor c = adapterClass.getConstructor(Context.class, ArrayList.class);
          ListAdapter newAdapter = (ListAdapter) c.newInstance(this.getActivity(), data);
          listView.setAdapter(newAdapter);
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Serializable obj = (Serializable) data.get(position);
              Intent intent = new Intent(getActivity(), detailActivityClass);
              intent.putExtra("object", obj);
              startActivity(intent);
            }
          });
          if (isPagingEnabled) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
              @Override
              public void onScrollStateChanged(AbsListView view, int scrollState) {

              }

              @Override
              public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount) {
                if (isPagingFinished) return;
                if (isSearching) return;

                //check we are near the end  of all results.
                if (firstVisibleItem + visibleItemCount > (totalItemCount - 2)) {
                  pageNumber += 1;
                  isSearching = true;
                  getDataFromService();
                }
              }
            });
          }
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
          e.printStackTrace();
        }
      } else {
        ((BaseAdapter) adapter).notifyDataSetChanged();
      }
    } else {
      listView.setVisibility(View.GONE);
    }
  }

  private void getDataFromService() {
    final ApiLoader mDialog = new ApiLoader();
    RequestParams params = null;

    // Without paging each fetch starts a new list; with paging the existing list is kept so new
    // pages are appended.
    if (data == null || isPagingEnabled == false) {
      data = new ArrayList<>();
    }

    // Example: on the second page the request carries "pg" = 2; page 1 is sent with no parameters.
    if (isPagingEnabled && pageNumber > 1) {
      params = new RequestParams("pg", pageNumber);
    }

    Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(feedURL), params, new AsyncHttpResponseHandler() {
      @Override public void onStart() {
        mDialog.show(getActivity().getFragmentManager(), "api_loader");
        super.onStart();
      }

      // Runs after either onSuccess or onFailure, so the list is refreshed and isSearching cleared
      // whether or not the request worked.
      @Override public void onFinish() {
        reloadListView();
        isSearching = false;
        super.onFinish();
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        mDialog.dismiss();

        // Bodies with a status outside 200–299 are ignored here.
        if (statusCode >= 200 && statusCode < 300) {
          try {
            String dataStr = new String(responseBody, "UTF-8");

            // The raw response is written to the file under fileKey only when the toolbar reads
            // "My Garage".
            if (getActivity() != null && ((AppActivity) getActivity()).toolbarTitle.getText().equals("My Garage")) {
              AppSettings.writeObjectToFile(getActivity(), dataStr, fileKey);
            }
            parseResponse(dataStr);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }

      @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        mDialog.dismiss();

        // On failure an alert is shown only if the body is JSON with a "Message" field and the
        // fragment is still on its screen; otherwise nothing is shown.
        if (responseBody != null && getActivity() != null) {
          try {
            String dataStr = new String(responseBody, "UTF-8");
            JSONObject jobj = new JSONObject(dataStr);
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            showErrorAlert(alertDialog, "Error", jobj.getString("Message"), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
              }
            });
          } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Accepts two shapes: a plain JSON array of objects, or an object whose "data" and "keys" arrays
   * are joined by Internet.ArrayListUsingDataAndColumns. A null string changes nothing.
   */
  private void parseResponse(String dataStr) {
    if(dataStr == null) { return; }

    try {
      JSONArray dataArr = new JSONArray(dataStr);

      if (dataArr.length() == 0) {
        isPagingFinished = true;
      }

      for (int i=0; i < dataArr.length(); i++) {
        // Each element is re-parsed from its text; an element that is not an object throws here,
        // ending the loop with the earlier elements already added, and the keyed form is then
        // tried.
        String ref = dataArr.get(i).toString();
        JSONObject jobj = new JSONObject(ref);
        addObject(jobj);
      }
      // Returning here skips the keyed form once the array parse has succeeded.
      return;
    } catch (JSONException e) {}

    // The keyed form is only tried when no fileKey is set and the text is no plain array.
    if (fileKey == null) {
      try {
        JSONObject jobj = new JSONObject(dataStr);

        JSONArray data = jobj.getJSONArray("data");
        JSONArray keys = jobj.getJSONArray("keys");
        ArrayList<JSONObject> jobjs = Internet.ArrayListUsingDataAndColumns(data, keys);

        if (jobjs.size() == 0) {
          isPagingFinished = true;
        }

        for (int i=0; i < jobjs.size(); i++) {
          JSONObject thisObj = jobjs.get(i);
          addObject(thisObj);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // A text that fits neither shape also ends paging.
        isPagingFinished = true;
      }
    }
  }

  private void loadDataFromFile() {
    if (data == null) {
      data = new ArrayList<>();
    }

    // Clearing first keeps the calls from onCreateView and onResume from adding the same entries
    // twice.
    data.clear();

    // A null result reaches parseResponse, which returns at once, leaving the list empty and
    // hidden.
    String dataStr = (String) AppSettings.readObjectFromFile(getActivity(), fileKey);
    parseResponse(dataStr);
    reloadListView();
  }

  private void addObject(JSONObject object) {
    try {
      // objectClass must have a public constructor taking a JSONObject; any failure is logged and
      // only that object is skipped.
      Constructor c = objectClass.getConstructor(JSONObject.class);
      Object obj = c.newInstance(object);
      data.add(obj);

      // An object whose InfoTitle equals "directions", ignoring case, is also stored as a setting
      // under directions_cached_key.
      if (object != null && object.has("InfoTitle") && !TextUtils.isEmpty(object.getString("InfoTitle")) && object.getString("InfoTitle").equalsIgnoreCase("directions")) {
        AppSettings.setSetting(getString(R.string.directions_cached_key), object.toString());
      }
    } catch (NoSuchMethodException e) {
      Log.e("ApiFragment", e.getMessage());
    } catch (Fragment.InstantiationException e) {
      Log.e("ApiFragment", e.getMessage());
    } catch (IllegalAccessException e) {
      Log.e("ApiFragment", e.getMessage());
    } catch (IllegalArgumentException e) {
      Log.e("ApiFragment", e.getMessage());
    } catch (InvocationTargetException e) {
      // Its message is null; the constructor's own exception is its cause.
      Log.e("ApiFragment", String.valueOf(e.getMessage()));
    } catch (java.lang.InstantiationException e) {
      Log.e("ApiFragment", e.getMessage());
    } catch (Exception e) {
      Log.e("ApiFragment", e.getMessage());
    }
  }

  @Override public void onResume() {
    // The garage list is reloaded from its file on every resume, so changes written there while
    // the fragment was paused are shown.
    if (objectClass == VehicleGarage.class) {
      loadDataFromFile();
    }
    super.onResume();
  }
}
