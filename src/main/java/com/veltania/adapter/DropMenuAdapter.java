/*
 * Supplies a three-column drop-down filter menu: the caller gives the titles, and positions 0, 1
 * and 2 each get a single-choice list built over list1, list2 and list3. A tap on any row writes
 * the column index and the tapped text into the shared FilterUrl singleton. It then reports the
 * row index, its text and a fixed key ("status", "result" or "type") to the OnFilterDoneListener.
 * The three builder methods differ only in their list, their FilterUrl position and their
 * callback.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.veltania.Entity.FilterUrl;
import com.veltania.view.doubleGrid.DoubleGridView;
import com.veltania.view.filter.adapter.MenuAdapter;
import com.veltania.view.filter.adapter.SimpleTextAdapter;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;
import com.veltania.view.filter.typeview.SingleListView;
import com.veltania.view.filter.util.UIUtil;
import com.veltania.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：菜单适配器
 */
public class DropMenuAdapter implements MenuAdapter {


	// 数据源
	private List<String> list1;
	private List<String> list2;
	private List<String> list3;
	/**
	 * Each list view and adapter field is replaced whenever getView builds its column again.
	 */
	private SingleListView<String> singleListView_1;
	private SingleListView<String> singleListView_2;
	private SingleListView<String> singleListView_3;


	private SimpleTextAdapter<String> simpleTextadapter_1;
	private SimpleTextAdapter<String> simpleTextadapter_2;
	private SimpleTextAdapter<String> simpleTextadapter_3;



	private String[] titles;
	private final Context mContext;
	/**
	 * May be null; every callback checks it before use.
	 */
	private OnFilterDoneListener onFilterDoneListener;

	/**
	 * The three lists are stored by reference, and the click handlers read them at tap time, so a
	 * tapped index must still be valid in the list at that moment.
	 */
	public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, List<String> list1, List<String> list2, List<String> list3) {
		mContext = context;
		this.titles = titles;
		this.onFilterDoneListener = onFilterDoneListener;


		this.list1 = list1;
		this.list2= list2;
		this.list3= list3;


	}

	@Override
	public int getMenuCount() {
		// The menu has as many columns as there are titles, but getView builds views only for
		// positions 0 to 2.
		return titles.length;
	}

	@Override
	public String getMenuTitle(int position) {
		return titles[position];
	}

	/**
	 * 设置底边条目的高度
	 */
	@Override
	public int getBottomMargin(int position) {
		// Position 3 gets no bottom margin; every other position, e.g. 1, returns
		// UIUtil.dp(mContext, 140).
		if (position == 3) {
			return 0;
		}

		// 其它的都是悬停
		return UIUtil.dp(mContext, 140);
	}

	@Override
	public View getView(int position, FrameLayout parentContainer) {
		// The current child at this position is only a fallback: positions 0 to 2 discard it and
		// build a fresh view, and any other position returns that child unchanged, which may be
		// null.
		View view = parentContainer.getChildAt(position);
		switch (position) {
			case 0:
				view = createSingleListView();
				break;
			case 1:
				view = createSingleListView2();
				break;
			case 2:
				view = createSingleListView3();
				break;
		}
		
		return view;
	}

	/* 条目一 */
	private View createSingleListView() {
			// provideText returns the string itself, so rows show the list1 entries verbatim.
			simpleTextadapter_1 = new SimpleTextAdapter<String>(list1, mContext) {
				@Override
				public String provideText(String string) {
					return string;
				}

				@Override
				protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
					// 12 dp of padding on the left, top and bottom, and none on the right.
					int padding = UIUtil.dp(mContext, 12);
					checkedTextView.setPadding(padding, padding, 0, padding);
				}
			};
			singleListView_1 = new SingleListView<String>(mContext)
					.adapter(simpleTextadapter_1);

			singleListView_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Clears any earlier single-list marker, then records this column and the
					// chosen text.
					FilterUrl.instance().singleListPosition = "";
					FilterUrl.instance().position = 0;
					FilterUrl.instance().positionTitle = list1.get(position);
					// Reports through the outer adapter, which skips the call when no listener was
					// given.
					DropMenuAdapter.this.onFilterDone(position);


				}
			});
			// init data
			singleListView_1.setList(list1,-1);
			// Only one row can be checked at a time.
			singleListView_1.setChoiceMode(SingleListView.CHOICE_MODE_SINGLE);
		return singleListView_1;
	}

	/* 条目二 */
	private View createSingleListView2() {
		simpleTextadapter_2 = new SimpleTextAdapter<String>(list2, mContext) {
			@Override
			public String provideText(String string) {
				return string;
			}

			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				int padding = UIUtil.dp(mContext, 12);
				checkedTextView.setPadding(padding, padding, 0, padding);
			}
		};
		singleListView_2 = new SingleListView<String>(mContext)
				.adapter(simpleTextadapter_2);

		singleListView_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				FilterUrl.instance().singleListPosition = "";
				FilterUrl.instance().position = 1;
				FilterUrl.instance().positionTitle = list2.get(position);
				// Same flow as column 0, but with column index 1, list2 and the "result" key.
				DropMenuAdapter.this.onFilterDone2(position);


			}
		});
		// init data
		singleListView_2.setList(list2,-1);
		singleListView_2.setChoiceMode(SingleListView.CHOICE_MODE_SINGLE);
		return singleListView_2;
	}




	/* 条目三 */
	private View createSingleListView3() {
		simpleTextadapter_3 = new SimpleTextAdapter<String>(list3, mContext) {
			@Override
			public String provideText(String string) {
				return string;
			}

			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				int padding = UIUtil.dp(mContext, 12);
				checkedTextView.setPadding(padding, padding, 0, padding);
			}
		};
		singleListView_3 = new SingleListView<String>(mContext)
				.adapter(simpleTextadapter_3);

		singleListView_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				FilterUrl.instance().singleListPosition = "";
				FilterUrl.instance().position = 2;
				FilterUrl.instance().positionTitle = list3.get(position);
				// Same flow again, with column index 2, list3 and the "type" key.
				DropMenuAdapter.this.onFilterDone3(position);


			}
		});
		// init data
		singleListView_3.setList(list3,-1);
		singleListView_3.setChoiceMode(SingleListView.CHOICE_MODE_SINGLE);
		return singleListView_3;
	}

	
	
	
	/**
	 * Builds a two-grid view wired to the same listener, with ten generated labels in each grid:
	 * "3top0" to "3top9" and "3bottom0" to "3bottom9".
	 */
	private View createDoubleGrid() {
		DoubleGridView view = new DoubleGridView(mContext);
		view.setOnFilterDoneListener(onFilterDoneListener);
		List<String> topList = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			topList.add("3top" + i);
		}
		view.setTopGridData(topList);
		
		List<String> bottomList = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			bottomList.add("3bottom" + i);
		}
		view.setBottomGridList(bottomList);
		return view;
	}

	
	/*条目一点击的回调*/
	private void onFilterDone(int position) {
		if (null != onFilterDoneListener) {
			// For example, tapping row 2 of list1 reports (2, list1.get(2), "status").
			onFilterDoneListener.onFilterDone(position, list1.get(position) , "status");
		}
	}

	/*条目二点击的回调*/
	private void onFilterDone2(int position) {
		if (null != onFilterDoneListener) {
			onFilterDoneListener.onFilterDone(position, list2.get(position), "result");
		}
	}

	/*条目三点击的回调*/
	private void onFilterDone3(int position) {
		if (null != onFilterDoneListener) {
			onFilterDoneListener.onFilterDone(position, list3.get(position), "type");
		}
	}
}
