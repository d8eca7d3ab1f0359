// Stand-in for the Adjust attribution SDK: the attribution record that Adjust.getAttribution
// would return.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String fbInstallReferrer;
}
