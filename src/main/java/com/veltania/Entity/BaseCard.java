/*
 * Pairs an image resource id with a title for one card; both are set in the constructor and no
 * method in the class changes them.
 */
package com.veltania.Entity;

/**
 * 一张卡片：图片资源和标题
 */
public class BaseCard {

    private int mCardModeId; // 卡片图片的资源 id
    private String mCardTitle; // 卡片标题

    public BaseCard(int cardModeId, String cardTitle) {
        mCardModeId = cardModeId;
        mCardTitle = cardTitle;
    }

    public int getDrawable() {
        return mCardModeId;
    }

    public String getDescription() {
        return mCardTitle;
    }
}
