package com.nokia.laf.text;

/**
 * Flag holder read by the text views; stays false.
 */
public class TextFlow {

    public static boolean inverted;
}
