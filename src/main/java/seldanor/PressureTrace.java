/*
 * Converts raw pressure samples into an altitude curve held by the SplineCurve base class.
 * processSamples turns every second sample into a point: its x is a time offset and its y is the
 * height relative to the ground pressure. It then releases the sample list and calls compute, and
 * the initialized flag makes later calls return at once. toString puts the ground pressure before
 * the base class's text.
 */
package seldanor;

import java.util.Vector;

public class PressureTrace extends SplineCurve {
    /**
     * Spacing between consecutive samples on the x axis. Sample index i maps to i * sampleInterval
     * - 2.
     */
    transient double sampleInterval = 0.25d;
    transient boolean edited;
    transient int groundPressure;
    transient Vector<Integer> pressureSamples;

    void processSamples() {
        if (this.initialized) {
            return;
        }
        this.pointCount = this.pressureSamples.size();
        // barometric formula, pressures in tenths of hPa
        double groundTerm = Math.pow(this.groundPressure / 10132.5d, 0.190263d);
        // Math.pow(1.0, ...) is 1, so shift is 44330.8 * (1 - groundTerm), the standard-atmosphere
        // altitude of the ground pressure. A ground pressure of 10132.5 gives groundTerm 1 and
        // shift 0.
        this.shift = (int) Math.round(44330.8d * (Math.pow(1.0d, 0.190263d) - groundTerm));
        for (int i = 0; i < this.pressureSamples.size(); i += 2) {
            // Each y is the difference between the ground's altitude term and the sample's, which
            // makes it the height above ground. With the default interval, i = 8 gives x = 8 *
            // 0.25 - 2 = 0.
            addPoint(i * this.sampleInterval - 2.0d, Math.round(44330.8d * (groundTerm - Math.pow(this.pressureSamples.get(i).intValue() / 10132.5d, 0.190263d))));
        }
        // The samples are released here, so a second run would fail on the null list. The
        // initialized check at the top stops that run.
        this.pressureSamples = null;
        compute(true);
        this.initialized = true;
    }

    @Override
    public String toString() {
        return TEXT[1] + this.groundPressure + TEXT[0] + super.toString();
    }

    private static final String[] TEXT;

    // strings are stored XOR-encoded with a five-byte key
    static {
        String[] strArr = new String[2];
        char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 87;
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
                    key = 77;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 87;
                    break;
            }
            charArray2[i] = (char) (charArray2[i] ^ key);
        }
        strArr[1] = new String(charArray2).intern();
        TEXT = strArr;
    }
}
