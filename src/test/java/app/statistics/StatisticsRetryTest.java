/*
 * Checks that a statistics event whose first upload throws is kept in the manager's task list and
 * is sent by the retry that fires once main-looper time passes. An interceptor on the shared HTTP
 * client counts every call, throws on the first and answers each later one with an empty 200. The
 * attempt count therefore tells which send has happened.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.PrefsHelper;
import app.wifi.HttpClientHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class StatisticsRetryTest {
    /**
     * Atomic because the interceptor runs on whatever thread calls the client, while the test
     * thread reads the count.
     */
    private final AtomicInteger attempts = new AtomicInteger();

    @Before
    public void setUp() {
        // Both are cleared so the preferences and the manager singleton are built fresh for this
        // test, not reused from an earlier test in the same JVM.
        PrefsHelper.preferencesCache.clear();
        StatisticsManager.instance = null;
        // The report host can't be reached: the first attempt fails as it would, the second is
        // answered here. Nothing leaves the process.
        HttpClientHolder.getInstance().client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (attempts.incrementAndGet() == 1) {
                throw new IOException("report host unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create("", MediaType.get("text/plain"))).build();
        }).build();
    }

    @Test
    public void eventThatFailsToSendIsKeptAndSentAgainByTheRetry() throws Exception {
        StatisticsTracker.getInstance().recordEventWithExtra("guide_page", "loading_page_back", "1.5");
        StatisticsManager manager = StatisticsManager.getInstance();
        // The empty task is submitted and awaited so that, if the executor runs tasks in order,
        // the first send has finished before the asserts below.
        manager.executor.submit(() -> { }).get();

        assertEquals(1, attempts.get());
        assertEquals(1, manager.tasks.size());

        // Failed sends are retried five minutes later.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // The executor is drained again so the retried send has run before the second set of
        // asserts.
        manager.executor.submit(() -> { }).get();

        assertEquals(2, attempts.get());
        assertTrue(manager.tasks.isEmpty());
    }
}
