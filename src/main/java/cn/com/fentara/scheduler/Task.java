/*
 * Holds one unit of work for the scheduler: its id, type, priority, tag, state, listener and
 * request data. TaskPool queues it by priority. Equality and hash use only the id, so the pool's
 * contains and remove treat tasks with the same id as the same task. One constructor takes an
 * explicit priority and creates a random UUID id. The other takes the caller's id and derives the
 * priority from the type. finish() passes the task back to the scheduler singleton to release its
 * slot.
 */
package cn.com.fentara.scheduler;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ******************************************
 * 文件名称:Task<br>
 * 描述:任务实体类 包含任务的优先级等<br> 
 * ******************************************
 */

public class Task {
    /**任务id 用于识别单一任务*/
    private String id;
    /**任务类型*/
    private FentaraArgument.Type type;
    /**任务状态*/
    private FentaraArgument.State state;
    /**任务优先级*/
    private FentaraArgument.Priority priority;
    /**任务回调*/
    private TaskListener taskListener;
    /**
     * This field and the request fields after it are only stored and returned; nothing in the
     * scheduler reads them.
     */
    private String url;
    private Map<String, String> head;
    private List<Map<String, String>> heads;
    private int method;
    private Map<String, String> parameter;
    private List<Map<String, String>> parameters;
    /**任务标签 用于识别任务队列*/
    public String tag;

    /**
     * The id is a fresh random UUID, so a task built this way matches no other task unless setId
     * is used.
     */
    public Task(FentaraArgument.Type type, FentaraArgument.Priority piority, String tag,TaskListener taskListener) {
        this.id = UUID.randomUUID().toString();
        this.state = FentaraArgument.State.WAIT;
        this.type = type;
        this.priority = piority;
        this.tag = tag;
        this.taskListener = taskListener;
    }

    /**
     * The random id is replaced by the given one, so adding a second task with the same id
     * replaces the first in its queue. Priority comes from the type: JSON and STRING are HIGH,
     * IMAGE is MIDDLE, FILE is LOW. A null type throws NullPointerException at the switch.
     */
    public Task(String id, FentaraArgument.Type type,String tag, TaskListener taskListener) {
        this.id = UUID.randomUUID().toString();
        this.state = FentaraArgument.State.WAIT;
        this.id = id;
        this.type = type;
        this.tag = tag;
        this.taskListener = taskListener;
        switch (type) {
            case JSON:
                this.priority = FentaraArgument.Priority.HIGH;
                break;
            case STRING:
                this.priority = FentaraArgument.Priority.HIGH;
                break;
            case IMAGE:
                this.priority = FentaraArgument.Priority.MIDDLE;
                break;
            case FILE:
                this.priority = FentaraArgument.Priority.LOW;
                break;
        }
    }


    public void finish() {
        // Until this runs, the task's running count stays raised. A pending middle task is held
        // back while any high or middle task is running, and a pending low task while a low one
        // is.
        FentaraScheduler.getInstence().finishTask(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Task) {
            Task t = (Task) obj;
            // Throws NullPointerException if this task's id was set to null.
            return this.id.equals(t.id);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal tasks have equal hashes.
        return this.id.hashCode();
    }

    public String getId() {
        return id;
    }

    /**
     * Changing the id of a queued task changes which tasks it matches in contains, remove and
     * clearTaskById.
     */
    public void setId(String id) {
        this.id = id;
    }

    public FentaraArgument.Type getType() {
        return type;
    }

    public void setType(FentaraArgument.Type type) {
        this.type = type;
    }

    public FentaraArgument.State getState() {
        return state;
    }

    public void setState(FentaraArgument.State state) {
        this.state = state;
    }

    public FentaraArgument.Priority getPriority() {
        return priority;
    }

    /**
     * Should stay the same from addTask until finish, because delTask picks the counter to lower
     * from the current priority.
     */
    public void setPriority(FentaraArgument.Priority priority) {
        this.priority = priority;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Map<String, String> getHead() {
        return head;
    }

    public void setHead(Map<String, String> head) {
        this.head = head;
    }

    public List<Map<String, String>> getHeads() {
        return heads;
    }

    public void setHeads(List<Map<String, String>> heads) {
        this.heads = heads;
    }

    public Map<String, String> getParameter() {
        return parameter;
    }

    public void setParameter(Map<String, String> parameter) {
        this.parameter = parameter;
    }

    public List<Map<String, String>> getParameters() {
        return parameters;
    }

    public void setParameters(List<Map<String, String>> parameters) {
        this.parameters = parameters;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
