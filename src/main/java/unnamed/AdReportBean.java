/*
 * Mutable report of one ad: position id, platform type, ad id, load time in milliseconds, and the
 * object the platform returned.
 */
package unnamed;

public class AdReportBean {
    public String posId;
    public String sourceType;
    public String adId;
    /**
     * Load time carried over from the ad's StatisticsAdBean, in milliseconds.
     */
    public long adStatistics;
    public Object extra;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getAdStatistics() {
        return adStatistics;
    }

    public void setAdStatistics(long adStatistics) {
        this.adStatistics = adStatistics;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
