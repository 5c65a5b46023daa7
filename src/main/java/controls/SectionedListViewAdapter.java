package controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorveren.chicagoauto.databinding.ListItemRowBinding;
import com.lorveren.chicagoauto.databinding.ListItemSectionBinding;

import java.util.List;

/**
 * List adapter over a flat list of rows in which SectionRow entries are drawn as headers and
 * MenuRow entries as items with their icon. Rows are shown in list order, so a position maps
 * straight back to the caller's list.
 */
public class SectionedListViewAdapter extends ArrayAdapter<Row> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private LayoutInflater inflater;

    public SectionedListViewAdapter(Context context, List<Row> rows) {
        super(context, 0, rows);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = getItem(position);
        if (row.isSection())
            return getSectionView(convertView, parent, (SectionRow) row);
        return getItemView(convertView, parent, (MenuRow) row);
    }

    /**
     * The item layout is a single TextView; the icon is drawn to the left of the title.
     */
    private View getItemView(View convertView, ViewGroup parent, MenuRow row) {
        ListItemRowBinding binding;
        if (convertView == null) {
            binding = ListItemRowBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemRowBinding) convertView.getTag();
        }

        binding.listItemRowTitle.setText(row.title);
        binding.listItemRowTitle.setCompoundDrawablesWithIntrinsicBounds(row.icon, 0, 0, 0);

        return convertView;
    }

    private View getSectionView(View convertView, ViewGroup parent, SectionRow row) {
        ListItemSectionBinding binding;
        if (convertView == null) {
            binding = ListItemSectionBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemSectionBinding) convertView.getTag();
        }

        binding.listItemSectionText.setText(row.title);

        return convertView;
    }

    /**
     * Section headers are not items, so a tap on one does nothing.
     */
    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isSection();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSection() ? TYPE_SECTION : TYPE_ITEM;
    }

    /**
     * Must match the number of distinct getItemViewType values, so recycled views always come back
     * with the layout of their own type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
