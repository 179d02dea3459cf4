/*
 * Adapter for a string array that shows each entry with a numbered badge, using the badge
 * backgrounds in turn. Each row view keeps a ViewHolder in its tag, so a reused row skips the view
 * lookups.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;

/**
 * 
 *
 * @描述: 驾驶法规条目适配器
 *
 */
public class SpecialPracticeAdapter extends BaseAdapter {
	/**
	 * Eleven badge backgrounds, reused in a cycle by getView.
	 */
	private int img[] = new int[]{R.mipmap.signs1,R.mipmap.signs2,R.mipmap.signs3,
			R.mipmap.signs4,R.mipmap.signs5,R.mipmap.signs6,R.mipmap.signs7,R.mipmap.signs8,
			R.mipmap.signs9,R.mipmap.signs10,R.mipmap.signs11};

	private LayoutInflater mInflater;
	/**
	 * Supplied by the caller and read directly; getCount expects it to be non-null.
	 */
	private String[] datas = null;
	
	public SpecialPracticeAdapter(String[] datas, LayoutInflater mInflater) {
		this.datas = datas;
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {

		return datas.length;
	}

	@Override
	public Object getItem(int position) {

		return datas[position];
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: only a fresh row is inflated and gets a ViewHolder; a reused row
		// takes its holder back from its tag.
		if (convertView == null) {
			// Inflated with no parent, so the layout parameters of the row's root in XML are not
			// applied.
			convertView = mInflater.inflate(R.layout.strategy_item, null);

			holder = new ViewHolder();
			holder.item_tv_title = (TextView) convertView
					.findViewById(R.id.item_tv_title);
			holder.imgnum = (TextView) convertView.findViewById(R.id.img_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Taking the position modulo the array length keeps the index in range for any row count,
		// e.g. position 13 uses img[2].
		holder.imgnum.setBackgroundResource(img[position%img.length]);
		// Badge numbers are 1-based, so row 0 shows "1".
		holder.imgnum.setText(String.valueOf(position+1));
		// The title comes from the same index as the badge number.
		holder.item_tv_title.setText(datas[position]);

		return convertView;
	}

	/**
	 * Holds a row's two TextViews so findViewById runs once per row view instead of on every bind.
	 */
	class ViewHolder {

		TextView item_tv_title;
		TextView imgnum;
	}

}
