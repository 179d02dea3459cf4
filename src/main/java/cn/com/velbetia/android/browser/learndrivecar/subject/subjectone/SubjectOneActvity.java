/*
 * Menu screen for the theory test of subject one or subject four; which one is set by the
 * subjectId passed in the launching intent. findViewById must fill the view fields before
 * setListener and init use them. One shared click listener matches the tapped view, logs a Mofang
 * event tagged by subject, and mostly opens another screen with a Bundle carrying a title and
 * subjectId. Sequential and random practice instead build or resume a MyExercise record and its
 * MyTestQuestion rows through questionService and exmaingService, then open ExerciseActivity with
 * the exercise id and a starting position. The fields myExercise, exerciseQuestions, size and
 * testQuestions hold that work between initExercise and its helpers.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.MyFavor.MyFavorActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing.ExamingActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.SpecialExercise.SpecialExerciseListActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.mainpoint.MainPointActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.records.ExamRecordActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.signs.TrafficSignsActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.statistics.PracticeStatisticActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import com.imofan.android.basic.Mofang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 
 *<p>
 * 名称：科目一（科目四）理论考试
 *</p>
 *<p>
 * 描述：科目一（科目四）理论考试
 *</p>
 * 包: cn.com.velbetia.android.browser.learndrivecar.subject.subjectone
 */
public class SubjectOneActvity extends BaseActivity {
	
	/**
	 * Menu entries; every one, plus tv_mnks and the back button, gets the same clickLister.
	 */
	private LinearLayout ll_sxlx ,ll_zjlx,ll_sjlx,ll_zxlx,ll_tj,ll_examRecord;
	private LinearLayout ll_signs,ll_myError,ll_myFavor,ll_mainpoint;
	private TextView common_tv_title,tv_mnks;
	private ImageView common_back_btn;
	/**
	 * Read from the intent in init, defaulting to 1; only 1 and 4 produce analytics events, and
	 * any other value still opens screens but reports nothing.
	 */
	private long subjectId;
	
