/*
 * Practice modes a record can have. Each constant's key is the text stored in a practice record's
 * exercise type and used to look records up again.
 */
package cn.com.velbetia.android.browser.learndrivecar.enums;

/**
 * 练习类型，key存在练习记录的exerciseType中
 */
public enum PractiseType {
	/** 顺序练习 */
	SXLX("sxlx"),
	/** 随机练习 */
	SJLX("sjlx"),
	/** 章节练习 */
	ZJLX("zjlx"),
	/** 专项：知识点 */
	KNOWLEDGE("knowledge"),
	/** 专项：单选题 */
	SINGLE("single"),
	/** 专项：判断题 */
	JUDGE("judge"),
	/** 专项：文字题 */
	WORD("word"),
	/** 专项：图片题 */
	PIC("pic"),
	/** 专项：多选题 */
	DXT("dxt"),
	/** 专项：动画题 */
	DHT("dht"),
	/** 模拟考试 */
	EXAM("exam"),
	/** 我的错题练习 */
	WRONG("wrong"),
	/** 我的收藏练习 */
	FAVOR("favor");

	/**
	 * Lowercase text as stored; compare stored values against getKey(), not name().
	 */
	private final String key;

	PractiseType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
