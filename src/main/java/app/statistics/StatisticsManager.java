/*
 * Queues report tasks and sends them on one background thread, retrying failures later. The add
 * methods validate input, append a task and call scheduleWork, which submits this Runnable unless
 * a run is flagged as active. Each run flushes the queue up to twice, then posts a retry on the
 * main handler. The retry comes after 5 ms when everything succeeded, and otherwise after a delay
 * that grows by five minutes per failing run, capped at two hours.
 */
package app.statistics;

import android.text.TextUtils;

import app.util.log.Logger;
import app.util4.ThreadUtil;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsManager implements Runnable{
    
    public static StatisticsManager instance;
    /**
     * Copy-on-write lets flushTasks remove entries while iterating over its snapshot, and lets
     * tasks be added from other threads.
     */
    public CopyOnWriteArrayList<ReportTask> tasks = new CopyOnWriteArrayList<>();
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True for the span of run, and scheduleWork skips submitting while it is set. Submitted runs
     * execute one at a time on the single-thread executor.
     */
    public boolean running = false;
    /**
     * Backoff carried from one run to the next, reset to 0 after a run where every task succeeded.
     */
    public long lastDelay;

    public void addStatistic(String type, String action, String content, boolean needReport) {
        // If any of the three strings is null or empty, the task is not queued and the error is
        // logged instead of thrown.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(content)) {
            Logger.infoWithTag("Statistics", "send type", type + " action :" + action + "" + content);
            HttpReportTask task = new HttpReportTask(action, type, content, needReport);
            tasks.add(task);
            scheduleWork();
        } else {
            Logger.wtfWithTag("Statistics", "sendNormalStatistics error!!, type:" + type + " action:" + action);
        }
    }

    public void addSimpleStatistic(String type, String action, boolean needReport) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(action)) {
            Logger.infoWithTag("Statistics", "send type", type + " action :" + action);
            HttpReportTask task = new HttpReportTask(action, type, needReport);
            tasks.add(task);
            scheduleWork();
        } else {
            Logger.wtfWithTag("Statistics", "sendNormalStatistics error!!, type:" + type + " action:" + action);
        }
    }

    @Override
    public void run() {
        Logger.infoWithTag("Statistics", "start work thread", Thread.currentThread().getId(), tasks.size());
        running = true;
        boolean repeat = flushTasks();
        // A second pass sends tasks added during the first, but only if the first pass had no
        // failures.
        if(repeat && !tasks.isEmpty()) {
            repeat = flushTasks();
        }
        if(repeat) {
            lastDelay = 0L;
        }
        Runnable retry = new Runnable() {
            @Override
            public void run() {
                if(!tasks.isEmpty()) {
                    scheduleWork();
                }
            }
        };
        long delay;
        if(repeat) {
            delay = 5L;
        } else {
            //失败后每次多等5分钟重发，最多两小时
            delay = lastDelay + 300000L;
            lastDelay = delay;
            if(delay >= 7200000L) {
                delay = 7200000L;
            }
        }
        // The retry reschedules only when tasks remain, so an empty queue ends the cycle.
        ThreadUtil.MAIN_HANDLER.postDelayed(retry, delay);
        running = false;
        Logger.infoWithTag("Statistics", "end work thread", Thread.currentThread().getId(), tasks.size(), repeat);
    }

    /**
     * Creates the single instance lazily. Being synchronized, concurrent first calls all get the
     * same object.
     */
    public static synchronized StatisticsManager getInstance() {
        if(instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    /**
     * Runs each task in list order and removes those that succeed. Returns true only if no task
     * failed in this pass; an empty queue returns true.
     */
    public final boolean flushTasks() {
        boolean result = true;
        for(ReportTask task : tasks) {
            if(task.execute()) {
                tasks.remove(task);
            }else {
                result = false;
            }
        }
        return result;
    }

    public void scheduleWork() {
        if (!running) {
            if (tasks.isEmpty()) {
                Logger.infoWithTag("Statistics", "type list is empty.");
            } else {
                executor.execute(this);
            }
        } else {
            Logger.infoWithTag("Statistics", "work thread already started.", tasks.size());
        }
    }
    
}
