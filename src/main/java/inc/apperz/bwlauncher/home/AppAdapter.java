/*
 * Feeds AppList entries into a list view, one app_list_view row per entry showing the entry's name
 * and package label. The constructor hands the same list to ArrayAdapter, whose count decides
 * which positions getView is asked for, and getView reads those positions through its own
 * reference to that list.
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

public class AppAdapter extends ArrayAdapter<AppList> {

    private List<AppList> appList = new ArrayList<>();
    private Context mContext;

    public AppAdapter(@NonNull Context context, ArrayList<AppList> list) {
        // Layout id 0 is never inflated, because getView below builds each row itself.
        super(context, 0 , list);
        mContext = context;
        appList = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {

        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.app_list_view,parent,false);

        AppList currentList = appList.get(position);

        TextView name = listItem.findViewById(R.id.dwr_app_Name);
        TextView pack = listItem.findViewById(R.id.dwr_package_name);

        name.setText(currentList.getName());
        pack.setText(currentList.getPackageLabel());

        return listItem;
    }

}
