/*
 * Backs a list of NBCArticle titles, one listrow_title row each. getView inflates a row only when
 * no recycled view is given, and it stores the row's TextView in a ViewHolder tag so reused rows
 * skip the lookup. Rows read the values field, which setValues can swap.
 */
package com.lorveren.chicagoauto.nbcarticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorveren.chicagoauto.R;

import java.util.ArrayList;

public class NBCArticleAdapter extends ArrayAdapter<NBCArticle> {
    private final Context context;
    private ArrayList<NBCArticle> values;

    public NBCArticleAdapter(Context context, ArrayList<NBCArticle> values) {
        super(context, R.layout.listrow_title, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The parent supplies layout params, but attachToRoot is false because the ListView adds
        // the row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listrow_title, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.listrow_title_title);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For a position past the list, a recycled row keeps its old title instead of throwing.
        if (position < getValues().size()) {
            final NBCArticle object = getValues().get(position);

            holder.title.setText(object.getTitle());

        }

        return convertView;
    }

    /**
     * Holds the title view, so it is looked up once per inflated row.
     */
    static class ViewHolder {
        TextView title;
    }

    // Counts the list that getView reads, so a list given to setValues is shown in full.
    @Override
    public int getCount() {
        return values.size();
    }

    public ArrayList<NBCArticle> getValues() {
        return values;
    }

    /**
     * Only replaces this field; the list given to the ArrayAdapter superclass is unchanged, and
     * getCount counts this one.
     */
    public void setValues(ArrayList<NBCArticle> values) {
        this.values = values;
    }
}
