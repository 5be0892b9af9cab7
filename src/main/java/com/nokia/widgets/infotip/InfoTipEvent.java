package com.nokia.widgets.infotip;

import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.EventObject;

public class InfoTipEvent extends EventObject {

    private Point location;

    public InfoTipEvent(Object tip, Point location) {
        super(tip);
        this.location = location;
    }

    /**
     * @return the source info tip, or null if the source is not an info tip
     */
    public InfoTip getTip() {
        return getSource() instanceof InfoTip ? (InfoTip) getSource() : null;
    }

    public Point getLocation() {
        return location;
    }

    /**
     * Tells whether the event location lies within the circle of radius {@code tolerance} around
     * {@code p}. Always true when the event has no location.
     */
    public boolean hitTest(Point p, int tolerance) {
        if (location == null) {
            return true;
        } else {
            double size = tolerance * 2;
            Shape circle = new Ellipse2D.Double(p.getX() - tolerance, p.getY() - tolerance, size, size);
            return circle.contains(location);
        }
    }

}
