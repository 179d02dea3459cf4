/*
 * A bank question, plus the rules that interpret its numeric type codes. The type checks map the
 * per-subject ids to judge, multiple-choice or picture questions. getOptions packs the non-empty
 * options in A-to-D order. isRightAnswer compares a chosen letter string with the stored answer.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库中的一道题
 */
public class Question {
	/** 题目id */
	private long id;
	/** 科目id：1科目一，4科目四 */
	private long subjectId;
	/** 章节id */
	private long chapterId;
	/** 题型：科目一 2单选 1判断，科目四 4单选 3判断 5多选 */
	private long questionTypeId;
	/** 内容类型：科目一 1文字 2图片，科目四 3文字 4图片 5动画 */
	private long contentTypeId;
	/** 题干 */
	private String content;
	/** 选项A-D，判断题只有A（对）B（错） */
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	/** 正确答案，选项字母，多选题如"AC" */
	private String answer;
	/** 解析 */
	private String explain;

	/** 是否判断题 */
	public boolean isJudge() {
		// Ids 1 and 3 are the judge types of the two subjects; any other id, including unknown
		// ones, counts as single choice unless it is 5.
		return questionTypeId == 1 || questionTypeId == 3;
	}

	/** 是否多选题 */
	public boolean isMultiple() {
		return questionTypeId == 5;
	}

	/** 是否图片或动画题（显示占位图） */
	public boolean hasPicture() {
		return contentTypeId == 2 || contentTypeId == 4 || contentTypeId == 5;
	}

	/** 题型名称 */
	public String getQuestionTypeName() {
		// Judge is tested before multiple, and everything else falls through to single choice.
		return isJudge() ? "判断题" : isMultiple() ? "多选题" : "单选题";
	}

	/** 不为空的选项，依次对应A、B、C、D */
	public List<String> getOptions() {
		List<String> options = new ArrayList<String>();
		// Null and empty options are skipped without leaving gaps, so a judge question yields two
		// entries and index 2 is C only when A and B are both present.
		for (String option : new String[] { optionA, optionB, optionC, optionD }) {
			if (option != null && !"".equals(option)) {
				options.add(option);
			}
		}
		return options;
	}

	/** 判断答案是否正确（字母顺序无关） */
	public boolean isRightAnswer(String chosen) {
		// Length is checked first, so choosing "A" when the answer is "AC" fails. Each chosen
		// letter must then appear in the answer, so "CA" matches "AC". A null on either side
		// returns false.
		if (chosen == null || answer == null || chosen.length() != answer.length()) {
			return false;
		}
		for (char c : chosen.toCharArray()) {
			if (answer.indexOf(c) < 0) {
				return false;
			}
		}
		return true;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public long getChapterId() {
		return chapterId;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public long getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(long questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public long getContentTypeId() {
		return contentTypeId;
	}

	public void setContentTypeId(long contentTypeId) {
		this.contentTypeId = contentTypeId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOptionA() {
		return optionA;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
}
