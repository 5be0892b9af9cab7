/*
 * Drives PrintDialog and PrintSettings against four printers that exist only in this JVM, as
 * dynamic proxies of PrintService registered with PrintServiceLookup before any test. Each
 * printer's job proxy turns the document into PostScript with Java's stream print service. It then
 * appends a Job with the printer name, the request attributes and that text to the shared jobs
 * list. Before each test the dialog is opened, the printer list and status are awaited, and Test
 * printer 2 is selected. Tests then set controls on the event thread, press a button and compare
 * the recorded jobs. Controls are found by walking the content pane, so the tests rely on the
 * order in which the dialog adds its boxes and spinners.
 */
package com.nokia.widgets.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterLocation;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.ChoiceBox;
import com.nokia.widgets.spinner.ExtendedSpinner;

public class PrintDialogTest {

    /** A job a test printer received. */
    record Job(String printer, PrintRequestAttributeSet attributes, String document) { }

    /**
     * Shared by all tests and cleared after each one. It is synchronized because the job proxy
     * appends to it on whatever thread prints, and the test thread reads it.
     */
    private static final List<Job> jobs = java.util.Collections.synchronizedList(new ArrayList<>());
    /**
     * Created anew for each test by openDialogAndChooseThePrinter.
     */
    private PrintDialog dialog;

    /** A document of three pages. */
    private static final Printable PAGES = (g, format, page) -> page < 3 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;

