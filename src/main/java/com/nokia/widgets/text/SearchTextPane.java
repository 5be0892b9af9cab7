/*
 * A JTextPane whose SearchSupport is created on the first setSearchEnabled call and reused for
 * every later toggle, so a pane that never enables search has no search support.
 */
package com.nokia.widgets.text;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import com.nokia.widgets.search.SearchSupport;

public class SearchTextPane extends JTextPane
{
    
    private SearchSupport searchSupport;
    
    public SearchTextPane()
    {
        super();
    }
    
    public SearchTextPane(StyledDocument styleddocument)
    {
        super(styleddocument);
    }
    
    public void setSearchEnabled(boolean searchEnabled)
    {
        if(searchSupport == null) searchSupport = new SearchSupport(this);
        searchSupport.setEnabled(searchEnabled);
    }
}
