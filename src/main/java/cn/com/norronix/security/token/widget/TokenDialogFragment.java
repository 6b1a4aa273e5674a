/*
 * Shows the PIN keyboard as a bottom dialog and turns a completed PIN into an auth-token request.
 * A caller sets the listener, title and user, then calls start to show the dialog. onCreateDialog
 * builds the dialog and keyboard once and reuses them afterward. A complete PIN goes with the
 * user's identity fields to TokenApi2.obtainAuthToken, whose results reach the OnGetTokenListener
 * through tokenCallback. Forgetting the password instead opens WebPageFragment inside
 * FunctionActivity with type forgetPayPsw.
 */
package cn.com.norronix.security.token.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.core.TokenApi2;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;
import cn.com.norronix.security.token.ui.FunctionActivity;
import cn.com.norronix.security.token.ui.page.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenDialogFragment extends DialogFragment implements TokenApi {

  /**
   * This is created once in onCreateDialog and kept, so later shows reuse the same dialog and
   * keyboard.
   */
  AppCompatDialog dialog;
  KeyboardView keyboard;
  String title = "";
  boolean showTitle = true;

  /**
   * Fields are read out in setUser and are what obtainAuthToken receives; before setUser they are
   * null.
   */
  EPUser user;
  private String idcard;
  private String name;
  private String cardNum;
  private String cardType;
  private String bankAccount;

  OnGetTokenListener listener;

  private boolean isDialogShowing() {
    return this.dialog != null && this.dialog.isShowing();
  }

  public void dismissDialog() {
    if (this.keyboard != null) {
      this.keyboard.clearDigits();
    }
    if (this.dialog != null && this.dialog.isShowing()) {
      this.dialog.dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (this.dialog == null) {
      this.dialog =
          new AppCompatDialog(this.getActivity(), R.style.EP_KeyboardDialog);
      this.keyboard = new KeyboardView(this.getActivity());
      this.keyboard.setTitle(this.title);
      this.keyboard.setForgetPswVisible(this.showTitle);
      this.keyboard.setOnKeyboardListener(new KeyboardView.KeyboardListener() {
        @Override
        public void onForgetPassword() {
          // With no listener set, the forget-password tap is ignored and the dialog stays open.
          if (getActivity() == null || getActivity().isDestroyed() || listener == null) {
            return;
          }
          Bundle args = new Bundle();
          // The keys match what WebPageFragment reads. "forgetPayPsw" is also the source
          // WebPageFragment checks for bizNo results.
          args.putString("url",TokenApi2.getRetrieveModelUrl());
          args.putParcelable("epUser",user);
          args.putString("type","forgetPayPsw");
          getActivity().startActivity(FunctionActivity.createIntent(getActivity(), WebPageFragment.class,args));
          dismissDialog();
        }

        @Override
        public void onPasswordComplete(String item1,String item2,String item3,String item4,String item5,String item6) {
          // Digits join in entry order; for example 1, 2, 3, 4, 5, 6 gives "123456".
          String password = item1 + item2 + item3 + item4 + item5 + item6;
          // dismissDialog also clears the boxes, so a visible dialog resets before the request
          // starts.
          if (isVisible()) {
            dismissDialog();
          }
          TokenApi2.obtainAuthToken(idcard,name,cardNum,cardType,bankAccount,password,tokenCallback);
        }

        @Override
        public void onBack() {
          if (listener != null) {
            listener.onBack();
          }
          dismissDialog();
        }
      });
      this.dialog.setContentView(keyboard);
      // 设置style
      WindowManager.LayoutParams layoutParams =
          this.dialog.getWindow().getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.alpha = 7;
      layoutParams.gravity = Gravity.BOTTOM;
      this.dialog.getWindow().setAttributes(layoutParams);
    }
    // This runs on every creation, so a reshown dialog starts with empty boxes.
    this.keyboard.clearDigits();
    return this.dialog;
  }

  @Override
  public void setOnGetTokenListener(OnGetTokenListener tokenListener) {
    this.listener = tokenListener;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    if (this.keyboard != null) {
      this.keyboard.setTitle(title);
    }
  }

  @Override
  public void setUser(EPUser user) {
    this.user = user;
    // user must be non-null. The fields are read at call time, so later reassignments on that
    // EPUser are not seen.
    this.idcard = this.user.idcard;
    this.cardNum = this.user.cardNum;
    this.name = this.user.name;
    this.cardType = this.user.cardType;
    this.bankAccount = this.user.bankAccount;
  }

  @Override
  public void start(Activity activity) {
    EventBus.getInstance().clear();
    // A start call while the dialog is showing, or with a missing or destroyed activity, does
    // nothing.
    if (!this.isDialogShowing() && activity != null && !activity.isDestroyed()) {
      this.show(activity.getFragmentManager(), "payKeyboardDialog");
    }
  }

  /**
   * Each callback returns early when the host activity is gone, so nothing reaches the listener
   * then.
   */
  private TokenApi2.Callback tokenCallback =
      new TokenApi2.Callback() {
        @Override
        public void onStart() {
          if (getActivity() == null || getActivity().isDestroyed()) {
            return;
          }
          if (listener != null) {
            listener.onLoading();
          }
        }

        @Override
        public void onError(@ErrorCode String code,Exception e) {
          if (getActivity() == null || getActivity().isDestroyed()) {
            return;
          }
          if (listener != null) {
            listener.onFailure(code, e.getMessage());
          }
          // Clearing the boxes lets the user type the PIN again after a failed request.
          if (null != TokenDialogFragment.this.keyboard) {
            TokenDialogFragment.this.keyboard.clearDigits();
          }
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
          if (getActivity() == null || getActivity().isDestroyed()) {
            return;
          }
          if (listener != null) {
            try {
              // If the response lacks an authToken key, the listener gets onFailure with an empty
              // code instead of onSuccess.
              String authToken = jsonObject.getString("authToken");
              listener.onSuccess(2,authToken);
            } catch (JSONException e) {
              listener.onFailure("",e.getMessage());
            }
          }
          // This dismisses even when no listener is set.
          dismissDialog();
        }
      };
}
