/*
 * An empty interface declaring no methods, so implementing it adds no behavior.
 */
package app.cleaner.listener;

public interface Marker {
}
