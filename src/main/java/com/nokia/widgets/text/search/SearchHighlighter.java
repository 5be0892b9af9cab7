/*
 * Runs a case-insensitive literal search of the attached text component's document each time the
 * search field's text changes, by an insert or a removal. Every hit gets a highlight and, in a
 * styled document, a bold black character style. Hits are stored in document order as {start,
 * length, highlight tag} arrays and walked by a list iterator that wraps at both ends. The next
 * and previous actions move through that list, draw the chosen hit with its own painter and white
 * bold text, and move the caret there. Each search first calls reset, which clears old highlights,
 * styles and matches.
 */
package com.nokia.widgets.text.search;

import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.Palette;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;

/** Search component on top of a text component; the matches of styled text are also styled. */
public class SearchHighlighter extends AbstractSearchBar implements DocumentListener
{
  private static final long serialVersionUID = -6226248209564142864L;
  /**
   * The component being searched; init replaces its highlighter with this class's own.
   */
  private final JTextComponent pane;
  private final Highlighter highlighter = new DefaultHighlighter();
  /**
   * Cursor into matches; addMatch and clearMatches re-create it, since changing the list would
   * invalidate an older iterator.
   */
  private ListIterator<Object[]> matchIterator = null;
  /**
   * Each entry is {Integer start, Integer length, highlight tag}; selectMatch overwrites the tag
   * slot whenever the highlight is swapped.
   */
  private List<Object[]> matches = new ArrayList<Object[]>();
  private MutableAttributeSet matchStyle;
  private MutableAttributeSet currentStyle;
  private MutableAttributeSet baseStyle;
  /**
   * Null when the pane's document is not a StyledDocument; all restyling is then skipped and only
   * highlights are drawn.
   */
  private StyledDocument document;
  private final boolean  bold;
  private final Color    foreground;
  /**
   * The same array object as its entry in matches, so writing current[2] also updates the list
   * entry.
   */
  private Object[] current = null;
  private PTextField searchField;
  private final Highlighter.HighlightPainter activePainter = new DefaultHighlighter.DefaultHighlightPainter(Palette.getPurple());
  private final Highlighter.HighlightPainter matchPainter = new DefaultHighlighter.DefaultHighlightPainter(Palette.getGreen());

  private static class SearchField extends PTextField
  {
    private static final String tipKey;

    // The string is stored XOR-encoded
    static
    {
      char[] lChars = "d$\035\000q_\011\025\025z[(\033\032fR3R\021~R \016&{G".toCharArray();
      // SearchHighlighter.clearTip
      for (int lIndex = 0; lIndex < lChars.length; lIndex++)
      {
        int lKey;
        switch (lIndex % 5)
        {
          case 0:
            lKey = 55;
            break;
          case 1:
            lKey = 65;
            break;
          case 2:
            lKey = 124;
            break;
          case 3:
            lKey = 114;
            break;
          default:
            lKey = 18;
            break;
        }
        lChars[lIndex] = (char)(lChars[lIndex] ^ lKey);
      }
      tipKey = new String(lChars).intern();
    }

    @Override
    public String getToolTipText(MouseEvent inEvent)
    {
      // Over the field's button the tooltip is a resource lookup of tipKey; elsewhere the field's
      // normal tooltip is used.
      if (isOverButton(inEvent.getPoint()))
      {
        return ResourceUtil.getString(tipKey);
      }
      else
      {
        return super.getToolTipText(inEvent);
      }
    }
  }

  public SearchHighlighter(JTextComponent inPane)
  {
    this(inPane, Color.BLACK, false);
  }

  public SearchHighlighter(JTextComponent inPane, Color inColor, boolean inBold)
  {
    super();
    int lCounter = AbstractSearchBar.flowCounter;
    pane = inPane;
    foreground = inColor;
    bold = inBold;
    searchField = new SearchField();
    initComponents();
    init();
    // The listener is added last, so no search runs before init has installed the highlighter and
    // the styles.
    searchField.getDocument().addDocumentListener(this);
    if (com.nokia.laf.util.LafUtil.counter != 0)
    {
      lCounter++;
      AbstractSearchBar.flowCounter = lCounter;
    }
  }

  private void addMatch(int inStart, int inLength, Object inMatch)
  {
    Object[] lMatchPos = new Object[3];
    lMatchPos[0] = inStart;
    lMatchPos[1] = inLength;
    lMatchPos[2] = inMatch;
    matches.add(lMatchPos);
    // A fresh iterator sits before the first element, so once a search ends the first next()
    // returns the earliest match.
    matchIterator = matches.listIterator();
  }

  private void init()
  {
    pane.setHighlighter(highlighter);
    // Only styled documents can take character attributes; for others the field stays null.
    document = pane.getDocument() instanceof StyledDocument ? (StyledDocument) pane.getDocument() : null;
    currentStyle = createStyle(true, Color.WHITE);
    matchStyle = createStyle(true, Color.BLACK);
    baseStyle = createStyle(bold, foreground);
  }

