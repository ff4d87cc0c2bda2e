package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;
import org.jfree.data.general.DatasetUtilities;

/**
 * The zoom panel of a jump's chart, shown in a small window of its own: sliders for the start and
 * the length of the time shown and for the bottom and the height of the altitude shown, and buttons
 * that zoom in, zoom out, show the whole jump ({@link #defaultButton}) and close it. While it is
 * open it is the chart's {@link JumpChartPanel#zoomHandler}: the sliders follow the chart's zoom and the
 * jump shown.
 */
@SuppressWarnings("serial")
class SliderPanel extends JPanel {
	/** Slider positions over the whole extent of the jump. */
	static final int STEPS = 1000;

	final JumpChartPanel chart;
	final JDialog window;
	final JSlider timeStart = new JSlider(0, STEPS, 0);
	final JSlider timeSpan = new JSlider(1, STEPS, STEPS);
	final JSlider altitudeStart = new JSlider(0, STEPS, 0);
	final JSlider altitudeSpan = new JSlider(1, STEPS, STEPS);
	final JButton zoomInButton = new JButton("Zoom in");
	final JButton zoomOutButton = new JButton("Zoom out");
	/** Shows the whole jump. */
	final JButton defaultButton = new JButton("Whole jump");
	final JButton closeButton = new JButton("Close");

	/** Set while the sliders are moved to show the chart's range. */
	private boolean adjusting;
	private final SliderPropertyRefreshListener refreshListener = new SliderPropertyRefreshListener(this);

