package com.nokia.widgets.layout;

import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.DisplayProfile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A layout manager intended for laying out components in one of three zones:
 * <ul>
 * <li>left</li>
 * <li>center</li>
 * <li>right</li>
 * </ul>
 * 
 * The <code>TriZoneLayout</code> adds the elements that need to be laid out in
 * zones like this:
 * 
 * <pre>
 * JPanel panel = new JPanel(new TriZoneLayout());
 * panel.add(component1, TriZoneLayout.LEFT);
 * panel.add(component2, TriZoneLayout.LEFT);
 * ...
 * panel.add(componentN, TriZoneLayout.CENTER);
 * panel.add(startdate, TriZoneLayout.RIGHT);
 * 
 * <code>TriZoneLayout</code> also has properties that you can use to change the
 * layout:
 * <ul>
 * <li><b>gap</b> &ndash; the horizontal gap between the components in all three
 * zones</li>
 * <li><b>marginX</b> -- the horizontal margin on the left and right side</li>
 * <li><b>marginY</b> &ndash; the vertical margin on the top and bottom side of
 * the panel</li>
 * <li><b>minimumSize</b> and <b>maximumSize</b> &ndash; bound the sizes of the
 * laid-out components.</li>
 * </ul>
 */
public class TriZoneLayout implements LayoutManager2 {
	private static final int DEFAULT_MARGIN_X = 17;

	private static final int DEFAULT_MARGIN_Y;

	private static final int DEFAULT_GAP = 5;

	private static final Dimension UNBOUNDED_SIZE;

	public static final String LEFT;

	public static final String CENTER;

	public static final String RIGHT;

	private int gap;

	private int marginX;

	private int marginY;

	private Map componentsByConstraint;

	private Dimension minimumSize;

	private Dimension maximumSize;

	private boolean uniformSize = false; 
	private int cellWidth = 0;
	private int cellHeight = 0;
	
	// 0 centers the components vertically; any other value aligns them to the top
	private int alignment = 0;
	
	//The <code>TriZoneLayout</code> can align only one component of variable 
	//height at a time. 
	private Component pinnedComponent;
	
	// Whether 3 pixels are taken off the preferred height
	private boolean adjustBaseline = true;
	
	/**
	 * 
	 * Constructs a TriZoneLayout with the specified gap and margins, 
	 * minimum size and maximum size. 
	 * @param gap the gap between the components
	 * @param marginX the horizontal margin on the left and right sides of the 
	 * 		  widget
	 * @param marginY the vertical margin on the top and bottom sides of the
	 * 		  widget
	 * @param minimumSize the minimum size the widget is allowed to shrink
	 * @param maximumSize the maximum size the widget is allowed to grow
	 */
	public TriZoneLayout(int gap, int marginX, int marginY,
			Dimension minimumSize, Dimension maximumSize) {
		this(gap, marginX, marginY, minimumSize, maximumSize, false);
	}
	
	public TriZoneLayout(int gap, int marginX, int marginY,
			Dimension minimumSize, Dimension maximumSize, boolean uniformSize) {
		this.componentsByConstraint = new HashMap();
		this.gap = gap;
		this.marginX = marginX;
		this.marginY = marginY;
		this.minimumSize = minimumSize;
		this.maximumSize = maximumSize;
		setUniformSize(uniformSize);
	}

	public TriZoneLayout(int gap, int marginX, int marginY) {
		this(gap, marginX, marginY, null, null, true);
	}

