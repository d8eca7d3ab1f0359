/*
 * Empty interface declaring no methods; implementing it adds no behaviour.
 */
package app.home.list;

public interface SelectionMarker {

}
