/*
 * Collects print options and turns them into a javax.print job for one Printable. The constructor
 * looks up the services that accept service-formatted printables and then sets the defaults: one
 * copy, portrait and uncollated. The getters for printer status, location, make and model, and
 * operator message fall back to localized texts whose resource keys come from decrypt. Setters
 * only store values. Nothing is checked until print builds a fresh attribute set, so settings
 * changed before a print call are the ones that apply. That attribute set includes a printable
 * area worked out from the margins and the paper size.
 */
package com.nokia.widgets.print;

import com.nokia.widgets.util.ResourceUtil;

import java.awt.print.Printable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.MultipleDocumentHandling;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterLocation;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.print.attribute.standard.PrinterMessageFromOperator;
import javax.print.attribute.standard.SheetCollate;

/**
 * API for printer specification objects
 */
public class PrintSettings {

    /**
     * Margins are divided by this factor when they are given in millimetres, so a 50 mm margin
     * becomes 2.0 inches.
     */
    private static final double UNIT_SCALE = 25.0;
    /**
     * The four margins stay 0.0 until setMargins is called, and they are read in the unit chosen
     * by inMillimeters.
     */
    private double leftMargin;
    private double topMargin;
    private double rightMargin;
    private double bottomMargin;
    private OrientationRequested orientation;
    private List<PrintService> printServices;
    private Printable printable;
    private MediaSizeName mediaSizeName;
    private Media media;
    private PageRanges pageRanges;
    private int copies;
    private boolean inMillimeters;
    private boolean collate;
    private URI destination;
    /**
     * Five resource keys are decoded at class initialization. Indexes 0 to 3 are the fallbacks for
     * the four status getters, and index 4 is shown when a printer reports that it is accepting
     * jobs.
     */
    private static final String[] unavailableTexts = new String[]{
        decrypt("owH\003hl`U\031uQbRCiQdW\014uSdC\001y"),
        decrypt("owH\003hl`U\031uQbRCiQdW\014uSdC\001y"),
        decrypt("owH\003hl`U\031uQbRCiQdW\014uSdC\001y"),
        decrypt("owH\003hl`U\031uQbRCiQdW\014uSdC\001y"),
        decrypt("owH\003hl`U\031uQbRC}\\fD\035hVkF's]v"),};
    // "PrintSettings.unavailable", "PrintSettings.unavailable", "PrintSettings.unavailable", "PrintSettings.unavailable", "PrintSettings.acceptingJobs"

    public PrintSettings(Printable printable) {
        this.printable = printable;
        // The services are looked up first, so the list exists before any getter that reads it can
        // run.
        lookupServices();
        resetDefaults();
    }

    /**
     * Reverses the character obfuscation of the embedded resource keys.
     */
    private static String decrypt(String text) {
        // Each character is XORed with one of five fixed keys picked by its position modulo 5, and
        // the same routine both encodes and decodes.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private void resetDefaults() {
        copies = 1;
        orientation = OrientationRequested.PORTRAIT;
        collate = false;
    }

    public void setMargins(double left, double top, double right, double bottom) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    /**
     * An index outside the list yields null rather than an exception; with two services, index 2
     * returns null.
     */
    public PrintService getPrintService(int index) {
        if ((index < 0) || (index >= printServices.size())) {
            return null;
        }

        return printServices.get(index);
    }

    public List<PrintService> getPrintServices() {
        // The list comes from Arrays.asList, so it has a fixed size, and adding or removing
        // entries throws UnsupportedOperationException.
        return printServices;
    }

    public String[] getPrinterNames() {
        // Names keep the order of the service list, so name i belongs to getPrintService(i).
        String[] list = new String[printServices.size()];
        for (int i = 0; i < printServices.size(); i++) {
            list[i] = printServices.get(i).getName();
        }
        return list;
    }

    public Media[] getMediaSizes(PrintService service) {
        return getSupportedMedia(service, MediaSizeName.class);
    }

    public Media[] getMediaTrays(PrintService service) {
        return getSupportedMedia(service, MediaTray.class);
    }

    /**
     * Returns the localized accepting text when the printer accepts jobs and the attribute's own
     * text otherwise. A null service or a missing attribute gives the localized fallback instead.
     */
    public String getAcceptingJobsStatus(PrintService service) {
        if (service != null) {
            PrintServiceAttribute attribute = service.getAttribute(PrinterIsAcceptingJobs.class);
            if (attribute != null) {
                return attribute.equals(PrinterIsAcceptingJobs.ACCEPTING_JOBS)
                        ? ResourceUtil.getString(unavailableTexts[4]) : attribute.toString();
            }
        }
        return ResourceUtil.getString(unavailableTexts[3]);
    }

    public String getLocation(PrintService service) {
        if (service != null) {
            PrintServiceAttribute attribute = service.getAttribute(PrinterLocation.class);
            if (attribute != null) {
                return attribute.toString();
            }
        }
        return ResourceUtil.getString(unavailableTexts[2]);
    }

    public String getMakeAndModel(PrintService service) {
        if (service != null) {
            PrintServiceAttribute attribute = service.getAttribute(PrinterMakeAndModel.class);
            if (attribute != null) {
                return attribute.toString();
            }
        }
        return ResourceUtil.getString(unavailableTexts[0]);
    }

