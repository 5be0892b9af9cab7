/*
 * Wraps another keymap and forwards every call to it, except lookups of unmodified ENTER and
 * ESCAPE, which report no binding. Only getAction and isLocallyDefined filter; bindings added
 * through this wrapper still land in the wrapped keymap.
 */
package com.nokia.laf.text;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

/**
 * Keymap of a flat text component (one that edits inside a table): it passes
 * everything to the wrapped keymap but leaves ENTER and ESCAPE unbound, so that
 * they reach the enclosing component.
 */
public class WrappedKeymap implements Keymap {

    private final Keymap keymap;

    public WrappedKeymap(Keymap keymap) {
        this.keymap = keymap;
    }

    /**
     * The modifiers must be exactly 0, so Ctrl+ENTER or Shift+ESCAPE still reach the wrapped
     * bindings. A null stroke is never passed.
     */
    private static boolean isPassed(KeyStroke key) {
        return key != null && key.getModifiers() == 0
                && (key.getKeyCode() == KeyEvent.VK_ENTER || key.getKeyCode() == KeyEvent.VK_ESCAPE);
    }

    public String getName() {
        return keymap.getName();
    }

    public Action getDefaultAction() {
        return keymap.getDefaultAction();
    }

    public void setDefaultAction(Action a) {
        keymap.setDefaultAction(a);
    }

    /**
     * A null action means the text component finds no binding for the key, so the key-binding
     * search moves on to enclosing components.
     */
    public Action getAction(KeyStroke key) {
        return isPassed(key) ? null : keymap.getAction(key);
    }

    public KeyStroke[] getBoundKeyStrokes() {
        return keymap.getBoundKeyStrokes();
    }

    public Action[] getBoundActions() {
        return keymap.getBoundActions();
    }

    public KeyStroke[] getKeyStrokesForAction(Action a) {
        return keymap.getKeyStrokesForAction(a);
    }

    /**
     * This agrees with getAction: a passed key never counts as locally bound, even when the
     * wrapped keymap binds it.
     */
    public boolean isLocallyDefined(KeyStroke key) {
        return !isPassed(key) && keymap.isLocallyDefined(key);
    }

    public void addActionForKeyStroke(KeyStroke key, Action a) {
        keymap.addActionForKeyStroke(key, a);
    }

    public void removeKeyStrokeBinding(KeyStroke key) {
        keymap.removeKeyStrokeBinding(key);
    }

    public void removeBindings() {
        keymap.removeBindings();
    }

    public Keymap getResolveParent() {
        return keymap.getResolveParent();
    }

    public void setResolveParent(Keymap parent) {
        keymap.setResolveParent(parent);
    }
}
