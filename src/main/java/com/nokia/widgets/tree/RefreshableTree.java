package com.nokia.widgets.tree;

import com.nokia.widgets.util.ComponentProps;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * JTree with added functionality to refresh tree's layout.
 */
@SuppressWarnings("serial")
public class RefreshableTree extends JTree
{

    /**
     * Constructs tree with default model.
     */
    public RefreshableTree()
    {
        super();
    }

    /**
     * Constructs tree with given values as root nodes.
     *
     * @param value
     */
    public RefreshableTree( Object[] value )
    {
        super( value );
    }

    /**
     * Constructs tree with given vector's elements as root nodes.
     *
     * @param value
     */
    public RefreshableTree( Vector<?> value )
    {
        super( value );
    }

    /**
     * Constructs tree with given hash table's keys as root nodes.
     *
     * @param value
     */
    public RefreshableTree( Hashtable<?, ?> value )
    {
        super( value );
    }

    /**
     * Constructs tree with given tree node as root.
     *
     * @param root
     */
    public RefreshableTree( TreeNode root )
    {
        super( root );
    }

    /**
     * Constructs tree with given tree node as root. Leaf decision can
     * be made based on allowsChildren parameter.
     *
     * @param root
     * @param asksAllowsChildren
     */
    public RefreshableTree( TreeNode root,
        boolean asksAllowsChildren )
    {
        super( root, asksAllowsChildren );
    }

    /**
     * Constructs tree with given model. Root is fetched from the model.
     *
     * @param newModel
     */
    public RefreshableTree( TreeModel newModel )
    {
        super( newModel );
    }

    /**
     * With this it's possible to refresh the layout of the tree based on
     * your data model.
     */
    public void refresh()
    {
        TreeModel model = this.getModel();
        if( model != null && model.getRoot() != null )
        {
            TreePath path = new TreePath( model.getRoot() );
            this.refreshPath( path, true );
        }
    }

    /**
     * Expands every node of the tree.
     */
    public void expandAll()
    {
        TreePathUtil.expandAll(this);
    }

    /**
     * Collapses every node of the tree.
     */
    public void collapseAll()
    {
        TreePathUtil.collapseAll(this);
    }

    /**
     * Resets the layout of the tree.
     */
    public void resetLayout()
    {
        TreePathUtil.collapseAll(this);
    }

    /**
    * Expands or collapses the tree.
     *
    * @param path Tree node as a path
    * @param expand expand or collapse
    */
    private void refreshPath( TreePath path, boolean expand )
    {
        TreePathUtil.expandOrCollapse(this, path, expand);
    }

    /**
    * Sets whether the tree layout is refreshed on paint.
    * @param refresh boolean for do tree layout refreshing.
    */
    public void setRefreshTreeLayoutOnPaint( boolean refresh )
    {
        putClientProperty( strings[2], refresh );
    }

    /**
     * Sets the prompt and repaints the tree.
     *
     * @param prompt Prompt to be displayed
     * @see #setEmptyText
     */
    public void setPrompt( String prompt )
    {
        putClientProperty( strings[5], prompt );
        this.repaint();
    }
	
    /**
     * Sets the alternate flag as a client property of the tree.
     *
    @see #putClientProperty(java.lang.Object,java.lang.Object)
     */
    public void setAlternate( boolean alternate )
    {
        putClientProperty( strings[1], alternate );
    }

    /**
     * Checks if search is active.
     * @return true if search is active.
     */
    public boolean isSearchActive()
    {
        return ComponentProps.getBooleanProperty( this ,
            strings[0] );
    }

    /**
     * Specifies what text will be shown if the tree is empty.
     *
    * @param text the object to use as the empty text
     * @see #setPrompt
     */
    public void setEmptyText( Object text )
    {
        putClientProperty( strings[ 4 ], text );
        this.repaint();
    }

    /**
     * Sets the size variant.
     * @param sizeVariant size variant
     */
    public void setSizeVariant( String sizeVariant )
    {
            putClientProperty( strings[3], sizeVariant );
            this.repaint();
    }

    private static final String[] strings = {
        decode( "1>x<6*\032z:<4>" ), decode( "#7m+',:m+" ), decode( "0>\177<013M<0'\027x7:7/V \005#2w:" ),
        decode( "\010\030v#%-5| !l(p40\024:k'4,/" ), decode( "'6i:,\026>a:" ), decode( "2)v#%6" ) };
    // "searchActive", "alternate", "refreshTreeLayoutOnPaint", "JComponent.sizeVariant", "emptyText", "prompt"

    /**
     * Decodes a string constant by XOR-ing its characters with a
     * five-step key.
     */
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do
        {
            int key;
            switch( index % 5 )
            {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[ index ] = ( char ) ( chars[ index ] ^ key );
            index++;
        }
        while( index < chars.length );
        return new String( chars ).intern();
    }
}
