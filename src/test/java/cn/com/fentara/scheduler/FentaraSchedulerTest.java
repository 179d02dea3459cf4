/*
 * Tests the scheduler singleton and TaskPool with a listener that records the ids of dispatched
 * tasks. As the assertions show, JSON and STRING tasks all run together. An IMAGE task waits while
 * any of them is still running. FILE tasks run one at a time. Tasks can also be cleared by id or
 * tag. Under the AUTO strategy, a task with a new tag drops the waiting tasks of the old tag,
 * except FILE tasks.
 */
package cn.com.fentara.scheduler;

import static cn.com.fentara.scheduler.FentaraArgument.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FentaraSchedulerTest {
    /**
     * Static, because the scheduler singleton outlives each test instance; start is called once
     * per run.
     */
    private static boolean started;
    private final List<String> done = new ArrayList<>();
    private final TaskListener listener = new TaskListener() {
        @Override
        public void doTask(Task task) {
            done.add(task.getId());
        }
    };

    private Task task(String id, FentaraArgument.Type type, String tag) {
        return new Task(id, type, tag, listener);
    }

    /**
     * Polls up to 500 times at 10 ms each (about 5 s), idling the main looper so that posted
     * listener calls run. It then waits 100 ms more and checks that exactly these ids ran, which
     * catches tasks dispatched too early.
     */
    private void await(String... ids) throws InterruptedException {
        for (int i = 0; i < 500 && !done.containsAll(Arrays.asList(ids)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(ids)), new HashSet<>(done));
    }

    @Test
    public void dispatchesByPriorityToTheListenerUntilFinished() throws Exception {
        FentaraScheduler scheduler = FentaraScheduler.getInstence();
        if (!started) {
            started = true;
            scheduler.start();
        }
        Task h1 = task("h1", JSON, "p"), h2 = task("h2", STRING, "p"), m = task("m", IMAGE, "p");
        Task f1 = task("f1", FILE, "p"), f2 = task("f2", FILE, "p");
        for (Task t : new Task[] {h1, h2, m, f1, f2}) scheduler.addTask(t);
        // h1 and h2 run together and f1 is the first FILE task; m waits behind the running high
        // tasks, and f2 waits behind f1.
        await("h1", "h2", "f1");
        h1.finish();
        // Finishing one high task while another is still running releases nothing.
        await("h1", "h2", "f1");
        h2.finish();
        // m starts once no high task is running.
        await("h1", "h2", "f1", "m");
        f1.finish();
        // f2 starts after f1 finishes.
        await("h1", "h2", "f1", "m", "f2");
        m.finish();
        f2.finish();
    }

    private List<String> ids(List<Task> tasks) {
        return tasks.stream().map(Task::getId).collect(Collectors.toList());
    }

    @Test
    public void poolHandsOutByPriorityAndClearsByIdAndTag() {
        TaskPool pool = new TaskPool();
        for (String id : new String[] {"h1", "h2", "h3", "x"}) pool.addTask(task(id, JSON, "a"));
        pool.addTask(task("m1", IMAGE, "b"));
        pool.addTask(task("f1", FILE, "b"));
        pool.addTask(task("f2", FILE, "a"));
        pool.clearTaskById("x");
        pool.clearTaskByTag("b");
        // x is removed by id, and m1 and f1 by tag b; the three high tasks come out together, with
        // f2 as the one FILE task.
        assertEquals(Arrays.asList("h1", "h2", "h3", "f2"), ids(pool.getTaskList()));
        // Tasks already handed out are not handed out again.
        assertTrue(pool.getTaskList().isEmpty());
    }

    @Test
    public void autoStrategyDropsWaitingHighAndMiddleOnNewTag() {
        // The strategy is set on the shared scheduler, and TaskPool follows it, as this test
        // shows; the finally block below puts it back to MANUAL.
        FentaraScheduler.getInstence().setClearStrategy(FentaraArgument.ClearStrategy.AUTO);
        try {
            TaskPool pool = new TaskPool();
            Task h1 = task("h1", JSON, "a"), f1 = task("f1", FILE, "a");
            for (Task t : new Task[] {h1, task("m1", IMAGE, "a"), f1, task("f2", FILE, "a")}) pool.addTask(t);
            // m1 is held behind the running h1, and f2 behind f1.
            assertEquals(Arrays.asList("h1", "f1"), ids(pool.getTaskList()));
            pool.addTask(task("m2", IMAGE, "b"));
            // The new tag b drops the waiting m1; m2 itself waits because h1 is still running.
            assertTrue(pool.getTaskList().isEmpty());
            pool.delTask(h1);
            // Once h1 is removed, m2 is handed out and m1 does not come back.
            assertEquals(Arrays.asList("m2"), ids(pool.getTaskList()));
            pool.delTask(f1);
            // The waiting FILE task f2 of the old tag survived and follows f1.
            assertEquals(Arrays.asList("f2"), ids(pool.getTaskList()));
        } finally {
            FentaraScheduler.getInstence().setClearStrategy(FentaraArgument.ClearStrategy.MANUAL);
        }
    }
}
