package com.nokia.laf;

import javax.swing.DefaultListCellRenderer;

/**
 * Base of the look and feel's list cell renderers (a JLabel).
 */
public class BaseListCellRenderer extends DefaultListCellRenderer {
}