  private MutableAttributeSet createStyle(boolean inBold, Color inColor)
  {
    SimpleAttributeSet lStyle = new SimpleAttributeSet();
    StyleConstants.setBold(lStyle, inBold);
    StyleConstants.setForeground(lStyle, inColor);
    return lStyle;
  }

  /**
   * For example, with three matches, moving from the first to the second repaints the first with
   * matchPainter and the match style, then draws the second with activePainter and currentStyle.
   * With only one match the old tag is removed and not re-added, because the same entry is
   * highlighted again below.
   */
  private void selectMatch(Object[] inMatch)
  {
    Integer lPos = (Integer)inMatch[0];
    Integer lLength = (Integer)inMatch[1];
    Object lMatch = inMatch[2];
    if (current != null)
    {
      int lOldStart = (Integer)current[0];
      int lOldLength = (Integer)current[1];
      resetMatchStyle(lOldStart, lOldLength);
      highlighter.removeHighlight(current[2]);
      try
      {
        if (matches.size() > 1)
        {
          current[2] = highlighter.addHighlight(lOldStart, lOldStart + lOldLength, matchPainter);
        }
      }
      catch (BadLocationException e)
      {
        // Do nothing
      }
    }
    // Drops the new match's ordinary highlight first so the active highlight is not drawn on top
    // of it.
    highlighter.removeHighlight(lMatch);
    try
    {
      current = inMatch;
      current[2] = highlighter.addHighlight(lPos, lPos + lLength,activePainter);
      // Moving the caret scrolls the pane to the match.
      pane.setCaretPosition(lPos);
      if (document != null)
        document.setCharacterAttributes(lPos, lLength, currentStyle, false);
    }
    catch (BadLocationException e)
    {
      //Do nothing
    }
  }

  private void resetMatchStyle(int inStart, int inLength)
  {
    if (document != null)
      document.setCharacterAttributes(inStart, inLength, matchStyle, false);
  }

  @Override
  public void changedUpdate(DocumentEvent inEvent)
  {
    //Do nothing
  }

  private void clearMatches()
  {
    matches.clear();
    matchIterator = matches.listIterator();
    // Clearing the direction makes the next navigation start fresh, with no compensating step in
    // setDirection.
    previousSearchDirection = null;
  }

  /**
   * A ListIterator's cursor sits between elements, so reversing right after next() would return
   * the same element again; on a change of direction the cursor is stepped once to pass the
   * element it just returned.
   */
  private void setDirection(Position.Bias inDirection)
  {
    int lCounter = AbstractSearchBar.flowCounter;
    if (previousSearchDirection == null)
    {
      previousSearchDirection = inDirection;
      if (lCounter == 0)
      {
        return;
      }
    }
    // Trace: going forward returned match 2, so the cursor lies between 2 and 3. A switch to
    // backward calls advanceBackward here, which returns 2, and previousMatch's own call then
    // returns 1.
    if (!previousSearchDirection.equals(inDirection))
    {
      if (previousSearchDirection == Position.Bias.Backward)
      {
        advanceForward();
        if (lCounter != 0)
        {
          advanceBackward();
        }
      }
      else
      {
        advanceBackward();
      }
      previousSearchDirection = inDirection;
    }
  }

  public Integer getMatchCount()
  {
    // Null tells "no query" apart from a query with zero hits.
    if (searchField.getText().isEmpty())
    {
      return null;
    }
    return matchCount;
  }

  private Object[] nextMatch()
  {
    if (matches.isEmpty())
    {
      return null;
    }
    setDirection(Position.Bias.Forward);
    return advanceForward();
  }

  private Object[] advanceForward()
  {
    // At the end of the list it wraps to the first match; null only when matches is empty.
    if (matchIterator.hasNext())
    {
      return matchIterator.next();
    }
    matchIterator = matches.listIterator();
    if (matchIterator.hasNext())
    {
      return matchIterator.next();
    }
    return null;
  }

  private Object[] previousMatch()
  {
    if (matches.isEmpty())
    {
      return null;
    }
    setDirection(Position.Bias.Backward);
    return advanceBackward();
  }

  private Object[] advanceBackward()
  {
    if (matchIterator.hasPrevious())
    {
      return matchIterator.previous();
    }
    // Wraps by opening a new iterator at the end of the list, so previous() gives the last match.
    matchIterator = matches.listIterator(matches.size());
    if (matchIterator.hasPrevious())
    {
      return matchIterator.previous();
    }
    return null;
  }

  @Override
  public void insertUpdate(DocumentEvent inEvent)
  {
    // Every insertion into the search field re-searches the whole document from scratch.
    performSearch();
  }

