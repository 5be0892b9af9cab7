/*
 * Text field for IP address entry whose integer mode selects the IpDocument installed as its
 * model, the IpFieldValidator registered as its validation listener, and the sample string used to
 * size it. The constructors and setSupportedVersion rebuild the document and the validator after
 * setting the mode, so both stay built for the same mode. Preferred, minimum and maximum sizes are
 * the same, with a width measured from a decoded sample string plus insets. initialize turns on
 * validation when focus is lost and attaches one comparator shared by all instances.
 */
package com.nokia.widgets.ipfield;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.ValueValidator;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Comparator;

import javax.swing.text.Document;

/**
 * <code>IpAddressField</code> provides an entry field for IP addresses.
 */
public class IpAddressField extends PTextField
{
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * This one instance is shared by every field through the client property set in initialize.
     */
    private static Comparator<Object> sortComparator = new IpAddressComparator();
    
    
    public IpAddressField() {
        this(MODE_DEFAULT);
    }
    
    public IpAddressField(int version) {
        this.version = version;
        // The superclass constructor may already have installed a document while version was still
        // 0, so the model is rebuilt once version holds the requested mode.
        setDocument(createDefaultModel());
        validator = createModel();
        addValidationListener(validator);
    }

    public IpAddressField(String address, int version) {
        super(address);
    	boolean flag = AddressFilter.sharedFlag;
        
        this.version = version;
        setDocument(createDefaultModel());
        // The text passed to super lived in the document that was just replaced, so it is applied
        // again to the new one.
        setText(address);
        validator = createModel();
        addValidationListener(validator);

     	if (flag) {
     		LafUtil.counter++;
        }
    }
    
    public IpAddressField(String address) {
        this(address, MODE_DEFAULT);
    }
    
        
    /**
     * Gets the address which is shown on this field.
     * @return the IP-address
     */
    public String getAddress() {
        return getText();
    }
    
    /**
     * Gets the version of supported IP addresses.
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**  
     * Basically same as <code>setText()</code>, but this method exists for convenience.
     * @param address the new IP-address
     */
    public void setAddress(String address) {
        setText(address);
    }
    
    
    /**
     * Sets the version of supported IP addresses and recreates the validator
     * and the document for it.
     * @param version the version
     */
    public void setSupportedVersion(int version) {
        this.version = version;
        // The old validator is removed first so only the one for the new mode stays registered;
        // the fresh document does not carry over text from the old one.
        removeValidationListener(validator);
        validator = createModel();
        addValidationListener(validator);
        setDocument(createDefaultModel());
    }

    

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMaximumSize() {
        // Maximum and minimum both return the preferred size, so layouts can neither stretch nor
        // shrink the field away from its computed width.
        return getPreferredSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    
    @Override
    public Dimension getPreferredSize() {
    	boolean flag = AddressFilter.sharedFlag;
        // The height comes from the superclass; only the width is replaced, measured from the
        // mode's sample string in the current font. A version outside 0–3 matches no case and
        // keeps the superclass width.
        Dimension dim = super.getPreferredSize();
        
        switch (version) {
        case MODE_DEFAULT: 
            dim.width = getFontMetrics(getFont()).stringWidth(strings[2]);
            
            if (!flag) {
            break;
            }
            
        case MODE_ONE: 
            dim.width = getFontMetrics(getFont()).stringWidth(strings[0]);
            
            if (!flag) {
            break;
            }
            
        case MODE_THREE: 
            dim.width = getFontMetrics(getFont()).stringWidth(strings[1]);
            
            if (!flag) {
            break;
            }

        case MODE_TWO: 
            dim.width = getFontMetrics(getFont()).stringWidth(strings[3]);
        }
        
        Insets insets = getInsets();
        if (insets != null) {
            // The insets plus 5 pixels are added to the text width; for example, a text width of
            // 90 with left and right insets of 3 and 6 gives 104.
            dim.width += insets.left + insets.right + 5;
        }
        
        return dim;
    }

    protected ValueValidator createModel() {
        // Built from the current version, so callers must set version before calling this.
        return new IpFieldValidator(version);
    }

    @Override
    protected Document createDefaultModel() {
        // Passes this field along with the mode, and is called again each time the mode changes.
        return new IpDocument(this, version);
    }    
    
    @Override
    protected void initialize() {
        super.initialize();
        setValidateOnFocusLost(true);
        // Makes the shared comparator available under the comparator key of LabelStyles.
        putClientProperty(LabelStyles.COMPARATOR_KEY, sortComparator);
    }

    
    private int version = MODE_DEFAULT;
    private ValueValidator validator;
    
    private static final String textKey3;
    private static final String textKey2;
    private static final String textKey1;


    static {
        textKey3 = decode("");
        textKey2 = decode("");
        textKey1 = decode("");
        
        // getPreferredSize maps the modes to these indices: MODE_DEFAULT uses 2, MODE_ONE uses 0,
        // MODE_THREE uses 1 and MODE_TWO uses 3.
        String[] decoded = new String[4];
        decoded[0] = decode("H\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!");
        decoded[1] = decode("H\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!");
        decoded[2] = decode("<~\003In;~\030Ui;e\004Ri");
        decoded[3] = decode("H\015p!fH\015p!fH\015p!fH\015p!fH\015p!fH\015p!f<~\003In;~\030Ui;e\004Ri");
        // "FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF", "FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF", "255.255.255.255",
        // "FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:255.255.255.255"
        strings = decoded;
    }
    
    /**
     * Decodes a string constant that was encoded using an XOR method.
     */
    private static String decode(String encoded) {
        // Same scheme as AddressFilter.decode, with a different five-key cycle; XOR by key index
        // modulo 5, then interned.
        char[] chars = encoded.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
            int toXor;
            
            switch (i % 5) {
            case 0:
                toXor = 14;
                break;

            case 1:
                toXor = 75;
                break;

            case 2:
                toXor = 54;
                break;

            case 3:
                toXor = 103;
                break;

            default:
                toXor = 92;
            }
            
            chars[i] = (char) (chars[i] ^ toXor);
        }
        
        return (new String(chars)).intern();
    }
    
    private static final String[] strings;
}
