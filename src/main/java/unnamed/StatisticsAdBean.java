/*
 * Holds one ad's load time in milliseconds, written by AdLoader.load.
 */
package unnamed;

public class StatisticsAdBean {
    public long adStatistics;

    public long getAdStatistics() {
        return adStatistics;
    }
}
