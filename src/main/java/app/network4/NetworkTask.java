/*
 * Runnable base whose enqueue hands the task to the shared TaskExecutor pool for background
 * execution.
 */
package app.network4;

public abstract class NetworkTask implements Runnable {

    String logTag = "****MagnesRequest****";


    public void enqueue() {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.submit(this);

    }

}
