/*
 * Lists the downloaded kemu2 and kemu3 video entries and lets the user select and delete them.
 * init asks KemuDataUtils.checkKemuData to report back through handler, which keeps only entries
 * of Config.keMuData that have a non-empty URL and STATE_DOWNLOADED, then builds one
 * VideoItemAdapter per non-empty list. The edit button toggles is_select_containter_ext, which the
 * adapters read to show checkboxes. Checkboxes and select-all write into the shared deleteBeans
 * list. Delete confirms in a dialog, passes deleteBeans to KemuDataUtils.delMagazine and waits for
 * refreshHander, which rereads the data and rebuilds the lists.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting.videomanager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.KeMuTwoAndThree;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.ui.ListViewForScrollView;
import cn.com.velbetia.android.browser.learndrivecar.utils.KemuDataUtils;

import com.imofan.android.basic.Mofang;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频管理页面
 */
public class VideoManagersActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title, common_tv_opt;
	private LinearLayout select_container;
	private TextView select_all, select_delete;
	private FrameLayout empty_layout;
	private TextView title_kemu2, title_kemu3, tv_fengexian;
	private ListViewForScrollView kemu2_listview, kemu3_listview;
	/**
	 * True while edit mode is on; getView reads it to show or hide each row's checkbox, so rows
	 * must be rebound after it changes.
	 */
	private boolean is_select_containter_ext = false;
	/**
	 * True when select_all currently acts as "cancel"; besides the click handler, showCanCelAll
	 * recomputes it from the selection size.
	 */
	private boolean is_select_all = false;

	private VideoItemAdapter adapter_2 = null;
	private VideoItemAdapter adapter_3 = null;
	/**
	 * Entries checked for deletion across both lists; every add goes through contains or a clear
	 * first, so an entry appears at most once (as judged by equals).
	 */
	private ArrayList<KeMuTwoAndThree> deleteBeans = new ArrayList<KeMuTwoAndThree>();

	/** 所有的科目2的资源文件 **/
	private ArrayList<KeMuTwoAndThree> kemu2Beans = new ArrayList<KeMuTwoAndThree>();
	/** 所有的科目3的资源文件 **/
	private ArrayList<KeMuTwoAndThree> kemu3Beans = new ArrayList<KeMuTwoAndThree>();
	private ScrollView sv;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.setting_videomanager_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		common_tv_opt = (TextView) findViewById(R.id.common_tv_opt);
		select_container = (LinearLayout) findViewById(R.id.select_container);
		select_all = (TextView) findViewById(R.id.select_all);
		select_delete = (TextView) findViewById(R.id.select_delete);
		empty_layout = (FrameLayout) findViewById(R.id.empty_layout);
		title_kemu2 = (TextView) findViewById(R.id.title_kemu2);
		title_kemu3 = (TextView) findViewById(R.id.title_kemu3);
		tv_fengexian = (TextView) findViewById(R.id.tv_fengexian);
		kemu2_listview = (ListViewForScrollView) findViewById(R.id.kemu2_listview);
		kemu3_listview = (ListViewForScrollView) findViewById(R.id.kemu3_listview);
		common_tv_title.setText("视频管理");
		sv = (ScrollView) findViewById(R.id.video_sv);
	}

	@Override
	protected void setListener() {
		common_tv_opt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving edit mode drops the whole selection, so nothing stays marked while the
				// checkboxes are hidden.
				if (is_select_containter_ext) {
					common_tv_opt.setVisibility(View.VISIBLE);
					common_tv_opt.setText("编辑");
					select_container.setVisibility(View.GONE);
					deleteBeans.clear();
					refashAdapter();
				} else {
					common_tv_opt.setVisibility(View.VISIBLE);
					common_tv_opt.setText("取消");
					select_container.setVisibility(View.VISIBLE);
					refashAdapter();
				}
				// Flipped after the branch so the branch above acts on the previous mode.
				is_select_containter_ext = is_select_containter_ext ? false
						: true;
			}
		});
		select_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 全选按钮的效果
				if (is_select_all) {
					select_all.setText("全选");
					deleteBeans.clear();
					refashAdapter();
				} else {
					select_all.setText("取消");
					// Cleared before refilling so entries already checked by hand are not added a
					// second time.
					deleteBeans.clear();
					deleteBeans.addAll(kemu2Beans);
					deleteBeans.addAll(kemu3Beans);
					refashAdapter();
				}
				is_select_all = !is_select_all;
			};
		});
		select_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing selected the click does nothing and no dialog opens.
				if (deleteBeans.size() > 0) {
					showNormalDialog("<font color='#121212'>您确定删除选中的视频？</font>",
							"取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}, "删除", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The list goes to delMagazine together with refreshHander;
									// the screen is rebuilt only when that handler receives a
									// message.
									KemuDataUtils.delMagazine(deleteBeans,
											mContext, refreshHander);
									Mofang.onEvent(VideoManagersActivity.this, "video_management", "删除视频");
									dialog.dismiss();
								}
							});
				}
			}
		});
		common_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				VideoManagersActivity.this.overridePendingTransition(
						R.anim.sham_translate, R.anim.right_fade_out);
			}
		});
	}

	@Override
	protected void init() {
		// The result is not returned here; it arrives later in handler.handleMessage.
		KemuDataUtils.checkKemuData(mContext, handler, 0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			kemu2Beans.clear();
			kemu3Beans.clear();
			List<KeMuTwoAndThree> kms2 = Config.keMuData.getKumu2();
			for (KeMuTwoAndThree k : kms2) {
				// Only entries with a non-null, non-empty URL in the downloaded state are listed;
				// all others are left out.
				if (k.getUrl() != null && !k.getUrl().isEmpty()
						&& k.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADED) {
					kemu2Beans.add(k);
				}
			}

			List<KeMuTwoAndThree> kms3 = Config.keMuData.getKumu3();
			for (KeMuTwoAndThree k : kms3) {
				if (k.getUrl() != null && !k.getUrl().isEmpty()
						&& k.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADED) {
					kemu3Beans.add(k);
				}
			}
			// Three layouts: both lists empty shows the empty view; one empty hides its title and
			// the divider and builds only the other adapter; both filled shows everything.
			// Example: three kemu2 entries and zero kemu3 take the second case, hiding title_kemu3
			// and tv_fengexian and creating only adapter_2.
			if (kemu2Beans.size() == 0 && kemu3Beans.size() == 0) {
				showEmpty();
			} else {
				sv.setVisibility(View.VISIBLE);
				empty_layout.setVisibility(View.GONE);
				if (kemu2Beans.size() > 0 || kemu3Beans.size() > 0) {
					common_tv_opt.setVisibility(View.VISIBLE);
					common_tv_opt.setText("编辑");
				}
				if (kemu2Beans.size() == 0) {
					title_kemu2.setVisibility(View.GONE);
					tv_fengexian.setVisibility(View.GONE);
					adapter_3 = new VideoItemAdapter(kemu3Beans,
							VideoManagersActivity.this.mContext);
					kemu3_listview.setAdapter(adapter_3);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
				}
				if (kemu3Beans.size() == 0) {
					title_kemu3.setVisibility(View.GONE);
					tv_fengexian.setVisibility(View.GONE);
					adapter_2 = new VideoItemAdapter(kemu2Beans,
							VideoManagersActivity.this);
					kemu2_listview.setAdapter(adapter_2);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				}
				if (kemu2Beans.size() > 0 && kemu3Beans.size() > 0) {
					title_kemu2.setVisibility(View.VISIBLE);
					title_kemu3.setVisibility(View.VISIBLE);
					tv_fengexian.setVisibility(View.VISIBLE);

					adapter_2 = new VideoItemAdapter(kemu2Beans,
							VideoManagersActivity.this);
					kemu2_listview.setAdapter(adapter_2);
					adapter_3 = new VideoItemAdapter(kemu3Beans,
							VideoManagersActivity.this.mContext);
					kemu3_listview.setAdapter(adapter_3);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				}
			}

		}
	};

	/**
	 * Holds the caller's list by reference, not a copy, so clearing or refilling kemu2Beans or
	 * kemu3Beans changes what the adapter shows once notifyDataSetChanged runs.
	 */
	class VideoItemAdapter extends BaseAdapter {
		public ArrayList<KeMuTwoAndThree> beans;
		public Context context;

		public VideoItemAdapter(ArrayList<KeMuTwoAndThree> beans, Context context) {
			this.beans = beans;
			this.context = context;
		}

		@Override
		public int getCount() {
			return beans.size();
		}

		@Override
		public Object getItem(int position) {
			return beans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Final so the checkbox listener below acts on this row's entry.
			final KeMuTwoAndThree vb = (KeMuTwoAndThree) getItem(position);
			ViewHolder holder = null;
			// Rows are recycled: a new row is inflated only when none is passed in, and its views
			// are cached in a ViewHolder tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.setting_videosmanager_item, null);
				holder.iv_video_select = (CheckBox) convertView
						.findViewById(R.id.iv_video_select);
				holder.video_file_name = (TextView) convertView
						.findViewById(R.id.video_file_name);
				holder.video_file_size = (TextView) convertView
						.findViewById(R.id.video_file_size);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.iv_video_select
					.setVisibility(is_select_containter_ext ? View.VISIBLE
							: View.GONE);
			holder.video_file_name.setText(vb.getTitle());
			holder.video_file_size.setText(vb.getSize());
			// The listener is replaced on each bind, so a recycled checkbox always reports for the
			// entry now shown in its row.
			holder.iv_video_select
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checking adds the entry only if absent, unchecking removes it only
							// if present, so repeated events leave the list unchanged.
							if (isChecked) {
								if (!deleteBeans.contains(vb)) {
									deleteBeans.add(vb);
								}
							} else {
								if (deleteBeans.contains(vb)) {
									deleteBeans.remove(vb);
								}
							}
							showDeleteButtonRed();
						}
					});
			// Set after the listener so that, if the state changes, the new listener fires.
			// Example: after select-all, a recycled unchecked box becomes checked, the listener
			// finds the entry already in deleteBeans, skips the add and calls showDeleteButtonRed,
			// which turns delete red.
			holder.iv_video_select.setChecked(deleteBeans.contains(vb));
			return convertView;
		}

		class ViewHolder {
			CheckBox iv_video_select;
			TextView video_file_name;
			TextView video_file_size;
		}

	}

	/**
	 * Hides the edit button and selection bar too, since there is nothing left to select.
	 */
	public void showEmpty() {
		common_tv_opt.setVisibility(View.GONE);
		select_container.setVisibility(View.GONE);
		title_kemu2.setVisibility(View.GONE);
		title_kemu3.setVisibility(View.GONE);
		tv_fengexian.setVisibility(View.GONE);
		sv.setVisibility(View.GONE);
		empty_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Red means at least one entry is selected, black means none; the select-all label is
	 * refreshed as well.
	 */
	public void showDeleteButtonRed() {
		if (deleteBeans.size() > 0) {
			select_delete.setTextColor(Color.RED);
		} else {
			select_delete.setTextColor(Color.BLACK);
		}
		showCanCelAll();
	}

	/**
	 * Derives the select-all label and flag from how many entries are selected. Example: 2 kemu2
	 * and 1 kemu3 entries with 3 selected gives "取消全选"; with zero entries and zero selected the
	 * first test matches too, so the last check resets it to "全选".
	 */
	public void showCanCelAll() {
		int count = kemu2Beans.size() + kemu3Beans.size();
		if (count == deleteBeans.size()) {
			select_all.setText("取消全选");
			is_select_all = true;
		} else {
			select_all.setText("全选");
			is_select_all = false;
		}
		if (deleteBeans.size() == 0) {
			select_all.setText("全选");
			is_select_all = false;
		}
	}

	/**
	 * Runs after deletion: the three lists are cleared and the old adapters notified before the
	 * data is reread, and adapters are then rebuilt with the same three-case rules as handler.
	 * Edit mode is left as it was.
	 */
	private Handler refreshHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			kemu2Beans.clear();
			kemu3Beans.clear();
			// Cleared before showDeleteButtonRed so the delete button turns black and the
			// select-all label resets.
			deleteBeans.clear();
			showDeleteButtonRed();
			if (adapter_3 != null) {
				adapter_3.notifyDataSetChanged();
			}

			if (adapter_2 != null) {
				adapter_2.notifyDataSetChanged();
			}

			List<KeMuTwoAndThree> kms2 = Config.keMuData.getKumu2();
			for (KeMuTwoAndThree k : kms2) {
				if (k.getUrl() != null && !k.getUrl().isEmpty()
						&& k.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADED) {
					kemu2Beans.add(k);
				}
			}

			List<KeMuTwoAndThree> kms3 = Config.keMuData.getKumu3();
			for (KeMuTwoAndThree k : kms3) {
				if (k.getUrl() != null && !k.getUrl().isEmpty()
						&& k.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADED) {
					kemu3Beans.add(k);
				}
			}
			if (kemu2Beans.size() == 0 && kemu3Beans.size() == 0) {
				showEmpty();
			} else {
				empty_layout.setVisibility(View.GONE);
				if (kemu2Beans.size() == 0) {
					title_kemu2.setVisibility(View.GONE);
					tv_fengexian.setVisibility(View.GONE);
					adapter_3 = new VideoItemAdapter(kemu3Beans,
							VideoManagersActivity.this.mContext);
					kemu3_listview.setAdapter(adapter_3);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
				}
				if (kemu3Beans.size() == 0) {
					title_kemu3.setVisibility(View.GONE);
					tv_fengexian.setVisibility(View.GONE);
					adapter_2 = new VideoItemAdapter(kemu2Beans,
							VideoManagersActivity.this);
					kemu2_listview.setAdapter(adapter_2);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				}
				if (kemu2Beans.size() > 0 && kemu3Beans.size() > 0) {
					title_kemu2.setVisibility(View.VISIBLE);
					title_kemu3.setVisibility(View.VISIBLE);
					tv_fengexian.setVisibility(View.VISIBLE);

					adapter_2 = new VideoItemAdapter(kemu2Beans,
							VideoManagersActivity.this);
					kemu2_listview.setAdapter(adapter_2);
					adapter_3 = new VideoItemAdapter(kemu3Beans,
							VideoManagersActivity.this.mContext);
					kemu3_listview.setAdapter(adapter_3);

					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
					VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				}
			}
		}
	};

	/**
	 * Rebinds rows without creating adapters; this relies on the adapters sharing kemu2Beans and
	 * kemu3Beans, and skips a list whose adapter is still null.
	 */
	public void refashAdapter() {
		if (kemu2Beans.size() == 0 && kemu3Beans.size() == 0) {
			showEmpty();
		} else {
			// Titles and divider are set again here because the lists may have changed since the
			// adapters were built.
			if (kemu2Beans.size() == 0) {
				title_kemu2.setVisibility(View.GONE);
				tv_fengexian.setVisibility(View.GONE);
				title_kemu3.setVisibility(View.VISIBLE);
				if (adapter_3 != null) {
					adapter_3.notifyDataSetChanged();
				}
				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
			}
			if (kemu3Beans.size() == 0) {
				title_kemu3.setVisibility(View.GONE);
				tv_fengexian.setVisibility(View.GONE);
				title_kemu2.setVisibility(View.VISIBLE);
				if (adapter_2 != null) {
					adapter_2.notifyDataSetChanged();
				}
				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
			}
			if (kemu2Beans.size() > 0 && kemu3Beans.size() > 0) {
				title_kemu2.setVisibility(View.VISIBLE);
				tv_fengexian.setVisibility(View.VISIBLE);
				title_kemu3.setVisibility(View.VISIBLE);
				if (adapter_2 != null) {
					adapter_2.notifyDataSetChanged();
				}

				if (adapter_3 != null) {
					adapter_3.notifyDataSetChanged();
				}

				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu2_listview);
				VideoListViewUtil.setListViewHeightBasedOnChildren(kemu3_listview);
			}
		}
	}
}
