/*
 * Adds two notification channels to PlainDocument. fireDocumentEvent calls onValueChanged on each
 * registered ValueChangeListener, and subclasses call it when they reject input. changeSupport
 * carries property changes that subclasses fire and that callers register for through
 * addChangeListener. replaceText writes through PlainDocument directly, skipping any subclass
 * filtering.
 */
package com.nokia.widgets.text;

import java.beans.PropertyChangeListener;

import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Base class for plain documents that notify listeners of rejected input
 * and of property changes.
 */
public class ObservableDocument extends PlainDocument
{
    
    protected static final String PLUS = "+";
    protected static final String MINUS = "-";
    protected static final String sentinel = decode("q");
    // .
    SwingPropertyChangeSupport changeSupport;
    /**
     * Static, so one setting is shared by every document instance in the JVM.
     */
    public static boolean suppressEvents;
    
    
    public ObservableDocument()
    {
        changeSupport = new SwingPropertyChangeSupport(this);
    }
    
    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
    
    protected void fireDocumentEvent()
    {
        boolean suppress = suppressEvents;
        // listenerList stores pairs of class and listener, so the loop steps by 2 from the last
        // pair and reads the listener at i + 1; DocumentListeners in the same list are skipped,
        // and the most recently added listener is called first.
        Object listeners[] = listenerList.getListenerList();
        int last = listeners.length - 2;
        // while the flag is set, the first pass runs without the bounds check
        for (int i = last; (suppress && i == last) || i >= 0; i -= 2)
        {
            if (listeners[i + 1] instanceof ValueChangeListener) ((ValueChangeListener)listeners[i + 1]).onValueChanged();
        }
        
    }
    
    public boolean isBlank()
    {
        try
        {
            String s = getText(0, getLength());
            // Whitespace-only text such as "  " counts as blank.
            return s == null || s.trim().length() == 0;
        }
        catch (BadLocationException badlocationexception) 
        {
            // Text that cannot be read is treated as blank.
            return true;
        }
    }
    
    public void clearText()
    {
        try
        {
            remove(0, getLength());
        }
        catch (BadLocationException badlocationexception)  { }
    }
    
    public PropertyChangeListener[] getPropertyChangeListeners()
    {
        return changeSupport.getPropertyChangeListeners();
    }
    
    public void addChangeListener(PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(listener);
    }
    
    public void removeChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
    }
    
    public final void replaceText(String val)
    {
        try
        {
            // super refers to PlainDocument, so subclass insertString filters such as
            // LongDocument's are bypassed and no rejection event fires; AbstractDocument ignores a
            // null or empty string, so a null val just clears the text.
            super.remove(0, getLength());
            super.insertString(0, val, null);
        }
        catch (BadLocationException badlocationexception)  { }
    }
}
