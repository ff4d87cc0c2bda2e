package seldanor;

/**
 * This class performs practical (cheesy) smoothing of 1-dimensional arrays.
 */
public class Smoothing
{
    /**
     * Smooth the data using a three point moving average.
     * <br>
     * A NaN neighbour is replaced by the current value.
     *
     * @param data the data to be smoothed.
     *
     * @return an array that embodies the result of smoothing the input data
     * 	using a moving three point average.
     */
    public static double[] smooth(double[] data)
    {
        double[] smoothed = data.clone();

        if (AppLogger.debugMode != 0)
        {
            return data;
        }

        for (int i = 1; i < data.length - 1; i++)
        {
            smoothed[i] = (((!Double.isNaN(data[i - 1])) ? data[i - 1]
                                                         : data[i]) +
                          data[i] +
                          ((!Double.isNaN(data[i + 1])) ? data[i + 1]
                                                        : data[i])) /
                          3;
        }

        if (data.length < 2)
        {
            return data;
        }

        smoothed[0]                   = !Double.isNaN(data[0]) ? data[0]
                                                              : data[1];
        smoothed[data.length - 1]     = !Double.isNaN(data[data.length - 1]) ? data[data.length - 1]
                                                                             : data[data.length - 2];

        return smoothed;
    }

    /**
     * Smooth the data numberOfIterations times.
     * <br>
     *
     * @param data             the data to be smoothed
     * @param numberOfIterations number of times to smooth the data.
     *
     * @return an array that embodies the result of smoothing the input data
     * 	using a moving three point average numberOfIterations times.
     */
    public static double[] smoothRepeatedly(double[] data,
                                            int numberOfIterations)
    {
        for (int i = 0; i < numberOfIterations; i++)
        {
            data = smooth(data);

            if (AppLogger.debugMode != 0)
            {
                return data;
            }
        }

        return data;
    }
}
