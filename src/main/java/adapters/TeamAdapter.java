/*
 * Binds each MatchRecord in the list to a row with its icon and name, and uses the same row for
 * both the normal view and the drop-down view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import model.MatchRecord;

/** The picker's teams, each shown with its icon and name. */
public class TeamAdapter extends ArrayAdapter<MatchRecord> {

    public TeamAdapter(Context context, int resource, List<MatchRecord> teams) {
        super(context, resource, teams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Otherwise it inflates with attachToRoot false,
        // so the parent only supplies layout params and the adapter's caller attaches the row
        // itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.team_adapter_row, parent, false);
        MatchRecord team = getItem(position);
        ((ImageView) row.findViewById(R.id.team_icon)).setImageResource(team.getIconResId());
        ((TextView) row.findViewById(R.id.team_name)).setText(team.getName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down list shows the same icon-and-name row as the closed view.
        return getView(position, convertView, parent);
    }
}
