package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import com.nokia.widgets.util.ImageUtil;

/**
 * The icon service of the widgets: loads icons by image name and gives the
 * standard icons (progress states, sorting, filter, selection, page
 * orientation...). Images are looked up beside this class (or at an absolute
 * resource path); an image that is not there gives a blank placeholder of 16x16.
 */
public class Icons {

    /**
     * Loads the icon of the named image.
     *
     * @param c the component the icon is for (may be null)
     * @param name the image's resource name, relative to this class or absolute
     * @return the icon, or a blank placeholder when the image is not there
     */
    public static ImageIcon loadIcon(Component c, String name) {
        URL url = name == null || name.isEmpty() ? null : Icons.class.getResource(name);
        return url != null ? new ImageIcon(url) : new PlaceholderIcon();
    }

    /**
     * @return the name of the image painted in combo boxes that show an icon
     */
    public static String defaultIconName() {
        return "default.png";
    }

    /**
     * @return the image of the default (application) icon
     */
    public static Image getDefaultImage() {
        return loadIcon(null, defaultIconName()).getImage();
    }

    /**
     * Returns the icon as the component shows it: greyed when the component is
     * disabled.
     *
     * @param c the component
     * @param icon the icon
     * @return the derived icon
     */
    public static Icon deriveIcon(Component c, Icon icon) {
        if (c == null || c.isEnabled() || icon == null) {
            return icon;
        }
        return new ImageIcon(GrayFilter.createDisabledImage(ImageUtil.toImage(c, icon)));
    }

    /**
     * Returns the icon fitted to the component: scaled down when it is taller
     * than the component's inner height.
     *
     * @param c the component
     * @param icon the icon
     * @return the adjusted icon
     */
    public static Icon adjustIcon(Component c, Icon icon) {
        int h = c.getHeight();
        if (c instanceof JComponent) {
            Insets insets = ((JComponent) c).getInsets();
            h -= insets.top + insets.bottom;
        }
        if (h > 0 && icon.getIconHeight() > h) {
            return IconScaler.scale(icon, h);
        }
        return icon;
    }

    /** @return the drop-down arrow of fields */
    public static Icon getArrowIcon() {
        return new ArrowIcon(7, 4, UIManager.getColor("controlText"), SwingConstants.SOUTH);
    }

    /** @return the arrow of fields whose list opens upwards */
    public static Icon getAlternateArrowIcon() {
        return new ArrowIcon(7, 4, UIManager.getColor("controlText"), SwingConstants.NORTH);
    }

    /** @return the icon of a field's trailing button */
    public static Icon getTrailingIcon() {
        return loadIcon(null, "trailing.png");
    }

    /** @return the icon a field shows for its client (search) */
    public static Icon getClientIcon() {
        return loadIcon(null, "client.png");
    }

    /** @return the icon of a field's command button */
    public static Icon getCommandIcon() {
        return loadIcon(null, "command.png");
    }

    /** @return the icon marking the selected item */
    public static Icon getSelectionIcon() {
        return loadIcon(null, "selection.png");
    }

    /** @return the secondary indicator of progress bars */
    public static Icon getSecondaryIcon() {
        return loadIcon(null, "secondary.png");
    }

    /** @return the refresh icon */
    public static Icon getRefreshIcon() {
        return loadIcon(null, "refresh.png");
    }

    /** @return the check mark */
    public static Icon getCheckIcon() {
        return loadIcon(null, "check.png");
    }

    /** @return an empty icon */
    public static Icon getEmptyIcon() {
        return new DefaultIcons(16, 16);
    }

    /** @return the filter icon */
    public static Icon getFilterIcon() {
        return loadIcon(null, "filter.png");
    }

    /** @return the icon of an ascending sort */
    public static Icon getSortAscendingIcon() {
        return loadIcon(null, "sort_ascending.png");
    }

    /** @return the icon of a descending sort */
    public static Icon getSortDescendingIcon() {
        return loadIcon(null, "sort_descending.png");
    }

    /** @return the icon of the selected column sorted ascending */
    public static Icon getSelectedAscendIcon() {
        return loadIcon(null, "ascend_selected.png");
    }

    /** @return the icon of an unselected column sorted ascending */
    public static Icon getDeselectedAscendIcon() {
        return loadIcon(null, "ascend_deselected.png");
    }

    /** @return the icon of the selected column sorted descending */
    public static Icon getSelectedDescendIcon() {
        return loadIcon(null, "descend_selected.png");
    }

    /** @return the icon of a pending task */
    public static Icon getPendingIcon() {
        return loadIcon(null, "pending.png");
    }

    /** @return the icon of a running task */
    public static Icon getRunningIcon() {
        return loadIcon(null, "running.png");
    }

    /** @return the icon of a paused task */
    public static Icon getPausedIcon() {
        return loadIcon(null, "paused.png");
    }

    /** @return the icon of a finished task */
    public static Icon getDoneIcon() {
        return loadIcon(null, "done.png");
    }

    /** @return the icon of a failed task */
    public static Icon getFailedIcon() {
        return loadIcon(null, "failed.png");
    }

    /** @return the icon of a stopped task */
    public static Icon getStoppedIcon() {
        return loadIcon(null, "stopped.png");
    }

    /** @return the icon of portrait page orientation */
    public static Icon getPortraitIcon() {
        return loadIcon(null, "portrait.png");
    }

    /** @return the icon of landscape page orientation */
    public static Icon getLandscapeIcon() {
        return loadIcon(null, "landscape.png");
    }
}