  @Override
  protected void nextActionPerformed(ActionEvent inEvent)
  {
    Object[] lMatch = nextMatch();
    if (lMatch != null)
    {
      selectMatch(lMatch);
    }
  }

  @Override
  protected void previousActionPerformed(ActionEvent anEvent)
  {
    Object[] lMatch = previousMatch();
    if (lMatch != null)
    {
      selectMatch(lMatch);
    }
  }

  @Override
  public void removeUpdate(DocumentEvent inEvent)
  {
    performSearch();
  }

  public void reset()
  {
    if (current != null)
    {
      // The selected match goes back to the match style before the whole-document restore below.
      resetMatchStyle((Integer)current[0], (Integer) current[1]);
      current = null;
    }
    Document lDocument = pane.getDocument();
    // Runs only after a search with hits. replace=false keeps other attributes and overwrites just
    // bold and foreground with the base values.
    if (matchCount > 0 && document != null)
    {
      document.setCharacterAttributes(0, lDocument.getLength(), baseStyle, false);
    }
    matchCount = 0;
    clearMatches();
    highlighter.removeAllHighlights();
    setNavigationEnabled(false);
    updateStatus();
    clearMatches();
  }

  private void performSearch()
  {
    int lCounter = AbstractSearchBar.flowCounter;
    reset();
    String lSearchString = searchField.getText();
    int lSearchStringLength = lSearchString.length();
    updateStatus();
    if (lSearchStringLength == 0)
    {
      return;
    }
    Document lDocument = pane.getDocument();
    // Pattern.quote makes the query literal, so characters such as '.' or '*' match only
    // themselves; CASE_INSENSITIVE alone folds ASCII letters only.
    Pattern lPattern = Pattern.compile(Pattern.quote(lSearchString), Pattern.CASE_INSENSITIVE);
    try
    {
      Matcher lMatcher = lPattern.matcher(normalizeHtml(lDocument));
      boolean lSkipFind = lCounter != 0;
      while (lSkipFind || lMatcher.find())
      {
        lSkipFind = false;
        int lStart = lMatcher.start();
        int lEnd = lMatcher.end();
        Object hit = highlighter.addHighlight(lStart, lEnd, matchPainter);
        if (document != null)
          document.setCharacterAttributes(lStart, lSearchStringLength, matchStyle, false);
        addMatch(lStart, lSearchStringLength, hit);
        matchCount++;
      }
    }
    catch (BadLocationException e)
    {
      // Do nothing
    }
    //Now we can scroll to first match
    if (matchCount > 0)
    {
      setNavigationEnabled(true);
      // The iterator is at the start and the direction is unset, so this selects and scrolls to
      // the first match.
      nextActionPerformed(new ActionEvent(this, 0, ""));
    }
    updateStatus();
  }
  
// Strings are stored XOR-encoded
private static final String[] replacements = {decode("\015"), decode("\010"), decode("\017"), decode("\017"), decode("\017"), decode("\017")};
// "\"", "'", " ", " ", " ", " "

private static String decode(String inEncoded) {
    // Each character is XORed with a key picked by its index modulo 5, and the result is interned.
    char[] lChars = inEncoded.toCharArray();
    for (int lIndex = 0; lIndex < lChars.length; lIndex++) {
        int lKey;
        switch (lIndex % 5) {
            case 0:
                lKey = 47;
                break;
            case 1:
                lKey = 22;
                break;
            case 2:
                lKey = 55;
                break;
            case 3:
                lKey = 111;
                break;
            default:
                lKey = 14;
                break;
        }
        lChars[lIndex] = (char) (lChars[lIndex] ^ lKey);
    }
    return new String(lChars).intern();
}

public void setQuery(String inQuery) {
    // setText fires document events on the field, so the search runs at once on the caller's
    // thread.
    searchField.setText(inQuery);
}

public void setSearchText(final String inText) {
    // Deferred to the event dispatch thread, so callers on other threads still have the search and
    // the Swing updates run there.
    SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                searchField.setText(inText);
            }
        });
}

/** The text of the document; in an HTML document typographic quotes and white space are replaced one for one. */
private String normalizeHtml(Document d) throws BadLocationException {
    // The whole document text, read from offset 0.
    String lStoredText = d.getText(0, d.getLength());
    if (d instanceof HTMLDocument) {
            // Only HTML documents are rewritten: non-breaking spaces, tabs, CR, LF and typographic
            // quotes each become one character, so the length and all offsets stay the same.
            lStoredText = lStoredText.replaceAll("\u00a0", replacements[2]).replaceAll("\t", replacements[5]).replaceAll("[\u2018\u2019]", replacements[1]).replaceAll("[\u201c\u201d]", replacements[0]).replaceAll("\r", replacements[4]).replaceAll("\n", replacements[3]);
    }
    return lStoredText;
}

  @Override
  protected PTextField getTextField()
  {
    // Hands the base class the SearchField built in the constructor.
    return searchField;
  }

}
