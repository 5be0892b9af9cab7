package com.nokia.laf.text.caret;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the look and feel's text components.
 */
public class LafCaret extends DefaultCaret {
}
