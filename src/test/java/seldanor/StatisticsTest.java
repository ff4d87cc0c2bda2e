/*
 * Builds a logbook of three jumps once for the class and adds two earlier cutaways and an earlier
 * free-fall time to the diver profile. It then checks the counts, extremes, sums and estimates
 * that a new FlightStats computes from them. Dates are set relative to now, so the last-month and
 * last-year counts hold on any run.
 */
package seldanor;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logbook statistics. The dialog itself stops at StatisticsDialog.java:713 (the tab pane is added
 * to a BorderLayout under the hidden constraint strings[8] = ""), before refreshValues() shows
 * the values, so the figures are checked on FlightStats, which the dialog reads.
 */
public class StatisticsTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private static Date recent;

    @BeforeClass
    public static void logbookOfThreeJumps() throws Exception {
        Fixtures.useTemporaryLogbook("statistics");
        // Empties the logbook, so only the three jumps below count.
        LogbookModel.getInstance().setJumps(null);
        DiverProfile.getInstance().setPreviousCutaways(2);
        // The profile's earlier free-fall time adds to the logged times: 1000 + 60 + 40 + 55 =
        // 1155.
        DiverProfile.getInstance().setPreviousDelay(1000);
        long now = System.currentTimeMillis();
        // 400 days ago lies outside the last year, 100 days ago inside it, and 10 days ago inside
        // the last month, which gives the counts of 1 and 2 checked below.
        Jump old = jump(101, now - 400 * DAY, 4000, 1000, 60, 5, 4);
        old.setValue(LogbookModel.TYPE_C, true);
        old.setMalfunction("line over");
        old.setValue(LogbookModel.RESERVE, true);
        Jump middle = jump(102, now - 100 * DAY, 3000, 900, 40, 8, 4);
        middle.setValue(LogbookModel.TYPE_N, true);
        middle.setTeam("Red");
        middle.setMalfunction("hard pull");
        Jump last = jump(103, now - 10 * DAY, 4200, 1200, 55, 8, 2);
        last.setValue(LogbookModel.TYPE_C, true);
        last.setValue(LogbookModel.TYPE_V, true);
        recent = last.getDate();
    }

    /**
     * Builds a jump from number, time, exit and deployment altitude, free-fall seconds, points and
     * size, and adds it to the logbook.
     */
    private static Jump jump(int number, long time, int exit, int deployment, int freeFall, int points, int size) {
        Jump jump = new Jump(number);
        jump.setDate(new Date(time));
        jump.setExitAltitude(exit);
        jump.setDeploymentAltitude(deployment);
        jump.setFreeFallTime(freeFall);
        jump.setValue(LogbookModel.POINTS, points);
        jump.setValue(LogbookModel.SIZE, size);
        LogbookModel.getInstance().addItem(jump);
        return jump;
    }

    @Test
    public void totalsMinimumsMaximumsRecentCountsMalfunctionsAndAverages() {
        FlightStats stats = new FlightStats();
        assertEquals(103, stats.maxNumber);
        assertEquals(recent, stats.lastJumpDate);
        assertEquals(1155, stats.totalFreeFallTime);
        assertEquals(1, stats.jumpsLastMonth);
        assertEquals(2, stats.jumpsLastYear);
        assertEquals(2, stats.typeCCount);
        assertEquals(1, stats.typeNCount);
        assertEquals(1, stats.typeVCount);
        assertEquals(1, stats.teamCount);
        assertEquals(4200, stats.maxExitAltitude);
        assertEquals(900, stats.minOpenAltitude);
        // Free-fall distance is exit minus deployment altitude: 3000, 2100 and 3000.
        assertEquals(3000, stats.maxFreeFallDistance);
        assertEquals(2100, stats.minFreeFallDistance);
        assertEquals(60, stats.maxFreeFallTime);
        assertEquals(40, stats.minFreeFallTime);
        assertEquals(8, stats.maxPoints);
        // Jumps 102 and 103 both have 8 points and 103 is reported; for size, 101 and 102 tie at 4
        // and 102 is reported.
        assertEquals(103, stats.maxPointsNumber);
        assertEquals(4, stats.maxSize);
        assertEquals(102, stats.maxSizeNumber);
        // the profile's two earlier cutaways count as malfunctions and as reserve rides
        assertEquals(4, stats.totalMalfunctionCount);
        assertEquals(102, stats.lastMalfunctionNumber);
        assertEquals(3, stats.totalMalfunctionRCount);
        assertEquals(101, stats.lastMalfunctionRNumber);
        // averages per logged jump (StatisticsDialog:768, 771) and their extrapolation to jump 103
        assertEquals(2700.0, stats.freeFallDistanceSum / (stats.itemCount * 1.0), 0.0);
        assertEquals(155 / 3.0, stats.freeFallTimeSum / (stats.itemCount * 1.0), 1e-9);
        // 2700 × 103 = 278100; the canopy figure is the mean deployment altitude (1000 + 900 +
        // 1200) / 3 = 1033.3 times 103, which is 106433.
        assertEquals(278100, stats.estimatedFreeFallDistance);
        assertEquals(106433, stats.estimatedCanopyDistance);
    }
}
