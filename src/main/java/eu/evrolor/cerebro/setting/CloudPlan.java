package eu.evrolor.cerebro.setting;

/**
 * A camera's cloud recording plan, with the id the cloud reports for it.
 */
public enum CloudPlan {
    _0Day(0),
    _FreeTrial(1),
    _Basic(2),
    _1Day(3),
    _Video(4),
    _7Days(5),
    _30Days(6),
    _90Days(7),
    _365Days(8),
    _180Days(9),
    _30MultiDays(10),
    _90MultiDays(11),
    _180MultiDays(12),
    _365MultiDays(13),
    _999Days(14);

    public final int id;

    CloudPlan(int id) {
        this.id = id;
    }

    /** Unknown ids read as the free plan, _0Day. */
    public static CloudPlan fromId(int id) {
        for (CloudPlan plan : values()) {
            if (plan.id == id) {
                return plan;
            }
        }
        return _0Day;
    }

    public static CloudPlan from(int id) {
        return fromId(id);
    }
}
