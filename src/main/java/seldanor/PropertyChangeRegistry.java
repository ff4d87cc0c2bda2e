package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Vector;

public class PropertyChangeRegistry {

    private static PropertyChangeRegistry instance;
    /**
     * A name has an entry only while it has at least one listener, because removeListener drops a
     * list once it becomes empty.
     */
    HashMap<String, Vector<PropertyChangeListener>> listeners = new HashMap<>();

    private PropertyChangeRegistry() {}

    public static synchronized PropertyChangeRegistry getInstance() {
        if (instance == null) {
            instance = new PropertyChangeRegistry();
        }
        return instance;
    }

    public void addListener(String propertyName, PropertyChangeListener listener) {
        Vector<PropertyChangeListener> vector = getListeners(propertyName);
        if (vector == null) {
            vector = new Vector<PropertyChangeListener>();
            vector.add(listener);
            listeners.put(propertyName, vector);
            return;
        }
        // Duplicates are ignored, so a listener added twice under one name is called only once per
        // firing.
        if (!vector.contains(listener)) {
            vector.add(listener);
        }
    }

    public void removeListener(String propertyName, PropertyChangeListener listener) {
        Vector<PropertyChangeListener> vector = getListeners(propertyName);
        if (vector == null)
            return;
        if (!vector.contains(listener))
            return;
        vector.remove(listener);
        if (vector.size() == 0) {
            listeners.remove(propertyName);
        }
    }

    public void firePropertyChange(Object source, String propertyName, Object newValue) {
        Vector<PropertyChangeListener> vector = getListeners(propertyName);
        if (vector == null || vector.size() == 0)
            return;
        // The old value is always null. Listeners are called in the order they were added, on the
        // calling thread.
        PropertyChangeEvent event = new PropertyChangeEvent(source, propertyName, null, newValue);
        for (PropertyChangeListener listener : vector) {
            listener.propertyChange(event);
        }
    }

    protected Vector<PropertyChangeListener> getListeners(String propertyName) {
        // Scans every key with equals instead of a hash lookup, so the cost grows with the number
        // of names. It returns null when the name has no entry.
        for (String key : listeners.keySet()) {
            if (key.equals(propertyName))
                return listeners.get(key);
        }
        return null;
    }

}
