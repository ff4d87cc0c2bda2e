/*
 * Builds a snapshot of logbook statistics in its constructor by reading the shared LogbookModel
 * singleton, so each instance reflects the logbook at creation time and is not updated afterwards.
 * A first pass over the jumps gathers counts and sums, and a second pass finds maxima and minima.
 * The final steps scale the averages up to the highest jump number, count the matches for two
 * search terms, and add the model's prior free-fall time and cutaways. All results are left in
 * package-private fields.
 */
package seldanor;

import java.util.Date;
import java.util.Iterator;

class FlightStats {

    /**
     * Latest jump date. It starts at a fixed early sentinel so the first later-dated jump replaces
     * it, and it keeps that sentinel when the logbook is empty.
     */
    Date lastJumpDate;

    /**
     * Counts jumps dated strictly after the instant one calendar month before construction,
     * because Date.after excludes a jump dated exactly at the boundary.
     */
    int jumpsLastMonth;

    int jumpsLastYear;
    int lastMalfunctionNumber;
    int lastMalfunctionRNumber;
    int maxNumber;
    long totalFreeFallTime;
    long freeFallTimeSum;
    long estimatedFreeFallDistance;
    long freeFallDistanceSum;
    long estimatedCanopyDistance;
    long openAltitudeSum;
    int itemCount;
    int typeCCount;
    int typeNCount;
    int typeVCount;
    int teamCount;
    int totalMalfunctionCount;
    int malfunctionCount;
    int totalMalfunctionRCount;
    int malfunctionRCount;
    int firstSearchCount;
    int secondSearchCount;
    int maxFreeFallDistance;
    int minFreeFallDistance;
    int maxExitAltitude;
    int minOpenAltitude;
    int maxFreeFallTime;
    int minFreeFallTime;
    int maxPoints;
    int maxPointsNumber;
    int maxSize;
    int maxSizeNumber;

