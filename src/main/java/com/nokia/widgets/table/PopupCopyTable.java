/*
 * Extends JTable with two copy triggers, a popup menu item and a Ctrl+C key press, and sends both
 * into copyToClipboard, which exports the selection to the system clipboard through the installed
 * SelectionTransferHandler. The menu and listeners are installed from initializeLocalVars, which
 * JTable's constructors call, so each of the three constructors gets them. Mouse presses and
 * releases that open the popup first adjust the selection to the clicked cell. getPopupLocation
 * places a keyboard-opened popup over the selected cell instead of at a mouse point.
 */
package com.nokia.widgets.table;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

import com.nokia.widgets.util.ResourceUtil;

public class PopupCopyTable extends JTable
{
    
    /**
     * Static so it is ready when installPopupMenu runs during the superclass constructor; index 1
     * is the resource key for the menu text and index 0 the key that isCopyActionEvent compares
     * against.
     */
    private static final String[] labels = {
        decode("p\015^Nzc\015^B^A\000B^$C\015^B"),
        decode("p\015^Nzc\015^B^A\000B^$C\015^B"),
    };
    // "PopupCopyTable.copy", "PopupCopyTable.copy"
    
    public PopupCopyTable()
    {
        super();
    }
    
    public PopupCopyTable(TableModel model)
    {
        super(model);
    }
    
    public PopupCopyTable(Object[][] data, String[] columnNames)
    {
        super(data, columnNames);
    }
    
    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
    
    @Override
    protected void initializeLocalVars()
    {
        super.initializeLocalVars();
        // This runs inside JTable's constructor, before this class's instance fields are set, so
        // installPopupMenu may only rely on static state.
        installPopupMenu();
    }
    
    protected void installPopupMenu()
    {
        JPopupMenu popupMenu = new JPopupMenu();
        // A JMenuItem's action command defaults to its text, so the resolved label here is what
        // isCopyActionEvent later sees in the ActionEvent.
        JMenuItem copyMenuItem = new JMenuItem(ResourceUtil.getString(labels[1]));
        popupMenu.add(copyMenuItem);
        copyMenuItem.addActionListener(new MenuItemListener(this));
        setComponentPopupMenu(popupMenu);
        // copyToClipboard exports through getTransferHandler(), so this handler decides what text
        // reaches the clipboard.
        setTransferHandler(new SelectionTransferHandler());
        addMouseListener(new PopupMouseListener());
        addKeyListener(new CopyKeyListener());
    }
    
    @Override
    public Point getPopupLocation(MouseEvent event)
    {
        if(event == null) //invoked from keyboard
        {
            // With no mouse event the popup is anchored to the lead selected cell: for a cell
            // rectangle at (100, 40) sized 80 by 16 the point is (120, 48), a quarter across and
            // halfway down.
            Rectangle r = getCellRect(getSelectedRow(), getSelectedColumn(), false);
            int x = (int)(r.getX() + (r.width / 4));
            int y = (int)(r.getY() + (r.height / 2));
            return new Point(x, y);
        }
        return super.getPopupLocation(event);
    }
    
    final void copyToClipboard(AWTEvent event)
    {
        try
        {
            // Both listeners call this for every event they receive, so anything other than the
            // copy menu action or Ctrl+C returns here without touching the clipboard.
            if(!isCopyActionEvent(event) && !isCopyKeyEvent(event)) return;
        }
        catch(Exception exception)
        {
            throw exception;
        }
        try
        {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // Errors from getting the clipboard or from the export are printed and swallowed, so a
            // failed copy does not reach the caller.
            getTransferHandler().exportToClipboard(this, clipboard, TransferHandler.COPY);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    protected boolean isCopyKeyEvent(AWTEvent event)
    {
        if(event instanceof KeyEvent)
        {
            KeyEvent evt = (KeyEvent)event;
            // Only the Control flag is tested, so Ctrl+Shift+C and other combinations that include
            // Control also count as copy.
            if(evt.isControlDown() && KeyEvent.VK_C == evt.getKeyCode()) return true;
        }
        return false;
    }
    
    protected boolean isCopyActionEvent(AWTEvent event)
    {
        if(event instanceof ActionEvent)
        {
            if(((ActionEvent)event).getActionCommand().equals(ResourceUtil.getString(labels[0]))) return true;
        }
        return false;
    }
    
    private class PopupMouseListener extends MouseAdapter
    {
        
        @Override
        public void mousePressed(MouseEvent event)
        {
            handlePopupTrigger(event);
        }
        
        @Override
        public void mouseReleased(MouseEvent event)
        {
            handlePopupTrigger(event);
        }
        
        private void handlePopupTrigger(MouseEvent event)
        {
            // The right-button test is added because which of press or release reports
            // isPopupTrigger depends on the platform; both handlers route here.
            if(event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event))
            {
                // Taking focus lets a following Ctrl+C reach CopyKeyListener.
                requestFocusInWindow();
                int row = rowAtPoint(event.getPoint());
                int col = columnAtPoint(event.getPoint());
                // getSelectedRows is ascending, as binarySearch needs; with rows {2, 3, 5}
                // selected, a right click on row 4 selects just that cell, while a click on row 3
                // keeps the selection and goes straight to the extending call below.
                if(Arrays.binarySearch(getSelectedRows(), row) < 0 && row > -1 && col > -1)
                {
                    changeSelection(row, col, false, false);
                    // When TableSettings.extendSelection is false the new single-cell selection
                    // stands; otherwise it is also passed to the extending changeSelection call.
                    if(!TableSettings.extendSelection) return;
                }
                changeSelection(row, col, true, true);
            }
        }
    }
    
    private class CopyKeyListener extends KeyAdapter
    {
        
        @Override
        public void keyPressed(KeyEvent event)
        {
            // Every key press is forwarded; copyToClipboard decides whether it is a copy.
            copyToClipboard(event);
        }
    }
}
