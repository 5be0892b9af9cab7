/*
 * Checks replace edits to a dotted-number address text and forwards only passing edits to the
 * document. Each edit is checked against the full text it would produce. The edit is rejected if
 * the new string holds anything besides digits and '.', or if the last of at most four split
 * groups still contains '.' after its first character. It is also rejected if any non-empty group
 * is longer than three characters, fails to parse, or lies outside its per-position bounds. Each
 * rejection calls notifyListener and returns with the document unchanged.
 */
package com.nokia.widgets.ipfield;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.MandatoryEntryComponent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class IpOctetFilter extends AddressFilter {
    
    private static final int MAX_INDEX = 3;
    /**
     * Bounds are indexed by group position 0–3, which matches the at most MAX_INDEX + 1 groups
     * that split can return.
     */
    private int[] maxValues = new int[] {0xff, 0xff, 0xff, 0xff};
    private int[] minValues = new int[] {0, 0, 0, 0};

    /** Creates a filter that reports rejected input to the given component. */
    public IpOctetFilter(MandatoryEntryComponent comp) {
        super(comp);       
    	int counter = LafUtil.counter;
        if (counter != 0) {
        	boolean sharedFlag = AddressFilter.sharedFlag;
        	
			AddressFilter.sharedFlag = !sharedFlag;
        }
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String str, 
        AttributeSet attrs) throws BadLocationException {
    	boolean sharedFlag = AddressFilter.sharedFlag;
        //
        // Let only digits and delimiter
        //

        if (str == null) {
            // A null replacement changes nothing; it is still reported as a rejection.
            notifyListener();
            return;
        } 
        
        for (int i = 0; (sharedFlag && i == 0) || 
           (i < str.length()); i++) {
            if (!Character.isDigit(str.charAt(i)) 
                && (str.charAt(i) != '.')) {
                notifyListener();
                return;
            }
        }

        //
        // Check that user doesn't try to enter more than 4 octets
        //
        
        String text = fb.getDocument().getText(0, fb.getDocument().getLength());
        StringBuffer buffer = new StringBuffer(text);
        // Builds the text as it would read after the edit, so the checks see the whole candidate
        // and not just the inserted piece.
        buffer.replace(offset, offset + length, str);
        
        // The limit MAX_INDEX + 1 caps the result at four groups and leaves any remaining text,
        // separators included, in the last group.
        String[] addr = buffer.toString().split(strings, MAX_INDEX + 1);

        // Any '.' left in the last group after its first character means more groups were entered
        // than the limit allows.
        if ((addr[addr.length - 1].indexOf('.') > 0)) {
            notifyListener();
            return;
        }
        
        //
        // Allow only numeric values between 0-255 and no more than 3 figures
        //
        
        for (int i = 0; (sharedFlag && i == 0) || (i < addr.length); i++) {
            // Empty groups are skipped, so a partly typed address with an empty group can still be
            // edited.
            if (!(addr[i].length() == 0) || (sharedFlag)) {
                // The length check comes before parsing, so "0255" is rejected here even though it
                // would parse to 255.
                if (addr[i].length() > 3) {
                    notifyListener();
                    return;
                }

                int val;
                
                try {
                    val = Integer.parseInt(addr[i]);
                } catch (NumberFormatException ex) {
                    notifyListener();
                    return;
                }
                
                // For example, "300" passes the length check but parses to 300, which is above
                // 0xff (255), so it is rejected.
                if (val > maxValues[i] || val < minValues[i]) {
                    notifyListener();
                    return;
                }
            }
        }
        
        //
        // Everything was allowed so force text to be inserted into the document
        //
        
        super.replace(fb, offset, length, str, attrs);
    }
    
    
    /**
     * Regex used by split in replace, decoded once in the static block below.
     */
    private static final String strings;
    
    static {
        //
        // Decoding string using an XOR method
        //
        char[] chars = "Q2".toCharArray();
        // "\."
        
        for (int i = 0; i < chars.length; i++) {
            int toXor;
            
            switch (i % 5) {
            case 0:
                toXor = 13;
                break;

            case 1:
                toXor = 28;
                break;

            case 2:
                toXor = 103;
                break;

            case 3:
                toXor = 20;
                break;

            default:
                toXor = 78;
            }
            
            // XOR with a five-key cycle, as in the other decoders; the result is interned.
            chars[i] = (char) (chars[i] ^ toXor);
        }
        
        strings = (new String(chars)).intern();
    }
}