	SliderPanel(JumpChartPanel chart) {
		super(new BorderLayout(6, 6));
		this.chart = chart;
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JPanel sliders = new JPanel(new GridLayout(4, 2, 6, 2));
		slider(sliders, "Time from", timeStart);
		timeStart.addChangeListener(new SliderChangeForwarder(this));
		slider(sliders, "Time shown", timeSpan);
		timeSpan.addChangeListener(new SliderPanelChangeListener(this));
		slider(sliders, "Altitude from", altitudeStart);
		altitudeStart.addChangeListener(new ChangeHandler(this));
		slider(sliders, "Altitude shown", altitudeSpan);
		altitudeSpan.addChangeListener(new SliderPanelAltitudeSpanListener(this));
		add(sliders, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		zoomInButton.addActionListener(new ActionForwarder(this));
		zoomOutButton.addActionListener(new SliderPanelZoomOutListener(this));
		defaultButton.addActionListener(new ToolPanelActionListener(this));
		closeButton.addActionListener(new SliderPanelCloseListener(this));
		buttons.add(zoomInButton);
		buttons.add(zoomOutButton);
		buttons.add(defaultButton);
		buttons.add(closeButton);
		add(buttons, BorderLayout.SOUTH);

		window = new JDialog(SwingUtilities.getWindowAncestor(chart), "Zoom");
		window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		window.addWindowListener(new SliderPanelCloseAdapter(this));
		window.setContentPane(this);
		window.getRootPane().setDefaultButton(defaultButton);
		// F5 takes the chart's range again
		window.getRootPane().registerKeyboardAction(new SliderPanelActivateAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		window.pack();
		window.setBounds(Settings.computeBounds(SwingUtilities.getWindowAncestor(chart), window,
				new Dimension(Math.max(window.getWidth(), 420), window.getHeight())));

		PropertyChangeRegistry.getInstance().addListener(SelectionUpdateTask.SELECTED_JUMP, refreshListener);
		chart.zoomHandler = this;
		refresh(this);
	}

	private static void slider(JPanel panel, String name, JSlider slider) {
		panel.add(new JLabel(name));
		slider.setPreferredSize(new Dimension(240, slider.getPreferredSize().height));
		panel.add(slider);
	}

	// ------------------------------------------------------------------ chart -> sliders

	/** The whole extent of the jump in time (seconds), or null when no jump is shown. */
	Range fullTime() {
		return DatasetUtilities.findDomainBounds(chart.altitudes, false);
	}

	/** The whole extent of the jump in altitude (as shown), or null when no jump is shown. */
	Range fullAltitude() {
		return DatasetUtilities.findRangeBounds(chart.altitudes, false);
	}

	/**
	 * Moves the sliders to show the chart's range: {@code byChart} when the chart was zoomed, else
	 * when another jump was shown (the panel is then active only while there is a jump).
	 */
	void showRange(boolean byChart) {
		if (!byChart)
			setEnabledAll(chart.jump != null && fullTime() != null);
		adjusting = true;
		try {
			set(timeStart, timeSpan, chart.plot.getDomainAxis().getRange(), fullTime());
			set(altitudeStart, altitudeSpan, chart.plot.getRangeAxis().getRange(), fullAltitude());
		} finally {
			adjusting = false;
		}
	}

	private static void set(JSlider start, JSlider span, Range shown, Range full) {
		if (full == null || full.getLength() <= 0) {
			start.setValue(0);
			span.setValue(STEPS);
			return;
		}
		start.setValue(clamp((int) Math.round((shown.getLowerBound() - full.getLowerBound()) / full.getLength() * STEPS), 0, STEPS));
		span.setValue(clamp((int) Math.round(shown.getLength() / full.getLength() * STEPS), 1, STEPS));
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	// ------------------------------------------------------------------ sliders -> chart

	/** Shows the range the sliders give. */
	void applySliders() {
		apply(chart.plot.getDomainAxis(), timeStart.getValue(), timeSpan.getValue(), fullTime());
		apply(chart.plot.getRangeAxis(), altitudeStart.getValue(), altitudeSpan.getValue(), fullAltitude());
	}

	private static void apply(ValueAxis axis, int start, int span, Range full) {
		if (full == null || full.getLength() <= 0)
			return;
		double length = full.getLength() * span / STEPS;
		double lower = full.getLowerBound() + full.getLength() * start / STEPS;
		if (lower + length > full.getUpperBound())
			lower = full.getUpperBound() - length;
		axis.setRange(lower, lower + length);
	}

	/** Zooms the time shown by a factor around its middle, within the whole jump. */
	void zoomTime(double factor) {
		Range full = fullTime();
		if (full == null)
			return;
		ValueAxis axis = chart.plot.getDomainAxis();
		double length = Math.min(axis.getRange().getLength() * factor, full.getLength());
		double middle = axis.getRange().getCentralValue();
		double lower = Math.max(full.getLowerBound(), Math.min(middle - length / 2, full.getUpperBound() - length));
		axis.setRange(lower, lower + length);
		showRange(true);
	}

	private void setEnabledAll(boolean enabled) {
		for (JComponent c : new JComponent[] { timeStart, timeSpan, altitudeStart, altitudeSpan, zoomInButton,
				zoomOutButton, defaultButton })
			c.setEnabled(enabled);
	}

	/** F5: the panel shows the chart's range again. */
	void setActive(boolean active) {
		setEnabledAll(chart.jump != null);
		if (active)
			showRange(true);
	}

	/** Closes the panel; the chart then has no zoom panel. */
	void close() {
		PropertyChangeRegistry.getInstance().removeListener(SelectionUpdateTask.SELECTED_JUMP, refreshListener);
		if (chart.zoomHandler == this)
			chart.zoomHandler = null;
		if (Config.zoomPanel == this)
			Config.zoomPanel = null;
		Settings.setWindowOpen(window, false);
		window.dispose();
	}

	// ------------------------------------------------------------------ listener entry points

	/** The buttons. */
	static void handleAction(SliderPanel panel, ActionEvent e) {
		Object source = e.getSource();
		if (source == panel.zoomInButton)
			panel.zoomTime(0.5);
		else if (source == panel.zoomOutButton)
			panel.zoomTime(2.0);
		else if (source == panel.defaultButton) {
			panel.chart.restoreAutoBounds();
			panel.showRange(true);
		} else if (source == panel.closeButton)
			panel.close();
	}

	/** A slider moved by the user. */
	static void onSliderChanged(SliderPanel panel, ChangeEvent e) {
		if (!panel.adjusting)
			panel.applySliders();
	}

	static void handleWindowClosing(SliderPanel panel, WindowEvent e) {
		panel.close();
	}

	/** The jump shown changed. */
	static void refresh(SliderPanel panel) {
		panel.showRange(false);
	}
}
