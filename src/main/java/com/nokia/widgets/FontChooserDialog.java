/*
 * A modal Swing dialog for choosing a font family, a size, bold and italic style and a text
 * colour, with a live preview of the result. Each constructor builds the font grid, then the
 * preview, then the OK/Cancel bar, and clamps the window to at most 600 by 600. The family list
 * shows one placeholder row until setVisible starts a loader thread; that thread gathers family
 * names and hands them to the event thread, which fills the list and enables OK. Document,
 * selection, focus and action listeners keep the text fields and lists in step and all end in
 * updatePreview. Callers read the result after the modal call returns; getSelectedFont and
 * getSelectedFontColor return null unless accept ran.
 */
package com.nokia.widgets;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.ButtonPanelLayout;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.TextFieldFactory;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

public class FontChooserDialog
		extends JDialog {
	/**
	 * Set by the name-field filter just before it selects a family row, so ListSelectionHandler
	 * leaves the user's partial text in the field instead of overwriting it with the full name;
	 * the handler clears it after one event.
	 */
	private boolean selectionSuppressed = false;

	/**
	 * Becomes true only in accept; cancel, Escape and the initial false value all make the getters
	 * return null.
	 */
	private boolean accepted;

	private PTextField fontNameField;
	private JList fontList;
	private PTextField sizeField;
	private JList sizeList;
	/**
	 * The field keeps its limits in two places, this document and the validator below, so
	 * setMinFontSize and setMaxFontSize must update both.
	 */
	private IntegerDocument sizeDocument;
	private RangeValidator sizeRangeFilter;
	private JButton okButton;
	private JButton cancelButton;

	private HighlightLabel colorLabel;
	ColorSwatchButton colorButton;
	/**
	 * Starting colour for the preview text and the swatch button; later colour changes live in the
	 * button, not here.
	 */
	private Color fontColor;

	JTextArea previewArea;
	/**
	 * Must be built before createPreviewPanel runs, because that method puts this text into the
	 * preview area.
	 */
	private String previewText;

	private JCheckBox boldCheckBox = null;
	private JCheckBox italicCheckBox = null;

	/**
	 * Inclusive bounds used by populateSizes, the size document and the validator; the setters
	 * keep both positive and min below max.
	 */
	private int maxFontSize = 100;
	private int minFontSize = 8;
	private static final int ICON_WIDTH = 60;

	/**
	 * Fallback size when no font is given or the size field does not hold a parsable integer.
	 */
	private static final int DEFAULT_FONT_SIZE = 12;
	/**
	 * Background thread that loads the available font family names.
	 */
	private Thread loaderThread;
	/**
	 * While true the family list holds only the placeholder row, so createFontPanel does not try
	 * to preselect the family; applyFontList clears it.
	 */
	private boolean loadingFontList = true;

	/**
	 * Font that is initially selected in the dialog.
	 */
	private Font selectedFont;

	/**
	 * Filled once by the static block; constructors and panel builders index it by position, so
	 * reordering the encoded literals shifts every use.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = {
				"#\\\030yu\034I\003p|", "\011R\024hZ'R\025o|=y\023}u ZT\177x!^\037pT!X\027sw&^", "\011R\024hZ'R\025o|=y\023}u ZT\177x!^\037p", "\011R\024hZ'R\025o|=y\023}u ZTsr", "\014X\024h|=",
				"\001R\010hq", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\003X\016h|=N", "\034R\017hq", "\014X\024h|=",
				"\011R\024hZ'R\025o|=y\023}u ZThp;Q\037", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\013T\035um<", "\013T\033pv(", "#T\024y7<X\012}k.I\025n", "\014X\024h|=",
				"\034R\017hq", "#T\024y7<X\012}k.I\025n", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\034X\024h|!^\037", "\011R\024hZ'R\025o|=y\023}u ZTom6Q\037", "\011R\024hZ'R\025o|=y\023}u ZTzv!I",
				"\011R\024hZ'R\025o|=y\023}u ZT~v#Y7r|\"R\024uz", "\011R\024hZ'R\025o|=y\023}u ZTum.Q\023\177T!X\027sw&^", "\011R\024hZ'R\025o|=y\023}u ZT~v#Y", "\011R\024hZ'R\025o|=y\023}u ZTop5X", "\011R\024hZ'R\025o|=y\023}u ZTum.Q\023\177",
				"v\004C", "\011R\024hZ'R\025o|=y\023}u ZTpv.Y\023r~", "\011R\024hZ'R\025o|=y\023}u ZT\177v#R\010", "\011R\024hZ'R\025o|=y\023}u ZThp;Q\037", "\034R\017hq",
				"\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\013T\035um<", "\013T\033pv(", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\003X\016h|=N", "\011R\024hZ'R\025o|=y\023}u ZTlk*K\023yn\034X\024h|!^\037", "\034R\017hq",
				"#T\024y7<X\012}k.I\025n", "\014X\024h|=", "\014X\024h|=", "#T\024y7<X\012}k.I\025n" };
		// "labelStyle", "FontChooserDialog.cancelMnemonic", "FontChooserDialog.cancel", "FontChooserDialog.ok", "Center", "North", "FontChooserDialog.preview", "FontChooserDialog.previewLetters", "South", "Center", "FontChooserDialog.title", "FontChooserDialog.previewDigits", "Dialog", "line.separator", "Center", "South", "line.separator", "FontChooserDialog.previewSentence", "FontChooserDialog.style", "FontChooserDialog.font", "FontChooserDialog.boldMnemonic", "FontChooserDialog.italicMnemonic", "FontChooserDialog.bold", "FontChooserDialog.size", "FontChooserDialog.italic", "999", "FontChooserDialog.loading", "FontChooserDialog.color", "FontChooserDialog.title", "South", "FontChooserDialog.previewDigits", "Dialog", "FontChooserDialog.previewLetters", "FontChooserDialog.previewSentence", "South", "line.separator", "Center", "Center", "line.separator"
		STRINGS = new String[encoded.length];
		// Decodes in array order, so STRINGS[i] always comes from encoded[i].
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
	}

	/**
	 * Reverses the XOR masking applied to the string table.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask cycles through five fixed values by character position, for example
			// positions 0 and 5 both use 79 and position 1 uses 61; XOR undoes itself, so running
			// the same cycle over plain text gives the encoded form.
			switch (i % 5) {
			case 0:
				mask = 79;
				break;
			case 1:
				mask = 61;
				break;
			case 2:
				mask = 122;
				break;
			case 3:
				mask = 28;
				break;
			default:
				mask = 25;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * No owner, font or colour, so all three fall back to their defaults in the main constructor.
	 */
	public FontChooserDialog() {
		this((Window) null, null, null);
	}

	public FontChooserDialog(Window w) {
		this(w, null, null);
	}

	public FontChooserDialog(Window w, Font selFont) {
		this(w, selFont, null);
	}

	/**
	 * Main constructor: the font falls back from the argument to the owner's font to a plain
	 * 12-point default, and the colour falls back to a look-and-feel value.
	 */
	public FontChooserDialog(Window w, Font selFont, Color selColor) {
		super(w);
		// Joins three resource strings with a system property value between each pair to form the
		// preview text.
		this.previewText = ResourceUtil.getString(STRINGS[17])
				+ System.getProperty(STRINGS[13]) + ResourceUtil.getString(STRINGS[7])
				+ System.getProperty(STRINGS[16]) + ResourceUtil.getString(STRINGS[11]);

		// Being modal, setVisible(true) blocks until accept or cancel disposes the dialog, which
		// is when callers read the result.
		setModal(true);
		setTitle(ResourceUtil.getString(STRINGS[10]));
		getContentPane().setLayout(new BorderLayout());

		if ((selFont == null) && (w != null)) {
			selFont = w.getFont();
		}
		if (selFont == null) {
			selFont = new Font(STRINGS[12], Font.PLAIN,
					DEFAULT_FONT_SIZE);
		}
		this.selectedFont = selFont;

		if (selColor == null) {
			this.fontColor = WidgetLookAndFeel.getControlInfo();
		} else {
			this.fontColor = selColor;
		}

		// Order matters: createFontPanel must run before createPreviewPanel, because the latter
		// calls updatePreview, which reads the family list, size field and checkboxes.
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(22, 22, 20, 22));
		JPanel tablePanel = createFontPanel();
		mainPanel.add(tablePanel, STRINGS[14]);

		JPanel previewPanel = createPreviewPanel();
		mainPanel.add(previewPanel, STRINGS[15]);

		getContentPane().add(mainPanel, STRINGS[9]);

		// createButtonPanel also makes OK the root pane's default button, but OK stays disabled
		// until the font list has loaded.
		JPanel buttonPanel = createButtonPanel();
		getContentPane().add(STRINGS[8], buttonPanel);

		// Escape anywhere in the focused window runs cancel, just like the Cancel button.
		previewPanel.registerKeyboardAction(new CancelActionListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Each dimension is clamped on its own after packing, so a packed 720 by 450 window
		// becomes 600 by 450.
		pack();
		Dimension size = getSize();
		if ((size.width > 600) || (size.height > 600)) {
			if (size.width > 600) {
				size.width = 600;
			}
			if (size.height > 600) {
				size.height = 600;
			}
			setSize(size);
		}

		Frame frame = JOptionPane.getFrameForComponent(w);
		setLocationRelativeTo(frame);
	}

	/**
	 * Frame variant: modal through the super call, defaults the colour to black instead of the
	 * look-and-feel value, uses wider side insets, and takes its table entries from other indices.
	 */
	public FontChooserDialog(Frame f, Font selFont, Color selColor) {
		super(f, true);
		this.previewText = ResourceUtil.getString(STRINGS[33])
				+ System.getProperty(STRINGS[38]) + ResourceUtil.getString(STRINGS[32])
				+ System.getProperty(STRINGS[35]) + ResourceUtil.getString(STRINGS[30]);
		setTitle(ResourceUtil.getString(STRINGS[28]));

		getContentPane().setLayout(new BorderLayout());

		if ((selFont == null) && (f != null)) {
			selFont = f.getFont();
		}
		if (selFont == null) {
			selFont = new Font(STRINGS[31], Font.PLAIN,
					DEFAULT_FONT_SIZE);
		}
		this.selectedFont = selFont;

		if (selColor == null) {
			this.fontColor = Color.black;
		} else {
			this.fontColor = selColor;
		}

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(20, 26, 20, 26));
		JPanel tablePanel = createFontPanel();
		mainPanel.add(tablePanel, STRINGS[36]);

		JPanel previewPanel = createPreviewPanel();
		mainPanel.add(previewPanel, STRINGS[29]);

		getContentPane().add(mainPanel, STRINGS[37]);

		JPanel buttonPanel = createButtonPanel();
		getContentPane().add(STRINGS[34], buttonPanel);

		previewPanel.registerKeyboardAction(new CancelActionListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		pack();
		Dimension size = getSize();
		if ((size.width > 600) || (size.height > 600)) {
			if (size.width > 600) {
				size.width = 600;
			}
			if (size.height > 600) {
				size.height = 600;
			}
			setSize(size);
		}

		Frame frame = JOptionPane.getFrameForComponent(f);
		setLocationRelativeTo(frame);
	}

	/**
	 * Builds a three-column GridBag: column 0 holds the family label, field and list, column 1 the
	 * size label, field and list, and column 2 the style label over a panel of checkboxes and
	 * colour swatch. Only the family column has horizontal weight, and only the family list has
	 * vertical weight.
	 */
	private JPanel createFontPanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());

		// Typing filters the list through FontFilterListener, and losing focus restores the full
		// selected family name through FontFieldFocusHandler.
		this.fontNameField = new PTextField();
		this.fontNameField.addFocusListener(new FontFieldFocusHandler());
		this.fontNameField.setValidateOnFocusLost(true);
		this.fontNameField.addDocumentListener(new FontFilterListener());

		// A single placeholder row stands in until applyFontList replaces the model with the
		// loaded names.
		this.fontList = new JList(new Object[] {ResourceUtil.getString(STRINGS[26])});
		this.fontList.setVisibleRowCount(8);

		GridBagConstraints fontTitleLabelConstraints = new GridBagConstraints();
		fontTitleLabelConstraints.gridx = 0;
		fontTitleLabelConstraints.gridy = 0;
		fontTitleLabelConstraints.weightx = 0.0D;
		fontTitleLabelConstraints.fill = GridBagConstraints.NONE;
		fontTitleLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		fontTitleLabelConstraints.insets = new Insets(0, 0, 6, 12);

		HighlightLabel fontHintLabel = HighlightLabel.createHintLabel(ResourceUtil
				.getString(STRINGS[19]));
		tablePanel.add(fontHintLabel, fontTitleLabelConstraints);

		GridBagConstraints fontNameConstraints = new GridBagConstraints();
		fontNameConstraints.gridx = 0;
		fontNameConstraints.gridy = 1;
		fontNameConstraints.weightx = 1.0D;
		fontNameConstraints.fill = GridBagConstraints.HORIZONTAL;
		fontNameConstraints.anchor = GridBagConstraints.NORTHWEST;
		fontNameConstraints.insets = new Insets(0, 0, 6, 12);

		tablePanel.add(this.fontNameField, fontNameConstraints);

		GridBagConstraints fontListConstraints = new GridBagConstraints();
		fontListConstraints.gridx = 0;
		fontListConstraints.gridy = 2;
		fontListConstraints.fill = GridBagConstraints.BOTH;
		fontListConstraints.anchor = GridBagConstraints.NORTHWEST;
		fontListConstraints.weightx = 1.0D;
		fontListConstraints.weighty = 1.0D;
		fontListConstraints.insets = new Insets(0, 0, 12, 12);

		JScrollPane fontListScrollPane = new JScrollPane(this.fontList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		tablePanel.add(fontListScrollPane, fontListConstraints);

		if (!this.loadingFontList) {
			this.fontList.setSelectedValue(this.selectedFont.getFamily(), true);
			this.fontNameField.setText(this.selectedFont.getFamily());
		}

		// The factory field gets a fresh IntegerDocument and a RangeValidator with the same
		// bounds, so typed input is limited by the document and range-checked when focus is lost.
		this.sizeField = TextFieldFactory.createIntegerField(this.minFontSize, this.maxFontSize);
		this.sizeDocument = new IntegerDocument(this.minFontSize,
				this.maxFontSize);
		this.sizeField.setDocument(this.sizeDocument);
		this.sizeRangeFilter = new RangeValidator(this.minFontSize,
				this.maxFontSize);
		this.sizeField.addValidationListener(this.sizeRangeFilter);
		this.sizeField.setValidateOnFocusLost(true);
		this.sizeField.addDocumentListener(new SizePreviewListener());

		this.sizeList = new JList();
		// A fixed prototype value sets the list cell width without measuring every entry.
		this.sizeList.setPrototypeCellValue(STRINGS[25]);
		this.sizeList.setVisibleRowCount(8);
		// The list must be filled before the current size is selected below.
		populateSizes();

		GridBagConstraints fontSizeLabelConstraints = new GridBagConstraints();
		fontSizeLabelConstraints.gridx = 1;
		fontSizeLabelConstraints.gridy = 0;
		fontSizeLabelConstraints.weightx = 0.0D;
		fontSizeLabelConstraints.weighty = 0.0D;
		fontSizeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		fontSizeLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		fontSizeLabelConstraints.insets = new Insets(0, 0, 6, 12);
		HighlightLabel sizeLabel = HighlightLabel.createHintLabel(ResourceUtil
				.getString(STRINGS[23]));
		tablePanel.add(sizeLabel, fontSizeLabelConstraints);

		GridBagConstraints fontSizeFieldConstraints = new GridBagConstraints();
		fontSizeFieldConstraints.gridx = 1;
		fontSizeFieldConstraints.gridy = 1;
		fontSizeFieldConstraints.weightx = 0.0D;
		fontSizeFieldConstraints.weighty = 0.0D;
		fontSizeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		fontSizeFieldConstraints.anchor = GridBagConstraints.NORTH;
		fontSizeFieldConstraints.insets = new Insets(0, 0, 6, 12);
		tablePanel.add(this.sizeField, fontSizeFieldConstraints);

		GridBagConstraints fontSizeListConstraints = new GridBagConstraints();
		fontSizeListConstraints.gridx = 1;
		fontSizeListConstraints.gridy = 2;
		fontSizeListConstraints.fill = GridBagConstraints.BOTH;
		fontSizeListConstraints.anchor = GridBagConstraints.NORTH;
		fontSizeListConstraints.weightx = 0.0D;
		fontSizeListConstraints.weighty = 0.0D;
		fontSizeListConstraints.insets = new Insets(0, 0, 12, 12);

		JScrollPane sizeScrollPane = new JScrollPane(this.sizeList);
		sizeScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		sizeScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		tablePanel.add(sizeScrollPane, fontSizeListConstraints);

		// Matches by string; a size that is not one of the stepped entries, such as 13, selects no
		// row, but the field still shows 13.
		this.sizeList
				.setSelectedValue(String.valueOf(this.selectedFont.getSize()),
						true);
		// This setText reaches SizePreviewListener, which defers its work with invokeLater, so the
		// preview update runs only after the constructor has created the preview area.
		this.sizeField.setText(String.valueOf(this.selectedFont.getSize()));

		// Selection listeners are attached after the initial selections, so those selections do
		// not call updatePreview before the preview area exists.
		ListSelectionHandler listSelectionHandler = new ListSelectionHandler();
		this.fontList.addListSelectionListener(listSelectionHandler);
		this.sizeList.addListSelectionListener(listSelectionHandler);

		GridBagConstraints stylePanelConstraints = new GridBagConstraints();
		stylePanelConstraints.gridx = 2;
		stylePanelConstraints.gridy = 0;
		stylePanelConstraints.weightx = 0.0D;
		stylePanelConstraints.fill = GridBagConstraints.NONE;
		stylePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		stylePanelConstraints.insets = new Insets(0, 0, 6, 0);
		HighlightLabel styleHintLabel = HighlightLabel.createHintLabel(ResourceUtil
				.getString(STRINGS[18]));
		tablePanel.add(styleHintLabel, stylePanelConstraints);

		JPanel stylePanel = new JPanel(new AlignedFlowLayout(0, 0, 0, 0));

		this.boldCheckBox = new JCheckBox(ResourceUtil.getString(STRINGS[22]));
		this.boldCheckBox.setMnemonic(ResourceUtil.getMnemonic(STRINGS[20]));
		this.boldCheckBox.addActionListener(new OptionChangeListener());
		// The checkboxes start out matching the style of the initial font.
		if (this.selectedFont.isBold()) {
			this.boldCheckBox.setSelected(true);
		}
		stylePanel.add(this.boldCheckBox);

		this.italicCheckBox = new JCheckBox(ResourceUtil.getString(STRINGS[24]));
		this.italicCheckBox.setMnemonic(ResourceUtil.getMnemonic(STRINGS[21]));
		this.italicCheckBox.addActionListener(new OptionChangeListener());
		if (this.selectedFont.isItalic()) {
			this.italicCheckBox.setSelected(true);
		}
		stylePanel.add(this.italicCheckBox);

		this.colorLabel = HighlightLabel.createTitleLabel(ResourceUtil
				.getString(STRINGS[27]));

		this.colorButton = new ColorSwatchButton(this.fontColor);
		this.colorButton.setIconWidth(ICON_WIDTH);
		this.colorButton.addActionListener(new ForegroundColorListener(this));

		stylePanel.add(Box.createVerticalStrut(6));
		stylePanel.add(this.colorLabel);
		stylePanel.add(this.colorButton);
		GridBagConstraints stylePanelConstraints2 = new GridBagConstraints();
		stylePanelConstraints2.gridx = 2;
		stylePanelConstraints2.gridy = 1;
		stylePanelConstraints2.weightx = 0.0D;
		stylePanelConstraints2.weighty = 0.0D;
		// REMAINDER lets the style panel span the field and list rows beside the other two
		// columns.
		stylePanelConstraints2.gridheight = GridBagConstraints.REMAINDER;
		stylePanelConstraints2.anchor = GridBagConstraints.NORTHWEST;
		stylePanelConstraints2.fill = GridBagConstraints.NONE;
		stylePanelConstraints2.gridx = 2;
		stylePanelConstraints2.insets = new Insets(0, 0, 12, 0);
		tablePanel.add(stylePanel, stylePanelConstraints2);

		return tablePanel;
	}

	/**
	 * OK and Cancel share one listener class, which dispatches on the event source; OK starts
	 * disabled and applyFontList enables it.
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new ButtonPanelLayout());
		buttonPanel.putClientProperty(STRINGS[0], LabelStyles.BUTTON_PANEL);

		buttonPanel.setBorder(WidgetBorders.topStripeBorder());

		this.okButton = new JButton(ResourceUtil.getString(STRINGS[3]));
		this.okButton.addActionListener(new ButtonActionListener());
		this.okButton.setEnabled(false);
		getRootPane().setDefaultButton(this.okButton);

		buttonPanel.add(this.okButton);

		this.cancelButton = new JButton(ResourceUtil.getString(STRINGS[2]));
		this.cancelButton.setMnemonic(ResourceUtil.getMnemonic(STRINGS[1]));
		this.cancelButton.addActionListener(new ButtonActionListener());
		buttonPanel.add(this.cancelButton);

		return buttonPanel;
	}

	/**
	 * The preview uses a white background whatever the colour, and gets four rows only for fonts
	 * under 30 points; larger fonts size the area from its content.
	 */
	private JPanel createPreviewPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(6, 6));

		this.previewArea = new JTextArea(this.previewText);
		this.previewArea.setForeground(this.fontColor);
		this.previewArea.setOpaque(true);
		if (this.selectedFont.getSize() < 30) {
			this.previewArea.setRows(4);
		}
		this.previewArea
				.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		this.previewArea.setBackground(Color.white);
		JScrollPane previewScrollPane = new JScrollPane(this.previewArea);
		previewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		previewScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		JPanel previewHolder = new JPanel(new BorderLayout());
		previewHolder.add(previewScrollPane);

		HighlightLabel heading = HighlightLabel.createHintLabel(ResourceUtil.getString(STRINGS[6]));
		panel.add(heading, STRINGS[5]);

		// Applies the current family, size and style to the preview; this works only because
		// createFontPanel has already run.
		updatePreview();

		panel.add(STRINGS[4], previewHolder);

		return panel;
	}

	/**
	 * Each call, including setVisible(false), starts a new loader thread; it has to start before
	 * super.setVisible, because for a modal dialog that call blocks until the dialog closes.
	 */
	public void setVisible(boolean visible) {
		this.loaderThread = new FontLoaderThread();
		this.loaderThread.start();
		super.setVisible(visible);
	}

	/**
	 * Replaces the preview area's text directly; the previewText field keeps the built-in text.
	 */
	public void setPreviewText(String previewText) {
		this.previewArea.setText(previewText);
	}

	public void setFontColorSelectionVisible(boolean visible) {
		this.colorLabel.setVisible(visible);
		this.colorButton.setVisible(visible);
	}

	/**
	 * The step grows at exact thresholds: 1 up to 10, then 2 up to 20, 4 up to 48, 6 up to 72, 8
	 * up to 96, then 12. With 8 to 100 that gives 8, 9, 10, 12 ... 20, 24 ... 48, 54 ... 72, 80,
	 * 88, 96; the next value, 108, exceeds the maximum. Each step divides the gap to the next
	 * threshold, so from any minimum every threshold within range is hit exactly.
	 */
	protected void populateSizes() {
		Vector values = new Vector();
		int increment = 1;
		for (int i = this.minFontSize; i <= this.maxFontSize; i += increment) {
			values.add(Integer.toString(i));

			if ((i == 10)) {
				increment = 2;
			}
			if ((i == 20)) {
				increment = 4;
			}
			if ((i == 48)) {
				increment = 6;
			}
			if ((i == 72)) {
				increment = 8;
			}
			if ((i == 96)) {
				increment = 12;
			}
		}
		this.sizeList.setModel(new FontSizeListModel(this, values));
	}

	/**
	 * Ignored unless the new maximum is positive and above the current minimum; otherwise updates
	 * both validators and rebuilds the size list.
	 */
	public void setMaxFontSize(int max) {
		if ((max > this.minFontSize) && (max > 0)) {
			this.maxFontSize = max;
			this.sizeRangeFilter.setMaximum(max);
			this.sizeDocument.setMaxValue(max);
			populateSizes();
		}
	}

	/**
	 * Ignored unless the new minimum is positive and below the current maximum; the size field
	 * text is left as it is.
	 */
	public void setMinFontSize(int min) {
		if ((min < this.maxFontSize) && (min > 0)) {
			this.minFontSize = min;
			this.sizeRangeFilter.setMinimum(this.minFontSize);
			this.sizeDocument.setMinValue(this.minFontSize);
			populateSizes();
		}
	}

	/**
	 * Marks the result as valid, interrupts a loader that is still running and disposes the
	 * dialog, which lets the blocked modal call return.
	 */
	public void accept() {
		this.accepted = true;
		if ((this.loaderThread != null) && (this.loaderThread.isAlive())) {
			this.loaderThread.interrupt();
		}
		dispose();
	}

	/**
	 * Same shutdown as accept, but the getters will return null.
	 */
	public void cancel() {
		this.accepted = false;
		if ((this.loaderThread != null) && (this.loaderThread.isAlive())) {
			this.loaderThread.interrupt();
		}
		dispose();
	}

	/**
	 * Only stores the font; after construction it still takes effect through applyFontList, which
	 * copies its family and size into the fields once loading finishes.
	 */
	public void setSelectedFont(Font font) {
		this.selectedFont = font;
	}

	/**
	 * The family comes from the list selection, the size from the field (falling back to 12 if it
	 * does not parse), and the style adds PLAIN 0, BOLD 1 and ITALIC 2, so both boxes give 3.
	 */
	public Font getSelectedFont() {
		if (!this.accepted) {
			return null;
		}

		int selectedSize = DEFAULT_FONT_SIZE;
		try {
			selectedSize = Integer.parseInt(this.sizeField.getText());
		} catch (Exception e) {
		}

		int selectedStyle = Font.PLAIN;
		if (this.boldCheckBox.isSelected()) {
			selectedStyle += Font.BOLD;
		}
		if (this.italicCheckBox.isSelected()) {
			selectedStyle += Font.ITALIC;
		}

		return new Font((String) this.fontList.getSelectedValue(),
				selectedStyle, selectedSize);
	}

	/**
	 * Reads the swatch button rather than fontColor, so colours changed through the button
	 * listener are returned.
	 */
	public Color getSelectedFontColor() {
		if (!this.accepted) {
			return null;
		}

		return this.colorButton.getColor();
	}

	/**
	 * Updates the swatch and the preview together; fontColor is not changed.
	 */
	public void setSelectedFontColor(Color color) {
		this.colorButton.setColor(color);
		this.previewArea.setForeground(color);
	}

	/**
	 * Builds the font the same way as getSelectedFont, without the accepted check, and applies it
	 * to the preview area.
	 */
	protected void updatePreview() {
		String fontFamily = (String) this.fontList.getSelectedValue();

		int fontSize = DEFAULT_FONT_SIZE;
		try {
			fontSize = Integer.parseInt(this.sizeField.getText());
		} catch (Exception e) {
		}

		int fontStyle = Font.PLAIN;
		if (this.boldCheckBox.isSelected()) {
			fontStyle += Font.BOLD;
		}
		if (this.italicCheckBox.isSelected()) {
			fontStyle += Font.ITALIC;
		}

		this.previewArea.setFont(new Font(fontFamily, fontStyle, fontSize));
	}

	/**
	 * Runs the font-name lookup off the event thread and hands the result back through
	 * invokeLater, because Swing components are touched only on the event thread.
	 */
	private class FontLoaderThread
			extends Thread {
		/**
		 * Written on the loader thread and read on the event thread only after the invokeLater
		 * handoff; it stays null if the lookup throws.
		 */
		private Vector<String> fontNames;

		/**
		 * Entry 2 is used as a class name, and entries 0 and 1 as names of no-argument methods.
		 */
		private static final String[] LOADER_STRINGS;

		static {
			String[] encoded = { "9\034SW)=\030K\\4?\011Or%-<Im/,\026Iv#0\015", "9\034SZ0?\020Kz$2\034at(*?Fv/2\000iz+;\012", "4\030Qzh?\016S5\001,\030Ws/=\012bu07\013Hu+;\027S" };
			// "getLocalGraphicsEnvironment", "getAvailableFontFamilyNames", "java.awt.GraphicsEnvironment"
			LOADER_STRINGS = new String[encoded.length];
			for (int i = 0; i < encoded.length; i++) {
				LOADER_STRINGS[i] = decode(encoded[i]);
			}
		}

		/**
		 * Reverses the XOR masking applied to the string table.
		 */
		private static String decode(String encoded) {
			// Same scheme as the outer decode, but with a different five-value mask cycle.
			char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 5) {
				case 0:
					mask = 94;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 27;
					break;
				default:
					mask = 70;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			return new String(chars).intern();
		}

		private FontLoaderThread() {
			// Runs on the constructing thread, so the flag is already set before the thread
			// starts.
			FontChooserDialog.this.loadingFontList = true;
		}

		public void run() {
			try {
				// Loads the class by name, calls its static no-argument method (null target), then
				// calls the second method on that result to get a String array.
				Class env = Class.forName(LOADER_STRINGS[2]);

				Object envObj = env.getMethod(LOADER_STRINGS[0],
						null).invoke(null, null);

				String[] fontList = (String[]) env.getMethod(LOADER_STRINGS[1],
						null).invoke(envObj, null);

				this.fontNames = new Vector(fontList.length);
				for (int i = 0; i < fontList.length; i++) {
					this.fontNames.addElement(fontList[i]);
					// Yields after each name so a long list does not monopolise the CPU while the
					// dialog is painting.
					Thread.yield();
				}
			} catch (Exception e) {
				// On failure the trace is printed and the handoff below still runs.
				e.printStackTrace();
			}

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					FontChooserDialog.FontLoaderThread.this.applyFontList();
				}
			});
		}

		/**
		 * Replaces the placeholder rows, enables OK, and resets both fields from selectedFont.
		 * Setting the name field fires FontFilterListener, which selects the first family whose
		 * name starts with that family name; this is how the initial family gets selected.
		 */
		protected void applyFontList() {
			FontChooserDialog.this.fontList.setListData(this.fontNames);
			FontChooserDialog.this.okButton.setEnabled(true);
			FontChooserDialog.this.fontNameField
					.setText(FontChooserDialog.this.selectedFont.getFamily());
			FontChooserDialog.this.sizeField.setText(String
					.valueOf(FontChooserDialog.this.selectedFont.getSize()));
			FontChooserDialog.this.loadingFontList = false;
		}
	}

	private class ButtonActionListener
			implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Dispatch is by identity of the source, so one class serves both buttons.
			if (e.getSource() == FontChooserDialog.this.okButton) {
				FontChooserDialog.this.accept();
			}

			if (e.getSource() == FontChooserDialog.this.cancelButton)
				FontChooserDialog.this.cancel();
		}
	}

	private class ListSelectionHandler
			implements ListSelectionListener {
		/**
		 * A family selection copies the name into the field unless the filter caused it, then
		 * clears the suppression flag and returns. A size selection copies the value into the size
		 * field. Both paths refresh the preview.
		 */
		public void valueChanged(ListSelectionEvent e) {
			Object source = e.getSource();

			if (source == FontChooserDialog.this.fontList) {
				String newFamily = (String) FontChooserDialog.this.fontList
						.getSelectedValue();
				if ((newFamily != null)
						&& (!FontChooserDialog.this.selectionSuppressed)) {
					FontChooserDialog.this.fontNameField.setText(newFamily);
				}
				FontChooserDialog.this.selectionSuppressed = false;
				FontChooserDialog.this.updatePreview();
				return;
			}

			if (source == FontChooserDialog.this.sizeList) {
				String newSize = (String) FontChooserDialog.this.sizeList
						.getSelectedValue();
				if (newSize != null) {
					FontChooserDialog.this.sizeField.setText(newSize);
				}
			}
			FontChooserDialog.this.updatePreview();
		}
	}

	private class FontFieldFocusHandler
			implements FocusListener {
		/**
		 * Temporary focus loss, such as switching windows, keeps the typed text; a permanent loss
		 * replaces a partial prefix like "ari" with the full name of the selected family.
		 */
		public void focusLost(FocusEvent e) {
			if (e.isTemporary()) {
				return;
			}
			if ((FontChooserDialog.this.fontList != null)
					&& (FontChooserDialog.this.fontNameField != null)
					&& (FontChooserDialog.this.fontList.getSelectedValue() != null)) {
				FontChooserDialog.this.fontNameField
						.setText(FontChooserDialog.this.fontList
								.getSelectedValue().toString());
			}
		}

		public void focusGained(FocusEvent e) {
		}
	}

	private class OptionChangeListener
			implements ActionListener {
		/**
		 * Both checkboxes use this listener, so toggling either only refreshes the preview.
		 */
		public void actionPerformed(ActionEvent e) {
			FontChooserDialog.this.updatePreview();
		}
	}

	private class CancelActionListener
			implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			FontChooserDialog.this.cancel();
		}
	}

	private class FontFilterListener
			implements DocumentListener {
		/**
		 * The work is deferred because Swing forbids changing a document during its own
		 * notification; selecting a row here could otherwise write back into the field through
		 * ListSelectionHandler.
		 */
		public void changedUpdate(DocumentEvent e) {
			SwingUtilities.invokeLater(new Runnable(){

				public void run() {
					try {
						// The match is a case-insensitive prefix test; empty text matches and
						// selects the first row, and text that matches nothing leaves the
						// selection as it was.
						String prefix = e.getDocument().getText(0, e.getDocument().getLength()).toLowerCase();
						ListModel model = FontChooserDialog.this.fontList.getModel();

						int labelCount = model.getSize();

						for (int i = 0; i < labelCount; i++) {
							String fontName = (String)model.getElementAt(i);

							if (fontName.toLowerCase().startsWith(prefix)) {
								// Set immediately before the selection so that the event it fires
								// keeps the user's partial text in the field.
								FontChooserDialog.this.selectionSuppressed = true;
								FontChooserDialog.this.fontList.setSelectedIndex(i);
								FontChooserDialog.this.fontList.ensureIndexIsVisible(i);
								FontChooserDialog.this.updatePreview();
								break;
							}
						}
					} catch (BadLocationException ex) {
						ex.printStackTrace();
					}
				}
			});
		}

		/**
		 * Insertions and removals go through the same prefix search.
		 */
		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}
	}

	private class SizePreviewListener
			implements DocumentListener {
		/**
		 * Deferred like the family filter; the typed size selects the equal string in the size
		 * list, and text with no matching entry, such as 13, leaves no row selected while the
		 * field keeps its value.
		 */
		public void changedUpdate(DocumentEvent e) {
			SwingUtilities.invokeLater(new Runnable(){

				public void run() {
					try {
						String sizeText = e.getDocument().getText(0, e.getDocument().getLength());

						FontChooserDialog.this.sizeList.setSelectedValue(sizeText, true);

						FontChooserDialog.this.updatePreview();
					} catch (BadLocationException ex) {
						ex.printStackTrace();
					}
				}
			});
		}

		/**
		 * Typing and deleting digits both resync the list and the preview.
		 */
		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}
	}

}
