package com.nokia.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Broadcasts document changes to any registered listeners.
 */
public class ListenerBroadcaster implements ValueValidator {
    private final List listeners = new ArrayList();
    
    /**
     * Adds the listener to the list of listeners.
     */
    public void addListener(ValueValidator l) {
        if(l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Removes the listener from the list of listeners.
     */
    public void removeListener(ValueValidator l) {
        listeners.remove(l);
    }
    
    /**
     * Broadcasts the document change event to listeners. If no listeners are
     * registered then the change event is immediately accepted; otherwise it
     * is rejected when no listener accepts it.
     */
    @Override
    public void validate(DocumentChangeEvent ev) throws ValidationException {
        if(listeners.isEmpty()) {
            return;
        }
        int valid = 0;
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ValueValidator dl = (ValueValidator) i.next();
            try {
                dl.validate(ev);
                valid = 1;
            }
            catch (ValidationException e) { }
        }
        if(valid == 0) {
            throw new ValidationException();
        }
    }

}
