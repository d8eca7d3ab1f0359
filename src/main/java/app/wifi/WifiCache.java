/*
 * Keeps a list of IP address strings; the static instance field is not assigned anywhere in this
 * class.
 */
package app.wifi;

import java.util.ArrayList;
import java.util.List;

public class WifiCache {
    public static volatile WifiCache instance;

    public List<String> ipList = new ArrayList<>();

}
