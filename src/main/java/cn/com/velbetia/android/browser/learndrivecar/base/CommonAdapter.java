/*
 * Binds a list of one of five bean types to numbered rows in a ListView. The type flag given at
 * construction picks the row layout; chapter rows get their own layout with a count field. The
 * same flag picks the bean class each item is cast to. Every row shows a 1-based number on a
 * background that cycles through eleven images. Rows are recycled through a ViewHolder kept as the
 * view's tag.
 */
package cn.com.velbetia.android.browser.learndrivecar.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.BaoMingQianGongLue;
import cn.com.velbetia.android.browser.learndrivecar.bean.BiGuoMiJi;
import cn.com.velbetia.android.browser.learndrivecar.bean.Chapter;
import cn.com.velbetia.android.browser.learndrivecar.bean.Detail;
import cn.com.velbetia.android.browser.learndrivecar.bean.XinShouShangLu;

import java.util.List;

/**
 * 通用列表适配器：type说明列表里是哪种数据
 * 1 报名前攻略 BaoMingQianGongLue，2 章节 Chapter，4 考试要点 BiGuoMiJi，8 新手上路的文章 Detail，
 * 16 新手上路的栏目 XinShouShangLu
 */
public class CommonAdapter<T> extends BaseAdapter {
	public static final int TYPE_BAOMINGQIANGONGLUE = 1;
	public static final int TYPE_CHAPTER = 2;
	public static final int TYPE_BIGUOMIJI = 4;
	public static final int TYPE_DETAIL = 8;
	public static final int TYPE_XINSHOUSHANGLU = 16;

	/** 序号的底色，按行循环使用 */
	private int img[] = new int[]{R.mipmap.signs1, R.mipmap.signs2, R.mipmap.signs3,
			R.mipmap.signs4, R.mipmap.signs5, R.mipmap.signs6, R.mipmap.signs7, R.mipmap.signs8,
			R.mipmap.signs9, R.mipmap.signs10, R.mipmap.signs11};

	private List<T> datas;
	private LayoutInflater mInflater;
	/**
	 * Must match the runtime class of the items, since getView casts each item according to it; a
	 * mismatch throws ClassCastException.
	 */
	private int type;

	public CommonAdapter(List<T> datas, LayoutInflater mInflater, int type) {
		this.datas = datas;
		this.mInflater = mInflater;
		this.type = type;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null view means a fresh row: inflate it and cache its child views. A recycled row
		// reuses its holder and skips the lookups, which is valid because one adapter only ever
		// uses one layout.
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == TYPE_CHAPTER) {
				// Only the chapter layout has a count view; for other types holder.count stays
				// null, and only the chapter case below writes to it.
				convertView = mInflater.inflate(R.layout.practise_list_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.practise_tv_title);
				holder.count = (TextView) convertView.findViewById(R.id.practise_tv_count);
				holder.imgnum = (TextView) convertView.findViewById(R.id.practise_img_num);
			} else {
				convertView = mInflater.inflate(R.layout.strategy_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.item_tv_title);
				holder.imgnum = (TextView) convertView.findViewById(R.id.img_num);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 序号从1开始，底色按行循环
		holder.imgnum.setBackgroundResource(img[position % img.length]);
		// Position 0 shows 1. Position 11 shows 12 and reuses the first background, since 11 % 11
		// = 0.
		holder.imgnum.setText(String.valueOf(position + 1));

		Object item = datas.get(position);
		switch (type) {
		case TYPE_BAOMINGQIANGONGLUE:
			holder.title.setText(((BaoMingQianGongLue) item).getTitle());
			break;
		case TYPE_CHAPTER:
			holder.title.setText(((Chapter) item).getTitle());
			holder.count.setText(((Chapter) item).getCount() + "题");
			break;
		case TYPE_BIGUOMIJI:
			holder.title.setText(((BiGuoMiJi) item).getTitle());
			break;
		case TYPE_DETAIL:
			holder.title.setText(((Detail) item).getTitle());
			break;
		case TYPE_XINSHOUSHANGLU:
			holder.title.setText(((XinShouShangLu) item).getTitle());
			break;
		// An unknown type sets no title, so a recycled row keeps the text from its previous item.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Caches the looked-up child views so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView title;
		TextView count;
		TextView imgnum;
	}
}
