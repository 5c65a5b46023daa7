package com.lorveren.chicagoauto.bestofshow;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.util.List;

import utils.ImageUtils;

/**
 * Choices of a single question. The selected choice is drawn in red, all others in black.
 */
public class BestOfShowChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BestOfShowChoice> listOfChoices;

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageChoice;
        TextView imageText;
        LinearLayout  choiceLayout;

        ViewHolder(View itemView) {
            super(itemView);

            imageChoice = itemView.findViewById(R.id.image_choice_image);
            imageText = itemView.findViewById(R.id.image_choice_text);
            choiceLayout = itemView.findViewById(R.id.image_choice_layout);

            choiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the tapped choice, then redraws the whole list so the old highlight
                    // is cleared and the new one is shown. A tap while that redraw is pending has no
                    // position and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    onBestOfChoiceItemSelected.itemSelected(questionId, listOfChoices.get(getAdapterPosition()).getChoiceId());

                    notifyDataSetChanged();
                }
            });
        }
    }

    private int questionId;

    private OnBestOfChoiceItemSelected onBestOfChoiceItemSelected;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(inflater.inflate(R.layout.choice_image_question, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // The background is reset to black first because holders are recycled and may still carry
        // a red highlight.
        viewHolder.choiceLayout.setBackgroundColor(ContextCompat.getColor(app.getContext(), R.color.black_color));

        // getSelectedChoiceId returns -1 when nothing is chosen, which never matches a real choice id,
        // so no row is highlighted then.
        if (listOfChoices.get(position).getChoiceId() == onBestOfChoiceItemSelected.getSelectedChoiceId(questionId))
            viewHolder.choiceLayout.setBackgroundColor(ContextCompat.getColor(app.getContext(), R.color.red_color));

        // Only non-empty image paths are loaded, relative to the website location; a choice
        // without one hides the image, so a recycled holder shows no picture of an earlier choice.
        if (!listOfChoices.get(position).getImageURL().equals("")) {
            ImageUtils.getPicassoClient(app.getContext())
                    .load(Uri.parse(Internet.websiteLocation + "/" + listOfChoices.get(position).getImageURL()))
                    .into(viewHolder.imageChoice);

            viewHolder.imageChoice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageChoice.setVisibility(View.GONE);
        }

        viewHolder.imageText.setVisibility(View.VISIBLE);

        viewHolder.imageText.setText(listOfChoices.get(position).getChoiceName());
    }

    /**
     * Takes the question's id and choice list; the list is held directly, not copied.
     */
    public BestOfShowChoiceAdapter(BestOfShowQuestion question) {

        questionId = question.getQuestionId();

        listOfChoices = question.getListOfChoices();

    }

    @Override
    public int getItemCount() {
        return listOfChoices.size();
    }

    public void setOnBestOfChoiceItemSelected(OnBestOfChoiceItemSelected onBestOfChoiceItemSelected) {
        this.onBestOfChoiceItemSelected = onBestOfChoiceItemSelected;
    }
}