    /**
     * Test-only print service: offers the given media, says where it stands, and keeps each job's attributes and
     * the PostScript that Java's stream print service makes of the document, written to the job's file if it names one.
     */
    private static PrintService testPrinter(String name, String location, Media... media) {
        // The printer's status attributes, answered through getAttribute. The "Room" and
        // "Accepting jobs" texts the setup waits for match these values.
        HashPrintServiceAttributeSet info = new HashPrintServiceAttributeSet(new PrinterLocation(location, null));
        info.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        // One job proxy per printer, returned by every createPrintJob call. Only print does
        // anything, and every method returns null.
        DocPrintJob job = proxy(DocPrintJob.class, (self, m, a) -> {
            if (m.getName().equals("print")) {
                PrintRequestAttributeSet attributes = (PrintRequestAttributeSet) a[1];
                // The copy without Destination goes to the stream service, which writes into the
                // buffer. If the request names a file, it is written below from the same bytes.
                PrintRequestAttributeSet rest = new HashPrintRequestAttributeSet(attributes);
                rest.remove(Destination.class);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // [0] takes the first factory that makes PostScript from a Printable. Printing
                // runs the Printable for each requested page, so the page markers in the text
                // follow the page range.
                StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                        "application/postscript")[0].getPrintService(out).createPrintJob().print((Doc) a[0], rest);
                Destination file = (Destination) attributes.get(Destination.class);
                if (file != null) {
                    Files.write(Paths.get(file.getURI()), out.toByteArray());
                }
                // The full attributes, Destination included, are recorded. ISO-8859-1 maps each
                // byte to one character, so the PostScript text keeps every byte.
                jobs.add(new Job(name, attributes, out.toString("ISO-8859-1")));
            }
            return null;
        });
        // Only the methods named here get real answers. Every other boolean method returns true,
        // so any category or value counts as supported, and every other method returns null.
        return proxy(PrintService.class, (self, m, a) -> switch (m.getName()) {
            case "getName" -> name;
            case "createPrintJob" -> job;
            case "getAttribute" -> info.get((Class<?>) a[0]);
            // Media values come only for the Media category, and a null media array makes the
            // printer offer none.
            case "getSupportedAttributeValues" -> a[0] == Media.class ? media : null;
            case "getSupportedDocFlavors" -> new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PRINTABLE};
            // Identity equality and a name-based hash keep each proxy distinct when services are
            // compared or hashed.
            case "equals" -> self == a[0];
            case "hashCode" -> name.hashCode();
            default -> m.getReturnType() == boolean.class ? true : null;
        });
    }

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // The proxy implements only type and is defined in type's own class loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    @BeforeClass
    public static void registerPrinters() {
        // Printers 1 and 2 offer two paper sizes and one tray.
        Media[] media = {MediaSizeName.ISO_A4, MediaSizeName.ISO_A5, MediaTray.MAIN};
        // Registered once for the class, so every dialog in this JVM can list these services.
        PrintServiceLookup.registerService(testPrinter("Test printer 1", "Room 1", media));
        PrintServiceLookup.registerService(testPrinter("Test printer 2", "Room 2", media));
        // No media at all: the media lists fail to load.
        PrintServiceLookup.registerService(testPrinter("Test printer 3", "Room 3", (Media[]) null));
        // First a custom size, which has no MediaSize, as CUPS lists.
        PrintServiceLookup.registerService(testPrinter("Test printer 4", "Room 4", new MediaSizeName(999) { }, MediaSizeName.ISO_A5));
    }

    @Before
    public void openDialogAndChooseThePrinter() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            // Built with no owner and the three-page PAGES document.
            dialog = new PrintDialog(null, false, PAGES);
            dialog.setVisible(true);
        });
        // Waits first for the printer list and a status label, then after choosing for printer 2's
        // location and tray list, so each test starts with printer 2 fully loaded.
        waitFor(() -> boxes().get(0).getItemCount() > 0 && labelTexts().contains("Accepting jobs"));
        SwingUtilities.invokeAndWait(() -> boxes().get(0).setSelectedItem("Test printer 2"));
        waitFor(() -> labelTexts().contains("Room 2") && boxes().get(2).getItemCount() > 0);
    }

    @After
    public void closeDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
        // Cleared only after the dialog is gone, so the next test starts with no jobs.
        jobs.clear();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // A 10-second limit makes a stuck condition fail with "timed out" rather than hang.
        long end = System.currentTimeMillis() + 10000;
        boolean[] met = new boolean[1];
        while (!met[0]) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // The condition is evaluated on the event thread because it reads Swing components.
            SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
        }
    }

    /**
     * Depth-first, each parent before its children, so the list follows the component tree's
     * order, which the indexed helpers rely on.
     */
    private static <T> List<T> collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
        return found;
    }

    /** The printer, paper size and tray boxes. */
    private List<ChoiceBox> boxes() {
        return collect(dialog.getContentPane(), ChoiceBox.class, new ArrayList<>());
    }

    /** The copies, left, right, top and bottom spinners. */
    private List<ExtendedSpinner> spinners() {
        return collect(dialog.getContentPane(), ExtendedSpinner.class, new ArrayList<>());
    }

    private AbstractButton button(String text) {
        // get throws NoSuchElementException when no button has that text.
        return collect(dialog.getContentPane(), AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> text.equals(b.getText())).findFirst().get();
    }

    private List<String> labelTexts() {
        // toList returns an unmodifiable list.
        return collect(dialog.getContentPane(), JLabel.class, new ArrayList<>()).stream().map(JLabel::getText).toList();
    }

    private static Job onlyJob() {
        // Exactly one job, and it went to the printer chosen in setup.
        assertEquals(1, jobs.size());
        assertEquals("Test printer 2", jobs.get(0).printer());
        return jobs.get(0);
    }

    @Test
    public void printSendsTheChosenAttributesToTheChosenPrinter() throws Exception {
        assertTrue(jobs.isEmpty());
        SwingUtilities.invokeAndWait(() -> {
            // The dialog's fields are read directly, which works because the test sits in the
            // dialog's package.
            dialog.customRangeRadio.setSelected(true);
            dialog.pageRangeField.setText("1-2");
            spinners().get(0).setValue(2);
            dialog.collateCheck.setSelected(false);
            // Buttons are picked by their visible text.
            button("Landscape").setSelected(true);
            boxes().get(1).setSelectedItem(MediaSizeName.ISO_A5);
            // Margins in the dialog's default unit, millimetres: left 10, right 30, top 20, bottom
            // 40.
            spinners().get(1).setValue(10.0);
            spinners().get(2).setValue(30.0);
            spinners().get(3).setValue(20.0);
            spinners().get(4).setValue(40.0);
            button("Print").doClick();
        });
        PrintRequestAttributeSet job = onlyJob().attributes();
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of "%%Page:" markers: pages 1 and 2 of the three.
        assertEquals("pages 1 and 2 come out", 2, onlyJob().document().split("%%Page:", -1).length - 1);
        assertEquals(new PageRanges("1-2"), job.get(PageRanges.class));
        assertEquals(new Copies(2), job.get(Copies.class));
        assertEquals(SheetCollate.UNCOLLATED, job.get(SheetCollate.class));
        assertEquals(OrientationRequested.LANDSCAPE, job.get(OrientationRequested.class));
        assertEquals(MediaSizeName.ISO_A5, job.get(Media.class));
        // An ordinary print carries no Destination.
        assertNull(job.get(Destination.class));
        // Margins in millimetres, 25 to the inch: left 10, right 30, top 20, bottom 40.
        MediaPrintableArea area = (MediaPrintableArea) job.get(MediaPrintableArea.class);
        float[] a5 = MediaSize.ISO.A5.getSize(MediaSize.INCH);
        // x comes from the left margin, 10 / 25 = 0.4 inch, and y from the top margin, 20 / 25 =
        // 0.8.
        assertEquals(0.4, area.getX(MediaPrintableArea.INCH), 0.001);
        assertEquals(0.8, area.getY(MediaPrintableArea.INCH), 0.001);
        // The width loses left plus right, 40 / 25 = 1.6 inch, and the height loses top plus
        // bottom, 60 / 25 = 2.4.
        assertEquals(a5[0] - 1.6, area.getWidth(MediaPrintableArea.INCH), 0.001);
        assertEquals(a5[1] - 2.4, area.getHeight(MediaPrintableArea.INCH), 0.001);
        // A successful print closes the dialog.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void marginsInInchesAreSentAsTheyStand() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Switches the unit to inches and prints with the default margins.
            button("Inches").setSelected(true);
            button("Print").doClick();
        });
        // The default margins of 25 mm turned into 1 inch.
        MediaPrintableArea area = (MediaPrintableArea) onlyJob().attributes().get(MediaPrintableArea.class);
        assertEquals(1, area.getX(MediaPrintableArea.INCH), 0.001);
        assertEquals(1, area.getY(MediaPrintableArea.INCH), 0.001);
    }

    @Test
    public void settingsPrintedTwiceInMillimetresSendTheSameMarginsBothTimes() throws Exception {
        // Uses PrintSettings on its own, without the dialog.
        PrintSettings settings = new PrintSettings(PAGES);
        settings.setInMillimeters(true);
        settings.setMargins(25, 25, 25, 25);
        PrintService printer = settings.getPrintServices().stream()
                .filter(s -> s.getName().equals("Test printer 2")).findFirst().get();
        // Prints twice. jobs.get(1) is the second job, which must still carry 25 mm as 1 inch, so
        // the first print must not change the settings' margins.
        settings.print(printer);
        settings.print(printer);
        MediaPrintableArea area = (MediaPrintableArea) jobs.get(1).attributes().get(MediaPrintableArea.class);
        assertEquals(1, area.getX(MediaPrintableArea.INCH), 0.001);
        assertEquals(1, area.getY(MediaPrintableArea.INCH), 0.001);
    }

    @Test
    public void anInvalidRangeIsReportedAndNothingSent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog.customRangeRadio.setSelected(true);
            dialog.pageRangeField.setText("1-x");
        });
        // invokeLater frees the test thread to find and close the error message while the click is
        // still being handled.
        SwingUtilities.invokeLater(() -> button("Print").doClick());
        waitFor(() -> shown(JOptionPane.class) != null);
        // Disposing the window that holds the JOptionPane closes the message.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown(JOptionPane.class)).dispose());
        assertTrue(jobs.isEmpty());
        // After the error the dialog stays open.
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void choosingAPrinterWithoutMediaEmptiesAndDisablesBothLists() throws Exception {
        SwingUtilities.invokeAndWait(() -> boxes().get(0).setSelectedItem("Test printer 3"));
        // "Room 3" shows printer 3 has loaded, and because it offers no media both lists end up
        // empty.
        waitFor(() -> labelTexts().contains("Room 3") && boxes().get(1).getItemCount() == 0
                && boxes().get(2).getItemCount() == 0);
        assertFalse(boxes().get(1).isEnabled());
        assertFalse(boxes().get(2).isEnabled());
        assertTrue(jobs.isEmpty());
    }

    @Test
    public void aCustomFirstSizeAsItOpensPrintsOnA4() throws Exception {
        SwingUtilities.invokeAndWait(() -> boxes().get(0).setSelectedItem("Test printer 4"));
        // Two items: the custom size and A5. The test prints at once, with the box as it opened.
        waitFor(() -> labelTexts().contains("Room 4") && boxes().get(1).getItemCount() == 2);
        SwingUtilities.invokeAndWait(() -> button("Print").doClick());
        // onlyJob is not used here because it expects printer 2.
        assertEquals(1, jobs.size());
        float[] a4 = MediaSize.ISO.A4.getSize(MediaSize.INCH);
        // The custom size has no MediaSize, so the area follows A4: its width minus the 1-inch
        // default margin on each side.
        assertEquals(a4[0] - 2, ((MediaPrintableArea) jobs.get(0).attributes().get(MediaPrintableArea.class))
                .getWidth(MediaPrintableArea.INCH), 0.001);
    }

    @Test
    public void aChosenTrayIsSentInPlaceOfThePaperSizeWhichStillSetsTheArea() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            boxes().get(1).setSelectedItem(MediaSizeName.ISO_A5);
            boxes().get(2).setSelectedItem(MediaTray.MAIN);
            button("Print").doClick();
        });
        PrintRequestAttributeSet job = onlyJob().attributes();
        // The tray is sent as the Media attribute in place of A5.
        assertEquals(MediaTray.MAIN, job.get(Media.class));
        float[] a5 = MediaSize.ISO.A5.getSize(MediaSize.INCH);
        // The width is still A5's minus the 2 inches of default margin.
        assertEquals(a5[0] - 2, ((MediaPrintableArea) job.get(MediaPrintableArea.class))
                .getWidth(MediaPrintableArea.INCH), 0.001);
    }

    @Test
    public void printToFileWritesTheChosenFileWithAnExtension() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        // Removes any file left from an earlier run, so the checks below see only this run's
        // output.
        new File(dir, "document.ps").delete();
        SwingUtilities.invokeAndWait(() -> button("Print to file").setSelected(true));
        // invokeLater, because the file chooser appears while the click is being handled.
        SwingUtilities.invokeLater(() -> button("Print").doClick());
        waitFor(() -> shown(JFileChooser.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            // The chosen name is given with no extension.
            shown(JFileChooser.class).setSelectedFile(new File(dir, "document"));
            shown(JFileChooser.class).approveSelection();
        });
        // The dialog closes once the file has been printed.
        waitFor(() -> !dialog.isDisplayable());
        File written = new File(dir, "document.ps");
        // .ps is added to the chosen name.
        assertEquals(new Destination(written.toURI()), onlyJob().attributes().get(Destination.class));
        // %!PS begins a PostScript file, so the job proxy wrote the document's bytes there.
        assertTrue("the file holds the document", new String(Files.readAllBytes(written.toPath()), "ISO-8859-1")
                .startsWith("%!PS"));
        written.delete();
    }

    /** The given component in a window that is showing, or null. */
    private static <T> T shown(Class<T> type) {
        // Every window is searched, visible or not, and the first visible one that holds the type
        // wins, in Window.getWindows order.
        for (Window w : Window.getWindows()) {
            List<T> found = collect(w, type, new ArrayList<>());
            if (w.isVisible() && !found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    @Test
    public void cancelSendsNothing() throws Exception {
        SwingUtilities.invokeAndWait(() -> button("Cancel").doClick());
        // Cancel closes the dialog without sending a job.
        assertFalse(dialog.isDisplayable());
        assertTrue(jobs.isEmpty());
    }

    @Test
    public void withoutAPrintServiceItOpensAndSaysSo() throws Exception {
        // Another JVM, where no test printer is registered and CUPS cannot be reached, finds no print service.
        ProcessBuilder child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), NoPrintService.class.getName());
        // Points the child's printing client at a local port where no print server answers.
        child.environment().put("CUPS_SERVER", "localhost:9");
        File log = File.createTempFile("no-print-service", ".txt");
        log.deleteOnExit();
        // Output to a file: a child that fails leaves its event thread running and never ends by itself.
        Process process = child.redirectErrorStream(true).redirectOutput(log).start();
        // Waits up to 60 s. destroyForcibly runs either way, so a hung child does not outlive the
        // test.
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        process.destroyForcibly();
        String output = new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8");
        // The child's output is the assertion message, so a failure shows what it printed.
        assertTrue(output, ended);
        // The exact line NoPrintService prints when the printer box holds only its message and is
        // disabled.
        assertEquals(output, "No printer is available, Print enabled: false", output.trim());
    }

    /** Opens the dialog and prints what its printer box and Print button show. */
    public static class NoPrintService {
        /**
         * Runs alone in the child JVM, where registerPrinters never runs.
         */
        public static void main(String[] args) throws Exception {
            UIManager.setLookAndFeel(new WidgetLookAndFeel());
            SwingUtilities.invokeAndWait(() -> {
                // A bare instance, used only for its boxes and button helpers on its dialog field.
                PrintDialogTest test = new PrintDialogTest();
                test.dialog = new PrintDialog(null, false, PAGES);
                test.dialog.setVisible(true);
                ChoiceBox printers = test.boxes().get(0);
                // Reports the single item and the Print button's state only when the box has one
                // entry and is disabled. Anything else prints "printers listed", which fails the
                // parent's equality check.
                System.out.println(printers.getItemCount() == 1 && !printers.isEnabled() ? printers.getItemAt(0)
                        + ", Print enabled: " + test.button("Print").isEnabled() : "printers listed");
            });
            // Exits explicitly because the open dialog keeps the event thread alive and the JVM
            // would not end by itself.
            System.exit(0);
        }
    }
}
