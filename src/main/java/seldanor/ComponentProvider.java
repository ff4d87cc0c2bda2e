/*
 * A provider reports whether it is active, its component and its bounds.
 */
package seldanor;

import java.awt.Component;
import java.awt.Rectangle;

interface ComponentProvider {
    static ComponentProvider DEFAULT = new DefaultComponentProvider();

    boolean isActive();

    Component getComponent();

    Rectangle getBounds();
}
