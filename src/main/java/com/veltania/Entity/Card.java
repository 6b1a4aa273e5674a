/*
 * Card extending BaseCard with an ordered list of child cards; AppendCard adds to it and
 * getSubCards returns that same list.
 */
package com.veltania.Entity;

import java.util.ArrayList;
import java.util.List;

public class Card extends BaseCard {

    private List<BaseCard> mSubCards = new ArrayList<>();

    public Card(int cardModeId, String cardTitle) {
        super(cardModeId, cardTitle);
    }

    public void AppendCard(BaseCard card) {
        mSubCards.add(card);
    }

    public List<BaseCard> getSubCards() {
        return mSubCards;
    }
}
