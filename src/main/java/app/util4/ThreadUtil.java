/*
 * Runs work either on a shared thread pool or on the main thread. execute builds the pool on its
 * first call and reuses it after that. runOnMainThread runs the task inline when the caller is
 * already on the main looper's thread; otherwise it posts the task to a handler bound to that
 * looper.
 */
package app.util4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtil {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..4: with 8 CPUs, min(7, 4) = 4; with 2 CPUs, min(1, 4) = 1, which max raises to
     * 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ThreadUtil #" + threadNumber.getAndIncrement());
        }
    };

    public static Looper MAIN_LOOPER = Looper.getMainLooper();
    public static Handler MAIN_HANDLER = new Handler(MAIN_LOOPER);

    public static ExecutorService EXECUTOR = null;

    public static void execute(Runnable runnable) {
        if (EXECUTOR == null) {
            // Threads beyond the core size start only once the 128-slot queue is full, and idle
            // extra threads stop after 30 seconds. When both the queue and the pool are full, the
            // default policy throws RejectedExecutionException.
            EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(128), THREAD_FACTORY);
        }

        EXECUTOR.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs synchronously, before this method returns; from other
        // threads it runs later, in posting order.
        if (Thread.currentThread() == MAIN_LOOPER.getThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
