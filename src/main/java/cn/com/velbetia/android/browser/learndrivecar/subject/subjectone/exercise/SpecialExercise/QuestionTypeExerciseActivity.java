/*
 * Lists the special-practice categories for one subject and opens ExerciseActivity for the chosen
 * one, either on a newly built exercise or on a stored one. init reads the title and subjectId
 * from the intent, counts the questions in each category into numbers, and attaches
 * SpecialAdapter, whose rows use the same positions as the name, image, mode and count arrays. A
 * row click sets currentPosition, practiseMode and objectId, then looks up a stored MyExercise for
 * that subject and mode. initExercise relies on those three fields already being set. A new or
 * restarted exercise is stored together with one MyTestQuestion per question before
 * ExerciseActivity starts.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.SpecialExercise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*专项练习：按题型分类的练习列表页面*/
public class QuestionTypeExerciseActivity extends BaseActivity{

    /**
     * 选中的题型在列表中的位置
     */
    private int currentPosition;
    /**
     * Key of the PractiseType for the clicked row, copied from mode. It is stored as the new
     * exercise's type and used with objectId to find a stored one.
     */
    private String practiseMode;
    /**
     * A value of 1 selects the subject-one names and four rows; any other value selects the
     * subject-four names and six rows.
     */
    private long subjectId;
    private int objectId;//subjectId和objectId两者是一样的
    private String title;
    private ImageView common_back_btn;//返回箭头
    private TextView common_tv_title;//设置的title
    private ListView practise_title_listview;
    private SpecialAdapter adapter;

