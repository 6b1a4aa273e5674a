/*
 * A six-digit PIN entry view. A three-column grid of keys from KeyboardAdapter feeds digits into
 * six boxes; the view registers itself as the adapter's listener to receive addDigit and
 * deleteDigit. Entered digits sit in an ordered list whose size equals the number of filled boxes,
 * because every add, delete and clear updates both together. A KeyboardListener hears when the
 * sixth digit is entered, when the back icon is tapped and when the forget-password text is
 * tapped. Styled attributes decide whether the title bar shows and where the keyboard is anchored.
 */
package cn.com.norronix.security.token.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.widget.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends RelativeLayout implements KeyboardAdapter.KeyboardAdapterListener {

  private TextView titleTv;
  private ImageView backIv;
  private RecyclerView keyboardRv;
  private TextView forgetPswTv;
  // 密码框
  private TextView[] pinBoxes = new TextView[6];
  // 用于存储用户输入的数字
  private List<String> input = new ArrayList<>();
  // 适配器
  KeyboardAdapter adapter = new KeyboardAdapter();

  /**
   * This may stay null; each callback checks for it before use.
   */
  KeyboardListener listener;

  public KeyboardView(Context context) {
    this(context,null);
  }

  public KeyboardView(Context context,  @Nullable AttributeSet attrs) {
    this(context, attrs,0);
  }

  public KeyboardView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // 获得所有自定义的属性
    TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.PayKeyboardView);
    // The title shows unless ep_showTitle is false. The keyboard sits below the forget-password
    // text unless ep_bottomKeyboard is true.
    boolean showTitle = a.getBoolean(R.styleable.PayKeyboardView_ep_showTitle,true);
    boolean bottomKeyboard = a.getBoolean(R.styleable.PayKeyboardView_ep_bottomKeyboard,false);
    a.recycle();

    setBackgroundColor(Color.parseColor("#FFFFFF"));

    View root = LayoutInflater.from(context).inflate(R.layout.ep_security_token_view_keyboard,this);

    if (!showTitle) {
      root.findViewById(R.id.titleRl).setVisibility(GONE);
    }

    titleTv = root.findViewById(R.id.titleTv);
    backIv = root.findViewById(R.id.backIv);
    keyboardRv = root.findViewById(R.id.keyboardRv);

    // The cast holds only while keyboardRv's parent in the layout is a RelativeLayout.
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) keyboardRv.getLayoutParams();
    if (bottomKeyboard) {
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    } else {
      params.addRule(RelativeLayout.BELOW,R.id.forgetPswTv);
    }

    forgetPswTv = root.findViewById(R.id.forgetPswTv);
    // Tapping the forget-password text goes through onDeleteClick, which reports onForgetPassword
    // and does not remove a digit.
    forgetPswTv.setOnClickListener(this::onDeleteClick);

    // 初始化密码框
    pinBoxes[0] = root.findViewById(R.id.pay1Tv);
    // Box i shows the i-th entered digit; addDigit and deleteDigit index this array by list size.
    pinBoxes[1] = root.findViewById(R.id.pay2Tv);
    pinBoxes[2] = root.findViewById(R.id.pay3Tv);
    pinBoxes[3] = root.findViewById(R.id.pay4Tv);
    pinBoxes[4] = root.findViewById(R.id.pay5Tv);
    pinBoxes[5] = root.findViewById(R.id.pay6Tv);

    // 初始化 RecyclerView
    keyboardRv.setLayoutManager(new GridLayoutManager(getContext(),3));
    adapter.setData();
    adapter.setListener(this);
    keyboardRv.setAdapter(adapter);
    keyboardRv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets a 2-pixel top gap, and items outside the first column get a 2-pixel left
        // gap, which draws the grid lines. For example, positions 0, 3 and 6 have no left gap,
        // while 1 and 2 do.
        int position = parent.getChildLayoutPosition(view);//position就是item对应的位置
        outRect.top = 2;
        if (position % 3 != 0) {
          outRect.left = 2;
        }
      }
    });

    backIv.setOnClickListener(this::onBackClick);
  }

  private void onBackClick(View view) {
    if (this.listener != null) {
      this.listener.onBack();
    }
  }

  private void onDeleteClick(View view) {
    if (this.listener != null) {
      this.listener.onForgetPassword();
    }
  }

  @Override
  public void deleteDigit() {
    if (!input.isEmpty()) {
      // The last filled box is at size minus one before removal. For example, with four digits,
      // box 3 is cleared. With no digits this does nothing.
      int index = input.size() - 1;
      input.remove(index);
      pinBoxes[index].setText("");
    }
  }

  @Override
  public void addDigit(String value) {
    // The next free box equals the current count. Once six digits are held, further digits are
    // dropped until a delete or clear.
    int index = input.size();
    if (index < 6) { // 限制六个密码框
      input.add(value);
      pinBoxes[index].setText(value);
      // The listener is told only on the add that fills box 5, and it gets the six digits in entry
      // order.
      if (index + 1 == 6) {
        if (this.listener != null) {
          this.listener.onPasswordComplete(
              input.get(0),
              input.get(1),
              input.get(2),
              input.get(3),
              input.get(4),
              input.get(5)
          );
        }
      }
    }
  }

  public void setForgetPswVisible(boolean visible) {
    // INVISIBLE rather than GONE keeps the text's space, so a keyboard anchored below it does not
    // shift.
    forgetPswTv.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
  }

  public void clearDigits() {
    // The listener is not notified. The dialog uses this to reset the boxes after dismissal or a
    // failed request.
    input.clear();
    for (TextView pinBox:pinBoxes) {
      pinBox.setText("");
    }
  }

  public void setOnKeyboardListener(KeyboardListener listener) {
    this.listener = listener;
  }

  public void setTitle(String title) {
    titleTv.setText(title);
  }

  public interface KeyboardListener {
    /**
     * 点击忘记密码
     */
    public void onForgetPassword();

    /**
     * 输入完成
     */
    public void onPasswordComplete(
        String item1,String item2,String item3,String item4,String item5,String item6);

    public void onBack();
  }
}
