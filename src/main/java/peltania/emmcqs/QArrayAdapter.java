/*
 * Fills a ListView with one row per QusNoProvider, copying its number and statement into two
 * TextViews of the given layout.
 */
package peltania.emmcqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows each QusNoProvider as one row of its layout: the question number and the statement.
 */
public class QArrayAdapter extends ArrayAdapter<QusNoProvider> {
    /**
     * Layout resource inflated for each new row.
     */
    int resource;

    public QArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is, and only a missing one is inflated; both get their
        // texts overwritten below.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        QusNoProvider provider = getItem(position);
        ((TextView) row.findViewById(R.id.tv_q_no)).setText(provider.getQ_no());
        ((TextView) row.findViewById(R.id.tv_q_statment)).setText(provider.getQ_statment());
        return row;
    }
}
