/*
 * Builds and shows the app's dialogs: standard AlertDialogs with preset buttons, AlertDialogs
 * whose window is replaced by a custom layout, a blocking progress box and a loading dialog. All
 * the custom-layout dialogs share the static field dlg, so each new one replaces the reference to
 * the previous one. hideCinfirmDialogS and getBuilder act only on whichever dialog was stored
 * last. The protocol dialog builds its message from appended spans, two of which open
 * BrowserActivity with a title and url extra. Two private helpers attach a ClickableSpan to regex
 * matches or to a fixed character range in a TextView.
 */
package com.veltania.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogUtil {
    /**
     * Holds the one wait dialog; each showWaitDialog call overwrites it, and hideWaitDialog
     * dismisses only the latest one.
     */
    private static ProgressDialog progressDialog;
    /**
     * Shared by every custom-layout show method; a second dialog shown before the first is hidden
     * leaves the first on screen with no reference to it.
     */
    private static  AlertDialog dlg;
    private AlertDialog.Builder builder = null;
    /**
     * Per-instance loading dialog; being non-null means this instance's loading dialog is
     * currently shown.
     */
    private Dialog dialog;
    /**
     * The single button's listener only dismisses, so the caller gets no callback when the dialog
     * closes.
     */
    public static void showInfoDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Both buttons are standard AlertDialog buttons, which close the dialog after their listener
     * runs, so okListener does not need to dismiss it.
     */
    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
    /**
     * A null listener on either button still closes the dialog, because AlertDialog dismisses
     * after a button click on its own.
     */
    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancleListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancleListener)
                .show();
    }
    /**
     * Shows a custom confirm layout whose buttons are plain views, so okListener and
     * cancleListener must close it themselves, for example through hideCinfirmDialogS; only the
     * close icon dismisses by default.
     */
    public static void showConfirmDialogS(Context context, String title, String msg, View.OnClickListener okListener,View.OnClickListener cancleListener) {
        dlg = new AlertDialog.Builder(context).create();
        // With cancelable off, the back key and outside taps do not close this dialog, leaving the
        // close icon and the two listeners as the only ways out.
        dlg.setCancelable(false);
        // show() must come before setContentView, because showing installs the AlertDialog's own
        // content, which would otherwise replace the custom layout; findViewById only finds the
        // custom views after that.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_confirm_new);
        final TextView next = (TextView) window.findViewById(R.id.next);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        ImageView cancel_iv=window.findViewById(R.id.close_iv);
        View line=window.findViewById(R.id.line);
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // A null listener hides its button rather than leaving a dead one; with no cancel listener
        // the divider line is hidden too, so the OK button stands alone.
        if(okListener == null){
            next.setVisibility(View.GONE);
        }
        if(cancleListener == null){
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Passing a null listener here is allowed and just clears any click handling on the
        // already hidden view.
        next.setOnClickListener(okListener);
        cancel.setOnClickListener(cancleListener);
        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        title_tv.setText(title);

        TextView message_tv =    (TextView) window.findViewById(R.id.message_tv);
        message_tv.setText(msg);

    }
    /**
     * Like showConfirmDialogS but with caller-supplied button labels and a cancelable window;
     * button2 must be non-null, because equals is called on it.
     */
    public static void showConfirmDialogS2(Context context, String title, String msg,String button1,String button2, View.OnClickListener okListener,View.OnClickListener cancleListener) {
        dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_confirm_new);
        final TextView next = (TextView) window.findViewById(R.id.next);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        View line =window.findViewById(R.id.line);
        ImageView cancel_iv=window.findViewById(R.id.close_iv);
        next.setText(button1);
        // When button2 is exactly one of these two labels, the cancel button and divider are
        // hidden whatever cancleListener is, leaving only the first button and the close icon.
        if (button2.equals("自费支付")||button2.equals("确定自费支付")){
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        cancel.setText(button2);
        // The close icon is made visible explicitly and dismisses through the shared field,
        // guarding against it having been cleared by hideCinfirmDialogS.
        cancel_iv.setVisibility(View.VISIBLE);
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dlg != null){
                    dlg.dismiss();
                }
            }
        });
        if(okListener == null){
            next.setVisibility(View.GONE);
        }
        if(cancleListener == null){
            cancel.setVisibility(View.GONE);

        }
        next.setOnClickListener(okListener);
        cancel.setOnClickListener(cancleListener);
        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        title_tv.setText(title);

        TextView message_tv =    (TextView) window.findViewById(R.id.message_tv);
        message_tv.setText(msg);

    }
    /**
     * The caller supplies all three click actions, so no view here dismisses the dialog on its
     * own, and a null closeListener leaves the close icon doing nothing.
     */
    public static void showConfirmDialogS3(Context context, String title,
                                           String msg,String button1,String button2, View.OnClickListener okListener,View.OnClickListener cancleListener,View.OnClickListener closeListener) {
        dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_confirm_new);
        final TextView next = (TextView) window.findViewById(R.id.next);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        ImageView cancel_iv=window.findViewById(R.id.close_iv);
        next.setText(button1);
        cancel.setText(button2);
        cancel_iv.setVisibility(View.VISIBLE);
        cancel_iv.setOnClickListener(closeListener);
        if(okListener == null){
            next.setVisibility(View.GONE);
        }
        if(cancleListener == null){
            cancel.setVisibility(View.GONE);
        }
        next.setOnClickListener(okListener);
        cancel.setOnClickListener(cancleListener);
        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        title_tv.setText(title);

        TextView message_tv =    (TextView) window.findViewById(R.id.message_tv);
        message_tv.setText(msg);

    }

    /**
     * Uses a different layout with two real Buttons and no title; neither button is hidden for a
     * null listener, and neither dismisses the dialog itself.
     */
    public static void showConfirmDialogS4(Context context,
 String msg,String button1,String button2, View.OnClickListener okListener,View.OnClickListener cancleListener) {
        dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.match_data_dialog);
        TextView message =    (TextView) window.findViewById(R.id.message_tv);
        Button next = (Button)window.findViewById(R.id.btn_next);
        Button cancel = (Button)window.findViewById(R.id.btn_previous);
        message.setText(msg);
        next.setText(button1);
        cancel.setText(button2);
        next.setOnClickListener(okListener);
        cancel.setOnClickListener(cancleListener);

    }
    /**
     * Single-button message box whose button closes the dialog through hideCinfirmDialogS.
     */
    public static void showMsgDialog(Context context,String msg,String button) {
        dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_msg_show);
        final TextView message = (TextView) window.findViewById(R.id.message_tv);
        Button neutralButton = (Button)window.findViewById(R.id.confirm_btn);
        message.setText(msg);
        neutralButton.setText(button);
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dismisses whatever dlg holds when tapped, which is this dialog only if no
                // other custom dialog was shown after it.
                hideCinfirmDialogS();
            }
        });


    }

    /**
     * Reuses the protocol layout, with okListener on the left button and cancleListener on the
     * right, and hides a button whose listener is null.
     */
    public static void showMsgDialogCheck(Context context,String title,String msg,
String button1,String button2,View.OnClickListener okListener,View.OnClickListener cancleListener) {
    dlg = new AlertDialog.Builder(context).create();
    dlg.show();
    final Window window = dlg.getWindow();
    window.setContentView(R.layout.dialog_protocol);
    TextView next = window.findViewById(R.id.btn_left);
    TextView cancel = window.findViewById(R.id.btn_right);
    next.setText(button1);
    cancel.setText(button2);
    if(okListener == null){
        next.setVisibility(View.GONE);
    }
    if(cancleListener == null){
        cancel.setVisibility(View.GONE);
    }
    next.setOnClickListener(okListener);
    cancel.setOnClickListener(cancleListener);
    TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
    title_tv.setText(title);
    TextView message_tv = (TextView) window.findViewById(R.id.message_tv);
    message_tv.setText(msg);
    // Centres the message text in both directions inside the message view.
    message_tv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
}
    /**
     * Non-cancelable protocol dialog: the message is followed by a sentence in which the two
     * bracketed document titles are blue, underlined links, each opening BrowserActivity with its
     * own title and url extras.
     */
    public static void showProtocolDailog( final Context context,String title,String msg,
                                          String button1,String button2,View.OnClickListener okListener,View.OnClickListener cancleListener) {
        dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        // Cancelability set after show still takes effect, so only the two listeners can close
        // this dialog.
        dlg.setCancelable(false);
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_protocol);
        TextView next = window.findViewById(R.id.btn_left);
        TextView cancel = window.findViewById(R.id.btn_right);
        next.setText(button1);
        cancel.setText(button2);
        if(okListener == null){
            next.setVisibility(View.GONE);
        }
        if(cancleListener == null){
            cancel.setVisibility(View.GONE);
        }
        next.setOnClickListener(okListener);
        cancel.setOnClickListener(cancleListener);
        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        title_tv.setText(title);
        TextView message_tv = (TextView) window.findViewById(R.id.message_tv);
        message_tv.setText(msg);
        // The appended pieces read in this order: plain text, the first link, a connecting word,
        // the second link, then closing text; reordering the appends changes the sentence.
        SpannableString spanK=new SpannableString("您可以通过阅读完整的");

        message_tv.append(spanK);
        SpannableString spannableStringAgree = new SpannableString("《用户服务协议》");
        // The span covers the whole bracketed title, from index 0 to its length, so the brackets
        // are clickable too.
        spannableStringAgree.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("title","用户服务协议");
                intent.putExtra("url","https://portal.example:8090/User/UserRules?stype=app");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The parent's link styling is applied first, then the colour and underline are
                // set explicitly so both links look the same.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);   //设置文字颜色
                ds.setUnderlineText(true);   //设置下划线

            }
        }, 0, spannableStringAgree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_tv.append(spannableStringAgree);
        SpannableString spanK2=new SpannableString("与");
        message_tv.append(spanK2);
        SpannableString spannableStringPrivacy = new SpannableString("《隐私政策》");
        spannableStringPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://portal.example:8090/html/PrivacyPolicy.html");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);   //设置文字颜色
                ds.setUnderlineText(true);   //设置下划线

            }
        }, 0, spannableStringPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_tv.append(spannableStringPrivacy);
        SpannableString spanK3=new SpannableString("来了解详细信息");
        message_tv.append(spanK3);
        // Without a transparent highlight, tapping a link would leave a coloured background on the
        // tapped text.
        message_tv.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what passes touches on the text to the ClickableSpans; without it
        // neither link reacts.
        message_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Setting dlg to null after dismissing makes later calls, and the close-icon guard in
     * showConfirmDialogS2, do nothing until another dialog is shown.
     */
    public static void hideCinfirmDialogS(){
        if (dlg !=null){
            dlg.dismiss();
            dlg = null;
        }
    }

    //等待框
	public static void showWaitDialog(Context context, String msg) {        progressDialog = new ProgressDialog(context);
        // The previous progress dialog, if any, is replaced in the field without being dismissed;
        // cancelable off means only hideWaitDialog can close it.
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The field keeps its reference after dismissing, so calling this again dismisses the same
     * dialog a second time.
     */
    public static void hideWaitDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Shows a loading dialog only if this instance has none, so repeated calls while loading do
     * not stack dialogs.
     */
    public void showDialog(Context context){
        if (dialog == null) {
            dialog = LoadingDialog.
					createLoadingDialog(context, "正在加载中...");
            dialog.show();
        }
    }
    /**
     * Clearing the field lets the next showDialog create a fresh loading dialog.
     */
    public void closeDialog(){
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     * 关闭正在显示的对话框
     * @return 始终为true
     */
    public static boolean getBuilder() {
        // Returns true on every path; the dialog is dismissed only if it is showing, and dlg keeps
        // its reference either way.
        if (dlg==null){
            return true;
        }
        else if(dlg.isShowing()){

                dlg.dismiss();
                return true;


        }

        return true;
    }

    /**
     * 通过正则表达式查找关键词，设置点击事件
     * @param textView      显示文字的TextView
     * @param spannableString  SpannableString对象
     * @param pattern       正则表达式
     * @param clickable     点击事件
     */
    private static void setKeywordClickable(TextView textView, SpannableString spannableString, Pattern pattern, ClickableSpan clickable) {
        // Empty matches, which a pattern such as "a*" produces, are skipped so no zero-length span
        // is set.
        Matcher matcher = pattern.matcher(spannableString.toString());
        while (matcher.find()) {
            String keyword = matcher.group();
            if("".equals(keyword)) {
                continue;
            }
            // The span position comes from the last occurrence of the matched text, not from the
            // matcher, so with "ab ab" and pattern "ab" both matches set the span on index 3 to 5.
            int start = spannableString.toString().lastIndexOf(keyword);
            int end = start + keyword.length();
            setClickTextView(textView,spannableString,start,end,clickable);
        }
    }

    /**
     * 设置部分文字点击事件
     * @param textView      显示文字的TextView
     * @param spannableString  SpannableString对象
     * @param start         开始
     * @param end           结束
     * @param clickable     点击事件
     */
    private static void setClickTextView (TextView textView, SpannableString spannableString, int start, int end, ClickableSpan clickable) {
        // 设置指定位置文字的点击事件
        spannableString.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置TextView文字
        textView.setText(spannableString);
        // 必须要设置MovementMethod对象，否则点击无效。它是用来处理点击事件的。
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    //实现文字点击事件监听
    public interface OnTextViewClickListener{

        /**
         * Called when the linked text is tapped; setStyle receives the TextPaint so the
         * implementer can colour or underline the text.
         */
        void clickTextView();
        //设置样式
        void setStyle(TextPaint ds);
    }
}