	/**
	 * practiseMode must be set by initSXLX or initSJLX before initExercise runs, because
	 * initExercise and initExerciseQuestions read it to tag and fill the exercise.
	 */
	private String practiseMode,title="";
	private List<Question> exerciseQuestions;
	private int size;
	private MyExercise myExercise;
	private List<MyTestQuestion> testQuestions;
	/**
	 * Created with the activity, so the delayed re-enable runnables run on the thread that built
	 * it.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onResume() {
		//统计开启页面
		super.onResume();
		if (subjectId == 1) {
			Mofang.onResume(this, "科目一（理论考）");
		} else if (subjectId == 4) {
			Mofang.onResume(this, "科目四（理论考）");
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.subject_one_main);	
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView)findViewById(R.id.common_back_btn);
		common_tv_title = (TextView)findViewById(R.id.common_tv_title);
		
		ll_sxlx =  (LinearLayout)findViewById(R.id.ll_sxlx);	
		ll_zjlx = (LinearLayout)findViewById(R.id.ll_zjlx);		
		tv_mnks = (TextView)findViewById(R.id.tv_mnks);
		ll_sjlx = (LinearLayout)findViewById(R.id.ll_sjlx);
		ll_zxlx = (LinearLayout)findViewById(R.id.ll_zxlx);
		ll_tj = (LinearLayout)findViewById(R.id.ll_one_tj);
		ll_examRecord = (LinearLayout)findViewById(R.id.ll_one_examRecord);
		ll_signs = (LinearLayout)findViewById(R.id.ll_one_signs);
		ll_myError = (LinearLayout)findViewById(R.id.ll_myerror);
		ll_myFavor = (LinearLayout)findViewById(R.id.ll_myfavor);
		ll_mainpoint = (LinearLayout)findViewById(R.id.ll_mainpoint);
	}

	@Override
	protected void setListener() {
		ll_sxlx.setOnClickListener(clickLister);
		ll_zjlx.setOnClickListener(clickLister);
		tv_mnks.setOnClickListener(clickLister);
		ll_sjlx.setOnClickListener(clickLister);
		ll_zxlx.setOnClickListener(clickLister);
		ll_tj.setOnClickListener(clickLister);
		ll_examRecord.setOnClickListener(clickLister);
		ll_signs.setOnClickListener(clickLister);
		ll_myError.setOnClickListener(clickLister);
		ll_myFavor.setOnClickListener(clickLister);
		ll_mainpoint.setOnClickListener(clickLister);
		common_back_btn.setOnClickListener(clickLister);
	}

	@Override
	protected void init() {
		// title may be null or empty, and then neither header branch below runs.
		title = this.getIntent().getStringExtra("title");
		subjectId = this.getIntent().getLongExtra("subjectId", 1);
		// Only the header text is chosen here; the mock exam entry later appends "考试" to it, so a
		// title containing "科目一" gives the exam screen the title "科目一考试". Any other title leaves
		// the layout's own header text, which then feeds that exam title.
		if (title !=null && !"".equals(title) && title.contains("科目一")) {
			common_tv_title.setText("科目一");
		} else if(title !=null && !"".equals(title) && title.contains("科目四")){
			common_tv_title.setText("科目四");
		}
		
	}
	
	/**
	 * The branches are separate if statements that compare v by reference, so a tap runs only the
	 * branch for that exact view; a view with no branch only gets disabled for a second.
	 */
	private View.OnClickListener clickLister = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			//防止频繁点击，先让按钮变为disable状态，延迟1000毫秒再变为可点击状态
			v.setEnabled(false);
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					v.setEnabled(true);
					// Clears any remaining posts of this same runnable from the handler after the
					// view is enabled again.
					mHandler.removeCallbacks(this);
				}
			};
			// The view stays disabled for 1000 ms; a second tap inside that window is ignored by
			// the disabled view.
			mHandler.postDelayed(runnable, 1000);
			// One Bundle per tap; each branch adds only its own keys before starting its activity.
			Bundle bundle = new Bundle();
			if (v == ll_sxlx) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "顺序练习");
				} else if (subjectId == 4){
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "顺序练习");
				}
				// Sequential practice starts no activity here; initSXLX decides whether to resume
				// or rebuild and may first show a dialog.
				initSXLX();
			} 
			if (v == ll_zjlx) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "章节练习");
				} else if (subjectId == 4){
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "章节练习");
				}
				bundle.putString("title", "章节练习");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, ChapterPractiseListActivity.class,bundle);
			}
			
			if (v== tv_mnks) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "模拟考试");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "模拟考试");
				}
				bundle.putString("title", common_tv_title.getText()+"考试");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, ExamingActivity.class,bundle);
					
			}
			
		   if (v ==ll_sjlx) {
			  if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "随机练习");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "随机练习");
				}
				// Random practice always starts a fresh shuffled exercise inside initSJLX.
				initSJLX();
			} 
			if (v ==ll_zxlx) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "专项练习");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "专项练习");
				}
				bundle.putString("title", "专项练习");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, SpecialExerciseListActivity.class,bundle);
			}
			if (v == ll_tj) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "练习统计");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "练习统计");
				}
				bundle.putString("title", "练习统计");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, PracticeStatisticActivity.class,bundle);
			}
			if (v == ll_examRecord) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "考试记录");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "考试记录");
				}
				bundle.putString("title", "考试记录");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, ExamRecordActivity.class,bundle);
			}
			if (v == ll_myError) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "我的错题");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "我的错题");
				}
				bundle.putString("title", "我的错题");
				bundle.putLong("subjectId", subjectId);
				// The mistakes and favourites entries open the same MyFavorActivity and differ
				// only by mode, 0 here and 1 below, along with the title.
				bundle.putInt("mode", 0);
				IntentUtils.startActivity(SubjectOneActvity.this, MyFavorActivity.class,bundle);
			}
			if (v == ll_myFavor) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "我的收藏");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "我的收藏");
				}
				bundle.putString("title", "我的收藏");
				bundle.putLong("subjectId", subjectId);
				bundle.putInt("mode", 1);
				IntentUtils.startActivity(SubjectOneActvity.this, MyFavorActivity.class,bundle);
			}
			if (v == ll_signs) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "交通标志");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "交通标志");
				}
				bundle.putString("title", "交通标志");
				// Unlike the other entries, traffic signs receives no subjectId.
				IntentUtils.startActivity(SubjectOneActvity.this, TrafficSignsActivity.class,bundle);
			}
			if (v == ll_mainpoint) {
				if (subjectId == 1) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_one", "考试要点");
				} else if (subjectId == 4) {
					Mofang.onEvent(SubjectOneActvity.this, "subject_four", "考试要点");
				}
				bundle.putString("title", "考试要点");
				bundle.putLong("subjectId", subjectId);
				IntentUtils.startActivity(SubjectOneActvity.this, MainPointActivity.class,bundle);
			}
			if (v == common_back_btn) {
				finish();
				// Sets the exit animation for this finish.
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);//切换动画
			}
		}
	};
	

	/**
	 * 
	 * 描述：顺序练习
	 * 
	 */
	public void initSXLX() {
		// Uses the SXLX key both as the lookup filter and as the type stamped on any exercise that
		// initExercise creates.
		practiseMode = PractiseType.SXLX.getKey();
		ArrayList<MyExercise> exercises = (ArrayList<MyExercise>) questionService.findMyExerciseByObjectIdAndPractiseType(subjectId, practiseMode);
		// No saved sequential exercise: build one for this subject and open it at the first
		// question.
		if(exercises.size() == 0) {
			initExercise();
			Bundle bundle = new Bundle();
			bundle.putString("title", "顺序练习");
			bundle.putLong("subjectId", subjectId);
			bundle.putLong("exerciseId", myExercise.getId());
			bundle.putInt("position", 0);
			IntentUtils.startActivity(this, ExerciseActivity.class, bundle);
		} else {
			// Only the first stored record is used, even if the lookup returns several.
			myExercise = exercises.get(0);
			final long exercise_id = myExercise.getId();
			int currentPage = 0;
			// A null last position, as for an exercise never answered, resumes at 0.
			if(myExercise.getLastQuestionSeq() == null) {
				currentPage = 0;
			} else {
				currentPage = myExercise.getLastQuestionSeq();
			}
			// true means nothing has been answered yet or every question has been, so the old
			// record is deleted and a new one starts from position 0.
			if(isDoneQuestion(myExercise)) {
				Bundle bundle = new Bundle();
				questionService.deleteExercise(exercise_id);
				initExercise();
				bundle.putString("title", "顺序练习");
				bundle.putLong("subjectId", subjectId);
				bundle.putLong("exerciseId", myExercise.getId());
				bundle.putInt("position", 0);
				IntentUtils.startActivity(this, ExerciseActivity.class, bundle);
			} else if(!isDoneQuestion(myExercise)) {
				// Final copy so the dialog callback can capture the position.
				final int lastPage = currentPage;
				
				// Positions are zero-based, so a saved seq of 40 asks about question 41. For
				// example, 100 questions with 30 right and 10 wrong give count 40, which is above
				// 0 and below 100, so this dialog appears.
				showNormalDialog("<font color='#121212'>上一次练习到第"+(currentPage+1)+"题，是否继续？</font>",
						"不了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Mofang.onEvent(SubjectOneActvity.this, "continue_the_exercise", "不继续");
								Bundle bundle = new Bundle();
								// Declining discards the saved exercise and its progress, then
								// builds a fresh one that opens at 0.
								questionService.deleteExercise(exercise_id);
								initExercise();
								bundle.putString("title", "顺序练习");
								bundle.putLong("subjectId", subjectId);
								bundle.putLong("exerciseId", myExercise.getId());
								bundle.putInt("position", 0);
								IntentUtils.startActivity(SubjectOneActvity.this, ExerciseActivity.class, bundle);
								dialog.dismiss();
							}
							
							
						}, "继续", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Mofang.onEvent(SubjectOneActvity.this, "continue_the_exercise", "继续");
								Bundle bundle = new Bundle();
								bundle.putString("title", "顺序练习");
								bundle.putLong("subjectId", subjectId);
								bundle.putLong("exerciseId", myExercise.getId());
								// Continuing reuses the stored exercise id and opens at the saved
								// position.
								bundle.putInt("position", lastPage);
								IntentUtils.startActivity(SubjectOneActvity.this, ExerciseActivity.class, bundle);
								dialog.dismiss();
							}
						});
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("title", "顺序练习");
				bundle.putLong("subjectId", subjectId);
				bundle.putLong("exerciseId", myExercise.getId());
				bundle.putInt("position", 0);
				IntentUtils.startActivity(this, ExerciseActivity.class, bundle);
			}
		}
	}
	
	private void initExercise(){
		// Order matters: questions are loaded before size is read, the record is saved before its
		// id is copied into the question rows, and myExercise is replaced by the object
		// createMyExercise returns so getId gives the stored id.
		myExercise = new MyExercise();
		myExercise.setCreateTime(new Date());						//练习创建时间
		myExercise.setSubjectId(subjectId);
		myExercise.setObjectId((int) subjectId);
		myExercise.setExerciseType(practiseMode);
		initExerciseQuestions();
		// With an empty question list the total is 0 and no question rows are created.
		size = exerciseQuestions.size();
		myExercise.setWrongCount(0);
		myExercise.setRightCount(0);
		myExercise.setTotal(size);	
		myExercise = questionService.createMyExercise(myExercise);	
		initExerciseQuestion(size);
	}
	
	/**
	 * SXLX keeps the order the service returns and SJLX shuffles it; any other mode leaves the
	 * list empty.
	 */
	private void initExerciseQuestions(){
		exerciseQuestions = new ArrayList<Question>();
		if (practiseMode.equals(PractiseType.SXLX.getKey())) {
			exerciseQuestions.addAll(questionService.findQuestionsBySubjectId(subjectId));
		}else if (practiseMode.equals(PractiseType.SJLX.getKey())){
			exerciseQuestions.addAll(questionService.findQuestionsBySubjectId(subjectId));
			Collections.shuffle(exerciseQuestions);
		}
	}
	
	/**
	 * num must not exceed exerciseQuestions.size(). Each row takes seq i, starting at 0, which is
	 * the same numbering as the "position" extra passed to ExerciseActivity.
	 */
	private void initExerciseQuestion(int num) {
		testQuestions = new ArrayList<MyTestQuestion>();
		for (int i = 0; i < num; i++) {
			MyTestQuestion myTestQuestion = new MyTestQuestion();
			myTestQuestion.setMyExerciseId(myExercise.getId());		//所属练习id
			myTestQuestion.setDone(false);							//题目是否完成
			myTestQuestion.setSeq(i);								//题目在练习中的顺序
			myTestQuestion.setQuestionId(exerciseQuestions.get(i).getId());//题目对应的题库id
			testQuestions.add(myTestQuestion);
		}
		// All rows are handed over in one call after the loop.
		exmaingService.createMyTestQuestions(testQuestions);
	}
	
	/**
	 * 
	 * 描述：随机练习
	 * 
	 */
	public void initSJLX() {
		// Random exercises are never resumed: any existing one is deleted and rebuilt, so each
		// entry gets a new shuffle.
		practiseMode = PractiseType.SJLX.getKey();
		ArrayList<MyExercise> exercises = (ArrayList<MyExercise>)questionService.findMyExerciseBySubjectIdAndPractiseType(
				subjectId, practiseMode);
		if(exercises.size() == 0) {
			initExercise();
			Bundle bundle = new Bundle();
			bundle.putString("title", "随机练习");
			bundle.putLong("subjectId", subjectId);
			bundle.putLong("exerciseId", myExercise.getId());
			bundle.putInt("position", 0);
			IntentUtils.startActivity(this, ExerciseActivity.class, bundle);
		} else {
			// Only the first stored random exercise is deleted; the new one replaces it.
			MyExercise exerciseRecord = exercises.get(0);
			final long exercise_id = exerciseRecord.getId();
			questionService.deleteExercise(exercise_id);
			initExercise();
			Bundle bundle = new Bundle();
			bundle.putString("title", "随机练习");
			bundle.putLong("subjectId", subjectId);
			bundle.putLong("exerciseId", myExercise.getId());
			bundle.putInt("position", 0);
			IntentUtils.startActivity(this, ExerciseActivity.class, bundle);
		} 
	}
	
	/**
	 * 
	 * 描述：判断是否有题没有答完 true:答完（或尚未开始） false:没有答完
	 */
	public boolean isDoneQuestion(MyExercise myExercise){
		// A null exercise counts as done, which sends the caller down the restart path.
		boolean result = true;
		if(myExercise != null) {
			myExercise.resetMyTestQuestions();
			// The total comes from the exercise's question list, not from its stored total, and is
			// read after resetMyTestQuestions.
			int num = myExercise.getMyTestQuestions().size();//总的题数
			int right = myExercise.getRightCount();//正确数
			int wrong = myExercise.getWrongCount();//错题数
			int count = right+wrong;//已经做过的题目
			// Done when no answers exist (count 0) or when answers reach or pass the total. For
			// example, 50 questions with 50 right gives count 50, which is not below 50, so the
			// result is true.
			if(count>0 && count<num) {
				result = false;
			}
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		//统计结束页面
		super.onPause();
		// Closes the page session opened by Mofang.onResume, which is called in onResume only for
		// subject 1 or 4.
		Mofang.onPause(this);
	}
	
}
