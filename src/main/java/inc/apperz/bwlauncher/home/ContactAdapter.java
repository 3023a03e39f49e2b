/*
 * Shows ContactList entries as contcts_list_view rows with a display name, the entry's n text and
 * its bitmap. When the list passes a recycled view, that view is reused, so every field of the row
 * is rewritten for each position, including clearing the image when an entry has no bitmap.
 */
package inc.apperz.bwlauncher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.apperz.bwlauncher.R;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter<ContactList> {
    private Context mContext;
    private List<ContactList> cl = new ArrayList<>();

    public ContactAdapter(@NonNull Context context, ArrayList<ContactList> list) {
        // Resource 0 goes unused since getView inflates contcts_list_view itself; the list passed
        // here is what sets the row count.
        super(context, 0 , list);
        mContext = context;
        cl = list;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View lv = convertView;
        if(lv == null)
            lv = LayoutInflater.from(mContext).inflate(R.layout.contcts_list_view,parent,false);

        ContactList contactList = cl.get(position);

        TextView name = lv.findViewById(R.id.cntct_name);
        TextView cn = lv.findViewById(R.id.cntct_n);
        ImageView img = lv.findViewById(R.id.r_img);

        name.setText(contactList.getName());
        cn.setText(contactList.getN());

        // A contact without a bitmap gets an empty image, also in a recycled row.
        if(contactList.getB() != null)
            img.setImageBitmap(contactList.getB());
        else
            img.setImageDrawable(null);

        return lv;
    }
}
