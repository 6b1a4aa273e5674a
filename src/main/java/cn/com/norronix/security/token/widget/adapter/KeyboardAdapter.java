/*
 * Supplies the keys of a numeric PIN pad to a RecyclerView and forwards taps on them. setData
 * fills the key list in a fixed order and refreshes the view. onBindViewHolder turns each entry
 * into a digit label, an inert blank cell or the delete icon, and gives it a click handler that
 * calls the listener. Nothing is shown until setData runs, because getItemCount is 0 before that.
 */
package cn.com.norronix.security.token.widget.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronix.security.token.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码键盘的按键适配器：三列，依次为1-9、空白键、0和删除键。
 */
public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyHolder> {

  // 删除键
  private static final String KEY_DELETE = "delete";
  // 按键
  private List<String> keys = new ArrayList<>();

  /**
   * May stay null. Taps are then ignored, not failed.
   */
  private KeyboardAdapterListener listener;

  /**
   * Clearing first means repeated calls rebuild the same 12 keys instead of appending a second
   * set. Positions 0-8 hold "1"-"9", 9 is the blank, 10 is "0" and 11 is delete.
   */
  public void setData() {
    keys.clear();
    for (int i = 1; i <= 9; i++) {
      keys.add(String.valueOf(i));
    }
    keys.add("");
    keys.add("0");
    keys.add(KEY_DELETE);
    notifyDataSetChanged();
  }

  public void setListener(KeyboardAdapterListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ep_security_token_item_keyboard, parent, false);
    return new KeyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
    final String key = keys.get(position);
    // The delete key is told apart by its sentinel string, which no digit or blank entry can
    // equal.
    boolean isDelete = KEY_DELETE.equals(key);
    holder.keyTv.setText(isDelete ? "" : key);
    holder.keyTv.setVisibility(isDelete ? View.GONE : View.VISIBLE);
    holder.deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);
    // 空白键不响应点击
    holder.itemView.setEnabled(isDelete || !key.isEmpty());
    // A new handler is set on every bind and captures this key, so a recycled holder always acts
    // on the key it was last bound to.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at tap time, so calling setListener after binding still takes
        // effect.
        if (listener == null) {
          return;
        }
        if (KEY_DELETE.equals(key)) {
          listener.deleteDigit();
        } else if (!key.isEmpty()) {
          listener.addDigit(key);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return keys.size();
  }

  static class KeyHolder extends RecyclerView.ViewHolder {
    TextView keyTv;
    ImageView deleteIv;

    KeyHolder(View itemView) {
      super(itemView);
      keyTv = itemView.findViewById(R.id.keyTv);
      deleteIv = itemView.findViewById(R.id.deleteIv);
    }
  }

  public interface KeyboardAdapterListener {
    /**
     * 删除最后一位
     */
    void deleteDigit();

    /**
     * 输入一位数字
     */
    void addDigit(String value);
  }
}
