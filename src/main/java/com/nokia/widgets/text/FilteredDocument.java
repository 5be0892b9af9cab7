package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A Document that rejects inserts containing non-printable characters
 * (any character with a value < 32 or > 126) or exceeding a maximum length.
 */
public class FilteredDocument extends ObservableDocument
{
    
    private boolean strictMode = false;
    protected int maxLength; //Max number of characters this document can hold.
    private static String forbiddenPattern = System.getProperty(decode("\016\034@,>\021\020^(b\003\001A;"));
    // line.separator
    
    public FilteredDocument(int maxLength, boolean strictMode)
    {
        this.strictMode = strictMode;
        setMaxLength(maxLength);
    }
    
    public FilteredDocument(int maxLength)
    {
        setMaxLength(maxLength);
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
                    key = 98;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
    
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }
    
    /**
     * Use this method to query if a character is allowed. Outside strict mode
     * '&', '<' and '>' are rejected as well.
     * @param c The character to test.
     * @return true if the character is allowed.
     */
    public boolean isAllowedChar(char c)
    {
        if (strictMode) return c >= ' ' && c <= '~';
        else return (c >= ' ' && c <= '~') && c != '&' && c != '<' && c != '>';
    }
    
    /**
     * Sets the high level content for this document
     */
    public void setContent(String content)
    {
        try
        {
            remove(0, getLength());
            if (content != null) insertString(0, String.valueOf(content), null);
        }
        catch (BadLocationException badlocationexception)  { }
    }
    
    /**
     * @return The text of this document, or an empty string on error.
     */
    public String getContentString()
    {
        try
        {
            return getText(0, getLength());
        }
        catch (BadLocationException badlocationexception) { }
        return "";
    }
    
    /**
     * Inserts a string at the specified offset after removing line breaks and
     * the configured pattern. Rejected inserts notify the listeners instead.
     */
    @Override
    public final void insertString(int i, String s, AttributeSet attributeset) throws BadLocationException
    {
        boolean suppress = ObservableDocument.suppressEvents;
        if (s.indexOf(forbiddenPattern) >= 0) s = s.replaceAll(forbiddenPattern, "");
        if (s.indexOf('\n') >= 0) s = s.replaceAll("\n", "");
        
        String newText = (new StringBuffer(getText(0, getLength()))).insert(i, s).toString();
        if (newText.length() > maxLength)
        {
            fireDocumentEvent();
            return;
        }
        int j = 0;
        for (; (suppress && j == 0) || j < s.length(); j++)
        {
            if(!isAllowedChar(s.charAt(j)))
            {
                fireDocumentEvent();
                return;
            }
        }
        
        super.insertString(i, s, attributeset);
        return;    
    }
    
}
