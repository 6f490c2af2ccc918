// Stand-in for Play services' Tasks.await: blocks until a Task completes.
package waiting;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;

public final class TaskWaiter {
    private TaskWaiter() {
    }

    public static Object await(Task<?> task) throws ExecutionException, InterruptedException {
        task.awaitCompletion();
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
