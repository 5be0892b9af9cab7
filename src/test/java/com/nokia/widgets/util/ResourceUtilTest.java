/*
 * Checks ResourceUtil lookups of text, mnemonics, integers and icons, both against properties set
 * by a test and against the bundle it loads by itself. Passing null to setProperties makes it load
 * resources.properties again on first use. loadsTheShippedBundleOnFirstUse relies on this, and the
 * @After method uses it to undo whatever a test installed.
 */
package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Test;

public class ResourceUtilTest {

    @After
    public void reloadBundle() {
        ResourceUtil.setProperties(null);
    }

    @Test
    public void givesTextAndMnemonicOfAKey() {
        Properties props = new Properties();
        props.setProperty("Dialog.save", "Save as");
        props.setProperty("Dialog.saveMnemonic", "a");
        props.setProperty("Dialog.count", "42");
        ResourceUtil.setProperties(props);

        assertEquals("Save as", ResourceUtil.getString("Dialog.save"));
        // The mnemonic text "a" maps to the upper-case key code VK_A.
        assertEquals(KeyEvent.VK_A, ResourceUtil.getMnemonic("Dialog.saveMnemonic"));
        assertEquals(42, ResourceUtil.getInt("Dialog.count"));
    }

    @Test
    public void missingKeysGiveTheKeyNoMnemonicAndZero() {
        ResourceUtil.setProperties(new Properties());
        assertEquals("Nothing.here", ResourceUtil.getString("Nothing.here"));
        assertEquals(0, ResourceUtil.getMnemonic("Nothing.here"));
        assertEquals(0, ResourceUtil.getInt("Nothing.here"));
    }

    @Test
    public void loadsTheShippedBundleOnFirstUse() throws Exception {
        Properties shipped = new Properties();
        // Reads the same file the class loads, relative to ResourceUtil's own package, and
        // compares every key it holds.
        try (InputStream is = ResourceUtil.class.getResourceAsStream("resources.properties")) {
            assertNotNull("the bundle ships beside ResourceUtil", is);
            shipped.load(is);
        }
        ResourceUtil.setProperties(null);
        for (String key : shipped.stringPropertyNames()) {
            assertEquals(shipped.getProperty(key), ResourceUtil.getString(key));
        }
    }

    @Test
    public void iconThatIsNotThereIsABlankPlaceholderOf16x16() {
        Icon icon = ResourceUtil.getIcon("NoSuch.icon");
        assertEquals(16, icon.getIconWidth());
        assertEquals(16, icon.getIconHeight());
        BufferedImage image = (BufferedImage) ((ImageIcon) icon).getImage();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                // The top byte of each ARGB pixel is its alpha, so 0 everywhere means the
                // placeholder is fully transparent.
                assertEquals(0, image.getRGB(x, y) >>> 24);
            }
        }
    }
}
