/*
 * Queued report unit; StatisticsManager drops it once execute returns true.
 */
package app.statistics;

public abstract class ReportTask {

    /**
     * 执行上报
     * @return 如过上报执行成功，返回true，否则返回false
     */
    public abstract boolean execute();
}
