/*
 * Mutable record of one mock exam, filled by ExamingService when it writes or reads the
 * exam_record table. The insert assigns the id. A null createTime is set to now on save and is
 * stored as epoch milliseconds. useTime is in seconds.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.Date;

/**
 * 一次模拟考试的记录
 */
public class ExamRecord {
	private long id;
	/** 科目id */
	private long subjectId;
	/** 得分 */
	private int score;
	/** 用时（秒） */
	private long useTime;
	/** 交卷时间 */
	private Date createTime;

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

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
