/*
 * Loads the question list, drops "information" questions and shows the rest one per page in a
 * horizontal snapping pager. Taps on choices come back through itemSelected and are stored in
 * listOfSelectedChoices, keyed by question id. The snap helper, the auto-advance, the highlight
 * lookup and the answer builder all read that same map. Each new answer scrolls to the next page,
 * and swiping is held back at the first unanswered question. Once the number of answers equals the
 * number of questions, a submit button appears; it posts the answers and, on success, replaces
 * this screen with the results.
 */
package com.lorveren.chicagoauto.bestofshow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.databinding.FragmentBestOfShowBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import controls.LinePagerIndicatorDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BestOfShowFragment extends BaseFragment implements OnBestOfChoiceItemSelected{

    private FragmentBestOfShowBinding mBinding;

    /**
     * Read from the "contestantId" argument; it stays 0 when no arguments are given. It is sent
     * with each answer.
     */
    int contestantId;

    BestOfShowAdapter bestOfShowAdapter;

    List<BestOfShowQuestion> bestOfShowQuestions;

    List<BestOfShowQuestion> bestOfShowQuestionsInRecyclerView;

    LinePagerIndicatorDecoration linePagerIndicatorDecoration;

    /**
     * Maps question id to chosen choice id. Its size is the number of answered questions, which
     * drives paging, the swipe limit and when the submit button appears.
     */
    SparseIntArray listOfSelectedChoices;

    /**
     * The answer count that triggers the next auto-scroll. It starts at 1, so the first answer
     * moves the pager to position 1.
     */
    private int numOfItemsSelected = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentBestOfShowBinding.inflate(inflater);

        View rootView = mBinding.getRoot();

        Bundle args = getArguments();

        if (args != null) {
            contestantId = args.getInt("contestantId");
        }

        // These collections are created before the request starts, because the response callback
        // fills them.
        listOfSelectedChoices = new SparseIntArray();

        bestOfShowQuestions = new ArrayList<>();

        bestOfShowQuestionsInRecyclerView = new ArrayList<>();

        getQuestions();

        return rootView;
    }

    private void getQuestions() {

        String api_url = "/api/best-of-show-questions/";

        api_url = Internet.relativeUrlFromWebsiteLocation(api_url);

        Internet.getAsyncDataFromURL(api_url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // The body is parsed only for a 2xx status.
                if(statusCode >= 200 && statusCode < 300) {

                    try {
                        String response = new String(responseBody,"UTF-8");

                        JSONArray json = new JSONArray(response);

                        for(int i = 0; i < json.length(); i++) {

                            JSONObject obj = json.getJSONObject(i);

                            BestOfShowQuestion bestOfShowQuestion = new BestOfShowQuestion(obj);

                            // Questions of type "information" (matched case-insensitively) are
                            // left out, so they get no page and need no answer.
                            if(!bestOfShowQuestion.getQuestionType().toLowerCase().equals("information")) {
                                bestOfShowQuestions.add(bestOfShowQuestion);
                            }
                        }

                        // Skipped when no questions survive the filter, as initRecyclerView
                        // needs at least one.
                        if (!bestOfShowQuestions.isEmpty())
                            initRecyclerView();

                    } catch(UnsupportedEncodingException | JSONException e) {

                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // The user has left this screen: there is no activity to show the error on.
                if (getActivity() == null)
                    return;

                // An error is shown only when the body is JSON with a "Message" field; otherwise
                // the parse exception is printed and the user sees nothing.
                if(responseBody != null) {

                    try {
                        String response = new String(responseBody,"UTF-8");
                        JSONObject json = new JSONObject(response);

                        AlertDialog errorAlert = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(errorAlert, "Error", json.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                errorAlert.dismiss();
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
     * Runs once, after the questions have loaded. The adapter gets the full filtered list, and
     * this fragment is its listener so that answers are stored here.
     */
    private void initRecyclerView() {

        bestOfShowQuestionsInRecyclerView.add(bestOfShowQuestions.get(bestOfShowQuestionsInRecyclerView.size()));

        bestOfShowAdapter = new BestOfShowAdapter(bestOfShowQuestions);

        bestOfShowAdapter.setOnBestOfChoiceItemSelected(this);

        mBinding.fragmentBestOfShowRecyclerView.setHasFixedSize(true);

        mBinding.fragmentBestOfShowRecyclerView.setLayoutManager(

                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The snap helper is attached before the adapter is set, so the first fling already uses
        // the limited snapping.
        initSnapHelper();

        linePagerIndicatorDecoration = new LinePagerIndicatorDecoration();

        mBinding.fragmentBestOfShowRecyclerView.addItemDecoration(linePagerIndicatorDecoration);

        mBinding.fragmentBestOfShowRecyclerView.setAdapter(bestOfShowAdapter);
    }

    private void initSnapHelper() {

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                int position = layoutManager.getPosition(centerView);
                // If the layout cannot scroll horizontally this stays -1, and the clamp below
                // turns it into page 0.
                int targetPosition = -1;
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }

                    // do not let the user swipe past the first unanswered question
                    if (targetPosition >= listOfSelectedChoices.size()) {
                        targetPosition = listOfSelectedChoices.size();
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;

                // Keeps the target within the pages that exist, for example when flinging back
                // from page 0 or forward from the last page.
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

                return targetPosition;
            }
        };

        linearSnapHelper.attachToRecyclerView(mBinding.fragmentBestOfShowRecyclerView);
    }

    /**
     * Builds one JSON object per question whose stored choice id matches one of its choices. Each
     * object carries the contestant, the question id, the choice's name as TextAnswer and the
     * choice id.
     */
    private JSONArray createAnswersJSONArray() {

        JSONArray jsonArray = new JSONArray();

        for(BestOfShowQuestion question: bestOfShowQuestions) {

            // SparseIntArray.get returns 0 for a question with no stored answer.
            int selectedChoiceId = listOfSelectedChoices.get(question.getQuestionId());

            for(BestOfShowChoice choice : question.getListOfChoices()) {
                if (choice.getChoiceId() == selectedChoiceId) {

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("Contestant_Id", contestantId);
                        jsonObject.put("Question_Id", question.getQuestionId());
                        jsonObject.put("TextAnswer", choice.getChoiceName());
                        jsonObject.put("Choice_Id", selectedChoiceId);

                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Stops at the first matching choice, so each question adds at most one entry.
                    break;
                }

            }
        }

        return jsonArray;
    }

    /**
     * Posts the answers array. The loader dialog opens when the request starts and is closed on
     * both success and failure.
     */
    private void submitChoices(JSONArray jsonArray) {

        String api_url = "/api/submit-best-of-show/";

        api_url = Internet.relativeUrlFromWebsiteLocation(api_url);

        final ApiLoader mDialog = new ApiLoader();

        Internet.postAsyncDataFromURL(api_url, jsonArray, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                //show the dialog when the request starts
                mDialog.show(getActivity().getFragmentManager(), "api_loader");

                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                mDialog.dismiss();

                // Two back-stack entries are popped before the results fragment is added under the
                // name "best_of_show_results".
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();

                BestOfShowResultsFragment bestOfShowResultsFragment = new BestOfShowResultsFragment();

                bestOfShowResultsFragment.setTitle("Best Of Show");

                getActivity().getSupportFragmentManager()

                        .beginTransaction()

                        .replace(R.id.content_frame, bestOfShowResultsFragment)

                        .addToBackStack("best_of_show_results")

                        .commit();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                mDialog.dismiss();

                // As in getQuestions, only a JSON error body with a "Message" field leads to an
                // alert.
                if(responseBody != null) {

                    try {
                        String response = new String(responseBody,"UTF-8");
                        JSONObject json = new JSONObject(response);

                        AlertDialog errorAlert = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(errorAlert, "Error", json.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                errorAlert.dismiss();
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
     * Stores or overwrites the question's answer. Changing an earlier answer leaves the count
     * unchanged, so the pager does not move. Example with 3 questions: the first answer makes the
     * count 1, which matches numOfItemsSelected = 1, so the pager scrolls to page 1 and the
     * counter becomes 2. The second answer scrolls to page 2. The third answer reaches the
     * question count and shows the submit button instead.
     */
    @Override
   public void itemSelected(int questionId, int choiceId) {

        listOfSelectedChoices.put(questionId, choiceId);

        //logic to scroll to the next item
        if(listOfSelectedChoices.size() == bestOfShowQuestions.size()) {

            mBinding.fragmentBestOfShowSubmitButton.setVisibility(View.VISIBLE);

            // Once every page has an answer, the page indicator is taken off and the submit button
            // takes its place.
            mBinding.fragmentBestOfShowRecyclerView.removeItemDecoration(linePagerIndicatorDecoration);

            mBinding.fragmentBestOfShowSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    JSONArray jsonArray = createAnswersJSONArray();

                    submitChoices(jsonArray);
                }
            });

        } else if(listOfSelectedChoices.size() == numOfItemsSelected) {

            numOfItemsSelected++;

            mBinding.fragmentBestOfShowRecyclerView.smoothScrollToPosition(numOfItemsSelected - 1);
        }
    }

    @Override
    public int getSelectedChoiceId(int questionId) {

        // Returns -1 for an unanswered question, so no choice row is highlighted.
        return listOfSelectedChoices.get(questionId, -1);
    }

}
