/*
 * Hands tasks from one shared TaskPool to each task's own handler, on a background thread. start()
 * launches a loop that waits on the pool's monitor while nothing may be dispatched; addTask and
 * finishTask change the pool and call notifyAll to wake it. Each dispatched task is marked RUNNING
 * and posted to its TaskListener as a Message. Task.finish later marks it FINISH and frees its
 * priority slot, which can let more tasks through. Every pool access here is synchronized on the
 * pool object.
 */
package cn.com.fentara.scheduler;

import android.os.Message;

import java.util.List;

/**
 * ******************************************
 * 文件名称:FentaraScheduler<br>
 * 描述:任务分发器 <br>
 * ******************************************
 */

public class FentaraScheduler {

    private static FentaraScheduler fentaraScheduler;

    private static TaskPool taskPool;

    private FentaraArgument.ClearStrategy clearStrategy;

    private FentaraScheduler() {

    }


    /**
     * The pool is created together with the singleton on the first call, so every later call
     * shares the same pool.
     */
    public static FentaraScheduler getInstence() {
        if (fentaraScheduler == null) {
            fentaraScheduler = new FentaraScheduler();
            taskPool = new TaskPool();
        }
        return fentaraScheduler;
    }

    public void start() {
        // Each call starts a new dispatch thread that loops forever.
        fentaraScheduler.sendTask();
    }

    public void addTask(Task task) {
        synchronized (taskPool) {
            taskPool.addTask(task);
            // Wakes the dispatch thread if it is waiting in taskPool.wait().
            taskPool.notifyAll();
        }
    }

    public void clearTaskById(String id) {
        synchronized (taskPool) {
            taskPool.clearTaskById(id);
        }
    }

    public void clearTaskByTag(String tag) {
        synchronized (taskPool) {
            taskPool.clearTaskByTag(tag);
        }
    }

    private void sendTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    synchronized (taskPool) {
                        if (taskPool.hasPollTask()) {
                            // getTaskList removes the returned tasks from their queues and raises
                            // the running counts. On the next pass hasPollTask can be false, and
                            // the thread then waits.
                            List<Task> taskList = taskPool.getTaskList();
                            for (int i = 0; i < taskList.size(); i++) {
                                Task task = taskList.get(i);
                                task.setState(FentaraArgument.State.RUNNING);
                                Message msg = new Message();
                                msg.obj = task;
                                // sendMessage only posts the message, so doTask runs later on the
                                // handler's thread. The task stays RUNNING until finish() is
                                // called.
                                task.getTaskListener().sendMessage(msg);
                            }

                        } else {
                            try {
                                // wait() releases the pool lock, so addTask and finishTask can get
                                // in and notify.
                                taskPool.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }).start();
    }

    protected void finishTask(Task task) {
        synchronized (taskPool) {
            task.setState(FentaraArgument.State.FINISH);
            taskPool.delTask(task);
            // A freed slot may make a middle or low task eligible, so the waiting dispatch thread
            // is woken.
            taskPool.notifyAll();
        }
    }

    public FentaraArgument.ClearStrategy getClearStrategy() {
        return clearStrategy;
    }

    public void setClearStrategy(FentaraArgument.ClearStrategy clearStrategy) {
        this.clearStrategy = clearStrategy;
    }
}
