package completion;

import java.util.concurrent.Executor;

/** Library-internal name: an executor that runs each task at once on the calling thread. */
public enum ImmediateExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
