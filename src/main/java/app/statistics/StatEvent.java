/*
 * Plain event record whose fields start as empty strings and 0.0 rather than null.
 */
package app.statistics;

public class StatEvent {

    public String eventType = "";

    public String eventName = "";

    public String eventLabel = "";

    public double value = 0.0;

    public String eventExtra = "";

    public StatEvent() {
    }
}
