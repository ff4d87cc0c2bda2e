package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Vector;

public class PropertyChangeRegistry {

    private static PropertyChangeRegistry instance;
    HashMap<String, Vector<PropertyChangeListener>> listeners = new HashMap<>();

    private PropertyChangeRegistry() {}

    public static synchronized PropertyChangeRegistry getInstance() {
        if (instance == null) {
            instance = new PropertyChangeRegistry();
        }
        return instance;
    }

    public void addListener(String s, PropertyChangeListener listener) {
        Vector<PropertyChangeListener> vector = getListeners(s);
        if (vector == null) {
            vector = new Vector<PropertyChangeListener>();
            vector.add(listener);
            listeners.put(s, vector);
            return;
        }
        if (!vector.contains(listener)) {
            vector.add(listener);
        }
    }

    public void removeListener(String s, PropertyChangeListener listener) {
        Vector<PropertyChangeListener> vector = getListeners(s);
        if (vector == null)
            return;
        if (!vector.contains(listener))
            return;
        vector.remove(listener);
        if (vector.size() == 0) {
            listeners.remove(s);
        }
    }

    public void firePropertyChange(Object source, String s, Object newValue) {
        Vector<PropertyChangeListener> vector = getListeners(s);
        if (vector == null || vector.size() == 0)
            return;
        PropertyChangeEvent propertychangeevent = new PropertyChangeEvent(source, s, null, newValue);
        for (PropertyChangeListener listener : vector) {
            listener.propertyChange(propertychangeevent);
        }
    }

    protected Vector<PropertyChangeListener> getListeners(String s) {
        for (String key : listeners.keySet()) {
            if (key.equals(s))
                return listeners.get(key);
        }
        return null;
    }

}
