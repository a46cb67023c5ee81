package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

/**
 * Hands tasks to a delegate executor. While paused, offered tasks are queued instead;
 * on resume the queued tasks are handed to the delegate in order.
 */
public class PausableExecutor {
    private final Executor delegate;
    private final Deque<Runnable> tasks;
    private boolean paused = false;
    
    public PausableExecutor(Executor delegate) {
        this.delegate = ArgChecks.requireNonNull(delegate);
        tasks = new ArrayDeque<>();
    }
    
    public synchronized void execute(Runnable runnable) {
        if (paused) {
            tasks.add(runnable);
        } else {
            delegate.execute(runnable);
        }
    }
    
    public synchronized void pause() {
        paused = true;
    }
    
    public synchronized void resume() {
        paused = false;
        drainTasks();
    }
    
    private void drainTasks() {
        while (!tasks.isEmpty()) {
            delegate.execute(tasks.pop());
        }
        tasks.clear();
    }
    
    public synchronized void remove(Runnable runnable) {
        tasks.remove(runnable);
    }
    
    public synchronized boolean isPaused() {
        return paused;
    }
}
