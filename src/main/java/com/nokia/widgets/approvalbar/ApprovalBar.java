package com.nokia.widgets.approvalbar;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.buttons.DialogButton;
import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.slidingpanel.SlidingPanel;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * The approval bar is a sliding container with two buttons that are added internally,
 * a primary and a secondary button whose actions are dispatched to the ActionListener.
 * The container expands when the enableButtons method is called.
 * @see SlidingPanel
 */
public class ApprovalBar extends SlidingPanel {
    protected DialogButton primaryButton;
    protected DialogButton secondaryButton;
    protected ActionListener listener;
    protected DialogButton defaultButton;

    public static int createdCount = 0;

    private static final String[] strings = {
        decode("\036&?\177f\011\".iK\001*?{"), decode("\037*;x|"), decode("\036&?\177f\011\".iK\001*?{"), decode("\037*;x|"),
        decode(",3,bg\033\"0Ri\037m/uk\002-8qz\024\0279h|"), decode(",3,bg\033\"0Ri\037m/uk\002-8qz\024\0162ue\002-5s"),
        decode(",3,bg\033\"0Ri\037m,ba\000\".iE\003&1\177f\004 "), decode(",3,bg\033\"0Ri\037m,ba\000\".i\\\010;(")
    };
    // "secondaryClick", "right", "secondaryClick", "right", "ApprovalBar.secondaryText", "ApprovalBar.secondaryMnemonic",
    // "ApprovalBar.primaryMnemonic", "ApprovalBar.primaryText"

    /**
     * Decodes an encoded string.
     * @param encoded the encoded string.
     * @return the decoded string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Constructs the approval bar.
     * This constructor uses the default texts and mnemonics from the resources.
     * @param listener the listener to which the action event is dispatched to.
     */
    public ApprovalBar(ActionListener listener) {        
        super();
        int temp = createdCount;
        setLayout( new BorderLayout() );
        this.listener = listener;
        initButtons(ResourceUtil.getString(strings[7]), ResourceUtil.getInt(strings[6]),
        		ResourceUtil.getString(strings[4]), ResourceUtil.getInt(strings[5]));
        if( LafUtil.mode != 0 )
        {
            createdCount = temp + 1;
        }        
    }

    /**
     * Constructs the approval bar.
     * @param listener the listener to which the action event is dispatched to.
     * @param primaryText the text on the primary button.
     * @param primaryMnemonic the VK_ value of the primary mnemonic.
     * @param secondaryText the text on the secondary button.
     */
    public ApprovalBar( ActionListener listener, String primaryText, int primaryMnemonic,
            String secondaryText ) {
        setLayout( new BorderLayout() );
        this.listener = listener;
        initButtons(primaryText, primaryMnemonic, secondaryText, KeyEvent.VK_ESCAPE);
    }

    /**
     * Constructs the approval bar.
     * @param listener the listener to which the action event is dispatched to.
     * @param primaryText the text on the primary button.
     * @param primaryMnemonic the VK_ value of the primary mnemonic.
     * @param secondaryText the text on the secondary button.
     * @param secondaryMnemonic the VK_ value of the secondary mnemonic.
     */
    public ApprovalBar( ActionListener listener, String primaryText, int primaryMnemonic,
            String secondaryText, int secondaryMnemonic) {
        setLayout( new BorderLayout() );
        this.listener = listener;
        initButtons(primaryText, primaryMnemonic, secondaryText, secondaryMnemonic);
    }

    /**
     * initializes buttons.
     * @param primaryText the text on the primary button.
     * @param primaryMnemonic the VK_ value of the primary mnemonic.
     * @param secondaryText the text on the secondary button.
     * @param secondaryMnemonic the VK_ value of the secondary mnemonic.
     */
    protected void initButtons(String primaryText, int primaryMnemonic, String secondaryText,
            int secondaryMnemonic) {
        int sharedCreatedCount = createdCount;
        TriZoneLayout layout = new TriZoneLayout();
        layout.setMarginX( 12 );
        layout.setMarginY( 12 );
        setLayout( layout );
        setPanelType( LabelStyles.PANEL_TYPE );
        setVisibleUpperEdge( true );
        setOpaque(true);

        // add primary button
        primaryButton = new DialogButton();
        defaultButton = primaryButton;
        primaryButton.setText( primaryText );
        primaryButton.setMnemonic( primaryMnemonic );
        primaryButton.addActionListener( listener );
        this.add( primaryButton, strings[1] );

        // add secondary button
        secondaryButton = new DialogButton();
        secondaryButton.setText( secondaryText );
        if (secondaryMnemonic != KeyEvent.VK_ESCAPE) {
            secondaryButton.setMnemonic( secondaryMnemonic );
            if( sharedCreatedCount != 0 )
            {
                LafUtil.mode++;
            }
            else
            {
            	secondaryButton.addActionListener( listener );
            	this.add( secondaryButton, strings[3] );
            	return;
            }            
        }
        
        secondaryButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
        		KeyStroke.getKeyStroke(secondaryMnemonic, 0),
                strings[2]);
        secondaryButton.getActionMap().put( strings[0], new SecondaryClickAction(this) );
        secondaryButton.addActionListener( listener );
        this.add( secondaryButton, strings[3] );
    }

    /**
     * Retrieves the primary button.
     * @return the primary button
     */
    public DialogButton getPrimaryButton()
    {
        return primaryButton;
    }

    /**
     * Retrieves the secondary button.
     * @return the secondary button
     */
    public DialogButton getSecondaryButton()
    {
        return secondaryButton;
    }

    /**
     * Sets the default button.
     * @param button the button to be set as the new default button
     */
    public void setDefaultButton(DialogButton button){
        defaultButton = button;
    }

    /**
     * Enables the buttons and expands the approval bar.
     */
    public void enableButtons(){
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
        super.expand();
        JRootPane root = getRootPane();
        if(root != null){
            root.setDefaultButton(defaultButton);
        }
    }

    /**
     * Disable the buttons and collapses the approval bar.
     */
    public void disableButtons(){
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        super.collapse();
    }

    @Override
    public void actionPerformed( java.awt.event.ActionEvent ev ) {
        if( ( state == STATE_COLLAPSING )
                && primaryButton.isEnabled() ) {
            primaryButton.setEnabled(false);
            secondaryButton.setEnabled(false);
        }
        super.actionPerformed( ev );
    }

    public boolean isAnimating(){
        return super.isFullyOpen();
    }
}
