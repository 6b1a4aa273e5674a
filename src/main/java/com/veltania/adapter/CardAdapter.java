/*
 * Shows a list of cards; each row presents one main card's image and description, followed by
 * those of its first three sub-cards. getView inflates a new layout on every call without reusing
 * convertView. It reads the card at the position directly from the list passed to the constructor.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Entity.Card;
import com.veltania.activity.R;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context mContext;

    private List<Card> mCards;

    public CardAdapter(Context context, List<Card> cards) {
        mContext = context;
        mCards = cards;
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // There is no view holder or recycling here: every call inflates the layout and looks up
        // all eight views afresh.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_item, null);
        ImageView imageViewA = (ImageView) v.findViewById(R.id.News_Pic);
        imageViewA.setImageResource(mCards.get(position).getDrawable());
        TextView textViewA = (TextView) v.findViewById(R.id.News_Title);
        textViewA.setText(mCards.get(position).getDescription());

        ImageView imageViewB = (ImageView) v.findViewById(R.id.News_Pic1);
        // Sub-cards are read at the fixed indexes 0, 1 and 2. Each card must therefore carry at
        // least three sub-cards, or get throws IndexOutOfBoundsException; any extra sub-cards are
        // not shown.
        imageViewB.setImageResource(mCards.get(position).getSubCards().get(0).getDrawable());
        TextView textViewB = (TextView) v.findViewById(R.id.News_Title1);
        textViewB.setText(mCards.get(position).getSubCards().get(0).getDescription());

        ImageView imageViewC = (ImageView) v.findViewById(R.id.News_Pic2);
        imageViewC.setImageResource(mCards.get(position).getSubCards().get(1).getDrawable());
        TextView textViewC = (TextView) v.findViewById(R.id.News_Title2);
        textViewC.setText(mCards.get(position).getSubCards().get(1).getDescription());

        ImageView imageViewD = (ImageView) v.findViewById(R.id.News_Pic3);
        imageViewD.setImageResource(mCards.get(position).getSubCards().get(2).getDrawable());
        TextView textViewD = (TextView) v.findViewById(R.id.News_Title3);
        textViewD.setText(mCards.get(position).getSubCards().get(2).getDescription());
        return v;
    }


}
