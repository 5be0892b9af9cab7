/*
 * Exercises the text widgets: PTextField's prompt, clear button and document listeners, the
 * history and list popup fields, SearchTextField's delayed search events, and the find bar opened
 * by Ctrl-F. Most tests build and check components inside invokeAndWait on the event dispatch
 * thread. Tests that need popups or screen layout first show the component in the shared frame,
 * which the @After method disposes. Rendering is compared by painting into images and checking
 * pixels, so a component must be given a size before it is painted.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.text.search.SearchHighlighter;

public class TextFieldsTest {

    /**
     * The frame last built by show, disposed after each test; null when a test showed nothing.
     */
    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null)
                frame.dispose();
        });
    }

    /**
     * Packing and showing give the component a real size and make it showing, which popups need
     * before they can appear.
     */
    private void show(JComponent c) {
        frame = new JFrame();
        frame.add(c);
        frame.pack();
        frame.setVisible(true);
    }

    private static BufferedImage paint(JComponent c) {
        // Uses the component's current size, so it must be non-zero: BufferedImage rejects a zero
        // width or height.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        c.paint(image.getGraphics());
        return image;
    }

    /**
     * Walks the pixels of a, so b must be at least as large; true only when every compared pixel
     * matches.
     */
    private static boolean samePixels(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB(x, y) != b.getRGB(x, y))
                    return false;
        return true;
    }

    @Test
    public void fieldShowsItsPromptWhileEmpty() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = new PTextField(12);
            // An unshown field stays 0 by 0 until sized, which paint could not render.
            field.setSize(field.getPreferredSize());
            BufferedImage plain = paint(field);
            field.setPrompt("Type here");
            BufferedImage prompted = paint(field);
            assertFalse(samePixels(plain, prompted));
            // Typing and then clearing must bring back exactly the prompted look.
            field.setText("a");
            field.setText("");
            assertTrue(samePixels(prompted, paint(field)));
            field.setPrompt(null);
            // The client property under HINT_KEY must draw the same prompt as setPrompt.
            field.putClientProperty(PTextField.HINT_KEY, "Type here");
            assertTrue(samePixels(prompted, paint(field)));
        });
    }

    @Test
    public void clearButtonClearsTheText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = new PTextField("some text", 12);
            field.setClearable(true);
            field.setSize(field.getPreferredSize());
            Point button = null;
            // Scans leftward from the right edge at mid-height for the first point over the
            // button, then steps 3 pixels further in so the click lands inside it rather than on
            // its edge.
            for (int x = field.getWidth() - 1; button == null && x > 0; x--)
                if (field.isOverButton(new Point(x, field.getHeight() / 2)))
                    button = new Point(x - 3, field.getHeight() / 2);
            assertNotNull(button);
            // The right inset must leave more than 12 pixels for the button.
            assertTrue(field.getInsets().right > 12);
            field.setClearable(false);
            assertFalse(field.isOverButton(button));
            field.setClearable(true);
            // Releasing the first mouse button over the clear button empties the text; afterwards
            // the same point no longer counts as over the button.
            field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_RELEASED, 0, 0, button.x, button.y, 1, false,
                    MouseEvent.BUTTON1));
            assertEquals("", field.getText());
            assertFalse(field.isOverButton(button));
        });
    }

    @Test
    public void documentListenersFollowTheDocument() throws Exception {
        PTextField field = new PTextField();
        final int[] changes = new int[1];
        // Added before the document is replaced, so the count shows the listener follows it to the
        // new one.
        field.addDocumentListener(new DocumentChangeAdapter() {
            public void onDocumentChanged(javax.swing.event.DocumentEvent e) {
                changes[0]++;
            }
        });
        field.setDocument(new MaxLengthDocument(5));
        field.setText("abc");
        // setText("abc") into the empty new document counts as exactly one change.
        assertEquals(1, changes[0]);
    }

    @Test
    public void historyFieldOffersEarlierEntries() throws Exception {
        final HistoryTextField[] field = new HistoryTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new HistoryTextField(Arrays.asList("banana", "apricot", "apple"));
            field[0].setColumns(12);
            show(field[0]);
        });
        // Run as a separate call so that the typing happens after the field is shown.
        SwingUtilities.invokeAndWait(() -> {
            field[0].setText("ap");
            // Typing "ap" keeps the two entries that start with it and drops banana; apple, given
            // last, is listed before apricot.
            assertTrue(field[0].popupMenu.isVisible());
            assertEquals(2, field[0].historyList.getModel().getSize());
            assertEquals("apple", field[0].historyList.getModel().getElementAt(0));
        });
    }

    @Test
    public void listPopupFieldOffersItsList() throws Exception {
        final ListPopupTextField[] field = new ListPopupTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new ListPopupTextField(12);
            field[0].setList(new JList(new String[] {"red", "green"}));
            show(field[0]);
        });
        SwingUtilities.invokeAndWait(() -> {
            ListPopupTextField f = field[0];
            // A left-button release inside the field opens the list popup.
            f.dispatchEvent(new MouseEvent(f, MouseEvent.MOUSE_RELEASED, 0, 0, 25, f.getHeight() / 2, 1, false,
                    MouseEvent.BUTTON1));
            assertTrue(f.popupMenu.isVisible());
        });
    }

    @Test
    public void listPopupFieldShowsOnlyTheListSetLast() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ListPopupTextField field = new ListPopupTextField(12);
            field.setList(new JList(new String[] {"red", "green"}));
            field.setList(new JList(new String[] {"one"}));
            // The second list replaces the first, so the popup holds one component.
            assertEquals(1, field.popupMenu.getComponentCount());
        });
    }

    @Test
    public void searchFieldFiresASearchEventAfterTyping() throws Exception {
        final List<String> events = new ArrayList<String>();
        final SearchTextField[] field = new SearchTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new SearchTextField(new JLabel()) {
                // Overridden so each triggered action starts and finishes a search at once,
                // letting the listener see both events.
                protected ActionListener createActionListener() {
                    return new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            beginSearch();
                            endSearch();
                        }
                    };
                }
            };
            // Events wait for a 50 ms delay after typing, so none arrive during setText.
            field[0].setAutoDelay(50);
            field[0].addSearchListener(new SearchListener() {
                public void searchStarted(SearchEvent event) {
                    events.add("started " + field[0].getText());
                }

                public void searchFinished(SearchEvent event) {
                    events.add("finished " + field[0].getText());
                }
            });
            field[0].setText("abc");
            assertTrue(events.isEmpty());
        });
        // Polls up to 50 times 20 ms, about a second, until both events are recorded.
        for (int i = 0; i < 50 && events.size() < 2; i++)
            Thread.sleep(20);
        // Read on the event thread, where the listener appends; each event records the text "abc"
        // at that moment.
        SwingUtilities.invokeAndWait(() -> assertEquals(Arrays.asList("started abc", "finished abc"), events));
    }

    /** Shows the text in a scroll pane and opens its find bar with Ctrl-F. */
    private SearchHighlighter findBar(JTextComponent text) throws Exception {
        final JScrollPane[] scroller = new JScrollPane[1];
        SwingUtilities.invokeAndWait(() -> {
            text.setText("one two One three one");
            scroller[0] = new JScrollPane(text);
            show(scroller[0]);
            KeyStroke ctrlF = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
            // Runs whatever action the input map binds to Ctrl-F directly instead of posting a key
            // event, which would reach only the focus owner; both callers enable search
            // beforehand.
            text.getActionMap().get(text.getInputMap().get(ctrlF)).actionPerformed(new ActionEvent(text, 0, ""));
        });
        // The opened bar is found as the scroll pane's column header view.
        return (SearchHighlighter) scroller[0].getColumnHeader().getView();
    }

    @Test
    public void searchTextPaneHighlightsEveryMatchAndMovesThroughThem() throws Exception {
        final SearchTextPane pane = new SearchTextPane();
        pane.setSearchEnabled(true);
        SearchHighlighter bar = findBar(pane);
        SwingUtilities.invokeAndWait(() -> {
            bar.setQuery("one");
            // In "one two One three one" the query matches at 0, 8 and 18, "One" included
            // regardless of case.
            assertEquals(3, pane.getHighlighter().getHighlights().length);
            // Child 1 is the previous button, 2 the next button and 3 the match-count label.
            assertEquals("3 matches", ((JLabel) bar.getComponent(3)).getText());
            // Setting the query leaves the caret at the first match, 0; next then steps to 8 and
            // 18 and wraps to 0, and previous wraps back to 18.
            assertEquals(0, pane.getCaretPosition());
            AbstractButton previous = (AbstractButton) bar.getComponent(1);
            AbstractButton next = (AbstractButton) bar.getComponent(2);
            next.doClick();
            assertEquals(8, pane.getCaretPosition());
            next.doClick();
            assertEquals(18, pane.getCaretPosition());
            next.doClick();
            assertEquals(0, pane.getCaretPosition());
            previous.doClick();
            assertEquals(18, pane.getCaretPosition());
        });
    }

    @Test
    public void textAreaFindBarHighlightsPlainText() throws Exception {
        final AutoCompleteTextArea area = new AutoCompleteTextArea();
        area.setSearchEnabled(true);
        SearchHighlighter bar = findBar(area);
        SwingUtilities.invokeAndWait(() -> {
            bar.setQuery("one");
            // The text area gets the same three highlights, and next moves to the second match at
            // 8.
            assertEquals(3, area.getHighlighter().getHighlights().length);
            ((AbstractButton) bar.getComponent(2)).doClick();
            assertEquals(8, area.getCaretPosition());
        });
    }

    @Test
    public void findBarTakesTypographicQuotesOfHtmlForPlainOnes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setContentType("text/html");
            // The stored HTML uses a typographic apostrophe and curly double quotes, while the
            // query types plain ones.
            pane.setText("<p>don\u2019t say \u201chi\u201d</p>");
            SearchHighlighter bar = new SearchHighlighter(pane);
            bar.setQuery("don't say \"hi\"");
            // One match means the bar treats each typographic quote as its plain form.
            assertEquals(Integer.valueOf(1), bar.getMatchCount());
        });
    }
}
