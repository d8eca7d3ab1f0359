/*
 * Plain holder that the JSON parser fills through the no-arg constructor, while createDefault uses
 * the three-argument one.
 */
package ad.model;

/**
 * One entry of a placement's identifiers list: the network source key ("1010" ... "1014") and the
 * unit ids for established and for new users. An empty id means the provider's own id.
 */
public class AdIdentifiers {
    public String source;
    public String adId;
    public String newAdId;

    public AdIdentifiers() {
    }

    public AdIdentifiers(String source, String adId, String newAdId) {
        this.source = source;
        this.adId = adId;
        this.newAdId = newAdId;
    }
}
