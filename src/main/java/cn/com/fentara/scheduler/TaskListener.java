/*
 * A Handler that takes the Task out of each dispatched Message and runs doTask on the handler's
 * thread. Subclasses override doTask to do the work.
 */
package cn.com.fentara.scheduler;

import android.os.Handler;
import android.os.Message;

/**
 * ******************************************
 * 文件名称:TaskListener<br>
 * 描述:任务回调<br> 
 * ******************************************
 */

public abstract class TaskListener extends Handler {

    @Override
    public void handleMessage(Message msg) {
        doTask((Task) msg.obj);
    }

    /**处理任务*/
    public void doTask(Task task) {

    }
}
