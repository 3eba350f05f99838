/*
 * Immutable wrapper around one ad report, delivered through onAdResult.
 */
package unnamed;

public class AdResult {
    public final AdReportBean adReportBean;

    public AdResult(AdReportBean adReportBean) {
        this.adReportBean = adReportBean;
    }

    public AdReportBean getAdReportBean() {
        return adReportBean;
    }
}
