/*
 * Sizes a ListView to the full height of all its rows, so it needs no scrolling of its own.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting.videomanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ScrollView里的ListView：按全部行的高度设置ListView的高度
 */
public class VideoListViewUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// UNSPECIFIED lets each row report its natural height. Every row is built through the
			// adapter, so cost grows with the row count.
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 100px with a 2px divider give 300
		// + 2 × 2 = 304. An empty adapter gives 0, because max keeps the divider count from going
		// negative.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
