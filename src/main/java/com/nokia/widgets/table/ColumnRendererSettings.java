/*
 * Keeps a renderer, a visibility flag and an editability flag for each column index in a map,
 * creating a default entry the first time a column is read or written. Each setter stores the new
 * value and returns whether it differs from the old one, so callers can tell if anything changed.
 * A column that was never set reads as visible and editable, with a null renderer.
 */
package com.nokia.widgets.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListCellRenderer;

/**
 * ColumnRendererSettings holds per-column renderer, visibility and
 * editability settings.
 *
 */
public class ColumnRendererSettings {
    /**
     * Keyed by column index; entries are never removed, and even a read adds an entry for that
     * column.
     */
    private Map<Integer, ColumnSettings> settingsByColumn;

    public ColumnRendererSettings() {
        settingsByColumn = new HashMap<Integer, ColumnSettings>();
    }

    public boolean setRenderer( int column, ListCellRenderer renderer ) {
        ColumnSettings settings = settingsFor( column );
        
        ListCellRenderer old = settings.getRenderer();
        settings.setRenderer( renderer );
        // Compares by reference, so a distinct but equal renderer still counts as a change.
        return old != renderer;
    }

    public ListCellRenderer getRenderer( int column ) {
        return settingsFor( column ).getRenderer();
    }

    public boolean setVisible( int column, boolean visible ) {
        ColumnSettings settings = settingsFor( column );
        boolean old = settings.isVisible();
        settings.setVisible( visible );
        // XOR is true only when the flag actually flipped, e.g. old true with new false gives
        // true, and true with true gives false.
        return old ^ visible;
    }

    public boolean isVisible( int column ) {
        return settingsFor( column ).isVisible();
    }

    public boolean setEditable(int column, boolean editable) {
        ColumnSettings settings = settingsFor( column );
        boolean old = settings.isEditable();
        settings.setEditable(editable);
        return editable ^ old ;
    }

    public boolean isEditable( int column ) {
        return settingsFor( column ).isEditable();
    }
    
    /**
     * Any int, including a negative index, gets its own default entry on first access.
     */
    private ColumnSettings settingsFor( int column ) {
        ColumnSettings settings = settingsByColumn.get( column );
        if ( settings != null )
            return settings;

        settings = new ColumnSettings();
        settingsByColumn.put( column, settings );
        return settings;
    }

    private static class ColumnSettings {
        private boolean visible = true;
        private boolean editable = true;
        private ListCellRenderer renderer = null;

        public boolean isVisible() {
            return visible;
        }
        
        public boolean isEditable() {
            return editable;
        }

        public ListCellRenderer getRenderer() {
            return renderer;
        }

        public void setVisible( boolean visible ) {
            this.visible = visible;
        }

        public void setEditable( boolean editable ) {
            this.editable = editable;
        }

        public void setRenderer( ListCellRenderer renderer ) {
            this.renderer = renderer;
        }
    }
}
