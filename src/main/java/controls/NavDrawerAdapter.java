/*
 * Renders navigation drawer entries as either item rows or section headers, choosing the layout
 * from each entry's getType. Colors and font for both kinds come from a JSON menu style. That
 * style is read from the stored "leftNavigation" setting or, when that is null, from the bundled
 * menu.json asset. It is parsed and applied only when a row view is first inflated; recycled views
 * keep their styling and get only a new label. getItemViewType and getViewTypeCount tell the
 * ListView which recycled views fit which kind.
 */
package controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NavDrawerAdapter extends ArrayAdapter<NavDrawerItem> {

    private LayoutInflater inflater;

    /**
     * Reads the whole menu.json asset into one buffer sized by available() and decodes it as
     * UTF-8; returns null if the asset cannot be opened or read.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("menu.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public NavDrawerAdapter(Context context, int textviewid, NavDrawerItem[] objects) {
        super(context, textviewid, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItem item = getItem(position);
        // Any type other than NavMenuItem.ITEM_TYPE is treated as a section, so the cast in
        // getSectionView requires those entries to be NavMenuSection.
        if (item.getType() == NavMenuItem.ITEM_TYPE)
            return this.getItemView(convertView, parent, item);
        return this.getSectionView(convertView, parent, item);
    }

    public View getItemView(View convertView, ViewGroup parentView, NavDrawerItem navDrawerItem) {
        NavMenuItem menuItem = (NavMenuItem) navDrawerItem;
        NavMenuItemHolder navMenuItemHolder = null;
        // Only a fresh view is styled; a passed-in convertView was built for this same kind,
        // because getItemViewType keeps the two kinds apart.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navdrawer_item, parentView, false);

            TextView labelView = convertView.findViewById(R.id.navmenuitem_label);
            navMenuItemHolder = new NavMenuItemHolder();
            navMenuItemHolder.labelView = labelView;
            convertView.setTag(navMenuItemHolder);

            try {
                //look in downloaded settings first
                String json = (String) AppSettings.readObjectFromFile(getContext(), "leftNavigation");
                //if there are no downloaded settings load from embedded json file
                if (json == null)
                    json = loadJSONFromAsset();
                JSONObject jObj = new JSONObject(json);
                // Expects {"menu":{"itemNormal":{...}}} with textColor, backgroundColor and font
                // strings. A missing key throws JSONException, which is caught below and leaves
                // the label unstyled but already tagged with its holder.
                JSONObject colors = jObj.getJSONObject("menu").getJSONObject("itemNormal");

                labelView.setTextColor(Color.parseColor(colors.getString("textColor")));
                labelView.setBackgroundColor(Color.parseColor(colors.getString("backgroundColor")));

                Typeface fontTypeFace = app.regularFont;

                try {
                    // Loads the asset named by font plus ".ttf"; for example, "Heading" loads
                    // Heading.ttf. If creation throws a RuntimeException, the app's regular font
                    // is kept.
                    fontTypeFace = Typeface.createFromAsset(this.getContext().getAssets(), colors.getString("font") + ".ttf");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                labelView.setTypeface(fontTypeFace);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The holder is still null only when convertView was recycled, so its tag supplies it.
        if (navMenuItemHolder == null)
            navMenuItemHolder = (NavMenuItemHolder) convertView.getTag();

        navMenuItemHolder.labelView.setText(menuItem.getLabel());

        return convertView;
    }

    public View getSectionView(View convertView, ViewGroup parentView, NavDrawerItem navDrawerItem) {
        NavMenuSection menuSection = (NavMenuSection) navDrawerItem;
        NavMenuSectionHolder navMenuSectionHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navdrawer_section, parentView, false);

            TextView labelView = convertView.findViewById(R.id.navmenusection_label);
            try {
                //look in downloaded settings first
                String json = (String) AppSettings.readObjectFromFile(getContext(), "leftNavigation");
                //if there are no downloaded settings load from embedded json file
                if (json == null)
                    json = loadJSONFromAsset();

                JSONObject jObj = new JSONObject(json);
                JSONObject colors = jObj.getJSONObject("menu").getJSONObject("sectionHeader");

                labelView.setTextColor(Color.parseColor(colors.getString("textColor")));
                labelView.setBackgroundColor(Color.parseColor(colors.getString("backgroundColor")));
                // The header color is set on the whole row as well as the label, so any part of
                // the row outside the label matches it.
                convertView.setBackgroundColor(Color.parseColor(colors.getString("backgroundColor")));

                Typeface fontTypeFace = app.regularFont;

                try {
                    fontTypeFace = Typeface.createFromAsset(this.getContext().getAssets(), colors.getString("font") + ".ttf");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                labelView.setTypeface(fontTypeFace);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The holder is tagged whether or not styling succeeded, so a recycled section view
            // always carries one.
            navMenuSectionHolder = new NavMenuSectionHolder();
            navMenuSectionHolder.labelView = labelView;
            convertView.setTag(navMenuSectionHolder);
        }

        if (navMenuSectionHolder == null)
            navMenuSectionHolder = (NavMenuSectionHolder) convertView.getTag();
        navMenuSectionHolder.labelView.setText(menuSection.getLabel());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Delegated to each entry; NavMenuItem always returns true.
        return getItem(position).isEnabled();
    }

    /**
     * ListView requires every getItemViewType result to lie between 0 and getViewTypeCount() minus
     * 1. NavMenuItem reports 1, so any other entry type must report 0.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private static class NavMenuItemHolder {
        private TextView labelView;
        private TextView iconView;
        private ImageView iconImage;
    }

    private class NavMenuSectionHolder {
        private TextView labelView;
    }

}
