package cn.com.fentara.scheduler;

public class FentaraArgument {

    /**
     * Priority decides which TaskPool queue a task joins and how many tasks of that kind may run
     * at once.
     */
    public enum Priority {
        /**高级*/
        HIGH,
        /**中级*/
        MIDDLE,
        /**低级*/
        LOW
    }

    public enum State {
        /**等待*/
        WAIT,
        /**正在运行*/
        RUNNING,
        /**完成*/
        FINISH

    }

    public enum Type {
        /**JSON请求 */
        JSON,
        /**普通字符串请求*/
        STRING,
        /**图片请求*/
        IMAGE,
        /**文件请求*/
        FILE
    }

    /**
     * With AUTO, TaskPool.addTask empties the high and middle queues when a new non-null tag
     * differs from the previous one.
     */
    public enum ClearStrategy{
        /**自动*/
        AUTO,
        /**手动*/
        MANUAL
    }

}
