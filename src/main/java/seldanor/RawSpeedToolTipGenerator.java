package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * The Class RawSpeedToolTipGenerator.
 */
/* package */class RawSpeedToolTipGenerator extends StandardXYToolTipGenerator {

  /** The enclosing chart instance. */
  final JumpChartPanel owner;

  /** The x-label format. */
  final NumberFormat xFormat;

  /** The y-label format. */
  final NumberFormat yFormat;

  /** Whether the units are metric. */
  final boolean metric;

  /** Whether speeds are per hour. */
  final boolean hourly;

  /**
   * Instantiates a new XY tooltip generator.
   *
   * @param owner
   *          the chart frame whose series this generator will process
   * @param yFormat
   *          the y-label format instance
   * @param metric
   *          whether the units are metric
   * @param hourly
   *          whether speeds are per hour
   * @param xFormat
   *          the x-label format instance
   */
  /* package */RawSpeedToolTipGenerator(final JumpChartPanel owner, final NumberFormat yFormat,
      final boolean metric, final boolean hourly, final NumberFormat xFormat) {
    super();
    this.owner = owner;
    this.yFormat = yFormat;
    this.metric = metric;
    this.hourly = hourly;
    this.xFormat = xFormat;
  }

  /*
   * (non-Javadoc)
   *
   * @see org.jfree.chart.labels.StandardXYToolTipGenerator#generateToolTip(org.jfree.data.xy.XYDataset, int, int)
   */
  @Override
  public String generateToolTip (final XYDataset dataset, final int series, final int item) {
    final StringBuilder sb = new StringBuilder();
    sb.append(strings[4]);
    sb.append(yFormat.format(dataset.getYValue(series, item)));
    if (metric && hourly) {
      sb.append(strings[3]);
    }
    else if (metric) {
      sb.append(strings[2]);
    }
    else if (hourly) {
      sb.append(strings[1]);
    }
    else {
      sb.append(strings[0]);
    }
    sb.append(xFormat.format(dataset.getXValue(series, item)));
    return sb.toString();
  }

  private static final String[] strings;
  static {
    // string table, each entry XOR-decoded in place
    final String[] encoded = { "", "", "", "", "" };
    final String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      final char[] chars = encoded[index].toCharArray();
      int pos = 0;
      while (pos < chars.length) {
        final int key;
        switch (pos % 5) {
          case 0: key = 104; break;
          case 1: key = 80; break;
          case 2: key = 104; break;
          case 3: key = 17; break;
          default: key = 105; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      }
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }
}
