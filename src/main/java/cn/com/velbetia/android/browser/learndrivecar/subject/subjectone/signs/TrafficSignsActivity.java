/*
 * Browses traffic signs on one screen with two levels: a ListView of categories from
 * Config.getTrafficSignsType() and a GridView of the signs in one category, with only one of them
 * visible. Picking a category installs a new SignAdapter, retitles the screen and swaps
 * visibility. goBack serves both the back arrow and the system back key: it returns to the
 * categories, or closes the activity when they are already showing. Sign images are read from
 * assets under traffic_flag by file name each time a cell is drawn.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.signs;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.TrafficSignsType;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 交通标志：先列出标志分类，点一类显示这一类的标志（图片在assets/traffic_flag/下）
 */
public class TrafficSignsActivity extends Activity {

	private ImageView common_back_btn;
	private TextView common_tv_title;
	/** 分类列表 */
	private ListView signs_type_listview;
	/** 一类的标志 */
	private GridView signs_gridview;

	/**
	 * Holds the original title so it can be restored when returning from a category.
	 */
	private String title;
	/**
	 * Both the list adapter and the item click use this list by row position.
	 */
	private List<TrafficSignsType.SignsType> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_signs_activity);
		initView();
	}

	public void initView() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		signs_type_listview = (ListView) findViewById(R.id.signs_type_listview);
		signs_gridview = (GridView) findViewById(R.id.signs_gridview);

		title = getIntent().getStringExtra("title");
		common_tv_title.setText(title);
		common_back_btn.setOnClickListener(clickLister);

		types = Config.getTrafficSignsType().getTypes();
		signs_type_listview.setAdapter(new TypeAdapter(getLayoutInflater()));
		signs_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showSigns(types.get(position));
			}
		});
	}

	/**
	 * 显示一类的标志
	 */
	private void showSigns(TrafficSignsType.SignsType type) {
		common_tv_title.setText(type.getName());
		// A fresh adapter is built for each category, so the grid always reflects the chosen
		// category's list.
		signs_gridview.setAdapter(new SignAdapter(type.getSigns(), getLayoutInflater()));
		signs_type_listview.setVisibility(View.GONE);
		signs_gridview.setVisibility(View.VISIBLE);
	}

	/**
	 * 正在看一类的标志时回到分类列表，否则关闭
	 */
	private void goBack() {
		// The grid's visibility is the only record of which level is showing.
		if (signs_gridview.getVisibility() == View.VISIBLE) {
			signs_gridview.setVisibility(View.GONE);
			signs_type_listview.setVisibility(View.VISIBLE);
			common_tv_title.setText(title);
		} else {
			finish();
			overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private View.OnClickListener clickLister = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goBack();
		}
	};

	/**
	 * Icons for the category rows; rows beyond the array reuse them cyclically.
	 */
	private int img[] = new int[]{R.mipmap.signs1, R.mipmap.signs2, R.mipmap.signs3,
			R.mipmap.signs4, R.mipmap.signs5, R.mipmap.signs6, R.mipmap.signs7, R.mipmap.signs8,
			R.mipmap.signs9, R.mipmap.signs10, R.mipmap.signs11};

	/**
	 * 分类列表的适配器
	 */
	private class TypeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		TypeAdapter(LayoutInflater mInflater) {
			this.mInflater = mInflater;
		}

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return types.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.strategy_item, null);
			}
			TextView imgnum = (TextView) convertView.findViewById(R.id.img_num);
			TextView name = (TextView) convertView.findViewById(R.id.item_tv_title);
			// The modulo wraps the icon: with 11 icons, row 12 uses index 12 % 11 = 1.
			imgnum.setBackgroundResource(img[position % img.length]);
			imgnum.setText(String.valueOf(position + 1));
			// The title shows the category name with its sign count in brackets.
			name.setText(types.get(position).getName() + "（" + types.get(position).getSigns().size() + "）");
			return convertView;
		}
	}

	/**
	 * 一类标志的适配器：图片和名称
	 */
	private class SignAdapter extends BaseAdapter {
		private List<TrafficSignsType.Sign> signs;
		private LayoutInflater mInflater;

		SignAdapter(List<TrafficSignsType.Sign> signs, LayoutInflater mInflater) {
			this.signs = signs;
			this.mInflater = mInflater;
		}

		@Override
		public int getCount() {
			return signs.size();
		}

		@Override
		public Object getItem(int position) {
			return signs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.traffic_signs_item, null);
			}
			ImageView pic = (ImageView) convertView.findViewById(R.id.signs_item_img);
			TextView name = (TextView) convertView.findViewById(R.id.signs_item_name);
			TrafficSignsType.Sign sign = signs.get(position);
			name.setText(sign.getName());
			try {
				// The file name from getPic is resolved inside traffic_flag in assets and decoded
				// on each getView call.
				InputStream in = getAssets().open("traffic_flag/" + sign.getPic());
				pic.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
}
