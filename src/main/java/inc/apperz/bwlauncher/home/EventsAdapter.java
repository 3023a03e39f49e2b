/*
 * Binds EventsList entries to evnt_list_view rows, filling title, date and end date text views
 * from each entry. A recycled row is reused when the list supplies one; otherwise a new row is
 * inflated into the parent without attaching it.
 */
package inc.apperz.bwlauncher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.apperz.bwlauncher.R;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends ArrayAdapter<EventsList> {

    /**
     * These three fields are reassigned on every getView call, so they hold the views of the row
     * bound most recently; nothing else in this class reads them.
     */
    TextView title,date,endDt;
    private Context mContext;
    private List<EventsList> eventsLists = new ArrayList<>();

    public EventsAdapter(@NonNull Context context, ArrayList<EventsList> list) {
        super(context, 0, list);
        mContext = context;
        eventsLists = list;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        if(view == null)
            view = LayoutInflater.from(mContext).inflate(R.layout.evnt_list_view, parent,false);

        EventsList eventsList = eventsLists.get(position);

        title = view.findViewById(R.id.evnt_title);
        date = view.findViewById(R.id.evnt_date);
        endDt = view.findViewById(R.id.evnt_endDt);

        title.setText(eventsList.getEvnt_title());

        date.setText(eventsList.getEvnt_date());

        endDt.setText(eventsList.getevnt_endDt());

        return view;
    }


}
