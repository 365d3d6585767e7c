/*
 * Feeds a ViewPager one inflated joke_page TextView per string. The page view itself is the key
 * object the pager tracks, which ties instantiateItem, isViewFromObject and destroyItem together.
 */
package com.belrotia.hindi.jokes.latest.viewer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.hindi.jokes.latest.R;

import java.util.ArrayList;

/**
 * One page a text, in the list's order, rendered from its HTML.
 */
public class JokePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> texts;

    public JokePagerAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        // The list is read live, so if it changes, the pager must be told through
        // notifyDataSetChanged.
        return texts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so that the cast gets the TextView itself; a
        // PagerAdapter must add the page to the container itself, as the next lines do.
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.joke_page, container, false);
        page.setText(Html.fromHtml(texts.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
