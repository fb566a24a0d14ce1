/*
 * Checks CloudPlan lookup: ids 1, 6 and 14 give their plans, -1 and 15 fall back to _0Day, and the
 * enum has exactly 15 values.
 */
package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CloudPlanTest {

    @Test
    public void idsMapToPlansAndUnknownIdsToTheFreePlan() {
        assertEquals(CloudPlan._FreeTrial, CloudPlan.fromId(1));
        assertEquals(CloudPlan._30Days, CloudPlan.from(6));
        assertEquals(CloudPlan._999Days, CloudPlan.fromId(14));
        assertEquals(CloudPlan._0Day, CloudPlan.fromId(-1));
        assertEquals(CloudPlan._0Day, CloudPlan.fromId(15));
        assertEquals(15, CloudPlan.values().length);
    }
}
