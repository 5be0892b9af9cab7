/*
 * A footer strip for a window: a user area on the left stretches across the spare width, and a
 * resize grip is pinned to the bottom-right corner. Both sit in a GridBagLayout under a thin
 * bevelled border. The grip is built with the window passed in, setParentFrame can change that
 * window later, and setUserArea swaps the left panel in place.
 */
package com.nokia.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;

public class WindowFooter extends JPanel 
{
	private JPanel userArea    = null;
	private ResizeGripLabel controls = null;
	
	/**
	 * Draws a white top line, a light highlight line beneath it and a grey bottom line. The 2 px
	 * top inset leaves room for the two top lines.
	 */
	private static class BevelBorder extends AbstractBorder
	{
		  private Color shadowColor      = new Color( 0xd6, 0xd3, 0xce);
		  private Color highlightColor   = new Color( 0xf0, 0xf0, 0xf0);
		
		  protected Insets borderInsets = new Insets (2, 1, 1, 1);

		  public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) 
		  {
		    Color oldColor = g.getColor();
		    g.setColor(Color.WHITE);
		    g.translate(x, y);

		    g.drawLine (0,       0,        width-1,  0);

		    g.setColor(highlightColor);
		    g.drawLine (0,       1,        width-1,  1);

		    g.setColor(shadowColor);
		    g.drawLine (0,       height-1, width-1,  height-1);

		    // Undoing the translation and restoring the colour leaves the shared Graphics as it
		    // was for later painting.
		    g.translate(-x, -y);

		    g.setColor(oldColor);
		  }

		  public Insets getBorderInsets (Component c) 
		  {
		    return borderInsets;
		  }

	}
	
	public WindowFooter()
	{
		this( null);
	}
	
	public WindowFooter( Window parent)
	{
		setLayout( new GridBagLayout());
		setBorder( new BevelBorder());
		
		JPanel defArea = new JPanel();
		
		// A 14 px minimum height keeps the default area from collapsing when space is short.
		defArea.setMinimumSize( new Dimension( 0, 14));
		defArea.setLayout( new FlowLayout( FlowLayout.LEADING, 4, 2));
		
		setUserArea( defArea);

		GridBagConstraints gridConstraints = new GridBagConstraints();
		
		// Column 1, with zero weight and no fill, keeps the grip at its preferred size in the
		// bottom-right corner, while column 0 takes all spare width.
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 0;

		gridConstraints.weightx = 0;
		gridConstraints.weighty = 0;

		gridConstraints.insets = new Insets( 0, 0, 0, 0);

		gridConstraints.anchor = GridBagConstraints.LAST_LINE_END;
		gridConstraints.fill   = GridBagConstraints.NONE;

		controls = new ResizeGripLabel( parent);

		add( controls, gridConstraints);
	}

	public void setUserArea( JPanel inArea)
	{
		// The old panel is removed first, so only one panel occupies column 0.
		if( userArea != null)
		{
			remove( userArea);
		}
		
		userArea = inArea;

		GridBagConstraints gridConstraints = new GridBagConstraints();
		
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;

		gridConstraints.weightx = 1;
		gridConstraints.weighty = 0;

		gridConstraints.anchor = GridBagConstraints.LAST_LINE_START;
		gridConstraints.insets = new Insets( 0, 0, 0, 0);

		gridConstraints.fill = GridBagConstraints.BOTH;

		add( userArea, gridConstraints);

		// Lays out the new panel at once.
		validate();

		return;
	}

	public JPanel getUserArea()
	{
		return userArea;
	}
	
	public void setParentFrame( Window parent)
	{
		controls.setParent( parent);
	}
}
