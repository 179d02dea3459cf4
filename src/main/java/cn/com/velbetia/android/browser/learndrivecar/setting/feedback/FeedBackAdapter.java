/*
 * Turns a list of MFFeedback into chat-style rows. Each inflated row holds a user side and a reply
 * side, and at most one side is shown. The adapter reads the list it was given, or one set later,
 * on every call. Changes to that list appear after notifyDataSetChanged. Recycled rows get their
 * view references back from a ViewHolder stored as the view's tag.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting.feedback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.ui.circleimage.CircularImage;

import com.imofan.android.basic.feedback.MFFeedback;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {
    private Context context;
    private List<MFFeedback> feedbacks;
    /**
     * This is a scratch slot that each getView call overwrites; no state carries between rows.
     */
    ViewHolder holder = null;

    public FeedBackAdapter(Context context, List<MFFeedback> feedbacks) {
        this.context = context;
        // The reference is kept as is, so the caller's later inserts into this list become
        // visible.
        this.feedbacks = feedbacks;
    }

    /**
     * Nothing is redrawn here; the caller must call notifyDataSetChanged afterwards.
     */
    public void setFeedbacks(List<MFFeedback> feedbacks) {
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position in it.
        return feedbacks == null ? 0 : feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks == null ? null : feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an insert at index 0 shifts the id of every existing item by
        // one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When convertView is recycled, this fresh holder is thrown away and replaced by the one
        // in the tag.
        holder = new ViewHolder();
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it; the ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_feed_back_item, parent, false);
            holder.user_layout = (RelativeLayout) convertView
                    .findViewById(R.id.feedback_users_item_layout);
            holder.fentara_layout = (RelativeLayout) convertView
                    .findViewById(R.id.feedback_fentara_item_layout);
            holder.head = (CircularImage) convertView.findViewById(R.id.feedback_head);
            holder.text = (TextView) convertView.findViewById(R.id.feedback_text);
            holder.head_fentara = (CircularImage) convertView
                    .findViewById(R.id.feedback_head_fentara);
            holder.text_fentara = (TextView) convertView.findViewById(R.id.feedback_text_fentara);
            // Storing the holder lets the recycle branch skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row shows neither side until its item's type chooses one, so a recycled row keeps nothing.
        holder.user_layout.setVisibility(View.GONE);
        holder.fentara_layout.setVisibility(View.GONE);
        // 判断feedback是否为null
        if (feedbacks != null && feedbacks.get(position).getFeedback() != null) {
            // 判断feedback的类型
            if (feedbacks.get(position).getUserType() == 0) {
                holder.user_layout.setVisibility(View.VISIBLE);
                holder.fentara_layout.setVisibility(View.GONE);
                holder.head.setImageResource(R.mipmap.feedback_head_icon);
                holder.text.setText(feedbacks.get(position).getFeedback().trim());
                holder.text.setTextColor(Color.BLACK);
            } else if ((feedbacks.get(position).getUserType() == 1)) {
                holder.user_layout.setVisibility(View.GONE);
                holder.fentara_layout.setVisibility(View.VISIBLE);
                holder.head_fentara.setImageResource(R.mipmap.feedback_logo_icon);
                holder.text_fentara.setText(feedbacks.get(position).getFeedback());
                holder.text_fentara.setTextColor(Color.rgb(37,140,233));
            }
        }
        // An item with null text, or a type other than 0 or 1, leaves the row empty.
        return convertView;
    }

    /**
     * This holds the six views found once per inflated row, so rebinding a recycled row is only
     * setters.
     */
    class ViewHolder {
        RelativeLayout user_layout;
        RelativeLayout fentara_layout;
        CircularImage head;
        TextView text;
        CircularImage head_fentara;
        TextView text_fentara;
    }
}
