/*
 * Stand-in for the Mofang SDK's feedback service (com.imofan.android.basic.feedback). The real SDK
 * sends the user's feedback to the Mofang feedback server and fetches the staff's replies. This
 * stand-in is a small local replacement for that server: the whole conversation (the user's
 * messages, user type 0, and the staff replies, user type 1) is kept in the app's
 * SharedPreferences "mofang_feedback" as a JSON array, oldest first. submit stores a message as
 * given (a staff reply is stored the same way, with user type 1) and reports success; update
 * reports the staff replies stored since the previous update; getLocalAllReply returns everything.
 * Listeners are called on the caller's thread.
 */
package com.imofan.android.basic.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MFFeedbackService {
    private static final String PREFS = "mofang_feedback";
    private static final String KEY_ALL = "all";
    private static final String KEY_REPORTED = "reported_replies";

    /** 提交一条反馈 */
    public static void submit(Context context, MFFeedback feedback, MFFeedbackSubmitListener listener) {
        SharedPreferences prefs = prefs(context);
        try {
            JSONArray all = new JSONArray(prefs.getString(KEY_ALL, "[]"));
            all.put(new JSONObject().put("feedback", feedback.getFeedback()).put("userType", feedback.getUserType()));
            prefs.edit().putString(KEY_ALL, all.toString()).commit();
        } catch (JSONException e) {
            if (listener != null) {
                listener.onSubmitFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onSubmitSucceeded(feedback);
        }
    }

    /** 检查客服的新回复 */
    public static void update(Context context, MFFeedbackReplyListener listener) {
        List<MFFeedback> replies = new ArrayList<MFFeedback>();
        for (MFFeedback feedback : getLocalAllReply(context)) {
            if (feedback.getUserType() == 1) {
                replies.add(feedback);
            }
        }
        int reported = prefs(context).getInt(KEY_REPORTED, 0);
        prefs(context).edit().putInt(KEY_REPORTED, replies.size()).commit();
        if (replies.size() > reported) {
            listener.onDetectedNewReplies(new ArrayList<MFFeedback>(replies.subList(reported, replies.size())));
        } else {
            listener.onDetectedNothing();
        }
    }

    /** 本地保存的全部反馈和回复，最早的在前 */
    public static List<MFFeedback> getLocalAllReply(Context context) {
        List<MFFeedback> list = new ArrayList<MFFeedback>();
        try {
            JSONArray all = new JSONArray(prefs(context).getString(KEY_ALL, "[]"));
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                MFFeedback feedback = new MFFeedback(item.optString("feedback", null));
                feedback.setUserType(item.optInt("userType"));
                list.add(feedback);
            }
        } catch (JSONException e) {
            // 损坏的数据按空处理
        }
        return list;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
