/*
 * Binds a list of SaveAddressBean records to rows of the layout given as resource, filling three
 * TextViews per row from the bean's getters.
 */
package com.minemex.mobilelocationtracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a saved place: its address, then the times the user arrived and was last seen there.
 */
public class HistoryAdapter extends ArrayAdapter<SaveAddressBean> {
    /**
     * Layout id inflated when Android supplies no row for reuse.
     */
    int resource;

    public HistoryAdapter(Context context, int resource, ArrayList<SaveAddressBean> details) {
        super(context, resource, details);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given; inflating with parent but attachToRoot false keeps the
        // parent's layout params without adding the row to it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // All three texts are set on every call, so a recycled row never keeps the previous item's
        // values.
        SaveAddressBean bean = getItem(position);
        ((TextView) row.findViewById(R.id.address)).setText(bean.getAddress());
        ((TextView) row.findViewById(R.id.starttime)).setText("From: " + bean.getStarttime());
        ((TextView) row.findViewById(R.id.endtime)).setText("To: " + bean.getEndtime());
        return row;
    }
}
