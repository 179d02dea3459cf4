package cn.com.velbetia.android.browser.learndrivecar.dataService;

import cn.com.velbetia.android.browser.learndrivecar.bean.QuestionKnowledgePoint;

import java.util.List;

/**
 * 知识点题目服务
 */
public interface IQuestionPointService {
	/** 知识点下的全部题目（按题目id） */
	List<QuestionKnowledgePoint> findQuestionPointByKnowledgeId(long knowledgePointId);
}
