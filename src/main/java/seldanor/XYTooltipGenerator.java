package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * The Class XYTooltipGenerator.
 */
/* package */class XYTooltipGenerator extends StandardXYToolTipGenerator {

  /** The enclosing chart instance. */
  final ChartFrame owner;

  /** The x-label format. */
  final NumberFormat xFormat;

  /** The y-label format. */
  final NumberFormat yFormat;

  /** Whether to show the y-label in the tooltip. */
  final boolean showYLabel;

  /** Whether to show the x-label in the tooltip. */
  final boolean showXLabel;

  /**
   * Instantiates a new XY tooltip generator.
   *
   * @param chartFrame
   *          the chart frame whose series this generator will process
   * @param nf
   *          the y-label format instance
   * @param sy
   *          whether to show the y-label in the tooltip
   * @param sx
   *          whether to show the x-label in the tooltip
   * @param xf
   *          the x-label format instance
   */
  /* package */XYTooltipGenerator(final ChartFrame chartFrame, final NumberFormat nf,
      final boolean sy, final boolean sx, final NumberFormat xf) {
    super();
    this.owner = chartFrame;
    yFormat = nf;
    showYLabel = sy;
    showXLabel = sx;
    xFormat = xf;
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
    if (showYLabel && showXLabel) {
      sb.append(strings[3]);
    }
    else if (showYLabel) {
      sb.append(strings[2]);
    }
    else if (showXLabel) {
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
