/*
 * Binds a list of BestOfShowResult to rows inflated from best_of_show_results_item. Each row shows
 * the question name, with all its answers in one text view, one answer per line. There is a single
 * view type, so every row uses the same holder, and the header view is shown or hidden by
 * position.
 */
package com.lorveren.chicagoauto.bestofshow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.R;

import java.util.List;

public class BestOfShowResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    private List<BestOfShowResult> bestOfShowResults;

    public BestOfShowResultAdapter(List<BestOfShowResult> bestOfShowResults)
    {
        // The list is kept by reference, not copied; getItemCount and binding read it directly.
        this.bestOfShowResults = bestOfShowResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.best_of_show_results_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        ((ViewHolder) holder).question.setText(bestOfShowResults.get(position).getQuestionName());
        // Recycled holders still carry the previous item's answers
        ((ViewHolder) holder).answers.setText("");
        // Each answer is appended to the text already in the view, which is why the view is
        // cleared first. For ChoiceName "Red" and Percentage 40 the line is "Red - 40%"; a
        // percentage of 0 prints the name alone.
        for(BestOfShowResultAnswer result : bestOfShowResults.get(position).getBestOfShowResultAnswerList())
        {
            String answer = ((ViewHolder) holder).answers.getText().toString();
            answer += result.getChoiceName();
            if(result.getPercentage() != 0)
            {
                answer += " - " + result.getPercentage() + "%";
            }
            answer += "\n";
            ((ViewHolder) holder).answers.setText(answer);
        }
        // The header is shown for the first row only; a recycled holder reused at another position
        // hides it again.
        if(position == 0)
        {
            ((ViewHolder) holder).header.setVisibility(View.VISIBLE);
        }
        else
        {
            ((ViewHolder) holder).header.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bestOfShowResults.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView question;
        TextView answers;
        TextView header;
        ViewHolder(View itemView)
        {
            super(itemView);
            header = itemView.findViewById(R.id.best_of_show_result_header_label);
            question = itemView.findViewById(R.id.best_of_show_result_question);
            answers = itemView.findViewById(R.id.best_of_show_result_answers);
        }
    }
}
