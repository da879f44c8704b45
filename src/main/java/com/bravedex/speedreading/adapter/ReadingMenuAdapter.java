/*
 * Shows a list in which each row holds up to five book covers, and each element of the outer list
 * is the list of entries for one row. getView inflates the bookitem layout only for a new view and
 * caches its five image slots in a ViewHolder kept in the view's tag. On every bind it hides all
 * five slots, then reveals, loads and wires as many slots, left to right, as the row has entries.
 * Each cover's image address is AllUrl.IMAGE followed by the entry's icon. Tapping a cover calls
 * sentMessage, which opens DetailspageActivity with that entry's id.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.Read_TestBean;
import com.bravedex.speedreading.ui.activity.DetailspageActivity;
import com.bravedex.speedreading.util.AllUrl;
import com.bravedex.speedreading.util.ImageLoadUtils;
import com.bravedex.speedreading.widget.ClickImageView;

import java.util.ArrayList;

public class ReadingMenuAdapter extends BasicAdapter<ArrayList<Read_TestBean.DataEntity>> {
    /**
     * The outer list's size is the row count, and each inner list is one row's entries; context
     * and list are assigned here as well as passed to the superclass, and getView and sentMessage
     * read them.
     */
    public ReadingMenuAdapter(Context context, ArrayList<ArrayList<Read_TestBean.DataEntity>> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts rows, not books: three inner lists of five entries each give 3.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole inner list for the row, not a single entry.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Final so the row's entries stay fixed for this bind; the click listeners capture only
        // the id strings read from it.
        final ArrayList<Read_TestBean.DataEntity> list_entry = list.get(position);
        // Inflates and looks up the five slots once per new view; a recycled view reuses the
        // holder from its tag and skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bookitem, null);
            holder = new ViewHolder();
            holder.img_bookone = (ClickImageView) convertView.findViewById(R.id.img_bookone);
            holder.img_booktwo = (ClickImageView) convertView.findViewById(R.id.img_booktwo);
            holder.img_bookthree = (ClickImageView) convertView.findViewById(R.id.img_bookthree);
            holder.img_bookfour = (ClickImageView) convertView.findViewById(R.id.img_bookfour);
            holder.img_bookfive = (ClickImageView) convertView.findViewById(R.id.img_bookfive);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every slot starts hidden, so a recycled row keeps no cover or listener of its last row;
        // an empty row binds no covers.
        holder.img_bookone.setVisibility(View.INVISIBLE);
        holder.img_booktwo.setVisibility(View.INVISIBLE);
        holder.img_bookthree.setVisibility(View.INVISIBLE);
        holder.img_bookfour.setVisibility(View.INVISIBLE);
        holder.img_bookfive.setVisibility(View.INVISIBLE);
        // Each branch matches one exact size and fills slots in entry order, entry i going to slot
        // i+1. A row of zero entries, or of more than five, matches no branch and shows every slot
        // hidden.
        if (list_entry.size() > 0) {
            if (list_entry.size() == 1) {
                // The id is final because the anonymous listener captures it; the icon is only
                // needed for the load call.
                final String id = list_entry.get(0).getId();
                String icon = list_entry.get(0).getIcon();
                holder.img_bookone.setVisibility(View.VISIBLE);
                // The address is plain concatenation, so an icon of "a.jpg" becomes AllUrl.IMAGE +
                // "a.jpg", with no separator added.
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon, holder.img_bookone);
                holder.img_bookone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id);
                    }
                });
            }
            // Two entries fill slots one and two; slots three to five stay hidden from the reset
            // above.
            if (list_entry.size() == 2) {
                final String id = list_entry.get(0).getId();
                final String id2 = list_entry.get(1).getId();
                String icon = list_entry.get(0).getIcon();
                String icon2 = list_entry.get(1).getIcon();
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon, holder.img_bookone);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon2, holder.img_booktwo);
                holder.img_bookone.setVisibility(View.VISIBLE);
                holder.img_booktwo.setVisibility(View.VISIBLE);
                holder.img_bookone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id);
                    }
                });
                holder.img_booktwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id2);
                    }
                });
            }
            // Three entries fill slots one to three, and slots four and five stay hidden.
            if (list_entry.size() == 3) {
                final String id = list_entry.get(0).getId();
                final String id2 = list_entry.get(1).getId();
                final String id3 = list_entry.get(2).getId();
                String icon = list_entry.get(0).getIcon();
                String icon2 = list_entry.get(1).getIcon();
                String icon3 = list_entry.get(2).getIcon();
                holder.img_bookone.setVisibility(View.VISIBLE);
                holder.img_booktwo.setVisibility(View.VISIBLE);
                holder.img_bookthree.setVisibility(View.VISIBLE);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon, holder.img_bookone);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon2, holder.img_booktwo);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon3, holder.img_bookthree);
                holder.img_bookone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id);
                    }
                });
                holder.img_booktwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id2);
                    }
                });
                holder.img_bookthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id3);
                    }
                });
            }
            // Four entries fill slots one to four, and only slot five stays hidden.
            if (list_entry.size() == 4) {
                final String id = list_entry.get(0).getId();
                final String id2 = list_entry.get(1).getId();
                final String id3 = list_entry.get(2).getId();
                final String id4 = list_entry.get(3).getId();
                String icon = list_entry.get(0).getIcon();
                String icon2 = list_entry.get(1).getIcon();
                String icon3 = list_entry.get(2).getIcon();
                String icon4 = list_entry.get(3).getIcon();
                holder.img_bookone.setVisibility(View.VISIBLE);
                holder.img_booktwo.setVisibility(View.VISIBLE);
                holder.img_bookthree.setVisibility(View.VISIBLE);
                holder.img_bookfour.setVisibility(View.VISIBLE);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon, holder.img_bookone);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon2, holder.img_booktwo);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon3, holder.img_bookthree);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon4, holder.img_bookfour);
                holder.img_bookone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id);
                    }
                });
                holder.img_booktwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id2);
                    }
                });
                holder.img_bookthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id3);
                    }
                });
                holder.img_bookfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id4);
                    }
                });
            }
            // Five entries fill every slot, each with its own id captured for its click.
            if (list_entry.size() == 5) {
                final String id = list_entry.get(0).getId();
                final String id2 = list_entry.get(1).getId();
                final String id3 = list_entry.get(2).getId();
                final String id4 = list_entry.get(3).getId();
                final String id5 = list_entry.get(4).getId();
                String icon = list_entry.get(0).getIcon();
                String icon2 = list_entry.get(1).getIcon();
                String icon3 = list_entry.get(2).getIcon();
                String icon4 = list_entry.get(3).getIcon();
                String icon5 = list_entry.get(4).getIcon();
                holder.img_bookone.setVisibility(View.VISIBLE);
                holder.img_booktwo.setVisibility(View.VISIBLE);
                holder.img_bookthree.setVisibility(View.VISIBLE);
                holder.img_bookfour.setVisibility(View.VISIBLE);
                holder.img_bookfive.setVisibility(View.VISIBLE);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon, holder.img_bookone);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon2, holder.img_booktwo);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon3, holder.img_bookthree);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon4, holder.img_bookfour);
                ImageLoadUtils.load(context, AllUrl.IMAGE + icon5, holder.img_bookfive);
                holder.img_bookone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id);
                    }
                });
                holder.img_booktwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id2);
                    }
                });
                holder.img_bookthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id3);
                    }
                });
                holder.img_bookfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id4);
                    }
                });
                holder.img_bookfive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentMessage(id5);
                    }
                });
            }
        }
        // The same view is returned whether it was new or recycled, with its tag still holding the
        // holder.
        return convertView;
    }

    /**
     * Kept in the row view's tag so that a recycled row skips the five findViewById lookups.
     */
    public class ViewHolder {
        ClickImageView img_bookone, img_booktwo, img_bookthree, img_bookfour, img_bookfive;
    }

    /**
     * Builds an explicit intent for DetailspageActivity, puts the id under the extra key "id", and
     * starts it from the adapter's context. The id passes through unchanged, even when it is null.
     */
    public void sentMessage(String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, DetailspageActivity.class);
        context.startActivity(intent);
    }
}
