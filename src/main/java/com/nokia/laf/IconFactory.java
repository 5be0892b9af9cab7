package com.nokia.laf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;

import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.Icons;

/**
 * The icons of the look and feel's defaults. Arrows are painted; the other icons
 * are images that lie beside this class, loaded through the widgets' icon service
 * {@link Icons} (which gives a blank placeholder for an image that is not there).
 */
public class IconFactory {

    private static Icon image(String name) {
        return new IconUIResource(Icons.loadIcon(null, "/com/nokia/laf/" + name));
    }

    private static Icon arrow(int w, int h, int direction) {
        return new IconUIResource(new ArrowIcon(w, h, LafConstants.getArrowColor(), direction));
    }

    /** @return the check mark of check-box menu items */
    public static Icon getMenuCheckIcon() { return image("menu_check.png"); }

    /** @return the check icon of menu items */
    public static Icon getMenuItemCheckIcon() { return image("menu_item_check.png"); }

    /** @return the drop-down arrow */
    public static Icon getArrowIcon() { return arrow(7, 4, SwingConstants.SOUTH); }

    /** @return the arrow of menu items */
    public static Icon getMenuItemArrowIcon() { return arrow(4, 7, SwingConstants.EAST); }

    /** @return the arrow of sub-menus */
    public static Icon getMenuArrowIcon() { return arrow(4, 7, SwingConstants.EAST); }

    /** @return the arrow of drop-down buttons */
    public static Icon getDropDownIcon() { return arrow(7, 4, SwingConstants.SOUTH); }

    /** @return the large (dialog) icon */
    public static Icon getLargeIcon() { return image("large.png"); }

    /** @return the icon of list views (file chooser) */
    public static Icon getListIcon() { return image("list.png"); }

    /** @return the question icon of option panes */
    public static Icon getQuestionIcon() { return image("question.png"); }

    /** @return the information icon of option panes */
    public static Icon getInformationIcon() { return image("information.png"); }

    /** @return the warning icon of option panes */
    public static Icon getWarningIcon() { return image("warning.png"); }

    /** @return the icon of open tree nodes */
    public static Icon getOpenIcon() { return image("tree_open.png"); }

    /** @return the icon of closed tree nodes */
    public static Icon getClosedIcon() { return image("tree_closed.png"); }

    /** @return the thumb of horizontal sliders */
    public static Icon getHorizontalThumbIcon() { return image("slider_thumb_horizontal.png"); }

    /** @return the thumb of vertical sliders */
    public static Icon getVerticalThumbIcon() { return image("slider_thumb_vertical.png"); }

    /**
     * @param selected true for the icon of the selected state
     * @return the icon of toggle switches
     */
    public static Icon createToggleIcon(boolean selected) {
        return image(selected ? "toggle_on.png" : "toggle_off.png");
    }

    /** @return the ring of default buttons */
    public static Icon createDefaultIcon() { return image("default_button.png"); }

    /**
     * Creates an icon that shows one image per button state.
     *
     * @param names the images (beside this class) of the normal, rollover (and
     *        pressed), disabled and, when given, selected states
     * @return the icon
     */
    public static Icon createStateIcon(String... names) {
        Icon[] icons = new Icon[names.length];
        for (int i = 0; i < names.length; i++) {
            icons[i] = image(names[i]);
        }
        return new StateIcon(icons);
    }

    /** Paints the image of its button's state. */
    private static class StateIcon implements Icon, UIResource {
        private final Icon[] icons;

        StateIcon(Icon[] icons) {
            this.icons = icons;
        }

        private Icon current(Component c) {
            if (c instanceof AbstractButton) {
                ButtonModel model = ((AbstractButton) c).getModel();
                if (!model.isEnabled()) {
                    return icons[2];
                }
                if (model.isRollover() || model.isPressed()) {
                    return icons[1];
                }
                if (model.isSelected() && icons.length > 3) {
                    return icons[3];
                }
            }
            return icons[0];
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            current(c).paintIcon(c, g, x, y);
        }

        @Override
        public int getIconWidth() {
            return icons[0].getIconWidth();
        }

        @Override
        public int getIconHeight() {
            return icons[0].getIconHeight();
        }
    }
}
