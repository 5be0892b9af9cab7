/*
 * Supplies a Metal combo-box editor whose editing component is an IpAddressField subclass, so an
 * editable combo box edits IP addresses. The nested field takes its border from the UIManager
 * under a key decoded at class load and uses fixed margins. It also ignores setText calls that
 * would not change the text.
 */
package com.nokia.widgets.ipfield;

import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxEditor;

public class IpAddressEditor extends MetalComboBoxEditor {

    public IpAddressEditor() {
        // Replaces the text field that the MetalComboBoxEditor constructor created; the inherited
        // editor field is what getEditorComponent hands to the combo box.
        editor = new EditorField();
    }
    
    private static class EditorField extends IpAddressField {
        private static final Insets margin = new Insets(0, 3, 0, 6);
        
        private static final String borderKey;
        
        public EditorField() {
            // Uses the single-argument IpAddressField constructor, so the field starts empty in
            // MODE_DEFAULT.
            super("");
            setBorder(UIManager.getBorder(borderKey));
            setMargin(margin);
        }
        
        
        
        
        @Override
        public void setText(String text) {
            // Equal text is skipped, so the combo box writing back the current value leaves the
            // document untouched and fires no edit for it.
            if (!getText().equals(text)) {
                super.setText(text);
            }
        }

        static {
            //
            // Decoding string using an XOR method
            //
            char[] chars = "qR-O!pR8\003+VT4B<pR2I+@".toCharArray();
            // "ComboBox.editorBorder"
            
            for (int i = 0; i < chars.length; i++) {
                int toXor;
                
                switch (i % 5) {
                case 0:
                    toXor = 50;
                    break;

                case 1:
                    toXor = 61;
                    break;

                case 2:
                    toXor = 64;
                    break;

                case 3:
                    toXor = 45;
                    break;

                default:
                    toXor = 78;
                }
                
                // Same XOR scheme as the other decoders in this package, but with its own five-key
                // cycle; the result is interned as the border key.
                chars[i] = (char) (chars[i] ^ toXor);
            }
            
            borderKey = (new String(chars)).intern();
        }
    }

}
