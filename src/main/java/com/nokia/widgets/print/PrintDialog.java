package com.nokia.widgets.print;

import com.nokia.widgets.ButtonPanel;
import com.nokia.widgets.ChoiceBox;
import com.nokia.widgets.TabPane;
import com.nokia.widgets.buttons.DialogButton;
import com.nokia.widgets.buttons.ExtraButton;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.PaddedLayout;
import com.nokia.widgets.spinner.ExtendedSpinner;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.Printable;
import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PageRanges;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class PrintDialog extends JDialog
{
	// Encoded string constants.
	private static final String[] labels = {
		decode("~N\014}`jU\004\177{I\022\014}bOP\014wFOR\002v\\GR\021"), decode("~N\014}`jU\004\177{I\022\014}bOP\014wFOR\002v"), decode("\000L\026"), decode("~N\014}`jU\004\177{I\022\000afAN1z`BY"), decode("~N\014}`jU\004\177{I\022\014}bOP\014wFOR\002v@GH\011v"),
		decode("~N\014}`jU\004\177{I\022\025a}@H#r}BY\001"), decode("\000L\027}"), decode("\000L\026"), decode("~N\014}`jU\004\177{I\022\006rzMY\011"), decode("~N\014}`jU\004\177{I\022\025a}@H"),
		decode("~N\014}`jU\004\177{I\022\021z`BY"), decode("}S\020g|"), decode("mY\013gq\\"), decode("~N\014}`jU\004\177{I\022\025a}@H\000aY@Y\010|zG_"), decode("~N\014}`jU\004\177{I\022\025rsKO"),
		decode("~N\014}`jU\004\177{I\022\006|dGY\026[}@H"), decode("~N\014}`jU\004\177{I\022\006|yCY\013g"), decode("vd=KLvd=KLvd=KLvd=KLvd=KL"), decode("~N\014}`jU\004\177{I\022\004\177x~]\002vgcR\000~{@U\006"), decode("~N\014}`jU\004\177{I\022\025rsKO(}qCS\013zw"),
		decode("~N\014}`jU\004\177{I\022\004\177x~]\002vg"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\025a}@H1|RGP\000^zKQ\012}}M"), decode("~N\014}`jU\004\177{I\022\025a}@H\000a"), decode("~N\014}`jU\004\177{I\022\006|dGY\026"),
		decode("~N\014}`jU\004\177{I\022\026guZI\026"), decode("~N\014}`jU\004\177{I\022\025a}@H1|RGP\000"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\006ff\\Y\013gDO[\000^zKQ\012}}M"),
		decode("~N\014}`jU\004\177{I\022\006ff\\Y\013gDO[\000"), decode("~N\014}`jU\004\177{I\022\006|xB]\021vY@Y\010|zG_"), decode("~N\014}`jU\004\177{I\022\021jdK"), decode("~N\014}`jU\004\177{I\022\027rzIY-zzZ"), decode("~N\014}`jU\004\177{I\022\006|xB]\021v"),
		decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\011|wOH\014|z"), decode("~N\014}`jU\004\177{I\022\006|dW\177\012fzZ"), decode("~N\014}`jU\004\177{I\022\006|dW\177\012fzZq\013vyAR\014p"), decode("~N\014}`jU\004\177{I\022\010zxBU\010v`KN\026^zKQ\012}}M"),
		decode("~N\014}`jU\004\177{I\022\014}wFY\026"), decode("~N\014}`jU\004\177{I\022\011vrZ"), decode("~N\014}`jU\004\177{I\022\025|fZN\004z`"), decode("~N\014}`jU\004\177{I\022\021|d"), decode("~N\014}`jU\004\177{I\022\026|a\\_\000"),
		decode("~N\014}`jU\004\177{I\022\010rfIU\013`\\GR\021"), decode("~N\014}`jU\004\177{I\022\026znKq\013vyAR\014p"), decode("~N\014}`jU\004\177{I\022\026|a\\_\000^zKQ\012}}M"), decode("vd=KLvd=KLvd=KLvd=KL"), decode("~N\014}`jU\004\177{I\022\012a}KR\021r`GS\013[}@H"),
		decode("~N\014}`jU\004\177{I\022\007|`ZS\010"), decode("~N\014}`jU\004\177{I\022\021|dcR\000~{@U\006"), decode("~N\014}`jU\004\177{I\022\027zsFH(}qCS\013zw"), decode("~N\014}`jU\004\177{I\022\014}wFY\026^zKQ\012}}M"), decode("~N\014}`jU\004\177{I\022\027zsFH"),
		decode("~N\014}`jU\004\177{I\022\025|fZN\004z`cR\000~{@U\006"), decode("~N\014}`jU\004\177{I\022\011rzJO\006rdKq\013vyAR\014p"), decode("vd=KLvd=KLvd=KLvd=KL"), decode("~N\014}`jU\004\177{I\022\010zxBU\010v`KN\026"), decode("~N\014}`jU\004\177{I\022\025rdKN-zzZ"),
		decode("~N\014}`jU\004\177{I\022\007|`ZS\010^zKQ\012}}M"), decode("~N\014}`jU\004\177{I\022\011vrZq\013vyAR\014p"), decode("~N\014}`jU\004\177{I\022\026znK"), decode("~N\014}`jU\004\177{I\022\011rzJO\006rdK"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"),
		decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\020}uX]\014\177uLP\000"), decode("~N\014}`jU\004\177{I\022\002vzKN\004\177"), decode("~N\014}`jU\004\177{I\022\025rsKo\000ga^")
		};
	// "PrintDialog.invalidRangeHint", "PrintDialog.invalidRange", ".ps", "PrintDialog.errorTitle", "PrintDialog.invalidRangeTitle", "PrintDialog.printFailed", ".prn", ".ps", "PrintDialog.cancel", "PrintDialog.print", "PrintDialog.title", "South", "Center", "PrintDialog.printerMnemonic", "PrintDialog.pages", "PrintDialog.copiesHint", "PrintDialog.comment", "XXXXXXXXXXXXXXXXXXXXXXXXX", "PrintDialog.allPagesMnemonic", "PrintDialog.pagesMnemonic", "PrintDialog.allPages", "PrintDialog.unavailable", "PrintDialog.printToFileMnemonic", "PrintDialog.printer", "PrintDialog.copies", "PrintDialog.status", "PrintDialog.printToFile", "PrintDialog.unavailable", "PrintDialog.unavailable", "PrintDialog.currentPageMnemonic", "PrintDialog.currentPage", "PrintDialog.collateMnemonic", "PrintDialog.type", "PrintDialog.rangeHint", "PrintDialog.collate", "PrintDialog.unavailable", "PrintDialog.location", "PrintDialog.copyCount", "PrintDialog.copyCountMnemonic", "PrintDialog.millimetersMnemonic", "PrintDialog.inches", "PrintDialog.left", "PrintDialog.portrait", "PrintDialog.top", "PrintDialog.source", "PrintDialog.marginsHint", "PrintDialog.sizeMnemonic", "PrintDialog.sourceMnemonic", "XXXXXXXXXXXXXXXXXXXX", "PrintDialog.orientationHint", "PrintDialog.bottom", "PrintDialog.topMnemonic", "PrintDialog.rightMnemonic", "PrintDialog.inchesMnemonic", "PrintDialog.right", "PrintDialog.portraitMnemonic", "PrintDialog.landscapeMnemonic", "XXXXXXXXXXXXXXXXXXXX", "PrintDialog.millimeters", "PrintDialog.paperHint", "PrintDialog.bottomMnemonic", "PrintDialog.leftMnemonic", "PrintDialog.size", "PrintDialog.landscape", "PrintDialog.unavailable", "PrintDialog.unavailable", "PrintDialog.unavailable", "PrintDialog.unavailable", "PrintDialog.general", "PrintDialog.pageSetup"
	
	private static final int ONE = 1;

	private static final double DEFAULT_MARGIN = 25;

	/**
	 * The scaling factor applied when switching between units.
	 */
	private static final double DEFAULT_SCALE = 25;

	// GUI components.
	private TabPane tabbedPane;

	/**
	 * Print settings.
	 */
	PrintSettings printJob;

	/**
	 * Labels showing details of the selected printer.
	 */
	private HighlightLabel firstValueLabel;

	private HighlightLabel secondValueLabel;

	private HighlightLabel thirdValueLabel;

	private HighlightLabel fourthValueLabel;

	/**
	 * Combo boxes making the selection of printer and media.
	 */
	private ChoiceBox printerBox;

	private ChoiceBox mediaSizeBox;

	private ChoiceBox mediaTypeBox;

	/**
	 * Options for print-to-file and collation.
	 */
	private JCheckBox fileOutputCheck;

	JCheckBox collateCheck;

	/**
	 * Radio buttons selecting which pages to print.
	 */
	private JRadioButton allPagesRadio;

	private JRadioButton pageRangeRadio;

	JRadioButton customRangeRadio;

	/**
	 * Portrait and landscape pagination.
	 */
	private JRadioButton portraitRadio;

	private JRadioButton landscapeRadio;

	/**
	 * Unit selection for the margins.
	 */
	private JRadioButton metricRadio;

	private JRadioButton imperialRadio;

	/**
	 * Entry field for custom ranges.
	 */
	PTextField pageRangeField;

	/**
	 * Control buttons.
	 */
	private DialogButton printButton;

	private JButton cancelButton;

	private ExtraButton helpButton;

	/**
	 * Spinner handling number of copies.
	 */
	ExtendedSpinner copiesSpinner;

	/**
	 * Spinners handling the margins between the paper edge and the layout.
	 */
	private ExtendedSpinner topSpinner;

	private ExtendedSpinner leftSpinner;

	private ExtendedSpinner rightSpinner;

	private ExtendedSpinner bottomSpinner;

	/**
	 * The single page printed when the page range option is selected; 0 when none was given.
	 */
	private int startPage;

	/**
	 * Common constructor for PrintDialog.
	 * 
	 * @param hostFrame owner frame
	 * @param viewer content to print
	 */
	public PrintDialog(Frame hostFrame, Printable viewer)
	{
		super(hostFrame);
		// Create object for PrinterJob.
		printJob = new PrintSettings(viewer);
		// Generate window contents.
		buildUi();
	}

	/**
	 * Alternative constructor for PrintDialog.
	 * 
	 * @param hostFrame owner frame
	 * @param showModal whether the dialog is modal
	 * @param viewer content to print
	 */
	public PrintDialog(Frame hostFrame, boolean showModal, Printable viewer)
	{
		super(hostFrame, showModal);
		// Create object for PrinterJob.
		printJob = new PrintSettings(viewer);
		// Generate window contents.
		buildUi();
	}

	/**
	 * Alternative constructor for PrintDialog.
	 * 
	 * @param hostFrame owner frame
	 * @param showModal whether the dialog is modal
	 * @param viewer content to print
	 * @param startingPage page printed when the page range option is selected
	 */
	public PrintDialog(Frame hostFrame, boolean showModal, Printable viewer, int startingPage)
	{
		super(hostFrame, showModal);
		// Create object for PrinterJob.
		printJob = new PrintSettings(viewer);
		// Select appropriate page range.
		this.startPage = startingPage;
		// Generate window contents.
		buildUi();
	}

	/**
	 * Decode a string constant by XOR-ing each character with a repeating five-value key.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 46;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 20;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Generate state of the window's widgets.
	 */
	private void buildUi()
	{
		// Declare title of this Dialog.
		setTitle(ResourceUtil.getString(labels[10]));
		// Create panel with vertical alignment for contents.
		JPanel contentPane = (JPanel)getContentPane();
		// Add contents for the window.
		contentPane.add(createTabbedPane(), labels[12]);
		contentPane.add(createButtonPanel(), labels[11]);
		// Init contents.
		setDefaults();
		// Add usual listeners.
		addListeners();
		// Display frame.
		pack();
		setResizable(false);
	}

	/**
	 * Generate tabbed panes to organize settings into distinct pages.
	 * 
	 * @return JTabbedPane containing content organized into discrete pages.
	 */
	private JTabbedPane createTabbedPane()
	{
		// Create container object for tabs.
		tabbedPane = new TabPane();
		// Generate contents.
		tabbedPane.add(ResourceUtil.getString(labels[68]), createGeneralTab());
		tabbedPane.add(ResourceUtil.getString(labels[69]), createPageSetupTab());
		// Add margins among container and GUI widget under it.
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(8, 3, 3, 3));
		return tabbedPane;
	}

	/**
	 * Generate GUI for the tab holding printer, range and copies settings.
	 * 
	 * @return JPanel organized within an AlignedFlowLayout.
	 */
	private JPanel createGeneralTab()
	{
		// Put entire GUI into a flow layout.
		JPanel generalTab = new JPanel();
		AlignedFlowLayout tabLayout = new AlignedFlowLayout(0);
		tabLayout.setAlignment(SwingConstants.WEST);
		generalTab.setLayout(tabLayout);
		// Create container for all except radio buttons and spinner.
		JPanel printerInfoPanel = new JPanel();
		PaddedLayout infoGridLayout = new PaddedLayout(3, 12, 2, 0, 0);
		printerInfoPanel.setLayout(infoGridLayout);
		// Declare a small rigid area.
		Dimension lineBreakDim = new Dimension(1, 0);
		// Add label for the printer box, complete with mnemonic.
		HighlightLabel printerLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[23]));
		printerInfoPanel.add(printerLabel);
		// Add a combo-box to list available printers.
		printerBox = new ChoiceBox();
		printerBox.setPrototypeDisplayValue(labels[17]);
		printerLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[13]));
		printerLabel.setLabelFor(printerBox);
		printerInfoPanel.add(printerBox);
		// Insert white space.
		printerInfoPanel.add(Box.createRigidArea(lineBreakDim));
		// Fill the combo-box with the available printers.
		populatePrinterNames();
		// Add a title label.
		printerInfoPanel.add(HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[25])));
		// Declare text labels holding target status details.
		firstValueLabel = HighlightLabel.createSmallLabel(ResourceUtil.getString(labels[35]));
		printerInfoPanel.add(firstValueLabel);
		// Insert white space.
		printerInfoPanel.add(Box.createRigidArea(lineBreakDim));
		// Add a title label.
		printerInfoPanel.add(HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[32])));
		// Add value label.
		secondValueLabel = HighlightLabel.createSmallLabel(ResourceUtil.getString(labels[28]));
		printerInfoPanel.add(secondValueLabel);
		// Insert white space.
		printerInfoPanel.add(Box.createRigidArea(lineBreakDim));
		// Add a title label.
		printerInfoPanel.add(HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[36])));
		// Add value label.
		thirdValueLabel = HighlightLabel.createSmallLabel(ResourceUtil.getString(labels[21]));
		printerInfoPanel.add(thirdValueLabel);
		// Insert white space.
		printerInfoPanel.add(Box.createRigidArea(lineBreakDim));
		// Add a title label.
		printerInfoPanel.add(HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[16])));
		// Add value label.
		fourthValueLabel = HighlightLabel.createSmallLabel(ResourceUtil.getString(labels[27]));
		printerInfoPanel.add(fourthValueLabel);
		// Add a check box.
		fileOutputCheck = new JCheckBox();
		fileOutputCheck.setText(ResourceUtil.getString(labels[26]));
		fileOutputCheck.setMnemonic(ResourceUtil.getMnemonic(labels[22]));
		printerInfoPanel.add(fileOutputCheck);
		// Create container for range radio buttons.
		JPanel rangePanel = new JPanel();
		PaddedLayout rangeLayout = new PaddedLayout(2);
		rangeLayout.setVerticalAlignment(SwingConstants.CENTER);
		rangeLayout.setHorizontalAlignment(SwingConstants.CENTER);
		rangeLayout.setSpacing(10);
		rangePanel.setLayout(rangeLayout);
		// Add radio button for 'all pages'.
		allPagesRadio = new JRadioButton();
		allPagesRadio.setText(ResourceUtil.getString(labels[20]));
		allPagesRadio.setMnemonic(ResourceUtil.getMnemonic(labels[18]));
		rangePanel.add(allPagesRadio);
		// Add 'some spacing'.
		rangePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		// Add radio button for 'a range'.
		pageRangeRadio = new JRadioButton();
		pageRangeRadio.setText(ResourceUtil.getString(labels[30]));
		pageRangeRadio.setMnemonic(ResourceUtil.getMnemonic(labels[29]));
		rangePanel.add(pageRangeRadio);
		// Add 'some spacing'.
		rangePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		// Add radio button for 'custom ranges'.
		customRangeRadio = new JRadioButton();
		customRangeRadio.setText(ResourceUtil.getString(labels[14]));
		customRangeRadio.setMnemonic(ResourceUtil.getMnemonic(labels[19]));
		rangePanel.add(customRangeRadio);
		// Add a text field to hold the custom range.
		pageRangeField = new PTextField();
		pageRangeField.setColumns(10);
		rangePanel.add(pageRangeField);
		// Organize radio buttons.
		ButtonGroup pageGroup = new ButtonGroup();
		pageGroup.add(allPagesRadio);
		pageGroup.add(pageRangeRadio);
		pageGroup.add(customRangeRadio);
		// Create a friendly place to hold spinner and spinner control.
		JPanel copiesPanel = new JPanel();
		GridBagLayout copiesGridLayout = new GridBagLayout();
		copiesPanel.setLayout(copiesGridLayout);
		// Set up constraints.
		GridBagConstraints c = new GridBagConstraints();
		c.insets.set(1, 12, 1, 3);
		c.fill = GridBagConstraints.BOTH;
		// Declare label & associate with JSpinner.
		HighlightLabel countLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[37]));
		c.gridwidth = 2;
		copiesGridLayout.setConstraints(countLabel, c);
		copiesPanel.add(countLabel);
		// Declare JSpinner for copy count.
		copiesSpinner = new ExtendedSpinner(new SpinnerNumberModel(ONE, ONE, 100, ONE));
		countLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[38]));
		countLabel.setLabelFor(copiesSpinner);
		c.insets.set(1, 9, 1, 3);
		c.gridwidth = GridBagConstraints.REMAINDER;
		copiesGridLayout.setConstraints(copiesSpinner, c);
		copiesPanel.add(copiesSpinner);
		// Create check box.
		collateCheck = new JCheckBox();
		collateCheck.setText(ResourceUtil.getString(labels[34]));
		collateCheck.setMnemonic(ResourceUtil.getMnemonic(labels[31]));
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.set(1, 92, 1, 3);
		copiesGridLayout.setConstraints(collateCheck, c);
		copiesPanel.add(collateCheck);
		// Generate title label panel.
		JPanel copiesLabelPanel = new JPanel();
		AlignedFlowLayout layout = new AlignedFlowLayout(0);
		layout.setAlignment(SwingConstants.CENTER);
		layout.setGap(0);
		copiesLabelPanel.setLayout(layout);
		copiesLabelPanel.add(HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[24])));
		// Add panels to tab.
		generalTab.add(printerInfoPanel);
		// Declare label & associate with JRadioButtons.
		generalTab.add(HighlightLabel.createHintLabel(ResourceUtil.getString(labels[33])));
		generalTab.add(rangePanel);
		generalTab.add(copiesLabelPanel);
		generalTab.add(HighlightLabel.createHintLabel(ResourceUtil.getString(labels[15])));
		generalTab.add(copiesPanel);
		return generalTab;
	}

	/**
	 * Generate GUI for the Page Setup tab.
	 * 
	 * @return JPanel organized within an AlignedFlowLayout.
	 */
	private JPanel createPageSetupTab()
	{
		// Generate contents.
		JPanel setupPanel = new JPanel(new AlignedFlowLayout());
		// Put entire GUI into a flow layout.
		AlignedFlowLayout tabLayout = new AlignedFlowLayout(0);
		tabLayout.setAlignment(SwingConstants.WEST);
		setupPanel.setLayout(tabLayout);
		// Create container for paper-size and media-type data.
		JPanel mediaPanel = new JPanel();
		PaddedLayout mediaLayout = new PaddedLayout(3, 12, 6, 3, 3);
		mediaLayout.setColumnSpacing(2);
		mediaPanel.setLayout(mediaLayout);
		// Add a small rigid area.
		mediaPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Add 'paper size' label, complete with mnemonic.
		HighlightLabel sizeLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[62]));
		mediaPanel.add(sizeLabel);
		// Add a combo-box to list available paper sizes.
		mediaSizeBox = new ChoiceBox();
		mediaSizeBox.setPrototypeDisplayValue(labels[57]);
		sizeLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[46]));
		sizeLabel.setLabelFor(mediaSizeBox);
		mediaPanel.add(mediaSizeBox);
		// Add a small rigid area.
		mediaPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Add 'media type' label, complete with mnemonic.
		HighlightLabel papersLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(labels[44]));
		mediaPanel.add(papersLabel);
		// Add a combo-box to list available media types.
		mediaTypeBox = new ChoiceBox();
		mediaTypeBox.setPrototypeDisplayValue(labels[48]);
		papersLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[47]));
		papersLabel.setLabelFor(mediaTypeBox);
		mediaPanel.add(mediaTypeBox);
		// Create container for pagination radio buttons.
		JPanel paginationPanel = new JPanel();
		PaddedLayout paginationLayout = new PaddedLayout(2);
		paginationLayout.setVerticalAlignment(SwingConstants.CENTER);
		paginationLayout.setHorizontalAlignment(SwingConstants.LEFT);
		paginationPanel.setLayout(paginationLayout);
		// Add image for portrait option.
		paginationPanel.add(new JLabel(Icons.getPortraitIcon()));
		// Add radio button for 'portrait' option.
		portraitRadio = new JRadioButton();
		portraitRadio.setText(ResourceUtil.getString(labels[42]));
		portraitRadio.setMnemonic(ResourceUtil.getMnemonic(labels[55]));
		paginationPanel.add(portraitRadio);
		// Add image for 'landscape' option.
		paginationPanel.add(new JLabel(Icons.getLandscapeIcon()));
		// Add radio button for 'landscape' option.
		landscapeRadio = new JRadioButton();
		landscapeRadio.setText(ResourceUtil.getString(labels[63]));
		landscapeRadio.setMnemonic(ResourceUtil.getMnemonic(labels[56]));
		paginationPanel.add(landscapeRadio);
		// Organize pagination radio buttons.
		ButtonGroup paginationGroup = new ButtonGroup();
		paginationGroup.add(portraitRadio);
		paginationGroup.add(landscapeRadio);
		// Create container for side and top margin spinners.
		JPanel marginPanel = new JPanel(new PaddedLayout(8, 12, 6, 3, 3));
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Declare spinner for left margin.
		leftSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0D, 5000.0D, 0.1D));
		// Add 'left margin' label, complete with mnemonic.
		HighlightLabel leftLabel = HighlightLabel.createPlainLabel(ResourceUtil.getString(labels[41]));
		leftLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[61]));
		leftLabel.setLabelFor(leftSpinner);
		marginPanel.add(leftLabel);
		// Add spinner for left margin.
		marginPanel.add(leftSpinner);
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Declare spinner for right margin.
		rightSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0D, 5000.0D, 0.1D));
		// Add 'right margin' label, complete with mnemonic.
		HighlightLabel rightLabel = HighlightLabel.createPlainLabel(ResourceUtil.getString(labels[54]));
		rightLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[52]));
		rightLabel.setLabelFor(rightSpinner);
		marginPanel.add(rightLabel);
		// Add spinner for right margin.
		marginPanel.add(rightSpinner);
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Add radio button for metric units.
		metricRadio = new JRadioButton();
		metricRadio.setText(ResourceUtil.getString(labels[58]));
		metricRadio.setMnemonic(ResourceUtil.getMnemonic(labels[39]));
		marginPanel.add(metricRadio);
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Declare spinner for upper margin.
		topSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0D, 5000.0D, 0.1D));
		// Add 'upper margin' label, complete with mnemonic.
		HighlightLabel upperLabel = HighlightLabel.createPlainLabel(ResourceUtil.getString(labels[43]));
		upperLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[51]));
		upperLabel.setLabelFor(topSpinner);
		marginPanel.add(upperLabel);
		// Add spinner for upper margin.
		marginPanel.add(topSpinner);
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Declare spinner for lower margin.
		bottomSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0D, 5000.0D, 0.1D));
		// Add 'lower margin' label, complete with mnemonic.
		HighlightLabel lowerLabel = HighlightLabel.createPlainLabel(ResourceUtil.getString(labels[50]));
		lowerLabel.setDisplayedMnemonic(ResourceUtil.getMnemonic(labels[60]));
		lowerLabel.setLabelFor(bottomSpinner);
		marginPanel.add(lowerLabel);
		// Add spinner for lower margin.
		marginPanel.add(bottomSpinner);
		// Add a small rigid area.
		marginPanel.add(Box.createRigidArea(new Dimension(1, 0)));
		// Add radio button for imperial units.
		imperialRadio = new JRadioButton();
		imperialRadio.setText(ResourceUtil.getString(labels[40]));
		imperialRadio.setMnemonic(ResourceUtil.getMnemonic(labels[53]));
		marginPanel.add(imperialRadio);
		// Organize radio buttons.
		ButtonGroup unitsGroup = new ButtonGroup();
		unitsGroup.add(metricRadio);
		unitsGroup.add(imperialRadio);
		// Declare label & associate.
		setupPanel.add(HighlightLabel.createHintLabel(ResourceUtil.getString(labels[59])));
		setupPanel.add(mediaPanel);
		// Declare label & associate.
		setupPanel.add(HighlightLabel.createHintLabel(ResourceUtil.getString(labels[49])));
		setupPanel.add(paginationPanel);
		// Declare label & associate.
		setupPanel.add(HighlightLabel.createHintLabel(ResourceUtil.getString(labels[45])));
		setupPanel.add(marginPanel);
		return setupPanel;
	}

	/**
	 * Generate panel containing the dialog's buttons.
	 * 
	 * @return A container filled with widgets.
	 */
	private JPanel createButtonPanel()
	{
		// Create default button.
		printButton = new DialogButton(ResourceUtil.getString(labels[9]));
		printButton.setDefaultButton(true);
		printButton.addActionListener(new PrintActionListener(this));
		// Create cancel button.
		cancelButton = new JButton(ResourceUtil.getString(labels[8]));
		cancelButton.addActionListener(new CloseActionListener(this));
		// Create extra button.
		helpButton = new ExtraButton();
		// Add buttons to button panel.
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.add(printButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);
		return buttonPanel;
	}

	/**
	 * Add required listeners for widgets which need a response.
	 */
	private void addListeners()
	{
		// Add a listener for changes to the current selected printer.
		printerBox.addActionListener(new ReloadActionListener(this));
		// Add listeners to the 'custom range' option so it can enable or disable its text input field.
		customRangeRadio.addItemListener(new EnableWhenSelectedListener(this));
		// Add a listener to the metric units option.
		metricRadio.addItemListener(new RefreshListener(this));
		// Add listener to the copies spinner so it updates the collate check box.
		copiesSpinner.addChangeListener(new CopiesSpinnerListener(this));
	}

	/**
	 * Set default state for widgets and component parts.
	 */
	private void setDefaults()
	{
		metricRadio.setSelected(true);
		allPagesRadio.setSelected(true);
		portraitRadio.setSelected(true);
		topSpinner.setValue(DEFAULT_MARGIN);
		leftSpinner.setValue(DEFAULT_MARGIN);
		rightSpinner.setValue(DEFAULT_MARGIN);
		bottomSpinner.setValue(DEFAULT_MARGIN);
		copiesSpinner.setValue(ONE);
		pageRangeField.setEnabled(false);
		collateCheck.setSelected(true);
		collateCheck.setEnabled(false);
		printButton.setEnabled(selectedPrintService() != null);
		refreshAll();
	}

	/**
	 * Refresh status of the print process.
	 */
	final void refreshAll()
	{
		// Update status of printer job.
		new PrinterInfoLoader(this).start();
		new TrayMediaLoader(this).start();
		new SizeMediaLoader(this).start();
	}

	/**
	 * Update list of available paper sizes for the selected target.
	 */
	final void populateSizes(List<Media> sizes)
	{
		mediaSizeBox.removeAllItems();
		for (Iterator<Media> i = sizes.iterator(); i.hasNext();)
		{
			// Extract object.
			Media media = i.next();
			// Apply to combo-box.
			mediaSizeBox.addItem(media);
		}
		mediaSizeBox.setEnabled(!sizes.isEmpty());
	}

	/**
	 * Update list of available media types for the selected target.
	 */
	final void populateTrays(List<Media> tray)
	{
		mediaTypeBox.removeAllItems();
		for (Iterator<Media> i = tray.iterator(); i.hasNext();)
		{
			// Extract object.
			Media media = i.next();
			// Apply to combo-box.
			mediaTypeBox.addItem(media);
		}
		// No tray until the user picks one: a tray replaces the paper size in the job.
		mediaTypeBox.setSelectedIndex(-1);
		mediaTypeBox.setEnabled(!tray.isEmpty());
	}

	/**
	 * Create list of available printers to send output towards.
	 */
	private void populatePrinterNames()
	{
		// Gather a list of available service names.
		for (String name : printJob.getPrinterNames())
		{
			// Apply to combo-box.
			printerBox.addItem(name);
		}
		// Without a print service, say so in place of the printer's name.
		if (printerBox.getItemCount() == 0)
		{
			printerBox.addItem(ResourceUtil.getString("PrintDialog.noPrinter"));
			printerBox.setEnabled(false);
		}
	}

	/**
	 * Display details of the selected printer in the value labels.
	 */
	final void setValueLabels(List<String> parts)
	{
		firstValueLabel.setText(parts.get(0));
		secondValueLabel.setText(parts.get(1));
		thirdValueLabel.setText(parts.get(2));
		fourthValueLabel.setText(parts.get(3));
	}

	/**
	 * Reset the value labels to their default texts.
	 */
	final void resetValueLabels()
	{
		setValueLabels(Arrays.asList(new String[]{ResourceUtil.getString(labels[65]),
				ResourceUtil.getString(labels[67]), ResourceUtil.getString(labels[66]),
				ResourceUtil.getString(labels[64])}));
	}

	/**
	 * Get print service for selected target.
	 */
	final PrintService selectedPrintService()
	{
		return printJob.getPrintService(printerBox.getSelectedIndex());
	}

	/**
	 * Dispatch printing request to target device.
	 */
	final void print()
	{
		// Send parameters from the Dialog into the relevant fields within this PrinterJob.
		printJob.setCopies(((Integer)(copiesSpinner.getValue())).intValue());
		// Determine printer orientation.
		printJob.setLandscape(landscapeRadio.isSelected());
		// Determine printer units.
		printJob.setInMillimeters(metricRadio.isSelected());
		// Extract the selected page size from the combo box.
		printJob.setMediaSizeName((MediaSizeName)mediaSizeBox.getSelectedItem());
		// Extract the selected media type from the combo box.
		printJob.setMedia((Media)mediaTypeBox.getSelectedItem());
		// Obtain the page margins entered on this page.
		printJob.setMargins(((Double)leftSpinner.getValue()).doubleValue(),
				((Double)topSpinner.getValue()).doubleValue(), ((Double)rightSpinner.getValue()).doubleValue(),
				((Double)bottomSpinner.getValue()).doubleValue());
		// Obtain collation choice on this page.
		printJob.setCollate(collateCheck.isSelected());
		// The remaining code here is concerned with determining what to print and where;
		// that is, to file or printer.
		// If the 'print to file' option is selected, set up for file output.
		if (fileOutputCheck.isSelected())
		{
			JFileChooser fileChooser = new JFileChooser();
			if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				File capturePath = fileChooser.getSelectedFile();
				if ((!capturePath.getAbsolutePath().endsWith(labels[2]))
						&& (!capturePath.getAbsolutePath().endsWith(labels[6])))
				{
					capturePath = new File(capturePath.getAbsolutePath() + labels[7]);
					printJob.setDestination(capturePath.toURI());
				}
				else printJob.setDestination(capturePath.toURI());
			}
			else return;
		}
		else printJob.setDestination(null);
		// If the 'custom range' option is selected, use the range typed into the text field.
		if (customRangeRadio.isSelected())
		{
			if (isPageRangeValid())
			{
				printJob.setPageRanges(createPageRanges());
			}
			else
			{
				// Report the invalid range.
				JOptionPane.showMessageDialog(null,
						new String[]{ResourceUtil.getString(labels[1]), ResourceUtil.getString(labels[0])},
						ResourceUtil.getString(labels[4]), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else if (pageRangeRadio.isSelected())
		{
			if (startPage != 0) printJob.setPageRanges(new PageRanges(startPage));
		}
		try
		{
			// Now attempt to print.
			printJob.print(selectedPrintService());
		}
		catch (PrintException exception)
		{
			JOptionPane.showMessageDialog(null, new String[]{ResourceUtil.getString(labels[5]),
					exception.getMessage()}, ResourceUtil.getString(labels[3]), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// End dialog.
		dispose();
	}

	/**
	 * Scale margin values when the units are switched between metric and imperial.
	 */
	final void convertScaleUnits()
	{
		// Get the current margin values (in previous units).
		double top = ((Double)(topSpinner.getValue())).doubleValue();
		double bottom = ((Double)(bottomSpinner.getValue())).doubleValue();
		double left = ((Double)(leftSpinner.getValue())).doubleValue();
		double right = ((Double)(rightSpinner.getValue())).doubleValue();
		// Retrieve the selected units.
		if (!metricRadio.isSelected())
		{
			// Convert from metric to inches.
			topSpinner.setValue(top / DEFAULT_SCALE);
			bottomSpinner.setValue(bottom / DEFAULT_SCALE);
			leftSpinner.setValue(left / DEFAULT_SCALE);
			rightSpinner.setValue(right / DEFAULT_SCALE);
		}
		else
		{
			// Convert from inches to metric.
			topSpinner.setValue(top * DEFAULT_SCALE);
			bottomSpinner.setValue(bottom * DEFAULT_SCALE);
			leftSpinner.setValue(left * DEFAULT_SCALE);
			rightSpinner.setValue(right * DEFAULT_SCALE);
		}
	}

	/**
	 * Create 'page range' object from the custom range text.
	 */
	private PageRanges createPageRanges()
	{
		return new PageRanges(pageRangeField.getText());
	}

	/**
	 * Judge whether the range string entered is legal.
	 */
	private boolean isPageRangeValid()
	{
		if (pageRangeField.isEnabled() && (pageRangeField.getText().length() != 0))
		{
			for (int index = 0, lim = pageRangeField.getText().trim().length(); index < lim; index++)
			{
				char ch = pageRangeField.getText().trim().charAt(index);
				if (!(Character.isDigit(ch) || (ch == '-') || (ch == ','))) return false;
			}
			return true;
		}
		return false;
	}
	
	public static boolean sentinel;
}
