/*
 * Hosts a WorldWind globe canvas inside a Swing panel and draws a waypoint track on it as up to
 * four colored polylines. The constructor loads a model from configuration, switches its built-in
 * layers on or off from the boolean flags, and attaches a select listener only for each enabled
 * layer. It then appends a separate renderable layer for the track and registers two listeners
 * with PropertyChangeRegistry, which removeNotify takes out again. drawTrack rebuilds that layer's
 * contents and then queues a FlyToTask on the Swing event thread. Static package-level getters
 * expose the view, canvas and last points to the helper objects the panel passes itself to.
 */
package seldanor;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.layers.CompassLayer;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.layers.ScalebarLayer;
import gov.nasa.worldwindx.examples.util.StatusLayer;
import gov.nasa.worldwind.layers.ViewControlsLayer;
import gov.nasa.worldwind.layers.ViewControlsSelectListener;
import gov.nasa.worldwind.layers.WorldMapLayer;
import gov.nasa.worldwind.layers.placename.PlaceNameLayer;
import gov.nasa.worldwindx.examples.ClickAndGoSelectListener;
import gov.nasa.worldwind.render.Polyline;
import gov.nasa.worldwind.view.orbit.OrbitView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WorldWindPanel extends JPanel
{
    private WorldWindowGLCanvas worldWindowCanvas;
    private OrbitView orbitView;
    private RenderableLayer trackLayer;
    /**
     * Last array given to drawTrack, stored even when it is null or empty, and read back through
     * getPoints.
     */
    private Waypoint[] points;
    private double altitudeOffset;
    
    /**
     * Held in fields so removeNotify can unregister the same instances the constructor registered.
     */
    private PropertyChangeListener flyToListener = new FlyToListener(this);
    private PropertyChangeListener jumpListener = new WorldWindJumpListener(this);
    
    /**
     * Lookup table read by the constructor and removeNotify for the tooltip, configuration key,
     * layer positions, elevation units, layout constraint and the two registry event names.
     */
    private static final String[] strings;
    
    static
    {
        String[] enc = { "", "", "", "", "", "", "", "", "" };
        // Sized to match enc, so entry n of the result always comes from literal n.
        String[] dec = new String[9];
        
        for (int n = 0; n < enc.length; n++)
        {
            char[] chr = enc[n].toCharArray();
            int len = chr.length;
            int idx = 0;
            // each literal is XORed char by char with a five-char key
            while (idx < len)
            {
                chr[idx] = (char) (chr[idx] ^ (idx % 5 == 0
                    ? 't'
                    : (idx % 5 == 1
                        ? 'Q'
                        : (idx % 5 == 2
                            ? '\023'
                            : (idx % 5 == 3
                                ? 'p'
                                : 'v')))));
                ++idx;
            }
            
            // Interning makes equal decoded texts share one String instance.
            dec[n] = new String(chr).intern();
        }
        
        strings = dec;
    }
    
    public WorldWindPanel(Dimension dimension, boolean status, boolean controls, 
        boolean map, boolean compass, boolean scalebar, boolean placenames)
    {
        super(new BorderLayout());
        
        this.setToolTipText(strings[5]);
        
        this.worldWindowCanvas = new WorldWindowGLCanvas();
        this.worldWindowCanvas.setPreferredSize(dimension);
        // The cast assumes the canvas's default view is an OrbitView; any other view type throws
        // ClassCastException here.
        this.orbitView = (OrbitView) worldWindowCanvas.getView();
        
        // The loop below only adjusts layers already in this configured model; layers of any other
        // type keep their configured state.
        Model model = (Model) WorldWind.createConfigurationComponent(strings[8]);
        for (Layer layer : model.getLayers())
        {
            if (layer instanceof WorldMapLayer)
            {
                layer.setEnabled(map);
                // The click-and-go listener is added only when the map is shown, so a hidden map
                // layer never gets one.
                if (map)
                    this.worldWindowCanvas.addSelectListener(new ClickAndGoSelectListener(this.worldWindowCanvas, WorldMapLayer.class));
            }
            else if (layer instanceof CompassLayer)
            {
                layer.setEnabled(compass);
                // Picking is switched with visibility, so a hidden compass cannot be selected.
                layer.setPickEnabled(compass);
                if (compass)
                {
                    this.worldWindowCanvas.addSelectListener(new CompassSelectListener(this));
                }
            }
            else if (layer instanceof ScalebarLayer)
            {
                layer.setEnabled(scalebar);
                ((ScalebarLayer)layer).setPosition(strings[3]);
                ((ScalebarLayer)layer).setLocationOffset(new Vec4(0.0, 10.0, 0.0));
            }
            else if (layer instanceof StatusLayer)
            {
                // The unit label is one of two table entries chosen by AppUtils.isMetric(), and
                // the canvas is wired as event source only when the status layer is enabled.
                layer.setEnabled(status);
                ((StatusLayer)layer).setElevationUnits(AppUtils.isMetric() ? strings[4] : strings[7]);
                if (status)
                    ((StatusLayer)layer).setEventSource(this.worldWindowCanvas);
            }
            else if (layer instanceof ViewControlsLayer)
            {
                layer.setEnabled(controls);
                ((ViewControlsLayer)layer).setPosition(strings[2]);
                ((ViewControlsLayer)layer).setLocationOffset(new Vec4(0.0, 10.0, 0.0));
                if (controls)
                {
                    this.worldWindowCanvas.addSelectListener(new ViewControlsSelectListener(this.worldWindowCanvas, (ViewControlsLayer)layer));
                }
            }
            else if (layer instanceof PlaceNameLayer)
                layer.setEnabled(placenames);
        }
        
        // Appended after the loop so none of the type checks touch it; the field keeps the
        // reference that drawTrack clears and refills.
        model.getLayers().add(this.trackLayer = new RenderableLayer());
        this.worldWindowCanvas.setModel(model);
        // The canvas fills the BorderLayout region named by strings[6].
        this.add(this.worldWindowCanvas, strings[6]);
        
        this.worldWindowCanvas.addRenderingExceptionListener(new RenderingErrorListener(this));
        PropertyChangeRegistry.getInstance().addListener(strings[1], this.flyToListener);
        PropertyChangeRegistry.getInstance().addListener(strings[0], this.jumpListener);
    }
    
    @Override
    public void removeNotify()
    {
        // Uses the same keys and instances as the constructor, before the superclass finishes
        // detaching the component.
        PropertyChangeRegistry.getInstance().removeListener(strings[1], this.flyToListener);
        PropertyChangeRegistry.getInstance().removeListener(strings[0], this.jumpListener);
        super.removeNotify();
    }
    
    /**
     * Splits points into four position lists by comparing t with freeFallTime and the sum
     * freeFallTime + canopyTime, all at depth plus altOffset. With freeFallTime 60 and canopyTime
     * 240, t = -5 goes to beforeExit, t = 60 to freeFall, t = 61 and t = 300 to canopy, and t =
     * 301 to afterLanding.
     */
    void drawTrack(Waypoint[] points, double altOffset, int freeFallTime, int canopyTime)
    {
        this.points = points;
        this.altitudeOffset = altOffset;
        // Cleared before the null check, so a call with null or no points erases the previous
        // track.
        this.trackLayer.removeAllRenderables();
        if (points == null || points.length == 0)
            return;
        
        ArrayList<Position> beforeExit = new ArrayList();
        ArrayList<Position> freeFall = new ArrayList();
        ArrayList<Position> canopy = new ArrayList();
        ArrayList<Position> afterLanding = new ArrayList();
        // the first point of a segment is also appended to the preceding one so the lines join
        for (Waypoint point : points)
        {
            if (point.t < 0)
                beforeExit.add(Position.fromDegrees(
                    point.la, point.lo, point.depth + altOffset));
            else if (point.t > (freeFallTime + canopyTime))
            {
                if (afterLanding.isEmpty())
                    canopy.add(Position.fromDegrees(
                        point.la, point.lo, point.depth + altOffset));
                afterLanding.add(Position.fromDegrees(
                    point.la, point.lo, point.depth + altOffset));
            }
            else if (point.t > freeFallTime)
            {
                if (canopy.isEmpty())
                    freeFall.add(Position.fromDegrees(
                        point.la, point.lo, point.depth + altOffset));
                canopy.add(Position.fromDegrees(
                    point.la, point.lo, point.depth + altOffset));
            }
            else
            {
                if (freeFall.isEmpty())
                    beforeExit.add(Position.fromDegrees(
                        point.la, point.lo, point.depth + altOffset));
                freeFall.add(Position.fromDegrees(
                    point.la, point.lo, point.depth + altOffset));
            }
        }
        
        // A list with a single position cannot form a line, so only lists with two or more get a
        // polyline.
        if (beforeExit.size() > 1)
        {
            Polyline beforeExitLine = new Polyline(beforeExit);
            beforeExitLine.setPathType(Polyline.LINEAR);
            beforeExitLine.setAntiAliasHint(Polyline.ANTIALIAS_NICEST);
            // With a linear path, one subsegment draws each pair of positions as a single straight
            // piece.
            beforeExitLine.setNumSubsegments(1);
            beforeExitLine.setColor(Color.white);
            this.trackLayer.addRenderable(beforeExitLine);
        }
        
        if (freeFall.size() > 1)
        {
            Polyline freeFallLine = new Polyline(freeFall);
            freeFallLine.setPathType(Polyline.LINEAR);
            freeFallLine.setAntiAliasHint(Polyline.ANTIALIAS_NICEST);
            freeFallLine.setNumSubsegments(1);
            freeFallLine.setColor(Color.red);
            this.trackLayer.addRenderable(freeFallLine);
        }
        
        if (canopy.size() > 1)
        {
            Polyline canopyLine = new Polyline(canopy);
            canopyLine.setPathType(Polyline.LINEAR);
            canopyLine.setAntiAliasHint(Polyline.ANTIALIAS_NICEST);
            canopyLine.setNumSubsegments(1);
            // The canopy part uses a darker red than free fall; the parts before exit and after
            // landing are both white.
            canopyLine.setColor(Color.red.darker());
            this.trackLayer.addRenderable(canopyLine);
        }
        
        if (afterLanding.size() > 1)
        {
            Polyline afterLandingLine = new Polyline(afterLanding);
            afterLandingLine.setPathType(Polyline.LINEAR);
            afterLandingLine.setAntiAliasHint(Polyline.ANTIALIAS_NICEST);
            afterLandingLine.setNumSubsegments(1);
            afterLandingLine.setColor(Color.white);
            this.trackLayer.addRenderable(afterLandingLine);
        }
        
        // Finds the first point whose t is not negative. For t values -3, -1, 0, 2 the loop stops
        // at index 2.
        int i = 0;
        for (; i < points.length; i++)
            if (points[i].t < 0)
                continue;
            else
                break;
        // If every t is negative the loop ends at points.length, so it falls back to index 0; that
        // is in range because empty arrays returned earlier.
        if (i == points.length)
            i = 0;
        
        // Queued on the Swing event thread, so it runs only after drawTrack has returned.
        SwingUtilities.invokeLater(new FlyToTask(this, points[i]));
    }
    
    /**
     * @return the orbitView
     */
    static OrbitView getOrbitView(WorldWindPanel that)
    {
        return that.orbitView;
    }
    
    /**
     * @return the points
     */
    static Waypoint[] getPoints(WorldWindPanel that)
    {
        // Returns the same array that drawTrack stored, so it may be null.
        return that.points;
    }
    
    /**
     * @return the worldWindowCanvas
     */
    static WorldWindowGLCanvas getCanvas(WorldWindPanel that)
    {
        return that.worldWindowCanvas;
    }
}