	public TriZoneLayout() {
		this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y);
	}

	public TriZoneLayout(Dimension minimumSize, Dimension maximumSize) {
		this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minimumSize,
				maximumSize, true);
	}

	public TriZoneLayout(Dimension minimumSize, Dimension maximumSize,
			boolean uniformSize) {
		this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minimumSize,
				maximumSize, uniformSize);
	}
	
	public void setAdjustBaseline(boolean adjustBaseline) {
		this.adjustBaseline = adjustBaseline;
	}
	
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public void addLayoutComponent(String constraint, Component comp) {
		addLayoutComponent(comp, constraint);
	}

	
	/**
	 * Adds the component to the zone named by the constraint.
	 * 
	 * @param comp
	 * @param constraint
	 * @see com.nokia.widgets.layout.TriZoneLayout#LEFT
	 * @see com.nokia.widgets.layout.TriZoneLayout#CENTER
	 * @see com.nokia.widgets.layout.TriZoneLayout#RIGHT
	 */
	@Override
	public void addLayoutComponent(Component comp, Object constraint) {		
		String key = keys[6];
		if (comp instanceof JComponent 
				&& ComponentProps.getBooleanProperty((JComponent) comp, keys[5])) {
			key = keys[4];
			pinnedComponent = comp;	
		}
		
		if (constraint != null) {
			key = constraint.toString();
		}

		listFor(key).add(comp);
	}

	/**
	 *
	 * Removes the specified component from the layout.
	 * 
	 * @param comp
	 *            to be removed
	 * @see com.nokia.widgets.layout.TriZoneLayout#LEFT
	 * @see com.nokia.widgets.layout.TriZoneLayout#CENTER
	 * @see com.nokia.widgets.layout.TriZoneLayout#RIGHT
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		for (Iterator iterator = componentsByConstraint.values().iterator(); iterator
				.hasNext();) {
			List list = (List) iterator.next();
			if (list.remove(comp))
				break;
		}
		
		if (comp instanceof JComponent
				&& ComponentProps.getBooleanProperty((JComponent) comp, keys[3])) {
			pinnedComponent = null;	
		}
	}

	/**
	 *
	 * Returns the component list for the given constraint, creating it if
	 * needed.
	 * 
	 * @param keyword
	 * @return the component list
	 * @see com.nokia.widgets.layout.TriZoneLayout#LEFT
	 * @see com.nokia.widgets.layout.TriZoneLayout#CENTER
	 * @see com.nokia.widgets.layout.TriZoneLayout#RIGHT
	 */
	private List<Component> listFor(Object keyword) {
		List list = null;
		if (!componentsByConstraint.containsKey(keyword)) {
			list = new ArrayList();
			componentsByConstraint.put(keyword, list);
		} else {
			list = (List) componentsByConstraint.get(keyword);
		}

		return list;
	}

	/**
	 *
	 * Lays out the components for this widget.
	 * 
	 * @param parent
	 *            panel for this widget
	 */
	@Override
	public void layoutContainer(Container parent) {
		int maxComponentHeight = maxComponentHeight(parent);
		
		Insets insets = parent.getInsets();
		int top = insets.top + marginY;
		int left = insets.left + marginX;
		int right = parent.getWidth() - insets.right - marginX;

		List leftZone = (List) componentsByConstraint.get(keys[0]);
		int leftExtent = 0;
		if (leftZone != null) {
			int currentX = left;
			measureCells(leftZone);

			if (pinnedComponent != null) {
				pinnedComponent.setSize(pinnedComponent.getPreferredSize());
				int currentY = top;
				if (alignment == 0) {
					currentY += (maxComponentHeight - pinnedComponent.getHeight()) / 2;
				}
				
				pinnedComponent.setLocation(currentX, currentY);
				currentX += pinnedComponent.getWidth() + gap;
			}						
			
			for (Iterator iterator = leftZone.iterator(); iterator.hasNext();) {
				Component component = (Component) iterator.next();
				if (component == pinnedComponent) {
					continue;
				}
				
				Dimension dims = applyCellSize(component.getPreferredSize());
				int currentY = top;
				if (alignment == 0) {
					currentY += (maxComponentHeight - dims.height) / 2;
				}
				
				component.setBounds(currentX, currentY, dims.width, dims.height);
				currentX += dims.width + gap;
				leftExtent += dims.width + gap;
			}
		}

		List rightZone = (List) componentsByConstraint.get(keys[2]);
		if (rightZone != null) {
			int currentX = right;
			measureCells(rightZone);
			
			for (int i = rightZone.size() - 1; i >= 0; i--) {
				Component component = (Component) rightZone.get(i);
				Dimension dims = applyCellSize(component.getPreferredSize());
				int currentY = top;
				if (alignment == 0) {
					currentY += (maxComponentHeight - dims.height) / 2;
				}
				
				currentX -= dims.width;
				component.setBounds(currentX, currentY, dims.width, dims.height);
				if (component.isVisible()) {
					currentX -= gap;
				}
			}
		}

		List centerZone = (List) componentsByConstraint.get(keys[1]);
		if (centerZone != null) {
			// width of the whole centering group
			int extent = 0;
			measureCells(centerZone);
			for (Iterator iterator = centerZone.iterator(); iterator.hasNext();) {
				extent += applyCellSize(((Component) iterator.next())
						.getPreferredSize()).getWidth();
				if (iterator.hasNext()) {
					extent += gap;
				}
			}

			int currentX = parent.getWidth() / 2 - extent / 2;
			if (currentX < leftExtent && leftZone != null) {
				currentX = leftExtent + gap * (leftZone.size() + 1);
			}

			for (Iterator iterator = centerZone.iterator(); iterator.hasNext();) {
				Component component = (Component) iterator.next();
				Dimension dims = applyCellSize(component.getPreferredSize());
				
				int currentY = top;
				if (alignment == 0) {
					currentY += (maxComponentHeight - dims.height) / 2;
				}
				
				component.setBounds(currentX, currentY, dims.width, dims.height);
				currentX += dims.width + gap;
			}
		}
	}

	/**
	 *
	 * Finds the maximum height of the components. This is used to perform
	 * vertical centering.
	 * 
	 * @param parent
	 *            panel parent
	 * @return max height
	 */
	private int maxComponentHeight(Container parent) {
		int result = 0;
		Component[] components = parent.getComponents();
		
		for (int i = 0; i < components.length; i++) {
			if (components[i] == pinnedComponent) {
				continue;
			}
			
			result = Math.max(result, clampToBounds(components[i].getPreferredSize()).height);
		}
		
		return result;
	}
	
	/**
	 *
	 * Finds the preferred size for the widget.
	 * 
	 * @param parent
	 *            panel parent
	 * @return the preferred size for the widget
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int w = insets.left + insets.right + marginX * 2;
		int h = insets.top + insets.bottom + marginY * 2 
			- ((adjustBaseline) ? 3 : 0);

		int height = 0;
		int leftWidth = 0;
		int rightWidth = 0;
		int totalWidth = 0;
		int centerWidth = 0;

		List leftZone = (List) componentsByConstraint.get(keys[8]);
		if (leftZone != null) {
			measureCells(leftZone);
			
			for (Iterator iterator = leftZone.iterator(); iterator.hasNext();) {
				Component component = (Component) iterator.next();
				Dimension dims = component.getPreferredSize();
				if (component != pinnedComponent) {
					dims = applyCellSize(dims);
				}
				
				height = Math.max(height, dims.height);
				leftWidth += dims.width;
				if (iterator.hasNext()) {
					leftWidth += gap;
				}
			}
		}
		
		totalWidth += leftWidth;
		List rightZone = (List) componentsByConstraint.get(keys[7]);
		if (rightZone != null) {
			measureCells(rightZone);
			for (Iterator iterator = rightZone.iterator(); iterator
					.hasNext();) {
				Component component = (Component) iterator.next();
				Dimension dims = applyCellSize(component.getPreferredSize());
				height = Math.max(height, dims.height);
				rightWidth += dims.width;
				if (iterator.hasNext()) {
					rightWidth += gap;
				}
			}
		}

		totalWidth += rightWidth;
		List centerZone = (List) componentsByConstraint.get(keys[9]);
		if (centerZone != null) {
			measureCells(centerZone);
			
			for (Iterator iterator = centerZone.iterator(); iterator.hasNext();) {
				Component component = (Component) iterator.next();
				Dimension dims = applyCellSize(component.getPreferredSize());
				height = Math.max(height, dims.height);
				centerWidth += dims.width;
				if (iterator.hasNext()) {
					centerWidth += gap;
				}
			}
		}

		totalWidth += centerWidth;
		if (leftWidth > 0) {
			totalWidth += gap;
		}
		if (rightWidth > 0) {
			totalWidth += gap;
		}
		w += totalWidth;

		if (height > 0) {
			height += h;
		}
		return new Dimension(w, height);
	}

	/**
	 *
	 * Finds the minimum size for the widget.
	 * 
	 * @param parent
	 *            panel for this widget
	 * @return the minimum size for the widget
	 */
	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**
	 *
	 * Finds the maximum size for the widget.
	 * 
	 * @param target
	 *            panel for this widget
	 * @return the maximum size for the widget
	 */
	@Override
	public Dimension maximumLayoutSize(Container target) {
		return UNBOUNDED_SIZE;
	}

	/**
	 *
	 * Always centers horizontally.
	 * 
	 * @param target
	 *            panel for this widget
	 * @return alignment
	 */
	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5F;
	}

	/**
	 *
	 * Always centers vertically.
	 * 
	 * @param target
	 *            panel for this widget
	 * @return alignment
	 */
	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5F;
	}

	/**
	 *
	 * Does nothing
	 * 
	 * @param target
	 *            panel for this widget
	 */
	@Override
	public void invalidateLayout(Container target) {
	}

	/**
	 *
	 * @param gap
	 *            gap for the widget
	 */
	public void setGap(int gap) {
		this.gap = gap;
	}

	/**
	 *
	 * 
	 * @return gap for the widget
	 */
	public int getGap() {
		return gap;
	}

	/**
	 *
	 * @param marginX
	 *            margin for x
	 */
	public void setMarginX(int marginX) {
		this.marginX = marginX;
	}

	/**
	 *
	 * 
	 * @return marging for x
	 */
	public int getMarginX() {
		return marginX;
	}

	/**
	 *
	 * @param marginY
	 *            margin for y
	 */
	public void setMarginY(int marginY) {
		this.marginY = marginY;
	}

	/**
	 *
	 * 
	 * @return marging for y
	 */
	public int getMarginY() {
		return marginY;
	}

	public void setUniformSize(boolean uniformCells) {
		uniformSize = uniformCells;
	}
	
	public boolean isUniformSize() {
		return uniformSize;
	}
	
	private void measureCells(List<Component> components) {
		if (!uniformSize) {
			return;
		}
		
		cellWidth = 0;
		cellHeight = 0;
		for (Component c : components) {
			if (c == pinnedComponent) {
				continue;
			}
			
			Dimension dims = clampToBounds(c.getPreferredSize());			
			cellWidth = Math.max(dims.width, cellWidth);
			cellHeight = Math.max(dims.height, cellHeight);
		}
	}
	
	private Dimension applyCellSize(Dimension prefSize) {
		if (uniformSize) {
			prefSize.width = cellWidth;
			prefSize.height = cellHeight;
		}
		
		return clampToBounds(prefSize);
	}
	
	private Dimension clampToBounds(Dimension prefSize) {		
		if (maximumSize != null) {
			prefSize.width = Math.min(prefSize.width, maximumSize.width);
			prefSize.height = Math.min(prefSize.height, maximumSize.height);
		}
		
		if (minimumSize != null) {
			prefSize.width = Math.max(prefSize.width, minimumSize.width);
			prefSize.height = Math.max(prefSize.height, minimumSize.height);
		}
		
		return prefSize;
	}
	
	static private final String[] keys;
	static {
		String[] decoded = new String[10];
		String left = null;
		String center = null;
		String right = null;
		String encoded = "9\006\037\025";
		int step = 9;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			// each character is XOR-ed with a five-value rolling key
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 109;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < length);
			
			String string = new String(chars).intern();
			
			switch (step) {
			case 9:
				left = string;
				encoded = "6\006\027\025\010'";
				step = 10;
				continue decode;
				
			case 10:
				center = string;
				encoded = "'\012\036\011\031";
				step = 11;
				continue decode;
				
			case 11:
				right = string;
				encoded = "9\006\037\025";
				step = -1;
				continue decode;
				
			case 0:
				decoded[1] = string;
				encoded = "'\012\036\011\031";
				step = 1;
				continue decode;
				
			case 1:
				decoded[2] = string;
				encoded = "\001\021\020;\002;\0065\000\024:\026\015O\035<\015\027\004\011";
				step = 2;
				continue decode;
				
			case 2:
				decoded[3] = string;
				encoded = "9\006\037\025";
				step = 3;
				continue decode;
				
			case 3:
				decoded[4] = string;
				encoded = "\001\021\020;\002;\0065\000\024:\026\015O\035<\015\027\004\011";
				step = 4;
				continue decode;
				
			case 4:
				decoded[5] = string;
				encoded = "'\012\036\011\031";
				step = 5;
				continue decode;
				
			case 5:
				decoded[6] = string;
				encoded = "'\012\036\011\031";
				step = 6;
				continue decode;
				
			case 6:
				decoded[7] = string;
				encoded = "9\006\037\025";
				step = 7;
				continue decode;
				
			case 7:
				decoded[8] = string;
				encoded = "6\006\027\025\010'";
				step = 8;
				continue decode;
				
			case 8:
				decoded[9] = string;
				break decode;
				
			default:
				decoded[0] = string;
				encoded = "6\006\027\025\010'";
				step = 0;
				continue decode;
			}
		}
		
		// LEFT, CENTER, RIGHT, keys[0..9]: "left", "center", "right", "left", "center", "right", "TriZoneLayout.pinned", "left", "TriZoneLayout.pinned", "right", "right", "left", "center"
		LEFT = left;
		CENTER = center;
		RIGHT = right;
		keys = decoded;
		DEFAULT_MARGIN_Y = DisplayProfile.isCompact() ? 11 : 18;
		UNBOUNDED_SIZE = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
