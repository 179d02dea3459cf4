/*
 * Keeps three FIFO queues by priority, a running count per priority, and a count of waiting tasks,
 * and decides which waiting tasks may be dispatched. All pending high tasks are released at once.
 * One middle task is released only when no high or middle task is running. One low task is
 * released whenever no low task is running, whatever the other queues hold. The pool has no
 * locking of its own; the scheduler calls it while holding the pool's monitor. getTaskList raises
 * the running counts and delTask lowers them again.
 */
package cn.com.fentara.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * ******************************************
 * 文件名称:TaskPool<br>
 * 描述:任务池 储存任务队列 <br> 
 * ******************************************
 */

public class TaskPool {
    /**高级任务队列*/
    private Queue<Task> queueHigh;
    /**中级任务队列*/
    private Queue<Task> queueMiddle;
    /**低级任务队列*/
    private Queue<Task> queueLow;

    /**高级任务执行数量*/
    private int highExeCount;
    /**中级任务执行数量*/
    private int middleExeCount;
    /**低级任务执行数量*/
    private int lowExeCount;
    /**全部任务队列等待数量*/
    private  int waitCount;

    /**
     * Tag of the most recently added task; under AUTO a new task's tag is compared with it.
     */
    private String tag;

    public TaskPool() {
        this.queueHigh = new LinkedList<>();
        this.queueMiddle = new LinkedList<>();
        this.queueLow = new LinkedList<>();
    }

    /**
     * The caller must hold the pool lock. Under AUTO, a new non-null tag different from the
     * previous one drops waiting high and middle tasks (running ones keep their counts until
     * finish()), but low tasks stay. A null tag never clears.
     */
    public void addTask(Task task) {
        // 自动清除策略 tag改变时清空高级和中级任务队列
        if (FentaraScheduler.getInstence().getClearStrategy() == FentaraArgument.ClearStrategy.AUTO) {
            if (task.getTag() != null && !task.getTag().equals(tag)) {
                queueHigh.clear();
                queueMiddle.clear();
                // Only low tasks are left waiting, so the count is reset to their number instead
                // of being lowered step by step.
                waitCount = queueLow.size();
            }
        }
        tag = task.getTag();
        switch (task.getPriority()) {
            case HIGH:
                // Re-adding an equal task moves it to the tail and leaves waitCount unchanged
                // overall; for example 3 goes to 2 here, then back to 3 below.
                if(queueHigh.contains(task)) {
                    this.queueHigh.remove(task);
                    waitCount--;
                }
                this.queueHigh.add(task);
                break;
            case MIDDLE:
                if(queueMiddle.contains(task)) {
                    this.queueMiddle.remove(task);
                    waitCount--;
                }
                this.queueMiddle.add(task);
                break;
            case LOW:
                if(queueLow.contains(task)) {
                    this.queueLow.remove(task);
                    waitCount--;
                }
                this.queueLow.add(task);
                break;
        }
        waitCount++;
    }

    /**
     * Removes only waiting tasks; tasks already handed out stay counted as running.
     */
    protected void clearTaskById(String id) {
        clearTask(queueHigh,id,false);
        clearTask(queueMiddle,id,false);
        clearTask(queueLow,id,false);
    }

    protected void clearTaskByTag(String tag) {
        clearTask(queueHigh,tag,true);
        clearTask(queueMiddle,tag,true);
        clearTask(queueLow,tag,true);
    }

    /**移除队列中id或tag与idOrTag相同的任务*/
    private void clearTask(Queue<Task> queue, String idOrTag, boolean byTag) {
        Iterator<Task> iterator = queue.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            String key = byTag ? task.getTag() : task.getId();
            // Tasks whose id or tag is null are skipped, and a null idOrTag matches nothing.
            if(key != null && key.equals(idOrTag)) {
                iterator.remove();
                waitCount--;
            }
        }
    }


    /**
     * Touches no queue, because getTaskList already polled the task out. Any priority other than
     * HIGH or MIDDLE, including null, lowers the low count.
     */
    protected void delTask(Task task) {
        if (task.getPriority() == FentaraArgument.Priority.HIGH) {
            highExeCount--;
        } else if (task.getPriority() == FentaraArgument.Priority.MIDDLE) {
            middleExeCount--;
        } else {
            lowExeCount--;
        }
    }

    /**
     * Always returns null; the scheduler uses getTaskList instead.
     */
    public Task getTask() {
        return null;
    }

    public List<Task> getTaskList() {
        List<Task> taskList = new ArrayList<>();

        // Example: with 2 high, 1 middle and 1 low waiting and nothing running, this returns the 2
        // high tasks and the low one. The middle task waits because highExeCount is now 2.
        while (queueHigh.size() > 0) {
            taskList.add(queueHigh.poll());
            waitCount--;
            highExeCount++;
        }
        // Checked after the high loop, so a middle task is held back whenever high tasks were just
        // released or are still running.
        if (highExeCount == 0 && middleExeCount == 0 && queueMiddle.size() > 0) {
            taskList.add(queueMiddle.poll());
            waitCount--;
            middleExeCount++;
        }
        if (lowExeCount == 0 && queueLow.size() > 0) {
            taskList.add(queueLow.poll());
            waitCount--;
            lowExeCount++;
        }
        return taskList;
    }

    /**
     * Uses the same conditions as getTaskList, so it is true exactly when getTaskList would return
     * a non-empty list.
     */
    public boolean hasPollTask() {
        return queueHigh.size() > 0
                || (queueMiddle.size() > 0 && middleExeCount == 0 && highExeCount == 0)
                || (queueLow.size() > 0 && lowExeCount == 0);
    }

    public int getWaitCount() {
        return waitCount;
    }

    /**
     * Returns the live queue; changing it directly bypasses waitCount and the caller's lock.
     */
    public Queue<Task> getQueueHigh() {
        return queueHigh;
    }

    public Queue<Task> getQueueMiddle() {
        return queueMiddle;
    }

    public Queue<Task> getQueueLow() {
        return queueLow;
    }

    public int getHighExeCount() {
        return highExeCount;
    }

    public int getMiddleExeCount() {
        return middleExeCount;
    }

    public int getLowExeCount() {
        return lowExeCount;
    }
}
