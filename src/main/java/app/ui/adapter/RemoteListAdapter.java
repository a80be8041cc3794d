/*
 * Shows each name as a platform one-line text row, with the icon at the same position drawn at its
 * left.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of the remote list: row n shows name n with icon n beside it.
 */
public class RemoteListAdapter extends ArrayAdapter<String> {
    private final Integer[] icons;

    public RemoteListAdapter(Activity context, String[] names, Integer[] icons) {
        super(context, android.R.layout.simple_list_item_1, names);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Indexes icons by the row's position, so icons must be at least as long as names.
        row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        return row;
    }
}
