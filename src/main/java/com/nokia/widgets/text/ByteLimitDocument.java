package com.nokia.widgets.text;

import java.io.UnsupportedEncodingException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Diese Klasse ist ein Dokument, welches nicht nur die Eingabe
 * einschraenkt, sondern die Laenge des Inhalts in Bytes der
 * Zeichensatzcodierung limitiert.
 */
public class ByteLimitDocument extends ObservableDocument
{
	
	protected int maxBytes;    // limitierte Byteanzahl

	protected boolean allowAnyChars = false;

	/**
	 * Name der Zeichensatzcodierung, in der die Bytes gezaehlt werden
	 *
	 * @see {@link java.nio.charset.Charset#forName(String charsetname)}
	 */
	private static final String CHARSET = "UTF-8".intern(); //$NON-NLS-1$

	/**
	 * Constructs a byte limit document.
	 *
	 * @param maxBytes die maximale Anzahl an Bytes
	 */
	public ByteLimitDocument(int maxBytes)
	{
		setMaxBytes(maxBytes);
	}

	/**
	 * Constructs a byte limit document which can allow any characters when allowAnyChars is true!
	 *
	 * @param maxBytes die maximale Anzahl an Bytes
	 * @param allowAnyChars skips the character restriction when true
	 */
	public ByteLimitDocument(int maxBytes, boolean allowAnyChars)
	{
		this.allowAnyChars = allowAnyChars;
		setMaxBytes(maxBytes);
	}

	/**
	 * @param maxBytes die maximale Anzahl an Bytes
	 */
	public void setMaxBytes(int maxBytes)
	{
		this.maxBytes = maxBytes;
	}

	/**
	 * Diese Methode prueft, ob die Eingabe geradezu gegen das Veto der
	 * Restriktionen erhebt.
	 *
	 * @param str Eingabezeichenfolge, die auf Erlaubnis durchsucht werden soll
	 * @return <em>true</em>, wenn die Zeichenfolge nicht enthalten ist,
	 * ansonsten <em>false</em>
	 */
	public boolean isAllowed(String str)
	{

		if (allowAnyChars)
			return true;

		return !(str.contains("\t") || str.contains("\n") || str.contains("\r"));
	}

	/**
	 * Insert a string of content.
	 * This is redefined to enforce the byte limit
	 * restriction.
	 * Adds the substring to the underlying document if it doesn't exceed
	 * the document's maximum byte size and isn't forbidden.
	 *
	 * @param offset  the offset into the document to insert the content >= 0.
	 *                All positions that track change at or after the given location
	 *                will move.
	 * @param str     the string to insert
	 * @param attr    the attributes for the inserted content
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		String current = new StringBuffer(getText(0, getLength())).insert(offset, str).toString();
		if (byteLength(current) > maxBytes)
		{
			fireDocumentEvent();
			return;
		}

		if (!isAllowed(str))
		{
			fireDocumentEvent();
			return;
		}

		super.insertString(offset, str, attr);
	}

	/**
	 * Calculates and returns the nr of bytes for text contents
	 * in the document's charset; falls back to the number of characters.
	 */
	public static int byteLength(String s)
	{
		try
		{
			return s.getBytes(CHARSET).length;
		}
		catch (UnsupportedEncodingException e)
		{
			return s.length();
		}
	}
}
