/*
 * Queues one-time background jobs with WorkManager through a lazily created shared instance. The
 * constructor captures AppUtils.appContext and its WorkManager, so the application context must be
 * set before getInstance is first called. enqueue makes sure the AppContextHolder singleton
 * exists, builds a request for the given worker class and input data, and submits it.
 */
package app.work;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.util3.AppUtils;

import java.util.Objects;

/**
 * WorkManager 统一调度入口类，封装创建和调度 Worker 的逻辑。
 * 使用单例模式。
 */
public class WorkScheduler {

    public Context context;
    public WorkManager workManager;
    public static WorkScheduler instance;

    public WorkScheduler() {
        context = AppUtils.appContext;
        workManager = WorkManager.getInstance(context);
    }

    /**
     * 指定 Worker 与输入参数，封装创建 OneTimeWorkRequest 的细节。
     *
     * @param workerClass Worker 类
     * @param inputData 输入数据
     */
    public void enqueue(Class<? extends ListenableWorker> workerClass, Data inputData) {
        // 确保 AppContextHolder 单例已创建
        if (AppContextHolder.instance == null) {
            // Uses the same double-checked creation as getInstance, so the holder exists before
            // the request is submitted.
            synchronized (AppContextHolder.class) {
                if (AppContextHolder.instance == null) {
                    AppContextHolder.instance = new AppContextHolder();
                }
            }
        }
        Objects.requireNonNull(AppContextHolder.instance);
        // Every constraint is switched off and no network is needed, so the job does not wait for
        // any device condition.
        Constraints constraints =
                new Constraints.Builder()
                        .setRequiresDeviceIdle(false)
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(false)
                        .setRequiresStorageNotLow(false)
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(workerClass)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build();
        workManager.enqueue(workRequest);
    }

    /**
     * 获取 WorkScheduler 的单例实例。
     *
     * @return WorkScheduler 实例
     */
    public static WorkScheduler getInstance() {
        // Created on first call under the class lock; later calls return the same object.
        if (null == instance) {
            synchronized (WorkScheduler.class) {
                if (null == instance) {
                    instance = new WorkScheduler();
                }
            }
        }
        return instance;
    }

}
