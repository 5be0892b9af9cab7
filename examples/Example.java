/*
 * Shows a demo window under the widget look and feel and closes it on request or after a delay.
 * main installs the look and feel, then builds and shows the frame on the event dispatch thread.
 * createFrame wires the menu, toolbar and tabbed controls, whose listeners change the progress bar
 * and the frame's title. Each way of closing goes through close, which sends the same
 * window-closing event as the title pane's close button.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import com.nokia.laf.WidgetLookAndFeel;

/**
 * The library's example: a decorated frame under the look and feel with a menu
 * bar, a toolbar, a tabbed pane and a few plain Swing controls.
 * <p>
 * Run it after the build with {@code java -cp target/classes examples/Example.java}.
 * The program ends when its frame is closed; given a number of seconds as its
 * argument, it closes its frame by itself after that time.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Set before any component exists, so every component built below gets this look and
        // feel's delegates.
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // Swing components must be built and shown on the event dispatch thread; invokeAndWait
        // also lets a failure there, such as a non-numeric argument, come back out of main.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = createFrame();
            frame.setVisible(true);
            if (args.length > 0) {
                // The argument is in seconds and Timer takes milliseconds, so "5" gives a 5000 ms
                // delay.
                Timer timer = new Timer(Integer.parseInt(args[0]) * 1000, e -> close(frame));
                // Fire once; a repeating timer would send the closing event again after the frame
                // is gone.
                timer.setRepeats(false);
                timer.start();
            }
        });
    }

    private static JFrame createFrame() {
        JFrame frame = new JFrame("Widget Look and Feel example");
        // The native frame is dropped, so the look and feel's root pane delegate paints the title
        // bar and border for the FRAME style set next.
        frame.setUndecorated(true);
        frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        // Disposing, not just hiding, is what lets the program end once its only frame is closed.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.setMnemonic('F');
        JMenuItem exit = new JMenuItem("Exit");
        // Exit goes through close, so it follows the same closing path as the title pane's close
        // button.
        exit.addActionListener(e -> close(frame));
        file.add(exit);
        menuBar.add(file);
        JMenu help = new JMenu("Help");
        help.add(new JMenuItem("About"));
        menuBar.add(help);
        frame.setJMenuBar(menuBar);

        // Range 0 to 100; the buttons below step by 10, and the model clamps, so More at 100
        // leaves 100.
        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(40);

        JToolBar toolBar = new JToolBar();
        JButton less = new JButton("Less");
        less.addActionListener(e -> progress.setValue(progress.getValue() - 10));
        JButton more = new JButton("More");
        more.addActionListener(e -> progress.setValue(progress.getValue() + 10));
        toolBar.add(less);
        toolBar.add(more);
        toolBar.addSeparator();
        toolBar.add(new JButton("Help"));

        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 8));
        JTextField field = new JTextField("Some text", 14);
        JComboBox<String> combo = new JComboBox<>(new String[] {"Red", "Green", "Blue"});
        JButton copy = new JButton("Copy to the title");
        // With the defaults the title becomes "Some text (Red)".
        copy.addActionListener(e -> frame.setTitle(field.getText() + " (" + combo.getSelectedItem() + ")"));
        controls.add(field);
        controls.add(combo);
        controls.add(copy);
        controls.add(progress);

        String[] columns = {"Name", "Size", "Kind"};
        Object[][] rows = {
            {"readme.txt", 120, "Text"},
            {"picture.png", 20480, "Image"},
            {"notes.md", 860, "Text"},
            {"archive.zip", 102400, "Archive"},
        };
        JTable table = new JTable(rows, columns);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Controls", controls);
        tabs.addTab("Table", new JScrollPane(table));
        // Mnemonic indexes follow the addTab order above: 0 is Controls, 1 is Table.
        tabs.setMnemonicAt(0, 'C');
        tabs.setMnemonicAt(1, 'T');

        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        content.add(toolBar, BorderLayout.NORTH);
        content.add(tabs, BorderLayout.CENTER);
        frame.setContentPane(content);
        frame.setSize(640, 420);
        // A null reference component centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        return frame;
    }

    private static void close(JFrame frame) {
        // Posting WINDOW_CLOSING, not disposing, lets window listeners and the DISPOSE_ON_CLOSE
        // operation run as for a user's close.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }
}
