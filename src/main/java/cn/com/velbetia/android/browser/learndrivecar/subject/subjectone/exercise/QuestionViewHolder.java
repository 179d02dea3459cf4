/*
 * Draws one question into the shared exercise_question views and turns taps into answer strings.
 * show() rebuilds the option rows every time and resets the multiple-choice selection.
 * Single-choice and true/false taps report their letter at once. Multiple-choice taps toggle
 * letters in chosen until the confirm button reports them sorted. The holder stores no answer
 * itself: the caller saves the reported answer and calls show again to redraw.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;

import java.util.List;

/**
 * 一道题的显示（layout/exercise_question）：题型、序号、题干、图片占位、选项、确定（多选）、答案解析。
 * 练习页和考试页共用。
 */
public class QuestionViewHolder {
	/**
	 * Option i is labelled LETTERS.charAt(i), so the first option is A and the fourth is D.
	 */
	private static final String LETTERS = "ABCD";

	/** 选好答案时回调，answer为选项字母（多选按字母顺序，如"AC"） */
	public interface OnAnswerListener {
		void onAnswer(String answer);
	}

	private final TextView tvType, tvIndex, tvContent, tvPicture, tvResult, tvAnswer, tvExplain;
	private final LinearLayout llOptions, llAnalysis;
	private final Button btnConfirm;
	private final OnAnswerListener listener;

	/**
	 * This is the question last passed to show; onOption and letters read it to decide the
	 * question type.
	 */
	private Question question;
	/** 多选题当前勾选的字母 */
	private final StringBuilder chosen = new StringBuilder();

	public QuestionViewHolder(View root, OnAnswerListener listener) {
		this.listener = listener;
		tvType = (TextView) root.findViewById(R.id.exercise_tv_type);
		tvIndex = (TextView) root.findViewById(R.id.exercise_tv_index);
		tvContent = (TextView) root.findViewById(R.id.exercise_tv_content);
		tvPicture = (TextView) root.findViewById(R.id.exercise_tv_picture);
		llOptions = (LinearLayout) root.findViewById(R.id.exercise_ll_options);
		btnConfirm = (Button) root.findViewById(R.id.exercise_btn_confirm);
		llAnalysis = (LinearLayout) root.findViewById(R.id.exercise_ll_analysis);
		tvResult = (TextView) root.findViewById(R.id.exercise_tv_result);
		tvAnswer = (TextView) root.findViewById(R.id.exercise_tv_answer);
		tvExplain = (TextView) root.findViewById(R.id.exercise_tv_explain);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping confirm with nothing selected does nothing.
				if (chosen.length() > 0) {
					// Sorting makes the answer independent of tap order: tapping C and then A
					// reports "AC".
					report(sorted(chosen.toString()));
				}
			}
		});
	}

	/**
	 * 显示一道题
	 * @param index 从0开始的序号
	 * @param myAnswer 已选答案，没答为null
	 * @param showResult true（练习中答过的题、交卷后的试卷）：锁定并显示对错、正确答案和解析；false：只标出所选，可以作答或改选
	 */
	public void show(Question question, int index, int total, String myAnswer, boolean showResult) {
		this.question = question;
		// Clears letters left over from the previous question before any new preload.
		chosen.setLength(0);
		tvType.setText(question.getQuestionTypeName());
		tvIndex.setText((index + 1) + "/" + total);
		tvContent.setText(question.getContent());
		if (question.hasPicture()) {
			tvPicture.setVisibility(View.VISIBLE);
			tvPicture.setText(question.getContentTypeId() == 5 ? "动画" : "图片");
		} else {
			tvPicture.setVisibility(View.GONE);
		}
		List<String> options = question.getOptions();
		llOptions.removeAllViews();
		// density converts dp to pixels: at density 2, the 12 dp side padding becomes 24 px.
		float density = llOptions.getResources().getDisplayMetrics().density;
		for (int i = 0; i < options.size(); i++) {
			final char letter = LETTERS.charAt(i);
			TextView option = new TextView(llOptions.getContext());
			// True/false options show only their text, with no letter prefix.
			option.setText(question.isJudge() ? options.get(i) : letter + ". " + options.get(i));
			option.setTextSize(16);
			option.setTextColor(llOptions.getResources().getColor(R.color.common_text));
			option.setPadding((int) (12 * density), (int) (14 * density), (int) (12 * density), (int) (14 * density));
			// Color priority in result mode: correct options are marked right even if not picked,
			// and picked wrong options are marked wrong. For example, with answer "AC" and pick
			// "AB", A and C are right, B is wrong and D is normal. Without results, only the
			// picked letters are marked chosen.
			int color = R.color.practice_option_normal;
			// indexOf checks each letter, so this works for multi-letter answers such as "AB".
			boolean mine = myAnswer != null && myAnswer.indexOf(letter) >= 0;
			if (showResult && question.getAnswer().indexOf(letter) >= 0) {
				color = R.color.practice_option_right;
			} else if (showResult && mine) {
				color = R.color.practice_option_wrong;
			} else if (mine) {
				color = R.color.practice_option_chosen;
			}
			option.setBackgroundColor(llOptions.getResources().getColor(color));
			// Rows are disabled in result mode, so taps there never reach onOption.
			option.setEnabled(!showResult);
			option.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOption(v, letter);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = (int) (6 * density);
			llOptions.addView(option, params);
		}
		if (question.isMultiple() && !showResult) {
			if (myAnswer != null) {
				// Preloading the earlier pick lets an exam answer be changed by toggling from the
				// existing selection, not from scratch.
				chosen.append(myAnswer);
			}
			btnConfirm.setVisibility(View.VISIBLE);
		} else {
			btnConfirm.setVisibility(View.GONE);
		}
		if (showResult) {
			boolean right = question.isRightAnswer(myAnswer);
			// A null answer shows as not answered; otherwise the text says right, or wrong
			// together with the picked answer.
			tvResult.setText(myAnswer == null ? "未作答" : right ? "回答正确" : "回答错误，你的答案：" + letters(myAnswer));
			tvResult.setTextColor(llOptions.getResources().getColor(right ? R.color.practice_right_text
					: R.color.practice_wrong_text));
			tvAnswer.setText("正确答案：" + letters(question.getAnswer()));
			tvExplain.setText("解析：" + question.getExplain());
			llAnalysis.setVisibility(View.VISIBLE);
		} else {
			llAnalysis.setVisibility(View.GONE);
		}
	}

	private void onOption(View v, char letter) {
		if (!question.isMultiple()) {
			// Non-multiple questions report the tapped letter at once; no confirm is needed.
			report(String.valueOf(letter));
			return;
		}
		// A tap toggles the letter in chosen and recolors only the tapped row, without a full
		// redraw.
		int at = chosen.indexOf(String.valueOf(letter));
		if (at >= 0) {
			chosen.deleteCharAt(at);
			v.setBackgroundColor(v.getResources().getColor(R.color.practice_option_normal));
		} else {
			chosen.append(letter);
			v.setBackgroundColor(v.getResources().getColor(R.color.practice_option_chosen));
		}
	}

	private void report(String answer) {
		if (listener != null) {
			listener.onAnswer(answer);
		}
	}

	private static String sorted(String letters) {
		char[] chars = letters.toCharArray();
		java.util.Arrays.sort(chars);
		return new String(chars);
	}

	/** 判断题显示对/错，其余显示字母 */
	private String letters(String answer) {
		if (question.isJudge()) {
			// For true/false questions, "A" maps to option A's text and any other value to option
			// B's text.
			return "A".equals(answer) ? question.getOptionA() : question.getOptionB();
		}
		return answer;
	}
}