    public String getOperatorMessage(PrintService service) {
        if (service != null) {
            PrintServiceAttribute attribute = service.getAttribute(PrinterMessageFromOperator.class);
            if (attribute != null) {
                return attribute.toString();
            }
        }
        return ResourceUtil.getString(unavailableTexts[1]);
    }

    // Setter methods
    public void setMediaSizeName(MediaSizeName mediaSizeName) {
        this.mediaSizeName = mediaSizeName;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setPageRanges(PageRanges pageRanges) {
        this.pageRanges = pageRanges;
    }

    public void setLandscape(boolean landscape) {
        if (landscape) {
            orientation = OrientationRequested.LANDSCAPE;
        } else {
            orientation = OrientationRequested.PORTRAIT;
        }

    }

    public void setInMillimeters(boolean inMillimeters) {
        this.inMillimeters = inMillimeters;
    }

    public void setCollate(boolean collate) {
        this.collate = collate;
    }

    public void setDestination(URI destination) {
        this.destination = destination;
    }

    /**
     * A null service is ignored without error. The document wraps the Printable as a
     * service-formatted printable flavor, and the attributes are built at call time from the
     * current settings.
     */
    public void print(PrintService printService) throws PrintException {
        if (printService != null) {
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            SimpleDoc document = new SimpleDoc(printable, flavor, new HashDocAttributeSet());
            DocPrintJob printJob = printService.createPrintJob();
            try {
                printJob.print(document, createAttributes());
            } catch (PrintException e) {
                throw e;
            }
        }
    }

    /**
     * Asks the service for every supported Media value for the printable flavor with no attribute
     * set. It keeps those whose class is mediaClass or a subclass of it. A null service yields an
     * empty array.
     */
    private Media[] getSupportedMedia(PrintService service, Class mediaClass) {
        List<Media> list = new ArrayList<Media>();
        if (service != null) {
            Media[] sizes = (Media[]) service.getSupportedAttributeValues(Media.class,
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);
            for (Media media : sizes) {
                if (mediaClass.isAssignableFrom(media.getClass())) {
                    list.add(media);
                }
            }
        }
        return list.toArray(new Media[list.size()]);
    }

    private void lookupServices() {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // The empty request attribute set places no constraint beyond the flavor.
        printServices = Arrays.asList(
                PrintServiceLookup.lookupPrintServices(
                        flavor, new HashPrintRequestAttributeSet()));
    }

    private PrintRequestAttributeSet createAttributes() {
        PrintRequestAttributeSet printReqAttr = new HashPrintRequestAttributeSet();


        // ISO A4 is requested when no size name has been set.
        printReqAttr.add(mediaSizeName != null
                ? mediaSizeName : MediaSizeName.ISO_A4);

        // Both this and the size name above belong to the Media category, and
        // HashPrintRequestAttributeSet keeps one attribute per category, so a non-null media here
        // takes the place of the size added above.
        if (media != null) {
            printReqAttr.add(media);
        }

        // Copies throws IllegalArgumentException for a count below 1, and setCopies does not check
        // the count, so a bad count only fails here, during print.
        printReqAttr.add(new Copies(copies));
        if (pageRanges != null) {
            printReqAttr.add(pageRanges);
        }

        printReqAttr.add(orientation);
        printReqAttr.add(getPrintableArea());
        printReqAttr.add(collate ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
        printReqAttr.add(MultipleDocumentHandling.SINGLE_DOCUMENT);
        if (destination != null) {
            printReqAttr.add(new Destination(destination));
        }

        return printReqAttr;
    }

    private MediaPrintableArea getPrintableArea() {
        // Falls back to A4 both when no size name is set and when MediaSize has no size registered
        // for the chosen name.
        MediaSize mediaSize = mediaSizeName != null && MediaSize.getMediaSizeForName(mediaSizeName) != null
                ? MediaSize.getMediaSizeForName(mediaSizeName)
                : MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);


        // Width and height of the sheet in inches, in the medium's own orientation.
        float[] dimensions = mediaSize.getSize(MediaSize.INCH);

        float leftMarg = (float) convertToInches(leftMargin);
        float topMarg = (float) convertToInches(topMargin);
        // With A4 (about 8.27 by 11.69 inches) and millimetre margins of 25 on each side, each
        // margin is 1.0 inch, so the width is 6.27 and the height is 9.69.
        float width = dimensions[0] - (float) convertToInches(rightMargin) - leftMarg;
        float height = dimensions[1] - (float) convertToInches(bottomMargin) - topMarg;

        // MediaPrintableArea rejects a width or height of zero or less, so margins that use up the
        // whole sheet are clamped to 0.1 inch. Negative left or top margins are not clamped and
        // make the constructor throw.
        if (width <= 0.0f) {
            width = 0.1f;
        }

        if (height <= 0.0f) {
            height = 0.1f;
        }

        return new MediaPrintableArea(leftMarg, topMarg, width, height, MediaPrintableArea.INCH);
    }

    private double convertToInches(double margin) {
        // Inch values pass through unchanged.
        return inMillimeters ? margin / UNIT_SCALE : margin;
    }
}
