/*
 * Limits Swing focus traversal to an explicit ordered list of components instead of the
 * container's layout. Components are registered through the add, insert, remove and clear methods,
 * and every traversal query reads that one list; the container arguments are not consulted.
 * Forward and backward moves wrap around the list and skip entries that are not showing, enabled
 * and focusable, and they return null when no entry qualifies. The default component is stored as
 * an index into the list, so later inserts or removals can shift which component it names.
 */
package com.nokia.widgets.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

public class ComponentListFocusPolicy extends LayoutFocusTraversalPolicy {
  /**
   * Holds the traversal order; additions reject null and duplicates, so each component appears at
   * most once.
   */
  protected List items = new ArrayList();
  protected int defaultIndex = 0;

  public List getItems() {
    // Returns a copy, so callers cannot reorder the live traversal list through it.
    return new ArrayList(items);
  }

  @Override
  public Component getComponentAfter(Container container, Component component) {
    boolean disabled = ComponentProps.disabled;
    Component result = null;

    boolean skipCheck = false;
    // A component that is not in the list gives indexOf -1, so the search starts at index 0.
    int tryIndex = items.indexOf(component) + 1;
    // At most size()-1 candidates are tried, so the starting component is not revisited: with
    // three items and the current one at index 0, indices 1 and 2 are checked and then the loop
    // ends with null.
    int attempts = 0;
    // When the flag is set, the loop body runs at least once; this changes the outcome only for a
    // one-item list, where size()-1 is 0 and the single item would otherwise never be checked.
    if ( disabled ) skipCheck = true;
    // Walk forward, wrapping around, until a focusable component is found
    while( skipCheck || attempts < items.size()-1 ) {
      skipCheck=false;
      tryIndex = tryIndex % items.size();
      Component tryItem = (Component)items.get(tryIndex);
      if ( !tryItem.isShowing() || !tryItem.isEnabled() || !tryItem.isFocusable() ) {
        tryIndex++;
        attempts++;
        continue;
      } else {
        result = tryItem;
        break;
      }
    }
    return result;
  }

  @Override
  public Component getComponentBefore(Container container, Component component) {
    boolean disabled = ComponentProps.disabled;
    Component result = null;
    boolean skipCheck = false;
    // Starting from index 0, or from an unlisted component (indexOf -1 gives -2), wraps to the
    // last item on the first pass.
    int tryIndex = items.indexOf(component) - 1;
    int attempts = 0;
    if ( disabled ) skipCheck = true;
    // Walk backward, wrapping around, until a focusable component is found
    while( skipCheck || attempts < items.size()-1 ) {
      skipCheck=false;
      if ( tryIndex < 0 ) {
        tryIndex = items.size() - 1;
      }
      Component tryItem = (Component)items.get(tryIndex);
      if ( !tryItem.isShowing() || !tryItem.isEnabled() || !tryItem.isFocusable() ) {
        tryIndex--;
        attempts++;
        continue;
      } else {
        result = tryItem;
        break;
      }
    }
    return result;
  }

  public void setDefaultComponent(Component component) {
    if ( component != null ) {
      // An unlisted component stores -1, which getDefaultComponent treats as index 0; null keeps
      // the earlier choice.
      defaultIndex = items.indexOf(component);
    }
  }

  @Override
  public Component getDefaultComponent(Container container) {
    Component result = null;
    if ( items.size() != 0 ) {
      // A stale or negative index falls back to the first item, so the result is null only when
      // the list is empty.
      result = (Component)items.get(defaultIndex >= 0 && defaultIndex < items.size() ? defaultIndex : 0);
    }
    return result;
  }

  @Override
  public Component getFirstComponent(Container container) {
    Component result = null;
    if ( items.size() != 0 ) {
      result = (Component)items.get(0);
    }
    return result;
  }

  @Override
  public Component getInitialComponent(Window window) {
    // The default comes from the list, not the window, so the window is used only when no
    // components are registered.
    Component defaultComp = getDefaultComponent(window);
    if ( defaultComp == null ) {
      // Fall back to the window itself when it can take focus
      if ( window.isFocusableWindow() ) {
        defaultComp = window;
      }
    }
    return defaultComp;
  }

  @Override
  public Component getLastComponent(Container container) {
    Component result = null;
    if ( items.size() != 0 ) {
      result = (Component)items.get(items.size()-1);
    }
    return result;
  }

  public void addComponent(Component component) {
    if ( component != null && !items.contains(component) ) {
      items.add(component);
    }
  }

  public void insertComponent(int index, Component component) {
    if ( component != null && !items.contains(component) ) {
      // The index must be within 0..size(), or ArrayList throws IndexOutOfBoundsException;
      // defaultIndex is not adjusted, so an insert before it shifts the default by one.
      items.add(index,component);
    }
  }

  public void removeComponent(Component component) {
    if ( items.contains(component) ) {
      items.remove(component);
    }
  }

  public void clearComponents() {
    items.clear();
  }

}
