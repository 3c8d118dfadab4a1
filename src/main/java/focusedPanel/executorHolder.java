package focusedPanel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The one background executor the app's tasks run on
public final class executorHolder {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ExecutorService getInstance() {
        return executor;
    }
}
