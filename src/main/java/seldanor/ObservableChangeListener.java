package seldanor;

import java.beans.PropertyChangeListener;

/**
 * Marker interface for property change listeners.
 */
public interface ObservableChangeListener extends PropertyChangeListener {
}
