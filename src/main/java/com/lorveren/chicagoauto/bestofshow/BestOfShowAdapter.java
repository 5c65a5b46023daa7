/*
 * Shows one page per question, each holding a nested list of that question's choices. On each bind
 * it builds a new BestOfShowChoiceAdapter for the page and registers itself as that adapter's
 * listener. It passes every selection and every selected-id lookup on to the listener given
 * through setOnBestOfChoiceItemSelected, so answers live outside the adapters. That listener must
 * be set before pages are bound, because binding a choice asks it for the current selection.
 */
package com.lorveren.chicagoauto.bestofshow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import controls.GridViewSpacesDecoration;

import java.util.List;

public class BestOfShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBestOfChoiceItemSelected {

    private List<BestOfShowQuestion> bestOfShowQuestions;

    private OnBestOfChoiceItemSelected onBestOfChoiceItemSelected;

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView question;
        RecyclerView choiceRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.best_of_show_question);
            choiceRecyclerView = itemView.findViewById(R.id.best_of_show_choices_recycler_view);

            // The spacing decoration is added once per holder, in the constructor. Adding it on
            // bind would stack another decoration each time the holder is recycled.
            choiceRecyclerView.addItemDecoration(new GridViewSpacesDecoration(20));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(inflater.inflate(R.layout.best_of_show_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.question.setText(bestOfShowQuestions.get(position).getQuestion());

        initRecyclerView(viewHolder, position);
    }


    /**
     * A fresh choice adapter per bind keeps a recycled page from showing the previous question's
     * choices. The question type picks the layout: "car dropdown list" (matched
     * case-insensitively) gets a vertical list, and any other type gets a two-column grid.
     */
    private void initRecyclerView(ViewHolder viewHolder, int position) {

        BestOfShowChoiceAdapter choiceAdapter = new BestOfShowChoiceAdapter(bestOfShowQuestions.get(position));

        choiceAdapter.setOnBestOfChoiceItemSelected(this);

        if(bestOfShowQuestions.get(position).getQuestionType().toLowerCase().equals("car dropdown list")) {
            viewHolder.choiceRecyclerView.setLayoutManager(new LinearLayoutManager(app.getContext(), LinearLayoutManager.VERTICAL, false));
        } else {
            viewHolder.choiceRecyclerView.setLayoutManager(new GridLayoutManager(app.getContext(), 2));
        }

        viewHolder.choiceRecyclerView.setAdapter(choiceAdapter);
    }

    @Override
    public int getItemCount() {
        return bestOfShowQuestions.size();
    }

    public BestOfShowAdapter(List<BestOfShowQuestion> bestOfShowQuestions) {
        this.bestOfShowQuestions = bestOfShowQuestions;
    }

    /**
     * Called by the nested choice adapter when a choice is tapped; the ids go unchanged to the
     * outer listener.
     */
    @Override
    public void itemSelected(int questionId, int choiceId) {
        onBestOfChoiceItemSelected.itemSelected(questionId, choiceId);
    }

    /**
     * The choice adapter uses this on every bind to decide which row to highlight.
     */
    @Override
    public int getSelectedChoiceId(int questionId) {
        return onBestOfChoiceItemSelected.getSelectedChoiceId(questionId);
    }

    public void setOnBestOfChoiceItemSelected(OnBestOfChoiceItemSelected onBestOfChoiceItemSelected) {
        this.onBestOfChoiceItemSelected = onBestOfChoiceItemSelected;
    }
}
