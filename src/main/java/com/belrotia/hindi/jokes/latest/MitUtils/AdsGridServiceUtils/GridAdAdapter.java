/*
 * Binds GridAd entries to rows, showing each entry's app name and its icon, which is fetched over
 * the network through AppController's shared image loader. Rows are recycled through a ViewHolder
 * stored in the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belrotia.hindi.jokes.latest.R;

import java.util.ArrayList;

public class GridAdAdapter extends ArrayAdapter<GridAd> {

    Context context;
    ArrayList<GridAd> items = new ArrayList<>();

    private int layoutResId;

    public GridAdAdapter(Context context, int layoutResourceId, ArrayList<GridAd> items) {
        super(context, layoutResourceId, items);

        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context is cast to Activity to get its inflater, so the adapter must be created
            // with an Activity. Any other Context throws ClassCastException when the first row is
            // inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            row = inflater.inflate(layoutResId, parent, false);

            holder = new ViewHolder();
            holder.icon = row.findViewById(R.id.appicon);
            holder.appNameView = row.findViewById(R.id.txt_grid_appname);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        GridAd localAd = items.get(position);

        ImageLoader imageLoader =
                AppController.getInstance().getImageLoader();
        // Because rows are reused, setting the URL on every bind replaces the icon left over from
        // the row's previous entry.
        holder.icon.setImageUrl(localAd.getIconUrl(), imageLoader);

        holder.appNameView.setText(localAd.getAppName());

        return row;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView appNameView;
    }

}