    /**
     * The exercise being opened: either one just created by initExercise, which then carries its
     * stored id, or the first match from the lookup. Its id is passed on as exerciseId.
     */
    private MyExercise myExercise;
    /**
     * Filled by initExerciseQuestions for currentPosition; its order fixes the seq of each
     * MyTestQuestion.
     */
    private List<Question> exerciseQuestions;//有哪些问题
    private List<MyTestQuestion> testQuestions;
    /**
     * Question count of the last exercise built, used both as its total and as the number of
     * MyTestQuestion rows.
     */
    private int size;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.practise_list_activity);
    }

    @Override
    protected void findViewById() {
        //常用的两个id
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);//箭头
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);//title

        practise_title_listview = (ListView) findViewById(R.id.practise_title_listview);//题型列表

    }

    @Override
    protected void setListener() {

        common_back_btn.setOnClickListener(click);

        practise_title_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Kept in a field because initExerciseQuestions reads currentPosition rather than
                // this parameter.
                currentPosition = position;
                // mode is indexed by list position for both subjects, so row order in
                // subjectOneNames/subjectFourNames must stay aligned with it and with the cases in
                // initExerciseQuestions.
                practiseMode = mode[position];
                objectId = (int) subjectId;
                // Finds stored exercises for this subject and mode; the result is cast to
                // ArrayList, and only the first entry is used.
                final ArrayList<MyExercise> exercises = (ArrayList<MyExercise>) questionService.findMyExerciseByObjectIdAndPractiseType(objectId,practiseMode);
                if (exercises.size() == 0){//新练习的题

                    // initExercise stores the exercise, so myExercise.getId() below is the new
                    // stored id.
                    initExercise();
                    Bundle b1 = new Bundle();
                    if (subjectId == 1) {
                        b1.putString("title",subjectOneNames[position]);
                    }else {
                        b1.putString("title",subjectFourNames[position]);
                    }
                    b1.putLong("subjectId",subjectId);

                    b1.putLong("exerciseId",myExercise.getId());
                    b1.putInt("position",0);
                    IntentUtils.startActivity(QuestionTypeExerciseActivity.this, ExerciseActivity.class, b1);

                }else{//上次未完成的题
                    myExercise = exercises.get(0);
                    final long exercise_id = myExercise.getId();
                    final int next;
                    // A null lastQuestionSeq means no position was saved, so the exercise resumes
                    // from seq 0.
                    if (myExercise.getLastQuestionSeq() == null) {
                        next = 0;
                    } else {
                        next = myExercise.getLastQuestionSeq();
                    }

                    // Done also covers an exercise with no recorded answers, so an untouched
                    // exercise is deleted and rebuilt instead of being offered for resuming.
                    if (isDoneQuestion(myExercise)){//假如做完下一次跳转到第一道题
                        final Bundle b1 = new Bundle();
                        // The old record is removed before initExercise stores its replacement,
                        // which gets a new id.
                        questionService.deleteExercise(exercise_id);
                        initExercise();

                        if (subjectId == 1) {
                            b1.putString("title",subjectOneNames[position]);
                        }else{
                            b1.putString("title",subjectFourNames[position]);
                        }
                        b1.putLong("subjectId",subjectId);

                        b1.putLong("exerciseId",myExercise.getId());
                        b1.putInt("position",0);
                        IntentUtils.startActivity(QuestionTypeExerciseActivity.this, ExerciseActivity.class, b1);

                    } else if (!isDoneQuestion(myExercise)) {//没做完的话第二种弹出框，两个按钮继续、不了

                        // next is a zero-based seq shown one-based: a saved seq of 4 reads as
                        // question 5. The first button, labelled 不了, discards the old exercise and
                        // starts over; the second, labelled 继续, reopens it at seq next.
                        showNormalDialog("<font color='#121212'>上一次练习到第" + (next + 1) + "题，是否继续？</font>", "不了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Bundle b1 = new Bundle();
                                // Same restart as the finished case: delete the old exercise,
                                // rebuild it with fresh MyTestQuestion rows, and open it at
                                // question 0.
                                questionService.deleteExercise(exercise_id);
                                initExercise();

                                if (subjectId == 1) {
                                    b1.putString("title",subjectOneNames[position]);
                                }else{
                                    b1.putString("title",subjectFourNames[position]);
                                }
                                b1.putLong("subjectId",subjectId);

                                b1.putLong("exerciseId",myExercise.getId());
                                b1.putInt("position",0);//初始数据的话设置为第一页
                                IntentUtils.startActivity(QuestionTypeExerciseActivity.this, ExerciseActivity.class, b1);
                                dialog.dismiss();
                            }
                        }, "继续",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Bundle b1 = new Bundle();
                                if (subjectId == 1) {
                                    b1.putString("title",subjectOneNames[position]);
                                }else{
                                    b1.putString("title",subjectFourNames[position]);
                                }
                                b1.putLong("subjectId",subjectId);
                                b1.putLong("exerciseId",myExercise.getId());
                                // Reopens the stored exercise at the saved seq; this path deletes
                                // nothing, so its earlier answers and counts remain.
                                b1.putInt("position",next);//传进去继续的数据
                                IntentUtils.startActivity(QuestionTypeExerciseActivity.this, ExerciseActivity.class, b1);
                                dialog.dismiss();
                            }
                        });


                    } else {//第三种直接从第一题进入

                        final Bundle b1 = new Bundle();
                        if (subjectId == 1) {
                            b1.putString("title",subjectOneNames[position]);
                        }else{
                            b1.putString("title",subjectFourNames[position]);
                        }
                        b1.putLong("subjectId",subjectId);
                        b1.putLong("exerciseId",myExercise.getId());
                        b1.putInt("position",0);
                        IntentUtils.startActivity(QuestionTypeExerciseActivity.this, ExerciseActivity.class, b1);
                    }

                }


            }
        });

    }

    @Override
    protected void init() {
        //专项要分科目一和科目四两个
        title = getIntent().getStringExtra("title");
        // If the extra is missing, subjectId defaults to subject one.
        subjectId = getIntent().getLongExtra("subjectId",1);
        common_tv_title.setText(title);

        //专项，记录每个的数目
        switch ((int) subjectId) {
            case 1:
                //专项里面的详细数目subject_one
                numbers[0] = questionService.findQuestionsByQuestionTypeId(2L).size();
                numbers[1] = questionService.findQuestionsByQuestionTypeId(1L).size();
                numbers[2] = questionService.findQuestionsByContentTypeId(1L).size();
                numbers[3] = questionService.findQuestionsByContentTypeId(2L).size();
                break;
            case 4:
                //专项里面的详细数目subject_four
                numbers[0] = questionService.findQuestionsByQuestionTypeId(4L).size();
                numbers[1] = questionService.findQuestionsByQuestionTypeId(3L).size();
                numbers[2] = questionService.findQuestionsByQuestionTypeId(5L).size();
                numbers[3] = questionService.findQuestionsByContentTypeId(3L).size();
                numbers[4] = questionService.findQuestionsByContentTypeId(4L).size();
                numbers[5] = questionService.findQuestionsByContentTypeId(5L).size();
                break;
        }


        adapter = new SpecialAdapter();
        practise_title_listview.setAdapter(adapter);


    }


    /**
     * Row badge backgrounds. getView indexes this array by position, so it needs at least as many
     * entries as getCount returns.
     */
    private int[] img = new int[] {R.mipmap.signs1,R.mipmap.signs2,R.mipmap.signs3,R.mipmap.signs4,R.mipmap.signs5,R.mipmap.signs6};
    private String[] subjectOneNames = new String[] {"单选题","判断题","文字题","图片题"};
    private String[] subjectFourNames = new String[] {"单选题","判断题","多选题","文字题","图片题","动画题"};
    /**
     * Indexed by row position for both subjects; subject one's four rows use only the first four
     * keys.
     */
    private String[] mode = new String[]{PractiseType.SINGLE.getKey(), PractiseType.JUDGE.getKey(), PractiseType.WORD.getKey(), PractiseType.PIC.getKey(), PractiseType.DXT.getKey(), PractiseType.DHT.getKey()};
    /**
     * Six slots cover subject four's rows; subject one fills only the first four.
     */
    private int[] numbers = new int[6];


    /**
     * Order matters here. The questions must be loaded before the total is set, and
     * createMyExercise must run before initExerciseQuestion, because each MyTestQuestion takes the
     * id of the exercise that createMyExercise returns. currentPosition, practiseMode and objectId
     * must already hold the clicked row's values.
     */
    private void initExercise(){
        myExercise = new MyExercise();
        myExercise.setCreateTime(new Date());
        myExercise.setSubjectId(subjectId);
        myExercise.setExerciseType(practiseMode);
        myExercise.setObjectId(objectId);
        initExerciseQuestions();
        size = exerciseQuestions.size();
        myExercise.setTotal(size);
        // A new exercise starts with no answers, and isDoneQuestion treats it as done until at
        // least one answer is counted.
        myExercise.setWrongCount(0);
        myExercise.setRightCount(0);
        myExercise = questionService.createMyExercise(myExercise);
        initExerciseQuestion(size);
    }

    //检查练习完不完成
    public boolean isDoneQuestion(MyExercise myExercise) {
        boolean done = true;
        if (myExercise != null) {
            myExercise.resetMyTestQuestions();
            int num = myExercise.getMyTestQuestions().size();
            int right = myExercise.getRightCount();
            int wrong = myExercise.getWrongCount();
            int count = right + wrong;
            if (count > 0 && count < num)
                done = false;
            else
                done = true;
        }

        return done;
    }

    /**
     * Builds one unanswered MyTestQuestion per loaded question, with seq running from 0 to num-1
     * in exerciseQuestions order, and stores them all in one call. num must not exceed
     * exerciseQuestions.size().
     */
    private void initExerciseQuestion(final int num) {
        testQuestions = new ArrayList<MyTestQuestion>();
        for (int i = 0; i < num; i++) {
            MyTestQuestion myTestQuestion = new MyTestQuestion();
            myTestQuestion.setMyExerciseId(myExercise.getId());
            myTestQuestion.setDone(false);
            myTestQuestion.setSeq(i);
            myTestQuestion.setQuestionId(exerciseQuestions.get(i).getId());
            testQuestions.add(myTestQuestion);
        }
        exmaingService.createMyTestQuestions(testQuestions);
    }

    /**
     * Picks the question set for currentPosition and subjectId; the mapping mirrors the counts in
     * init. Cases 4 and 5 occur only for subject four's six rows, and a position outside 0 to 5
     * leaves the list empty.
     */
    private void initExerciseQuestions() {
        exerciseQuestions = new ArrayList<Question>();

        switch (currentPosition) {
            case 0:
                // Logs the subject and the list size under tag xsd, before and after loading.
                Log.i("xsd",subjectId + "-" + exerciseQuestions.size());
                if (subjectId == 1) {
                    exerciseQuestions.addAll(questionService.findQuestionsByQuestionTypeId(2L));
                    Log.i("xsd",subjectId + "-" + exerciseQuestions.size());
                }else {
                    exerciseQuestions.addAll(questionService.findQuestionsByQuestionTypeId(4L));
                    Log.i("xsd",subjectId + "-" + exerciseQuestions.size());
                }
                break;
            case 1:
                if (subjectId == 1) {
                    exerciseQuestions.addAll(questionService.findQuestionsByQuestionTypeId(1L));
                }else {
                    exerciseQuestions.addAll(questionService.findQuestionsByQuestionTypeId(3L));
                }
                break;
            // Subject one's third row queries by content type, while subject four's third row
            // queries by question type.
            case 2:
                if (subjectId == 1) {
                    exerciseQuestions.addAll(questionService.findQuestionsByContentTypeId(1L));
                }else{
                    exerciseQuestions.addAll(questionService.findQuestionsByQuestionTypeId(5L));
                }
                break;
            case 3:
                if (subjectId == 1) {
                    exerciseQuestions.addAll(questionService.findQuestionsByContentTypeId(2L));
                }else {
                    exerciseQuestions.addAll(questionService.findQuestionsByContentTypeId(3L));
                }
                break;
            case 4:
                exerciseQuestions.addAll(questionService.findQuestionsByContentTypeId(4L));
                break;
            case 5:
                exerciseQuestions.addAll(questionService.findQuestionsByContentTypeId(5L));
                break;
        }

    }

    //点击事件
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // overridePendingTransition is called right after finish so that the exit uses these
            // animations instead of the default ones.
            if (v == common_back_btn){
                QuestionTypeExerciseActivity.this.finish();
                overridePendingTransition(R.anim.sham_translate,R.anim.right_fade_out);
            }

        }
    };

    /**
     * Builds each row from the parallel arrays by position. getItem and getItemId return
     * placeholders, because the click handler works from the position alone.
     */
    private class SpecialAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            //按照subjectId决定
            if (subjectId == 1) {
                // These row counts must match the lengths of subjectOneNames and subjectFourNames,
                // because getView and the click handler index those arrays by position.
                return 4;
            }else {
                return 6;
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's holder when convertView is given, so the lookups by id
            // happen only once per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(QuestionTypeExerciseActivity.this, R.layout.practise_list_item, null);
                holder = new ViewHolder();
                holder.practise_tv_title = (TextView) convertView.findViewById(R.id.practise_tv_title);
                holder.practise_tv_count = (TextView) convertView.findViewById(R.id.practise_tv_count);
                holder.practise_img_num = (TextView) convertView.findViewById(R.id.practise_img_num);
                holder.fenge = convertView.findViewById(R.id.lv_fengexian);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The divider is hidden only on the first row.
            if (position == 0){
                holder.fenge.setVisibility(View.GONE);
            }else{
                holder.fenge.setVisibility(View.VISIBLE);
            }


            holder.practise_img_num.setBackgroundResource(img[position]);
            // The badge shows the one-based row number, so row 0 shows 1.
            holder.practise_img_num.setText(String.valueOf(position + 1));
            if (subjectId == 1) {
                holder.practise_tv_title.setText(subjectOneNames[position]);
            }else {
                holder.practise_tv_title.setText(subjectFourNames[position]);
            }
            // The count text comes from numbers, which init fills before it sets the adapter.
            holder.practise_tv_count.setText(numbers[position]+"题");

            return convertView;
        }

        class ViewHolder {
            TextView practise_tv_count;
            TextView practise_tv_title;
            TextView practise_img_num;
            View fenge;
        }
    }


}
