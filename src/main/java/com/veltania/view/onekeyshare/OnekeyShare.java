package com.veltania.view.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The share sheet of the about and article screens. It hands the title, text and link to
 * Android's own share chooser (ACTION_SEND), so the user picks any installed app to share with.
 * The chooser shares text; the picture set by setImagePath or setImageUrl is sent as its link
 * when there is no page link.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;

    /**
     * Asks to share without a platform's own sign-in app. Android's chooser never signs in, so
     * there is nothing to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The link behind the title. */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The page the share leads to. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** The text sent: the share text followed by the page link (or the title link). */
    private String buildShareText() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        }
        String link = !TextUtils.isEmpty(url) ? url : !TextUtils.isEmpty(titleUrl) ? titleUrl
                : !TextUtils.isEmpty(imageUrl) ? imageUrl : imagePath;
        if (!TextUtils.isEmpty(link) && builder.indexOf(link) < 0) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(link);
        }
        return builder.toString();
    }

    /** Opens Android's share chooser. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TITLE, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, buildShareText());
        Intent chooser = Intent.createChooser(send, TextUtils.isEmpty(title) ? "分享" : title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
