package seldanor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.function.DoubleUnaryOperator;
import java.util.prefs.Preferences;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;

/**
 * The chart of one jump: its altitude (left axis) and a speed or a value of its track (right axis)
 * over the time of the jump. A click places the cursor (a cross of two markers) at a time and an
 * altitude; the editing tools of the popup menu work at the cursor. Dragging zooms, and the zoom
 * panel ({@link #zoomHandler}, while it is open) follows the zoom. Annotations of the jump are
 * drawn at their points. The chart follows the jump selected in the logbook while it is shown.
 */
@SuppressWarnings("serial")
public class JumpChartPanel extends ChartPanel {

	/** The tooltip delays of the program, restored when the mouse leaves the chart. */
	static int tooltipInitialDelay = ToolTipManager.sharedInstance().getInitialDelay();
	static int tooltipReshowDelay = ToolTipManager.sharedInstance().getReshowDelay();
	static int tooltipDismissDelay = ToolTipManager.sharedInstance().getDismissDelay();

	/** What the right axis can show; the last three need a track with positions. */
	static final String[] VIEWS = { "Vertical speed", "Vertical speed, raw and corrected", "Horizontal speed",
			"Glide angle", "Distance" };
	static final int VERTICAL = 0, RAW_AND_CORRECTED = 1, HORIZONTAL = 2, GLIDE = 3, DISTANCE = 4;

	private final JFreeChart chart;
	final ChartPlot plot;
	/** Dataset 0 (left axis): the altitude. Dataset 1 (right axis): the values of the view. */
	final XYSeriesCollection altitudes = new XYSeriesCollection();
	final XYSeriesCollection values = new XYSeriesCollection();
	private final NumberAxis timeAxis = new NumberAxis();
	private final NumberAxis altitudeAxis = new NumberAxis();
	private final NumberAxis valueAxis = new NumberAxis();
	private final XYLineAndShapeRenderer altitudeRenderer = new XYLineAndShapeRenderer(true, false);
	private final XYLineAndShapeRenderer valueRenderer = new XYLineAndShapeRenderer(true, false);
	private final ValueMarker cursorTime = new ValueMarker(0.0);
	private final ValueMarker cursorAltitude = new ValueMarker(0.0);

	/** The jump shown, or null. */
	Jump jump;
	/** The cursor: x is the time in seconds, y the altitude as shown (metres or feet). */
	final Point2D cursorPoint = new Point2D.Double();
	/** The zoom panel while it is open, else null. */
	SliderPanel zoomHandler;
	/** The panel that shows the jump's data and the values at the cursor, or null. */
	DataPanel dataView;
	/** Set while the chart picks an altitude for a setting (then "Apply" stores it), else null. */
	ValueTarget configHolder;
	/** What the right axis shows, one of {@link #VIEWS}. */
	int view = VERTICAL;
	/** Path of the image last saved, or null. */
	String imagePath;
	/** The wind last found for the jump shown (by the wind calculator), or null. */
	Movement currentWind;
	/** The jumps being printed, one a page, while a print job runs; else null. */
	private Jump[] printed;

	private boolean clickHandled;
	private final PropertyListener selectionListener = new PropertyListener(this);
	final JPopupMenu tools = new JPopupMenu();
	private final JMenuItem applyItem = new JMenuItem("Apply the altitude at the cursor");
	private final ArrayList<JMenuItem> curveItems = new ArrayList<JMenuItem>();
	private final ArrayList<JMenuItem> annotationItems = new ArrayList<JMenuItem>();

	/** A setting that the altitude at the cursor is stored in: a preferences node and a key. */
	static final class ValueTarget {
		private final Preferences store;
		private final String key;

		ValueTarget(Preferences store, String key) {
			this.store = store;
			this.key = key;
		}

		Preferences store() {
			return store;
		}

		String key() {
			return key;
		}
	}

