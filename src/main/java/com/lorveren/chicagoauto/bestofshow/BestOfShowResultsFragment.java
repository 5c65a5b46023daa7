/*
 * Fetches the best-of-show summary as soon as the view is created and shows it in a vertical
 * RecyclerView. getResults starts an asynchronous GET. onSuccess parses the body as a JSON array,
 * builds a BestOfShowResult from each element, and only then calls initRecyclerView, which
 * attaches an adapter over bestOfShowResults. Until a good response arrives the list has no
 * adapter and shows nothing. A failure shows an alert only when its body is JSON carrying
 * "Message".
 */
package com.lorveren.chicagoauto.bestofshow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.databinding.FragmentBestOfShowResultsBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BestOfShowResultsFragment extends BaseFragment
{
    /**
     * Replaced by a new list on each successful response; the adapter built from it holds this
     * same list by reference.
     */
    List<BestOfShowResult> bestOfShowResults;
    private FragmentBestOfShowResultsBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater,container,savedInstanceState);
        mBinding = FragmentBestOfShowResultsBinding.inflate(inflater);
        // Started after mBinding is assigned, because the callbacks reach the RecyclerView through
        // it.
        getResults();
        return mBinding.getRoot();
    }

    private void getResults()
    {
        // Sent with no request parameters; the URL is built from the website location.
        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/best-of-show-summary/"), null, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                // A status outside 200 to 299 is dropped here and nothing is shown.
                if(statusCode >= 200 && statusCode < 300)
                {
                    try {
                        String response = new String(responseBody, "UTF-8");
                        bestOfShowResults = new ArrayList<>();
                        BestOfShowResult bestOfShowResult;
                        // The body must be a top-level JSON array, e.g.
                        // [{"Question":"...","ListOfChoices":[...]}]; a JSON object, or an element
                        // that is not an object, throws before initRecyclerView, so no adapter is
                        // set.
                        JSONArray bestOfShowResultsArray = new JSONArray(response);
                        for(int i = 0 ;  i < bestOfShowResultsArray.length() ; i ++)
                        {
                            bestOfShowResult = new BestOfShowResult(bestOfShowResultsArray.getJSONObject(i));
                            bestOfShowResults.add(bestOfShowResult);
                        }
                        // Runs only after every element has parsed, so a partly built list is
                        // never shown.
                        initRecyclerView();
                    }
                    catch (UnsupportedEncodingException | JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e)
            {
                // Without a body, no error is shown. With a body, it must be JSON carrying
                // "Message", or it is only logged. Nothing is shown once the user has left.
                if (getActivity() == null)
                    return;
                if (responseBody != null)
                {
                    try
                    {
                        String result = new String(responseBody, "UTF-8");
                        JSONObject json = new JSONObject(result);
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        // Shows the server's "Message" text; the alert's button only dismisses it.
                        showErrorAlert(alertDialog, "Error", json.getString("Message"), new DialogInterface.OnClickListener()
                        {
                            @Override public void onClick(DialogInterface dialog, int which)
                            {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    catch (JSONException | UnsupportedEncodingException e1)
                    {
                        // A body that is not JSON or has no "Message" is only logged.
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    private void initRecyclerView()
    {
        BestOfShowResultAdapter bestOfShowResultAdapter = new BestOfShowResultAdapter(bestOfShowResults);
        // Each call attaches a new layout manager and a new adapter, replacing any set before.
        mBinding.fragmentBestOfShowResultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mBinding.fragmentBestOfShowResultsRecyclerView.setAdapter(bestOfShowResultAdapter);
    }
}
