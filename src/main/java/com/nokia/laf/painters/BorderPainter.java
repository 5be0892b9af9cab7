package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

/**
 * Paints a gradient background and a border whose color is looked up
 * from UIManager.
 */
public class BorderPainter extends PainterColor  {
	private static final String borderColorKey;

	static {
		// the UIManager key is stored XOR-encoded with a five value key
		char[] chars = "\\6B4\004P5\177(\027[6[".toCharArray(); // "controlShadow"
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 63;
				break;
			case 1:
				key = 89;
				break;
			case 2:
				key = 44;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		borderColorKey = new String(chars).intern();
	}

	public BorderPainter(Color colors[]) {
		super(colors);
	}
	
	public void paint(Graphics g, JComponent c) {		
		GradientUtil.paintGradient(c,g,getColors(),c.getWidth()-2,c.getHeight()-1,1,0);
	}
	
	/**
	 * Draws the border in the color looked up from UIDefaults.
	 */
	public void paint(Graphics g, JComponent c,int w, int h) {
		LafUtil.drawBorder(g,UIManager.getColor(borderColorKey),0,0,w-1,h-1,7);
	}
	
	public static class BorderPainterResource extends BorderPainter implements UIResource {
		public BorderPainterResource(Color[] colors) {
			super(colors);
		}
	}
}