	JumpChartPanel() {
		super(null, false, false, false, true, true);
		timeAxis.setLabel("Time (s)");
		altitudeAxis.setAutoRangeIncludesZero(false);
		valueAxis.setAutoRangeIncludesZero(false);
		plot = new ChartPlot(this, altitudes, timeAxis, altitudeAxis, altitudeRenderer);
		plot.setRangeAxis(1, valueAxis);
		plot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);
		plot.setDataset(1, values);
		plot.mapDatasetToRangeAxis(1, 1);
		plot.setRenderer(1, valueRenderer);
		altitudeRenderer.setSeriesPaint(0, new Color(0, 90, 200));
		valueRenderer.setSeriesPaint(0, new Color(200, 40, 40));
		valueRenderer.setSeriesPaint(1, new Color(230, 150, 0));
		cursorTime.setPaint(Color.DARK_GRAY);
		cursorAltitude.setPaint(Color.DARK_GRAY);
		cursorTime.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 4f, 3f }, 0f));
		cursorAltitude.setStroke(cursorTime.getStroke());
		chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
		chart.setBackgroundPaint(Color.WHITE);
		setChart(chart);
		setMouseZoomable(true, false);
		setMaximumDrawWidth(4096);
		setMaximumDrawHeight(4096);
		setDisplayToolTips(true);
		buildTools();
		setPopupMenu(tools);
		addMouseListener(new HoverCursorListener(this));
		addMouseWheelListener(new WheelZoomListener(this));
		refresh();
	}

	/** The popup menu: the tools that work at the cursor. */
	private void buildTools() {
		tool(annotationItems, "Annotate the point...", new ChartAnnotatePointListener(this));
		tool(annotationItems, "Move an annotation here...", new ChartMoveAnnotationListener(this));
		tool(annotationItems, "Remove an annotation...", new ChartRemoveAnnotationListener(this));
		tool(annotationItems, "Remove all annotations...", new ChartRemoveAllAnnotationsListener(this));
		tools.addSeparator();
		tool(curveItems, "Set the exit here", new ChartSetExitListener(this));
		tool(curveItems, "Set the deployment here", new SetDeploymentHereListener(this));
		tool(curveItems, "Set the ground here", new SetGroundHereListener(this));
		tool(curveItems, "Cut off before the cursor", new ChartCutOffBeforeListener(this));
		tool(curveItems, "Cut off after the cursor", new ChartCutOffAfterListener(this));
		tool(curveItems, "Delete the point at the cursor", new ChartDeletePointListener(this));
		tools.addSeparator();
		applyItem.addActionListener(new ApplyAction(this));
		tools.add(applyItem);
		tool(null, "Save as image...", new SaveImageListener(this));
		tool(null, "Print...", new PrintChartListener(this));
		tools.addSeparator();
		tool(null, "Tip", new TipDialogListener(this));
	}

	private void tool(ArrayList<JMenuItem> group, String name, java.awt.event.ActionListener listener) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(listener);
		tools.add(item);
		if (group != null)
			group.add(item);
	}

	// ------------------------------------------------------------------ the jump

	/** Shows a jump (null shows none); the whole jump is shown and the cursor goes to time 0 (the exit). */
	void accept(Jump jump) {
		this.jump = jump;
		currentWind = null;
		cursorPoint.setLocation(0.0, 0.0);
		refresh();
		restoreAutoBounds();
		updateZoom(false);
	}

	/** The curve of the jump shown, or null. */
	AltitudeProfile getModel() {
		return jump == null ? null : jump.getProfile();
	}

	/** The wind last found for the jump shown, or null. */
	Movement getCurrentWind() {
		return currentWind;
	}

	/** The logbook index of the jump shown (the index the curve's editing methods take), or -1. */
	int getIndex() {
		return jump == null ? -1 : LogbookModel.getInstance().getJumps().indexOf(jump);
	}

	/** The jump was changed here: the change is kept in the logbook and the chart drawn again. */
	void setModified(boolean modified) {
		if (modified && jump != null)
			jump.markModified();
		refresh();
	}

	// ------------------------------------------------------------------ drawing

	/** Builds the chart again from the jump: series, axes, markers, annotations and the title. */
	void refresh() {
		boolean metric = AppUtils.isMetric();
		boolean hourly = AppUtils.isHourlySpeed();
		AltitudeProfile model = getModel();
		Waypoint[] points = model == null ? null : model.getPoints();
		boolean track = model instanceof SplineTrack;
		int shown = (!track && view >= HORIZONTAL) ? VERTICAL : view;

		altitudes.removeAllSeries();
		values.removeAllSeries();
		plot.clearAnnotations();
		plot.clearDomainMarkers();
		plot.clearRangeMarkers();

		NumberFormat timeFormat = format(1);
		altitudeAxis.setLabel("Altitude (" + altitudeUnit(metric) + ")");
		altitudeRenderer.setSeriesToolTipGenerator(0,
				new AltitudeToolTipGenerator(this, format(0), metric, timeFormat));
		XYToolTipGenerator first, second = null;
		switch (shown) {
		case RAW_AND_CORRECTED:
			valueAxis.setLabel("Vertical speed (" + speedUnit(hourly, metric) + ")");
			first = new RawSpeedToolTipGenerator(this, format(1), metric, hourly, timeFormat);
			second = new CorrectedSpeedToolTipGenerator(this, hourly, format(0), metric, format(1), timeFormat);
			break;
		case HORIZONTAL:
			valueAxis.setLabel("Horizontal speed (" + speedUnit(hourly, metric) + ")");
			first = new HorizontalSpeedToolTipGenerator(this, format(1), metric, hourly, timeFormat);
			break;
		case GLIDE:
			valueAxis.setLabel("Glide angle (\u00b0)");
			first = new GlideAngleToolTipGenerator(this, format(1), timeFormat);
			break;
		case DISTANCE:
			valueAxis.setLabel("Distance (" + (metric ? "km" : "mi") + ")");
			first = new DistanceToolTipGenerator(this, metric, format(2), timeFormat);
			break;
		default:
			valueAxis.setLabel("Vertical speed (" + speedUnit(hourly, metric) + ")");
			first = new VerticalSpeedToolTipGenerator(this, format(1), metric, hourly, timeFormat);
			break;
		}
		valueRenderer.setSeriesToolTipGenerator(0, first);
		valueRenderer.setSeriesToolTipGenerator(1, second);

		if (points != null && points.length > 0) {
			// the times of the points themselves
			double[] times = new double[points.length];
			for (int i = 0; i < points.length; i++)
				times[i] = points[i].t;
			XYSeries altitude = new XYSeries("Altitude", false, true);
			for (int i = 0; i < points.length; i++)
				add(altitude, times[i], UnitConversion.convertAltitude(metric, points[i].depth));
			altitudes.addSeries(altitude);

			DoubleUnaryOperator rate = speed -> UnitConversion.convertRate(hourly, metric, speed);
			switch (shown) {
			case RAW_AND_CORRECTED: {
				XYSeries raw = new XYSeries("Raw", false, true);
				XYSeries corrected = new XYSeries("Corrected", false, true);
				for (int i = 0; i < points.length; i++) {
					add(raw, times[i], rate.applyAsDouble(model.getRawRate(i)));
					add(corrected, times[i], rate.applyAsDouble(model.getCorrectedRate(i)));
				}
				values.addSeries(raw);
				values.addSeries(corrected);
				break;
			}
			case HORIZONTAL:
				addValues("Horizontal speed", times, ((SplineTrack) model).getDerivatives(), rate);
				break;
			case GLIDE:
				addValues("Glide angle", times, ((SplineTrack) model).getTangentAngles(), DoubleUnaryOperator.identity());
				break;
			case DISTANCE:
				addValues("Distance", times, ((SplineTrack) model).getDistances(), d -> UnitConversion.toDecimalUnits(metric, d));
				break;
			default:
				addValues("Vertical speed", times, model.getRates(), rate);
				break;
			}

			ValueMarker exit = new ValueMarker(0.0, new Color(0, 150, 0), new BasicStroke(1.5f));
			exit.setLabel("Exit");
			plot.addDomainMarker(exit, Layer.BACKGROUND);
			if (jump.getFreeFallTime() > 0) {
				ValueMarker deployment = new ValueMarker(jump.getFreeFallTime(), new Color(150, 0, 150),
						new BasicStroke(1.5f));
				deployment.setLabel("Deployment");
				plot.addDomainMarker(deployment, Layer.BACKGROUND);
			}
			if (model.getAnnotations() != null)
				for (Annotation annotation : model.getAnnotations()) {
					XYPointerAnnotation pointer = new XYPointerAnnotation(annotation.text, annotation.x,
							UnitConversion.convertAltitude(metric, annotation.y), -Math.PI / 4);
					pointer.setToolTipText(annotation.text);
					plot.addAnnotation(pointer);
				}
			cursorTime.setValue(cursorPoint.getX());
			cursorAltitude.setValue(cursorPoint.getY());
			plot.addDomainMarker(cursorTime, Layer.FOREGROUND);
			plot.addRangeMarker(0, cursorAltitude, Layer.FOREGROUND);
		}
		chart.setTitle(jump == null ? "No jump" : "Jump " + jump.getNumber());

		boolean editable = points != null && points.length > 1 && getIndex() >= 0;
		for (JMenuItem item : curveItems)
			item.setEnabled(editable);
		for (JMenuItem item : annotationItems)
			item.setEnabled(points != null && points.length > 0);
		applyItem.setVisible(configHolder != null);
		if (dataView != null)
			dataView.showJump(jump);
	}

	private static void add(XYSeries series, double x, double y) {
		if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(y))
			series.add(x, y);
	}

	/** Adds to the values chart a series of the data against the times, each value converted. */
	private void addValues(String name, double[] times, double[] data, DoubleUnaryOperator convert) {
		XYSeries series = new XYSeries(name, false, true);
		for (int i = 0; i < times.length; i++)
			add(series, times[i], convert.applyAsDouble(data[i]));
		values.addSeries(series);
	}

	/** A number format with the given number of decimals. */
	static NumberFormat format(int decimals) {
		NumberFormat format = new DecimalFormat();
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(decimals);
		format.setGroupingUsed(false);
		return format;
	}

	static String altitudeUnit(boolean metric) {
		return metric ? "m" : "ft";
	}

	static String speedUnit(boolean hourly, boolean metric) {
		return hourly ? (metric ? "km/h" : "mph") : (metric ? "m/s" : "ft/s");
	}

	/** Shows another view on the right axis. */
	void setView(int view) {
		this.view = view;
		refresh();
	}

	// ------------------------------------------------------------------ cursor and zoom

	/** Puts the cursor at a time (s) and an altitude as shown. */
	void placeCursor(double time, double altitude) {
		cursorPoint.setLocation(time, altitude);
		cursorTime.setValue(time);
		cursorAltitude.setValue(altitude);
		if (dataView != null)
			dataView.showCursor();
		// the track's position, which the video and the playback window follow (published by the jump window)
		Window window = SwingUtilities.getWindowAncestor(this);
		PropertyChangeRegistry.getInstance().firePropertyChange(window == null ? this : window, MoviePlayer.POSITION, time);
	}

	/** Puts the cursor at a point of the panel; false if the point lies outside the plot's data area. */
	boolean placeCursor(Point point) {
		Rectangle2D area = getScreenDataArea();
		if (area == null || area.isEmpty() || !area.contains(point))
			return false;
		placeCursor(timeAxis.java2DToValue(point.getX(), area, plot.getDomainAxisEdge()),
				altitudeAxis.java2DToValue(point.getY(), area, plot.getRangeAxisEdge()));
		return true;
	}

	/** A left click in the plot places the cursor; such a click counts as handled by the chart. */
	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		clickHandled = SwingUtilities.isLeftMouseButton(e) && placeCursor(e.getPoint());
	}

	/** The tools of the popup menu work at the point where it was opened. */
	@Override
	protected void displayPopupMenu(int x, int y) {
		placeCursor(new Point(x, y));
		super.displayPopupMenu(x, y);
	}

	static boolean isClickHandled(JumpChartPanel chart) {
		return chart.clickHandled;
	}

	/**
	 * The visible range changed: {@code byChart} when the chart was zoomed (the zoom panel takes the
	 * new range), else when a jump was shown (the zoom panel starts again from the whole jump).
	 */
	void updateZoom(boolean byChart) {
		if (zoomHandler != null)
			zoomHandler.showRange(byChart);
	}

	// ------------------------------------------------------------------ images, window

	static JFreeChart getChart(JumpChartPanel chart) {
		return chart.chart;
	}

	/** Writes the chart as a PNG image of the given size. */
	void saveImage(String path, int width, int height) throws IOException {
		ChartUtilities.saveChartAsPNG(new File(path), chart, width, height);
		imagePath = path;
	}

	/** The chart drawn at the panel's size. */
	BufferedImage getImage() {
		return chart.createBufferedImage(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
	}

	/**
	 * Prints the charts of the jumps picked in the page range dialog ({@link ChangeOwnerPanel}: the jump
	 * shown, the selected one, or the numbers of a range, all of them or only the odd or even ones), one
	 * a page, drawn as this chart draws them.
	 */
	@Override
	public void createChartPrintJob() {
		Jump[] selected = JumpSelectionController.selectedItems;
		ChangeOwnerPanel range = new ChangeOwnerPanel(JOptionPane.getFrameForComponent(this), "Print", -1, null, 1,
				LogbookModel.getInstance().getHighestNumber(), selected != null && selected.length > 0, false, jump != null);
		range.setVisible(true);
		if (!range.isAccepted())
			return;
		printed = jumpsToPrint(range);
		try {
			super.createChartPrintJob();
		} finally {
			printed = null;
		}
	}

	/** The jumps the choice of a page range dialog names that have a curve to print. */
	Jump[] jumpsToPrint(ChangeOwnerPanel range) {
		ArrayList<Jump> jumps = new ArrayList<Jump>();
		if (range.isCurrentSelected()) {
			if (jump != null && jump.getProfile() != null)
				jumps.add(jump);
		} else
			for (int number = range.getStartPage(); number <= range.getEndPage(); number++) {
				Jump jump = LogbookModel.getInstance().getItemByNumber(number);
				if (jump != null && jump.getProfile() != null && !(range.isOddSelected() && number % 2 == 0)
						&& !(range.isEvenSelected() && number % 2 != 0))
					jumps.add(jump);
			}
		return jumps.toArray(new Jump[0]);
	}

	/** While a print job runs, page i is the chart of the i-th jump to print. */
	@Override
	public int print(Graphics g, PageFormat format, int page) {
		if (printed == null)
			return super.print(g, format, page);
		if (page >= printed.length)
			return NO_SUCH_PAGE;
		JumpChartPanel sheet = new JumpChartPanel();
		sheet.view = view;
		sheet.accept(printed[page]);
		sheet.chart.draw((Graphics2D) g, new Rectangle2D.Double(format.getImageableX(), format.getImageableY(),
				format.getImageableWidth(), format.getImageableHeight()));
		return PAGE_EXISTS;
	}

	/** Closes the window the chart is shown in, as its close box does. */
	void closeFrame() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null)
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}

	/** While shown, the chart follows the jump selected in the logbook. */
	@Override
	public void addNotify() {
		super.addNotify();
		PropertyChangeRegistry.getInstance().addListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
	}

	@Override
	public void removeNotify() {
		PropertyChangeRegistry.getInstance().removeListener(SelectionUpdateTask.SELECTED_JUMP, selectionListener);
		super.removeNotify();
	}
}
