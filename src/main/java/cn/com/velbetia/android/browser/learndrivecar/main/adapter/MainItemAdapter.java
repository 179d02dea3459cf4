/*
 * List adapter that shows one name per Mains entry, reusing row views that the list hands back.
 */
package cn.com.velbetia.android.browser.learndrivecar.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.Mains;

import java.util.List;

/**
 * 首页科目区的适配器
 */
public class MainItemAdapter extends BaseAdapter {
	private List<Mains> mains;
	private LayoutInflater inflater;

	public MainItemAdapter(List<Mains> mains, LayoutInflater inflater) {
		this.mains = mains;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return mains == null ? 0 : mains.size();
	}

	@Override
	public Object getItem(int position) {
		return mains.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not stable ids, so an id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated. A reused row keeps its view and just gets the new name.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.main_item_name)).setText(mains.get(position).getName());
		return convertView;
	}
}