    FlightStats() {
        this.lastJumpDate = new Date(100, 0, 1);
        this.jumpsLastMonth = 0;
        this.jumpsLastYear = 0;
        this.lastMalfunctionNumber = 0;
        this.lastMalfunctionRNumber = 0;
        this.maxNumber = 0;
        this.totalFreeFallTime = 0L;
        this.freeFallTimeSum = 0L;
        this.estimatedFreeFallDistance = 0L;
        this.freeFallDistanceSum = 0L;
        this.estimatedCanopyDistance = 0L;
        this.openAltitudeSum = 0L;
        this.itemCount = 0;
        this.typeCCount = 0;
        this.typeNCount = 0;
        this.typeVCount = 0;
        this.teamCount = 0;
        this.totalMalfunctionCount = 0;
        this.malfunctionCount = 0;
        this.totalMalfunctionRCount = 0;
        this.malfunctionRCount = 0;
        this.firstSearchCount = 0;
        this.secondSearchCount = 0;
        this.maxFreeFallDistance = 0;
        // Minimums start at Integer.MAX_VALUE so the first jump always lowers them. An empty
        // logbook returns early and leaves them at that value.
        this.minFreeFallDistance = Integer.MAX_VALUE;
        this.maxExitAltitude = 0;
        this.minOpenAltitude = Integer.MAX_VALUE;
        this.maxFreeFallTime = 0;
        this.minFreeFallTime = Integer.MAX_VALUE;
        this.maxPoints = 0;
        this.maxPointsNumber = 0;
        this.maxSize = 0;
        this.maxSizeNumber = 0;
        // An empty logbook returns here, before the average calculations below that divide by
        // itemCount.
        if (LogbookModel.getInstance().getRowCount() == 0) {
            return;
        }
        Date monthAgo = new Date();
        // Date normalizes an out-of-range month, so in January month -1 becomes December of the
        // previous year.
        monthAgo.setMonth(monthAgo.getMonth() - 1);
        Date yearAgo = new Date();
        yearAgo.setYear(yearAgo.getYear() - 1);
        Iterator it = LogbookModel.getInstance().getJumps().iterator();
        while (it.hasNext()) {
            Jump item = (Jump) it.next();
            this.itemCount++;
            if (item.getDate().after(monthAgo)) {
                this.jumpsLastMonth++;
            }
            if (item.getDate().after(yearAgo)) {
                this.jumpsLastYear++;
            }
            // Free-fall distance per jump is exit altitude minus deployment altitude. The sum
            // feeds estimatedFreeFallDistance, which is computed after both passes.
            this.freeFallDistanceSum += item.getExitAltitude() - item.getDeploymentAltitude();
            this.openAltitudeSum += item.getDeploymentAltitude();
            this.freeFallTimeSum += item.getFreeFallTime();
            if (item.isTypeC()) {
                this.typeCCount++;
            }
            if (item.isTypeN()) {
                this.typeNCount++;
            }
            if (item.isTypeV()) {
                this.typeVCount++;
            }
            if (!item.getTeam().isEmpty()) {
                this.teamCount++;
            }
            if (!item.getMalfunction().isEmpty()) {
                this.malfunctionCount++;
                // Keeps the highest jump number that has a non-empty malfunction, whatever the
                // iteration order. It stays 0 if no jump has one.
                if (item.getNumber() > this.lastMalfunctionNumber) {
                    this.lastMalfunctionNumber = item.getNumber();
                }
            }
            if (item.isMalfunctionR()) {
                this.malfunctionRCount++;
                if (item.getNumber() > this.lastMalfunctionRNumber) {
                    this.lastMalfunctionRNumber = item.getNumber();
                }
            }
        }
        // The second pass finds the extremes and reads nothing computed by the first pass.
        it = LogbookModel.getInstance().getJumps().iterator();
        while (it.hasNext()) {
            Jump item = (Jump) it.next();
            if (item.getNumber() > this.maxNumber) {
                this.maxNumber = item.getNumber();
            }
            if (item.getDate().after(this.lastJumpDate)) {
                this.lastJumpDate = item.getDate();
            }
            int freeFallDistance = item.getExitAltitude() - item.getDeploymentAltitude();
            if (freeFallDistance > this.maxFreeFallDistance) {
                this.maxFreeFallDistance = freeFallDistance;
            }
            if (freeFallDistance < this.minFreeFallDistance) {
                this.minFreeFallDistance = freeFallDistance;
            }
            if (item.getExitAltitude() > this.maxExitAltitude) {
                this.maxExitAltitude = item.getExitAltitude();
            }
            if (item.getDeploymentAltitude() < this.minOpenAltitude) {
                this.minOpenAltitude = item.getDeploymentAltitude();
            }
            if (item.getFreeFallTime() > this.maxFreeFallTime) {
                this.maxFreeFallTime = item.getFreeFallTime();
            }
            if (item.getFreeFallTime() < this.minFreeFallTime) {
                this.minFreeFallTime = Math.round(item.getFreeFallTime());
            }
            // Because of >=, a later jump with equal points replaces an earlier one, so ties go to
            // the last such jump in list order. A jump with 0 points also sets maxPointsNumber
            // while maxPoints is still 0.
            if (item.getPoints() >= this.maxPoints) {
                this.maxPoints = item.getPoints();
                this.maxPointsNumber = item.getNumber();
            }
            if (item.getSize() >= this.maxSize) {
                this.maxSize = item.getSize();
                this.maxSizeNumber = item.getNumber();
            }
        }
        // extrapolate the logged averages to the highest recorded number
        this.estimatedFreeFallDistance = Math.round(this.maxNumber * ((double) this.freeFallDistanceSum / this.itemCount));
        // Example: maxNumber 200, itemCount 50 and openAltitudeSum 50000 give an average of 1000
        // and an estimate of 200000. The double cast keeps the fractional average until
        // Math.round.
        this.estimatedCanopyDistance = Math.round(this.maxNumber * ((double) this.openAltitudeSum / this.itemCount));
        // Each count is the size of the result list that LogbookModel.search returns for one term.
        // The two boolean flags pass straight through to search.
        this.firstSearchCount = LogbookModel.getInstance().search(SEARCH_TERMS[0], true, true).size();
        this.secondSearchCount = LogbookModel.getInstance().search(SEARCH_TERMS[1], true, true).size();
        // Totals add the model's prior values to what the logged jumps contribute.
        this.totalFreeFallTime = this.freeFallTimeSum + LogbookModel.getInstance().getPriorFreeFallTime();
        this.totalMalfunctionCount = this.malfunctionCount + LogbookModel.getInstance().getPriorCutaways();
        this.totalMalfunctionRCount = this.malfunctionRCount + LogbookModel.getInstance().getPriorCutaways();
    }

    /**
     * Holds two search terms, set once by the static initializer below and used only for
     * firstSearchCount and secondSearchCount.
     */
    private static final String[] SEARCH_TERMS;

    // strings are stored XOR-encoded with a five-byte key
    static {
        String[] strArr = new String[2];
        char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 15;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        strArr[0] = new String(charArray).intern();
        char[] charArray2 = "".toCharArray();
        for (int i = 0; i < charArray2.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 15;
                    break;
            }
            charArray2[i] = (char) (charArray2[i] ^ key);
        }
        strArr[1] = new String(charArray2).intern();
        SEARCH_TERMS = strArr;
    }
}
