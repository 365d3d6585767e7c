/*
 * Lets ArrayAdapter inflate and recycle the joke_row rows, then replaces each row's plain text
 * with the item rendered from its HTML.
 */
package com.belrotia.hindi.jokes.latest.viewer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrotia.hindi.jokes.latest.R;

import java.util.ArrayList;

/**
 * One row a message, in the list's order, rendered from its HTML. ids runs parallel to messages.
 */
public class JokeListAdapter extends ArrayAdapter<String> {

    public JokeListAdapter(Context context, ArrayList<String> ids, ArrayList<String> messages) {
        super(context, R.layout.joke_row, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An ArrayAdapter given only a layout id requires that layout's root to be a TextView, and
        // this cast relies on the same rule.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(Html.fromHtml(getItem(position)));
        return row;
    }
}
