/*
 * A Swing panel that builds a chart from a title, up to three axis models, a legend and a
 * GraphPanel, and keeps the view in step with a DataSet it listens to. Settings live in a
 * key-value property map seeded with defaults. buildLayout reads that map to place its children in
 * a GridBagLayout, and refresh tears down and rebuilds the layout when an axis, the title or a
 * property changes. Data arrives as SeriesView lists or as a DataSet, whose series events add,
 * replace or drop views and rescale the axes through updateAxes. Mouse handling offers a
 * right-click menu for CSV, clipboard and image export, plus a left-drag zoom that slices the
 * series and pushes the prior state on a stack that undoZoom pops.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.labels.TransparentTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Acts as both the chart and its host: LegendPanel, LegendItem, AxisLabel, GraphPanel and the
 * export and undo helpers receive this instance and call back into it. The constructor's
 * buildLayout must finish before other methods run, because most of them reach graphPanel,
 * legendPanel or the axis labels, and those exist only once it has run.
 */
public class ModelProvider extends JPanel implements com.nokia.widgets.chart.Chart, com.nokia.widgets.chart.ChartHost, PropertyChangeListener, com.nokia.widgets.chart.data.SeriesListener, ClipboardOwner, MouseListener, MouseMotionListener {
   /**
    * Either a String or a Component. A String is swapped for a JLabel the first time addTitle
    * runs, so later layouts reuse that label. A title of any other type is kept but never added to
    * the panel.
    */
   private Object title;
   private AxisModel xAxisModel;
   private AxisModel yLeftAxisModel;
   private AxisModel yRightAxisModel;
   /**
    * Views currently drawn and listed in the legend. getGraphModels returns this same list object,
    * so callers see later changes to it.
    */
   private List<SeriesView> graphModels;
   /**
    * Outer holder placed in the main grid; its visibility and border decide whether legend space
    * appears at all.
    */
   private JPanel legendContainer;
   /**
    * Inner grid of LegendItem children, refilled by layoutLegendItems. updateLegend and
    * clearGraphs detach each item before removing it.
    */
   private JPanel legendPanel;
   private Border emptyBorder;
   private GraphPanel graphPanel;
   private JLabel xAxisLabel;
   private AxisLabel yLeftAxisLabel;
   private AxisLabel yRightAxisLabel;
   /**
    * Defaults merged with caller values, keyed by entries of strings. Several reads unbox the
    * stored value as a Boolean directly, so such a key must hold a non-null Boolean or the read
    * throws.
    */
   private Map properties;
   /**
    * When false, refresh does nothing, so property, axis and title changes pile up until
    * setAutomaticRepaintEnabled(true) rebuilds once. The zoom code also passes this value as the
    * flag that subscribes the panel to a new data set.
    */
   private boolean automaticRepaint;
   /**
    * Only stored and returned by its accessors here.
    */
   private com.nokia.widgets.chart.Axis2 customRenderer;
   /**
    * LegendItems from the latest layoutLegendItems pass, kept so propertyChange can restyle them
    * without walking the panel.
    */
   private List legendItems;
   /**
    * Aggregate of the series on screen. replaceModels swaps it for a fresh DataSet, and only the
    * setDataSet overloads subscribe this panel to it.
    */
   private com.nokia.widgets.chart.data.DataSet dataSet;
   /**
    * Renderer shared by views built from plain DataSeries; it is dropped whenever the data set is
    * detached.
    */
   private com.nokia.widgets.chart.Axis2 dataRenderer;
   /**
    * Distinct renderers of the current views, rebuilt by replaceModels. Mouse motion is forwarded
    * to each one that is a MouseMotionListener.
    */
   private Set<com.nokia.widgets.chart.Axis2> activeRenderers;
   /**
    * Passed to each SeriesView created from data-set events or zoom results.
    */
   private boolean stacked;
   private ModelProvider.ColorSwatch colorSwatch;
   private JPopupMenu contextMenu;
   /**
    * True from the first drag event until applyZoom runs.
    */
   private boolean selecting;
   /**
    * First drag point, in graph-panel coordinates, because only the graph panel has this panel as
    * a motion listener.
    */
   private Point dragStart;
   /**
    * Bottom entry is the state before any zoom and the top entry is the state before the latest
    * zoom. While it holds anything, buildLayout adds the undo buttons.
    */
   private Stack<ModelProvider.ZoomState> zoomHistory;
   private JPanel buttonPanel;
   /**
    * Global switch read by several branches below that blank axis labels, change axis factories or
    * alter the zoom and undo handling.
    */
   public static boolean debugMode = false;
   /**
    * Filled once by the static initializer. Property keys, menu and button labels, a format name
    * and other names used below are read from it by fixed index.
    */
   private static final String[] strings;

   /**
    * Steps run in a required order. Defaults go in first so that caller properties override them.
    * buildLayout then reads those properties and creates the graph panel, legend and labels. Only
    * after that are the axis, mouse and theme listeners attached, since they can trigger refresh.
    * A null properties map leaves the defaults alone.
    */
   public ModelProvider(Object title, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel, Map properties) {
      super(new GridBagLayout(), true);
      this.graphModels = new ArrayList();
      this.emptyBorder = BorderFactory.createEmptyBorder();
      this.properties = new HashMap();
      this.automaticRepaint = true;
      this.legendItems = new ArrayList();
      // Views built before any data set arrives are stacked.
      this.stacked = true;
      this.zoomHistory = new Stack();
      this.title = title;
      this.xAxisModel = xAxisModel;
      this.yLeftAxisModel = yLeftAxisModel;
      this.yRightAxisModel = yRightAxisModel;
      this.activeRenderers = new HashSet();
      this.putDefaultProperties();
      if (properties != null) {
         this.setChartProperties(properties);
      }

      this.buildLayout();
      if (this.xAxisModel != null) {
         this.xAxisModel.addAxisListener(this);
      }

      if (this.yLeftAxisModel != null) {
         this.yLeftAxisModel.addAxisListener(this);
      }

      if (this.yRightAxisModel != null) {
         this.yRightAxisModel.addAxisListener(this);
      }

      // Registers for clicks on the panel itself; buildLayout registers the graph panel for clicks
      // and motion, so clicks on either one reach mouseClicked.
      this.addMouseListener(this);
      // Theme changes arrive as property-change events and are handled by propertyChange.
      WidgetLookAndFeel.addThemeListener(this);
   }

   /**
    * Same as the main constructor with default properties only.
    */
   public ModelProvider(Object title, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel) {
      this(title, xAxisModel, yLeftAxisModel, yRightAxisModel, (Map)null);
   }

   /**
    * Drops all views and listeners through clearGraphs, then resets the graph panel's own state.
    */
   public void reset() {
      this.clearGraphs();
      this.graphPanel.reset();
   }

   /**
    * Picks axis kinds from the first record of the first series only, on the assumption that all
    * records share its value types. It then rebuilds the left y axis (orientation 0) and the x
    * axis (orientation 2) from every value in the set. Each setAxis call refreshes, so one call
    * can rebuild the layout twice. An empty set, or a first series with no points, leaves the axes
    * as they are.
    */
   public void updateAxes(com.nokia.widgets.chart.data.DataSet dataSet) {
      if (dataSet.getSeries().size() > 0 && dataSet.getSeries().get(0).getPointCount() > 0) {
         com.nokia.widgets.chart.data.DataRecord dr = dataSet.getSeries().get(0).getPoints().get(0);
         if (dr != null) {
            // Double and Float map to a ranged scale, Date to a date scale and Long to a checked
            // scale. Anything else, such as Integer or String, goes to the plain factory. The
            // current label text carries over into the new axis.
            if (dr.getYValue() instanceof Double || dr.getYValue() instanceof Float) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createRangedChart(0, this.yLeftAxisLabel.getText(), dataSet.getAllYValues()));
            } else if (dr.getYValue() instanceof Date) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createDateChart(0, this.yLeftAxisLabel.getText(), dataSet.getAllYValues()));
            } else if (dr.getYValue() instanceof Long) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createCheckedChart(0, this.yLeftAxisLabel.getText(), dataSet.getAllYValues()));
               if (debugMode) {
                  this.setAxis(com.nokia.widgets.chart.AxisScale.createChart(0, this.yLeftAxisLabel.getText(), dataSet.getAllYValues()));
               }
            } else {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createChart(0, this.yLeftAxisLabel.getText(), dataSet.getAllYValues()));
            }

            // The x axis follows the same type rules, using the first record's x value and all x
            // values of the set.
            if (dr.getXValue() instanceof Double || dr.getXValue() instanceof Float) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createRangedChart(2, this.xAxisLabel.getText(), dataSet.getAllXValues()));
            } else if (dr.getXValue() instanceof Date) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createDateChart(2, this.xAxisLabel.getText(), dataSet.getAllXValues()));
            } else if (dr.getXValue() instanceof Long) {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createCheckedChart(2, this.xAxisLabel.getText(), dataSet.getAllXValues()));
            } else {
               this.setAxis(com.nokia.widgets.chart.AxisScale.createChart(2, this.xAxisLabel.getText(), dataSet.getAllXValues()));
            }
         }
      }

   }

   /**
    * Unsubscribes from any listened data set first, so its events stop rebuilding these views.
    * replaceModels then builds a fresh DataSet that nothing listens to.
    */
   public void setGraphModels(List<SeriesView> graphModels) {
      if (this.dataSet != null) {
         this.dataSet.removeListener(this);
         this.dataSet = null;
         this.dataRenderer = null;
      }

      this.replaceModels(graphModels);
   }

   /**
    * Wraps each series of newSet in a SeriesView that uses the one given renderer. replaceModels
    * runs before the fields are assigned because it overwrites dataSet with its own aggregate;
    * assigning newSet afterwards keeps the caller's set. The repaint flag only decides whether
    * this panel subscribes to newSet's events.
    */
   public void setDataSet(com.nokia.widgets.chart.data.DataSet newSet, boolean stacked, com.nokia.widgets.chart.Axis2 renderer, boolean repaint) {
      if (this.dataSet != null) {
         this.dataSet.removeListener(this);
      }

      Iterator iterator = newSet.getSeries().iterator();
      List models = new ArrayList();

      while(iterator.hasNext()) {
         com.nokia.widgets.chart.data.DataSeries series = (com.nokia.widgets.chart.data.DataSeries)iterator.next();
         models.add(new SeriesView(series, stacked, renderer));
      }

      this.replaceModels(models);
      this.dataSet = newSet;
      this.dataRenderer = renderer;
      this.stacked = stacked;
      if (repaint) {
         this.dataSet.addListener(this);
      }

   }

   /**
    * Variant for sets of DataSeries2, where each series carries its own renderer. Elements of any
    * other type are skipped, so a set of plain DataSeries yields no views. dataRenderer keeps its
    * previous value.
    */
   public void setDataSet(com.nokia.widgets.chart.data.DataSet newSet, boolean stacked, boolean repaint) {
      if (this.dataSet != null) {
         this.dataSet.removeListener(this);
      }

      Iterator iterator = newSet.getSeries().iterator();
      List models = new ArrayList();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (element instanceof com.nokia.widgets.chart.data.DataSeries2) {
            com.nokia.widgets.chart.data.DataSeries2 series = (com.nokia.widgets.chart.data.DataSeries2)element;
            models.add(new SeriesView(series, stacked, series.getAxis()));
         }
      }

      this.replaceModels(models);
      this.dataSet = newSet;
      this.stacked = stacked;
      if (repaint) {
         this.dataSet.addListener(this);
      }

   }

   /**
    * Initialises the view's renderer with this host before the view is drawn, then appends the
    * view.
    */
   public void addGraphModel(SeriesView model) {
      model.getAxis().init(this);
      this.graphModels.add(model);
      this.updateLegend();
      this.graphPanel.repaint();
      // Titles identify series here. A series that came from the listened set through
      // onSeriesAdded is found by title and is not added to the set a second time.
      if (this.dataSet != null && this.dataSet.findSeries(model.getSeries().getTitle()) == null) {
         this.dataSet.addSeries(model.getSeries());
      }

   }

   /**
    * Removes only the first view whose name matches. The break is needed because removing from the
    * list while its iterator continues would throw ConcurrentModificationException. An unknown
    * label leaves the list unchanged but still rebuilds the legend.
    */
   public void removeGraphModel(String label) {
      Iterator iterator = this.graphModels.iterator();

      while(iterator.hasNext()) {
         SeriesView model = (SeriesView)iterator.next();
         if (model.getName().equals(label)) {
            this.graphModels.remove(model);
            break;
         }
      }

      this.updateLegend();
      this.graphPanel.repaint();
   }

   /**
    * Swaps the x axis without a full layout rebuild: only the label text and the graph panel's
    * axis change. A null model blanks the label.
    */
   public void setXAxisModel(AxisModel xAxisModel) {
      this.xAxisModel = xAxisModel;
      if (this.xAxisModel != null) {
         this.xAxisLabel.setText(this.xAxisModel.getAxisLabel());
         if (debugMode) {
            this.xAxisLabel.setText("");
         }
      } else {
         this.xAxisLabel.setText("");
      }

      this.graphPanel.setXAxisModel(this.xAxisModel);
   }

   /**
    * Same pattern for the left y axis: the label text and the graph panel's axis are updated in
    * place.
    */
   public void setYLeftAxisModel(AxisModel yLeftAxisModel) {
      this.yLeftAxisModel = yLeftAxisModel;
      if (this.yLeftAxisModel != null) {
         this.yLeftAxisLabel.setText(this.yLeftAxisModel.getAxisLabel());
         if (debugMode) {
            this.yLeftAxisLabel.setText("");
         }
      } else {
         this.yLeftAxisLabel.setText("");
      }

      this.graphPanel.setYLeftAxisModel(this.yLeftAxisModel);
   }

   /**
    * Same pattern for the right y axis.
    */
   public void setYRightAxisModel(AxisModel yRightAxisModel) {
      this.yRightAxisModel = yRightAxisModel;
      if (this.yRightAxisModel != null) {
         this.yRightAxisLabel.setText(this.yRightAxisModel.getAxisLabel());
         if (debugMode) {
            this.yRightAxisLabel.setText("");
         }
      } else {
         this.yRightAxisLabel.setText("");
      }

      this.graphPanel.setYRightAxisModel(this.yRightAxisModel);
   }

   public void setCustomRenderer(com.nokia.widgets.chart.Axis2 customRenderer) {
      this.customRenderer = customRenderer;
   }

   public com.nokia.widgets.chart.Axis2 getCustomRenderer() {
      return this.customRenderer;
   }

   public List<SeriesView> getGraphModels() {
      return this.graphModels;
   }

   /**
    * Merges into the current map without refreshing. Keys missing from newProperties keep their
    * values, and a null map throws from putAll.
    */
   public void setChartProperties(Map newProperties) {
      this.properties.putAll(newProperties);
   }

   public Object getChartProperty(Object key) {
      return this.properties.get(key);
   }

   /**
    * Repaints only when painting is switched back on, so the graph catches up at once.
    */
   public void setGraphPaintingEnabled(boolean enabled) {
      this.graphPanel.setGraphPaintingEnabled(enabled);
      if (enabled) {
         this.graphPanel.repaint();
      }

   }

   /**
    * Null only before buildLayout has created the graph panel.
    */
   public AccessibleContext getChartAccessibleContext() {
      return this.graphPanel == null ? null : this.graphPanel.getAccessibleContext();
   }

   /**
    * Applies to the LegendItems now in the panel; items created by a later layoutLegendItems pass
    * are not affected by this call.
    */
   public void setEditingEnabled(boolean enabled) {
      for(int i = 0; i < this.legendPanel.getComponents().length; i++) {
         Component c = this.legendPanel.getComponents()[i];
         if (c instanceof LegendItem) {
            LegendItem item = (LegendItem)c;
            item.setEditingEnabled(enabled);
         }
      }

   }

   public void repaintGraph() {
      this.graphPanel.repaint();
   }

   /**
    * Rebuilds every child from scratch. removeAll runs first, then buildLayout creates a new
    * GraphPanel and new labels, so any reference held to the old ones goes stale. The legend is
    * filled after the layout because buildLayout only creates an empty legend panel.
    */
   public void refresh() {
      if (this.automaticRepaint) {
         this.removeAll();
         this.buildLayout();
         this.updateLegend();
         this.graphPanel.repaint();
         this.repaint();
      }

   }

   /**
    * Shows the legend only when there are views and the Boolean under strings[65] is true;
    * otherwise the container is hidden and its border removed. Old items are detached before
    * removal, then layoutLegendItems adds new ones.
    */
   protected void updateLegend() {
      if (!this.graphModels.isEmpty() && (Boolean)this.properties.get(strings[65])) {
         for(int i = 0; i < this.legendPanel.getComponentCount(); i++) {
            ((LegendItem)this.legendPanel.getComponent(i)).detach();
         }

         this.legendPanel.removeAll();
         this.layoutLegendItems();
         // When the Boolean under strings[64] is true the container gets an empty border;
         // otherwise it keeps whatever border it already had.
         if ((Boolean)this.properties.get(strings[64])) {
            this.legendContainer.setBorder(this.emptyBorder);
         }

         this.legendPanel.setVisible(true);
         this.legendContainer.setVisible(true);
         // revalidate is needed so the grid recomputes sizes for the newly added items.
         this.legendContainer.revalidate();
         this.legendContainer.repaint();
      } else {
         this.legendContainer.setBorder((Border)null);
         this.legendPanel.setVisible(false);
         this.legendContainer.setVisible(false);
      }

   }

   /**
    * Replaces all views at once and rebuilds the aggregate DataSet from their series, in order.
    * Each renderer is initialised with this host and recorded in activeRenderers. Because that is
    * a Set, a renderer shared by several views appears there once.
    */
   protected void replaceModels(List<SeriesView> models) {
      this.graphModels.clear();
      this.activeRenderers.clear();
      this.graphModels.addAll(models);
      this.dataSet = new com.nokia.widgets.chart.data.DataSet();

      for(int i = 0; i < this.graphModels.size(); i++) {
         this.graphModels.get(i).getAxis().init(this);
         this.activeRenderers.add(this.graphModels.get(i).getAxis());
         this.dataSet.addSeries(this.graphModels.get(i).getSeries());
      }

      this.updateLegend();
      this.graphPanel.repaint();
   }

   /**
    * Seeds the map before caller properties are merged in. Keys are compared by value, so a later
    * read under a different index reaches one of these entries only when the table texts at the
    * two indexes are equal. setChartProperties or setProperty can replace any of these entries.
    */
   private void putDefaultProperties() {
      this.properties.put(strings[48], com.nokia.widgets.chart.ChartDefaults.KEY_48_DEFAULT);
      this.properties.put(strings[22], com.nokia.widgets.chart.ChartDefaults.KEY_22_DEFAULT);
      this.properties.put(strings[35], com.nokia.widgets.chart.ChartDefaults.KEY_35_DEFAULT);
      this.properties.put(strings[6], com.nokia.widgets.chart.ChartDefaults.KEY_6_DEFAULT);
      this.properties.put(strings[41], com.nokia.widgets.chart.ChartDefaults.KEY_41_DEFAULT);
      this.properties.put(strings[51], com.nokia.widgets.chart.ChartDefaults.KEY_51_DEFAULT);
      this.properties.put(strings[49], com.nokia.widgets.chart.ChartDefaults.KEY_49_DEFAULT);
      this.properties.put(strings[36], com.nokia.widgets.chart.ChartDefaults.KEY_36_DEFAULT);
      this.properties.put(strings[39], com.nokia.widgets.chart.ChartDefaults.KEY_39_DEFAULT);
      this.properties.put(strings[42], Boolean.TRUE);
      this.properties.put(strings[2], com.nokia.widgets.chart.ChartDefaults.KEY_2_DEFAULT);
      this.properties.put(strings[52], com.nokia.widgets.chart.ChartDefaults.KEY_52_DEFAULT);
      this.properties.put(strings[46], com.nokia.widgets.chart.ChartDefaults.KEY_46_DEFAULT);
      this.properties.put(strings[27], com.nokia.widgets.chart.ChartDefaults.KEY_27_DEFAULT);
      this.properties.put(strings[53], com.nokia.widgets.chart.ChartDefaults.KEY_53_DEFAULT);
      this.properties.put(strings[30], Boolean.FALSE);
      this.properties.put(strings[40], Boolean.FALSE);
      this.properties.put(strings[14], com.nokia.widgets.chart.ChartDefaults.KEY_14_DEFAULT);
      this.properties.put(strings[37], com.nokia.widgets.chart.ChartDefaults.KEY_37_DEFAULT);
      this.properties.put(strings[32], com.nokia.widgets.chart.ChartDefaults.KEY_32_DEFAULT);
      this.properties.put(strings[38], com.nokia.widgets.chart.ChartDefaults.KEY_38_DEFAULT);
      this.properties.put(strings[23], com.nokia.widgets.chart.ChartDefaults.KEY_23_DEFAULT);
      this.properties.put(strings[43], com.nokia.widgets.chart.ChartDefaults.KEY_43_DEFAULT);
      this.properties.put(strings[29], com.nokia.widgets.chart.ChartDefaults.KEY_29_DEFAULT);
      this.properties.put(strings[13], com.nokia.widgets.chart.ChartDefaults.KEY_13_DEFAULT);
      this.properties.put(strings[50], com.nokia.widgets.chart.ChartDefaults.KEY_50_DEFAULT);
      this.properties.put(strings[18], com.nokia.widgets.chart.ChartDefaults.KEY_18_DEFAULT);
      this.properties.put(strings[24], 1);
      this.properties.put(strings[10], com.nokia.widgets.chart.ChartDefaults.KEY_10_DEFAULT);
      this.properties.put(strings[25], com.nokia.widgets.chart.ChartDefaults.KEY_25_DEFAULT);
      this.properties.put(strings[31], com.nokia.widgets.chart.ChartDefaults.KEY_31_DEFAULT);
      this.properties.put(strings[20], com.nokia.widgets.chart.ChartDefaults.KEY_20_DEFAULT);
      this.properties.put(strings[12], com.nokia.widgets.chart.ChartDefaults.KEY_12_DEFAULT);
      this.properties.put(strings[8], com.nokia.widgets.chart.ChartDefaults.KEY_8_DEFAULT);
      this.properties.put(strings[11], com.nokia.widgets.chart.ChartDefaults.KEY_11_DEFAULT);
      this.properties.put(strings[33], com.nokia.widgets.chart.ChartDefaults.KEY_33_DEFAULT);
      this.properties.put(strings[44], strings[3]);
      this.properties.put(strings[34], com.nokia.widgets.chart.ChartDefaults.KEY_34_DEFAULT);
      this.properties.put(strings[28], com.nokia.widgets.chart.ChartDefaults.KEY_28_DEFAULT);
      this.properties.put(strings[45], strings[26]);
      this.properties.put(strings[15], Boolean.TRUE);
      this.properties.put(strings[47], Boolean.TRUE);
      this.properties.put(strings[19], com.nokia.widgets.chart.ChartDefaults.KEY_19_DEFAULT);
      this.properties.put(strings[7], com.nokia.widgets.chart.ChartDefaults.KEY_7_DEFAULT);
      // A 12-pixel margin on every side, used by buildLayout for the outer insets of the title,
      // labels and legend.
      this.properties.put(strings[16], new Insets(12, 12, 12, 12));
      this.properties.put(strings[9], Color.WHITE);
      this.properties.put(strings[5], strings[4]);
      this.properties.put(strings[21], Boolean.TRUE);
      this.properties.put(strings[17], Boolean.FALSE);
   }

   /**
    * Places children on a grid. Base columns are 0 for the left label, 1 for the graph, 2 for the
    * right label and 3 for a right-hand legend. Base rows are 0 for the title, 1 for the label
    * strip and undo buttons, 2 for the graph, 3 for the x label and 4 for a bottom legend. A left
    * legend adds 1 to each later column. Two of the positions add 1 to each row below the title.
    * This keeps the graph between its labels.
    */
   private void buildLayout() {
      Color bg = (Color)this.getChartProperty(strings[69]);
      Insets insets = (Insets)this.getChartProperty(strings[73]);
      JPanel labelPanel = new JPanel();
      labelPanel.setOpaque(false);
      labelPanel.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.insets = new Insets(0, 10, 0, 10);
      constraints.anchor = GridBagConstraints.WEST;
      // Swatch colour comes from strings[75]; it may be replaced below once the label strip is
      // known to be shown.
      this.colorSwatch = new ModelProvider.ColorSwatch(25, 25, (Color)this.getChartProperty(strings[75]));
      TransparentTextArea textLabel = new TransparentTextArea((String)this.getChartProperty(strings[80]));
      this.colorSwatch.setMinimumSize(new Dimension(20, 20));
      labelPanel.setBackground(Color.WHITE);
      labelPanel.add(this.colorSwatch, constraints);
      ++constraints.gridx;
      constraints.weightx = 0.9D;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      labelPanel.add(textLabel, constraints);
      this.legendContainer = new JPanel(new GridBagLayout());
      this.legendContainer.setBackground(bg);
      this.legendPanel = new LegendPanel(this, new GridBagLayout());
      this.legendPanel.setBackground(bg);
      // getProperty reads the same map as getChartProperty; the wider padding applies only when
      // that entry is exactly Boolean.TRUE.
      if (Boolean.TRUE.equals(this.getProperty(strings[76]))) {
         this.legendPanel.setBorder(BorderFactory.createEmptyBorder(6, 12, 4, 12));
         if (debugMode) {
            this.legendPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
         }
      } else {
         this.legendPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      }

      this.legendContainer.add(this.legendPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
      // The position string is compared with four table entries. Any other non-null value puts the
      // legend below the x label. The value must not be null, since compareTo is called with it as
      // the argument.
      String pos = (String)this.getChartProperty(strings[67]);
      int gridXOffset = 0;
      int gridYOffset = 0;
      if (strings[72].compareTo(pos) == 0) {
         this.add(this.legendContainer, new GridBagConstraints(3, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, insets.right), 0, 0));
      } else if (strings[68].compareTo(pos) == 0) {
         this.add(this.legendContainer, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, insets.left, 0, 0), 0, 0));
         // Legend on the left: for example, the left label moves to column 1, the graph to 2 and
         // the right label to 3.
         gridXOffset = 1;
      } else if (strings[77].compareTo(pos) == 0) {
         this.add(this.legendContainer, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
         gridYOffset = 1;
      } else if (strings[79].compareTo(pos) == 0) {
         // At this position the legend anchors to the east of its cell until a zoom exists, and to
         // the south after that.
         int anchor = this.zoomHistory.isEmpty() ? GridBagConstraints.EAST : GridBagConstraints.SOUTH;
         this.add(this.legendContainer, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, anchor, GridBagConstraints.NONE, new Insets(0, 0, 0, insets.right), 0, 0));
         gridYOffset = 1;
      } else {
         this.add(this.legendContainer, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, insets.bottom, 0), 0, 0));
      }

      this.setBackground(bg);
      this.addTitle(insets, gridXOffset, gridYOffset);
      // The label strip appears only when both Boolean properties are true and the x axis has at
      // least one data-point mark. Once both properties are true, the x axis must be non-null.
      if (Boolean.valueOf((Boolean)this.getChartProperty(strings[71])).booleanValue() && Boolean.valueOf((Boolean)this.getChartProperty(strings[74])).booleanValue() && this.xAxisModel.getDataPoints() != null && this.xAxisModel.getDataPoints().size() > 0) {
         Color swatchColor = (Color)this.getChartProperty(strings[78]);
         // Sets the nested class's private field directly; the new colour shows when the swatch
         // next paints.
         this.colorSwatch.color = swatchColor;
         this.add(labelPanel, new GridBagConstraints(0 + gridXOffset, 1 + gridYOffset, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      }

      // Undo buttons exist only while zoomHistory holds a state, so the rebuild after the last
      // undo removes them.
      if ((Boolean)this.getChartProperty(strings[70]) && !this.zoomHistory.isEmpty()) {
         this.buttonPanel = this.createButtonPanel();
         this.add(this.buttonPanel, new GridBagConstraints(1 + gridXOffset, 1 + gridYOffset, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      }

      // A new GraphPanel is made on every layout and registered again for mouse events; removeAll
      // has already discarded the previous one.
      this.graphPanel = new GraphPanel(this, this.xAxisModel, this.yLeftAxisModel, this.yRightAxisModel);
      this.add(this.graphPanel, new GridBagConstraints(1 + gridXOffset, 2 + gridYOffset, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      this.graphPanel.addMouseMotionListener(this);
      this.graphPanel.addMouseListener(this);
      // The labels are created after the graph panel, and updateFonts, which styles them, has to
      // come last.
      this.addYLeftAxisLabel(insets, gridXOffset, gridYOffset);
      this.addYRightAxisLabel(insets, gridXOffset, gridYOffset);
      this.addXAxisLabel(insets, gridXOffset, gridYOffset);
      this.updateFonts();
   }

   /**
    * The title spans the full width in row 0, shifted only by gridXOffset. Its bottom inset is 0
    * when the legend container is visible at the time of the call and 12 otherwise.
    */
   protected void addTitle(Insets insets, int gridXOffset, int gridYOffset) {
      int top = this.legendContainer.isVisible() ? 0 : 12;
      if (this.title instanceof String) {
         this.title = new JLabel((String)this.title);
         ((JLabel)this.title).setForeground(new Color(0, 0, 102));
         this.add((JLabel)this.title, new GridBagConstraints(0 + gridXOffset, 0, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(insets.top, insets.left, top, 0), 0, 0));
      } else if (this.title instanceof Component) {
         this.add((Component)this.title, new GridBagConstraints(0 + gridXOffset, 0, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(insets.top, insets.left, top, 0), 0, 0));
      }

   }

   /**
    * The text is blank when there is no x axis or when the Boolean under strings[0] is true. A
    * fresh JLabel replaces the field on each layout.
    */
   protected void addXAxisLabel(Insets insets, int gridXOffset, int gridYOffset) {
      if (this.xAxisModel != null && !(Boolean)this.getChartProperty(strings[0])) {
         this.xAxisLabel = new JLabel(this.xAxisModel.getAxisLabel());
      } else {
         this.xAxisLabel = new JLabel("");
      }

      this.add(this.xAxisLabel, new GridBagConstraints(1 + gridXOffset, 3 + gridYOffset, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, insets.bottom, 0), 0, 0));
   }

   /**
    * Unlike the left label, no property hides this one; only a missing right axis leaves it blank.
    */
   protected void addYRightAxisLabel(Insets insets, int gridXOffset, int gridYOffset) {
      if (this.yRightAxisModel != null) {
         this.yRightAxisLabel = new AxisLabel(this.yRightAxisModel.getAxisLabel(), false, this);
      } else {
         this.yRightAxisLabel = new AxisLabel("", false, this);
      }

      this.add(this.yRightAxisLabel, new GridBagConstraints(2 + gridXOffset, 2 + gridYOffset, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, insets.right), 0, 0));
   }

   /**
    * The text is blank when there is no left axis or when the Boolean under strings[1] is true.
    */
   protected void addYLeftAxisLabel(Insets insets, int gridXOffset, int gridYOffset) {
      if (this.yLeftAxisModel != null && !(Boolean)this.getChartProperty(strings[1])) {
         this.yLeftAxisLabel = new AxisLabel(this.yLeftAxisModel.getAxisLabel(), false, this);
      } else {
         this.yLeftAxisLabel = new AxisLabel("", false, this);
      }

      this.add(this.yLeftAxisLabel, new GridBagConstraints(0 + gridXOffset, 2 + gridYOffset, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, insets.left, 0, 0), 0, 0));
   }

   /**
    * Adds the look-and-feel size offset to the configured point sizes; for example, a 12-point
    * font with an offset of 2 becomes 14 points. The title is styled only when it is a Component,
    * and the three axis labels must already exist.
    */
   private void updateFonts() {
      if (this.title instanceof Component) {
         Font titleFont = (Font)this.getChartProperty(strings[60]);
         titleFont = titleFont.deriveFont((float)(titleFont.getSize() + WidgetLookAndFeel.getFontSizeOffset()));
         ((Component)this.title).setForeground((Color)this.getChartProperty(strings[63]));
         ((Component)this.title).setFont(titleFont);
      }

      Font labelFont = (Font)this.getChartProperty(strings[62]);
      labelFont = labelFont.deriveFont((float)(labelFont.getSize() + WidgetLookAndFeel.getFontSizeOffset()));
      Color labelColor = (Color)this.getChartProperty(strings[61]);
      this.xAxisLabel.setForeground(labelColor);
      this.yLeftAxisLabel.setForeground(labelColor);
      this.yRightAxisLabel.setForeground(labelColor);
      this.xAxisLabel.setFont(labelFont);
      this.yLeftAxisLabel.setFont(labelFont);
      this.yRightAxisLabel.setFont(labelFont);
   }

   /**
    * Fills the legend column by column: gridy grows until it reaches rowsPerColumn, then resets
    * while gridx advances. Without a configured count, more than 8 views give size/4+1 columns
    * when that is at most 4, and the default count otherwise. For example, 10 views give 3 columns
    * of 4 rows, while 20 views fall back to the default.
    */
   private void layoutLegendItems() {
      GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0);
      int columnCount = com.nokia.widgets.chart.ChartDefaults.DEFAULT_LEGEND_COLUMNS;
      if (this.properties.get(strings[55]) != null) {
         columnCount = ((Integer)this.properties.get(strings[54])).intValue();
      } else if (this.graphModels.size() > 8) {
         int columns = this.graphModels.size() / 4 + 1;
         columnCount = columns <= 4 ? columns : columnCount;
      }

      List graphs = new ArrayList(this.graphModels);
      int graphCount = graphs.size();
      // Ceiling division: 10 views in 3 columns give 10/3 = 3 with a remainder, so 4 rows.
      int rowsPerColumn = graphCount % columnCount == 0 ? graphCount / columnCount : graphCount / columnCount + 1;
      // Unless the Boolean under strings[56] is true, views are listed last-first. Reversing a
      // copy leaves graphModels in its own order.
      if (!((Boolean)this.properties.get(strings[56])).booleanValue()) {
         Collections.reverse(graphs);
      }

      this.legendItems.clear();

      for(int i = 0; i < graphs.size(); i++) {
         SeriesView model = (SeriesView)graphs.get(i);
         LegendItem legendItem = new LegendItem(this, model);
         legendItem.setToolTipText(model.getLabel());
         this.legendItems.add(legendItem);
         this.legendPanel.add(legendItem, c);
         ++c.gridy;
         // The inset is chosen after gridy advances but before any wrap, so it follows the column
         // just filled. In the 10-view example, the first item of the last column still gets 8
         // pixels and the rest get none.
         if (c.gridx == columnCount - 1) {
            c.insets = new Insets(0, 0, 0, 0);
         } else {
            c.insets = new Insets(0, 0, 0, 8);
         }

         if (c.gridy == rowsPerColumn) {
            c.gridy = 0;
            ++c.gridx;
         }
      }

   }

   /**
    * Rebuilds only on a real change as judged by equals. A missing key or a null old value always
    * stores and refreshes, and a null new value over an existing entry refreshes too, since
    * equals(null) is false.
    */
   @Override
   public void setProperty(String name, Object value) {
      Object old = this.properties.get(name);
      if (old == null || !old.equals(value)) {
         this.properties.put(name, value);
         this.refresh();
      }

   }

   @Override
   public JPanel getPanel() {
      return this;
   }

   /**
    * Returns the live map, so edits made through it skip refresh.
    */
   @Override
   public Map getProperties() {
      return this.properties;
   }

   /**
    * Orientation 2 is the x axis, 0 the left y axis and 1 the right one. Any other value changes
    * no field but still refreshes. For those three cases the argument must be an AxisModel, or the
    * cast throws.
    */
   @Override
   public void setAxis(com.nokia.widgets.chart.Axis axis) {
      int orientation = axis.getOrientation();
      if (orientation == 2) {
         this.xAxisModel = (AxisModel)axis;
      } else if (orientation == 0) {
         this.yLeftAxisModel = (AxisModel)axis;
      } else if (orientation == 1) {
         this.yRightAxisModel = (AxisModel)axis;
      }

      this.refresh();
   }

   @Override
   public Object getProperty(String key) {
      return this.getProperties().get(key);
   }

   /**
    * Only a switch from false to true refreshes, catching up on changes skipped while it was off.
    */
   @Override
   public void setAutomaticRepaintEnabled(boolean value) {
      boolean oldValue = this.automaticRepaint;
      this.automaticRepaint = value;
      if (value && !oldValue) {
         this.refresh();
      }

   }

   /**
    * Uses the same orientation mapping as setAxis and returns null for any other value.
    */
   @Override
   public com.nokia.widgets.chart.Axis getAxis(int orientation) {
      return orientation == 2 ? this.xAxisModel : (orientation == 0 ? this.yLeftAxisModel : (orientation == 1 ? this.yRightAxisModel : null));
   }

   /**
    * Off the event thread, the work goes to ImageExportTask through invokeAndWait, which blocks
    * until it finishes; invokeAndWait itself throws when called on the event thread, hence the
    * check. Any exception ends the call without reporting. The file name is used as given, and the
    * format name comes from strings[59].
    */
   @Override
   public void exportImage(String fileName) {
      if (!SwingUtilities.isEventDispatchThread()) {
         // Rendering has to happen on the event dispatch thread.
         try {
            SwingUtilities.invokeAndWait(new ImageExportTask(this, fileName));
            return;
         } catch (Exception e) {
            return;
         }
      }

      try {
         ImageIO.write((BufferedImage)this.renderToImage(), strings[59], new File(fileName));
      } catch (IOException e) {
      }

   }

   /**
    * A panel that has never been laid out has width 0. In that case it is sized to its preferred
    * size and validated under the tree lock, so its children have bounds before painting; a hidden
    * chart preferring 600x400 gives a 600x400 image. Opacity is forced on during the paint so the
    * background fills the image, then restored.
    */
   @Override
   public Image renderToImage() {
      Dimension size = this.getSize();
      if (size.width == 0) {
         size = this.getPreferredSize();
         this.setSize(size);
         synchronized (this.getTreeLock()) {
            this.validateTree();
         }
      }

      boolean wasOpaque = this.isOpaque();
      this.setOpaque(true);
      BufferedImage bi = com.nokia.widgets.util.ImageUtil.createImage(size.width, size.height);
      Graphics2D g2 = bi.createGraphics();
      g2.setClip(new Rectangle(0, 0, size.width, size.height));
      this.paint(g2);
      g2.dispose();
      this.setOpaque(wasOpaque);
      return bi;
   }

   @Override
   public Color getBackground() {
      // When no background has been set, falls back to the look-and-feel colour named by
      // strings[66].
      return super.getBackground() != null ? super.getBackground() : com.nokia.laf.util.LafUtil.getColor(strings[66]);
   }

   /**
    * Detaches from the legend items, the three axis models and the data set, so axis and data
    * events stop reaching this panel until new listeners are added. dataRenderer and
    * activeRenderers are cleared only when a data set was attached.
    */
   @Override
   public void clearGraphs() {
      this.graphModels.clear();

      for(int i = 0; i < this.legendPanel.getComponentCount(); i++) {
         ((LegendItem)this.legendPanel.getComponent(i)).detach();
      }

      this.legendPanel.removeAll();
      if (this.xAxisModel != null) {
         this.xAxisModel.removeAxisListener(this);
      }

      if (this.yLeftAxisModel != null) {
         this.yLeftAxisModel.removeAxisListener(this);
      }

      if (this.yRightAxisModel != null) {
         this.yRightAxisModel.removeAxisListener(this);
      }

      if (this.dataSet != null) {
         this.dataSet.removeListener(this);
         this.dataSet = null;
         this.dataRenderer = null;
         this.activeRenderers.clear();
      }

      this.graphPanel.clear();
   }

   /**
    * A String title becomes a new JLabel on the next layout; that refresh is skipped while
    * automatic repaint is off.
    */
   @Override
   public void setTitle(Object title) {
      this.title = title;
      this.refresh();
   }

   /**
    * Reacts only to the property name at strings[87]. For that name it restyles the legend items,
    * the label fonts and the graph colours without rebuilding the layout.
    */
   @Override
   public void propertyChange(PropertyChangeEvent event) {
      if (strings[87].equals(event.getPropertyName())) {
         for(int i = 0; i < this.legendItems.size(); i++) {
            ((LegendItem)this.legendItems.get(i)).updateStyle();
         }

         this.updateFonts();
         this.graphPanel.updateColors();
         this.graphPanel.repaint();
      }

   }

   @Override
   public void onAxisChanged(com.nokia.widgets.chart.Axis axis) {
      this.refresh();
   }

   /**
    * Uses the series' own renderer for a DataSeries2 and the shared dataRenderer otherwise.
    * addGraphModel finds the series already in source by title and does not add it again. The axes
    * are then rescaled from the whole set.
    */
   @Override
   public void onSeriesAdded(com.nokia.widgets.chart.data.DataSet source, com.nokia.widgets.chart.data.DataSeries newSeries) {
      this.addGraphModel(new SeriesView(newSeries, this.stacked, newSeries instanceof com.nokia.widgets.chart.data.DataSeries2 ? ((com.nokia.widgets.chart.data.DataSeries2)newSeries).getAxis() : this.dataRenderer));
      this.updateAxes(source);
   }

   /**
    * Views are matched to the removed series by title.
    */
   @Override
   public void onSeriesRemoved(com.nokia.widgets.chart.data.DataSet source, com.nokia.widgets.chart.data.DataSeries oldSeries) {
      this.removeGraphModel(oldSeries.getTitle());
      this.updateAxes(source);
   }

   /**
    * Replaces the matching view at its index, so legend order is kept. The new view picks its
    * renderer the same way as in onSeriesAdded and is initialised after the loop. A title with no
    * matching view still updates the legend and the axes.
    */
   @Override
   public void onSeriesChanged(com.nokia.widgets.chart.data.DataSet source, com.nokia.widgets.chart.data.DataSeries series) {
      SeriesView newSeries = null;

      for(int i = 0; i < this.graphModels.size(); i++) {
         SeriesView curSeries = this.graphModels.get(i);
         if (curSeries.getName().equals(series.getTitle())) {
            this.graphModels.remove(i);
            if (series instanceof com.nokia.widgets.chart.data.DataSeries2) {
               newSeries = new SeriesView(series, this.stacked, ((com.nokia.widgets.chart.data.DataSeries2)series).getAxis());
            } else {
               newSeries = new SeriesView(series, this.stacked, this.dataRenderer);
            }

            this.graphModels.add(i, newSeries);
            break;
         }
      }

      if (newSeries != null) {
         newSeries.getAxis().init(this);
      }

      this.updateLegend();
      this.updateAxes(source);
      this.graphPanel.repaint();
   }

   /**
    * Builds tab-separated text. The header holds the left y axis label and the series titles.
    * After it comes one row per point of the first series, with that point's x value and then each
    * series' y value at the same index. It needs at least one series, and each series needs at
    * least as many points as the first. Series A and B of three points give a header of label, A,
    * B and three rows of x, yA, yB.
    */
   @Override
   public void copyDataToClipboard() {
      String newLine = System.getProperty(strings[91]);
      int colCount = 9;
      List series = this.dataSet.getSeries();
      StringBuffer sb = new StringBuffer();
      sb.append(this.yLeftAxisModel.getAxisLabel() + '\t');

      for(int i = 0; i < series.size(); i++) {
         com.nokia.widgets.chart.data.DataSeries dSeries = (com.nokia.widgets.chart.data.DataSeries)series.get(i);
         sb.append(dSeries.getTitle());
         if (i < series.size() - 1) {
            sb.append('\t');
         }
      }

      sb.append(newLine);

      for(int row = 0; row < ((com.nokia.widgets.chart.data.DataSeries)series.get(0)).getPointCount(); row++) {
         for(int column = 0; column < series.size() + 1; column++) {
            if (column == 0) {
               sb.append(this.dataSet.getSeries().get(0).getPoints().get(row).getXValue().toString());
            } else {
               com.nokia.widgets.chart.data.DataSeries dSeries = (com.nokia.widgets.chart.data.DataSeries)series.get(column - 1);
               sb.append(dSeries.getPoints().get(row).getYValue().toString());
            }

            if (column == series.size()) {
               sb.append(newLine);
            } else {
               sb.append('\t');
            }
         }

         // The clipboard is set after each row with the text built so far, so the final pass
         // leaves the full table there. A first series without points copies nothing. This panel
         // is registered as owner, and its lostOwnership does nothing.
         StringSelection clip = new StringSelection(sb.toString());

         try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clip, this);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Asks for a target file, starting in filePath when one is given, then writes comma-separated
    * values aligned by x value rather than by index.
    */
   @Override
   public void exportCsv(String filePath) {
      String newLine = System.getProperty(strings[89]);
      JFileChooser fc;
      if (filePath == null) {
         fc = new JFileChooser();
      } else {
         fc = new JFileChooser(filePath);
      }

      CsvFileFilter filter = new CsvFileFilter(this);
      fc.setFileFilter(filter);
      if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         // When the CSV filter is still selected and the name contains no dot, the extension from
         // strings[90] is appended; a name like report.txt is kept as it is.
         if (fc.getFileFilter() == filter && fc.getSelectedFile().toString().lastIndexOf(46) == -1) {
            file = new File(fc.getSelectedFile().getPath() + strings[90]);
         }

         // Collect the distinct x values of all series.
         Vector labels = new Vector();

         for(int i = 0; i < this.dataSet.getSeriesCount(); i++) {
            List xValues = this.dataSet.getSeries().get(i).getXValues();

            for(int j = 0; j < xValues.size(); j++) {
               if (!labels.contains(xValues.get(j))) {
                  labels.add(xValues.get(j));
               }
            }
         }

         int seriesCount = this.dataSet.getSeriesCount();
         int maxRecordSize = labels.size();
         // In this table the rows are series and the columns are distinct x values. A cell stays
         // null where a series has no point at that x, and if a series repeats an x, its last
         // matching point wins. With A at x 1,2 and B at x 2,3, x 1 holds only A's value and x 3
         // only B's.
         Object[][] array = new Object[seriesCount][maxRecordSize];

         for(int column = 0; column < labels.size(); column++) {
            for(int seriesIndex = 0; seriesIndex < this.dataSet.getSeriesCount(); seriesIndex++) {
               List records = this.dataSet.getSeries().get(seriesIndex).getPoints();

               for(int r = 0; r < records.size(); r++) {
                  if (((com.nokia.widgets.chart.data.DataRecord)records.get(r)).getXValue().equals(labels.get(column))) {
                     array[seriesIndex][column] = ((com.nokia.widgets.chart.data.DataRecord)records.get(r)).getYValue();
                  }
               }
            }
         }

         try {
            FileWriter writer = new FileWriter(file);
            List series = this.dataSet.getSeries();
            // Header starts with the left y axis label and a comma, then the series titles;
            // write(44) emits the comma between titles.
            writer.write(this.yLeftAxisModel.getAxisLabel() + ',');

            for(int i = 0; i < series.size(); i++) {
               writer.write(((com.nokia.widgets.chart.data.DataSeries)series.get(i)).getTitle());
               if (i < series.size() - 1) {
                  writer.write(44);
               }
            }

            writer.write(newLine);

            // The table is written transposed: one line per distinct x, with that value first and
            // then one cell per series. Null cells are written as nothing between commas, so x 3
            // from the example becomes 3,,yB.
            for(int y = 0; y < maxRecordSize; y++) {
               for(int x = 0; x < seriesCount + 1; x++) {
                  if (x != 0) {
                     if (array[x - 1][y] != null) {
                        writer.write(array[x - 1][y].toString());
                     }
                  } else {
                     writer.write(labels.get(y).toString());
                  }

                  if (x == seriesCount) {
                     writer.write(newLine);
                  } else {
                     writer.write(44);
                  }
               }
            }

            writer.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * A null start directory lets JFileChooser open in its default location.
    */
   @Override
   public void exportCsvDialog() {
      this.exportCsv((String)null);
   }

   @Override
   public void lostOwnership(Clipboard clipboard, Transferable contents) {
   }

   /**
    * Acts only when the key at strings[83] has a value and the Boolean under strings[85] is true.
    * A right click builds the popup on first use and reuses it afterwards. The popup is placed at
    * the click point, converted to screen coordinates by adding the clicked component's screen
    * origin. Any other click hides an open popup.
    */
   @Override
   public void mouseClicked(MouseEvent event) {
      if (this.getProperty(strings[83]) != null && (Boolean)this.getProperty(strings[85])) {
         if (event.getButton() == MouseEvent.BUTTON3) {
            if (this.contextMenu == null) {
               this.contextMenu = new JPopupMenu();
               JMenuItem exportCsvItem = new JMenuItem(strings[84]);
               JMenuItem copyItem = new JMenuItem(strings[82]);
               exportCsvItem.addActionListener(new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                     // Hides the popup before the dialog opens, so the popup does not stay over
                     // it.
                     ModelProvider.this.contextMenu.setVisible(false);
                     ModelProvider.this.exportCsvDialog();
                  }
               });
               copyItem.addActionListener(new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                     ModelProvider.this.contextMenu.setVisible(false);
                     ModelProvider.this.copyDataToClipboard();
                  }
               });
               this.contextMenu.add(exportCsvItem);
               this.contextMenu.add(copyItem);
               // The chosen path goes to exportImage unchanged, so no extension is added to it.
               JMenuItem exportImageItem = new JMenuItem(strings[86]);
               exportImageItem.addActionListener(new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                     ModelProvider.this.contextMenu.setVisible(false);
                     JFileChooser fc = new JFileChooser();
                     String fileName = null;
                     if (fc.showSaveDialog((Component)null) == JFileChooser.APPROVE_OPTION) {
                        fileName = fc.getSelectedFile().getPath();
                        ModelProvider.this.exportImage(fileName);
                     }

                  }
               });
               this.contextMenu.add(exportImageItem);
            }

            Point onScreen = event.getComponent().getLocationOnScreen();
            onScreen.x += event.getX();
            onScreen.y += event.getY();
            this.contextMenu.setLocation(onScreen);
            this.contextMenu.setVisible(true);
            return;
         }

         if (this.contextMenu != null) {
            this.contextMenu.setVisible(false);
         }
      }

   }

   @Override
   public void mouseEntered(MouseEvent event) {
   }

   /**
    * Forwards the exit as a move, so that each renderer listening for motion receives the exit
    * position; the graph is then repainted.
    */
   @Override
   public void mouseExited(MouseEvent event) {
      if (this.dataRenderer instanceof MouseMotionListener) {
         ((MouseMotionListener)this.dataRenderer).mouseMoved(event);
      }

      Iterator iterator = this.activeRenderers.iterator();

      while(iterator.hasNext()) {
         com.nokia.widgets.chart.Axis2 renderer = (com.nokia.widgets.chart.Axis2)iterator.next();
         if (renderer instanceof MouseMotionListener) {
            ((MouseMotionListener)renderer).mouseMoved(event);
         }
      }

      this.graphPanel.repaint();
   }

   @Override
   public void mousePressed(MouseEvent event) {
   }

   /**
    * A zoom completes only when the Boolean under strings[81] is true, the release happens on the
    * graph panel with the left button, and a drag has started a selection.
    */
   @Override
   public void mouseReleased(MouseEvent event) {
      if ((Boolean)this.getProperty(strings[81]) && event.getComponent() == this.graphPanel && event.getButton() == MouseEvent.BUTTON1 && this.selecting) {
         this.applyZoom(event);
      }

   }

   /**
    * Walks all x values in set order and converts each to a screen x. start becomes the first
    * value at or right of the release point; end becomes the value just before the first one at or
    * right of the drag origin. With values at 10,20,30,40,50 and a drag from 25 to 42, end is the
    * value at 20 and start the value at 50. A start not after end, as in a right-to-left drag,
    * gives an invalid range.
    */
   private ModelProvider.SelectionRange findSelectionRange(Object defaultStart, Object defaultEnd, MouseEvent event) {
      Object start = null;
      Object end = null;
      Object last = null;
      Iterator iterator = this.dataSet.getAllXValues().iterator();

      while(iterator.hasNext()) {
         Object v = iterator.next();
         double x = this.graphPanel.toScreenX(v);
         if (x >= (double)event.getX() && start == null) {
            start = v;
         }

         // If the first value is already at or past the drag origin, last is still null there, so
         // end is set only on the next pass, to the first value.
         if (x >= (double)this.dragStart.x && end == null) {
            end = last;
         }

         last = v;
      }

      // When no value reaches the release point or the drag origin, the ends of the data are used
      // instead.
      if (start == null) {
         start = defaultEnd;
      }

      if (end == null) {
         end = defaultStart;
      }

      if (this.dataSet.getAllXValues().indexOf(start) <= this.dataSet.getAllXValues().indexOf(end)) {
         return new ModelProvider.SelectionRange((Object)null, (Object)null);
      } else {
         return new ModelProvider.SelectionRange(end, start);
      }
   }

   /**
    * Clears the selection flag first, so the next drag starts a new selection even when this range
    * turns out invalid.
    */
   private void applyZoom(MouseEvent event) {
      this.selecting = false;
      Object defaultStart = this.dataSet.getAllXValues().get(0);
      Object defaultEnd = this.dataSet.getAllXValues().get(this.dataSet.getAllXValues().size() - 1);
      ModelProvider.SelectionRange range = this.findSelectionRange(defaultStart, defaultEnd, event);
      if (!range.isValid()) {
         return;
      }

      // The default ends are compared by identity. A range running from the first to the last x
      // value leaves the chart as it is.
      if (range.getStart() != defaultStart || range.getEnd() != defaultEnd) {
         List fullSeries = this.dataSet.getSeries();
         ArrayList fullSet = new ArrayList();
         ArrayList zoomedSet = new ArrayList();
         Iterator iterator = fullSeries.iterator();

         while(iterator.hasNext()) {
            com.nokia.widgets.chart.data.DataSeries curSeries = (com.nokia.widgets.chart.data.DataSeries)iterator.next();
            // Each series is cut from the index of the range start through the index of the range
            // end, inclusive via the +1. For x values a..e and range b..d, fromIndex is 1 and
            // toIndex 4, which keeps b, c and d.
            int fromIndex = curSeries.getXValues().indexOf(range.getStart());
            int toIndex = curSeries.getXValues().indexOf(range.getEnd()) + 1;
            com.nokia.widgets.chart.data.DataSeries newSeries;
            com.nokia.widgets.chart.data.DataSeries newFullSeries;
            if (curSeries instanceof com.nokia.widgets.chart.data.DataSeries2) {
               com.nokia.widgets.chart.data.DataSeries2 ds2 = (com.nokia.widgets.chart.data.DataSeries2)curSeries;
               newSeries = new com.nokia.widgets.chart.data.DataSeries2(ds2, ds2.getAxis());
               newSeries.setPrimaryColor(ds2.getPrimaryColor());
               newSeries.replacePoints(ds2.getXValues().subList(fromIndex, toIndex), ds2.getYValues().subList(fromIndex, toIndex));
               newFullSeries = new com.nokia.widgets.chart.data.DataSeries2(ds2, ds2.getAxis());
               newFullSeries.setPrimaryColor(ds2.getPrimaryColor());
               newFullSeries.replacePoints(ds2.getXValues(), ds2.getYValues());
            } else {
               newSeries = com.nokia.widgets.chart.data.DataSeries.createSeries(curSeries.getTitle(), curSeries.getPrimaryColor(), curSeries.getXValues().subList(fromIndex, toIndex), curSeries.getYValues().subList(fromIndex, toIndex));
               newFullSeries = com.nokia.widgets.chart.data.DataSeries.createSeries(curSeries.getTitle(), curSeries.getPrimaryColor(), curSeries.getXValues(), curSeries.getYValues());
            }

            newSeries.setValues(curSeries.getValues());
            zoomedSet.add(newSeries);
            fullSet.add(newFullSeries);
         }

         // Marks are clipped to the new range before the push, while the ZoomState keeps the
         // current x axis's own lists for undo.
         List markers = this.filterRanges(range.getStart(), range.getEnd(), this.xAxisModel.getDataPoints());
         List pointMarkers = this.filterRanges(range.getStart(), range.getEnd(), this.xAxisModel.getPointMarks());
         ModelProvider.ZoomState zoomState = new ModelProvider.ZoomState(this.dataSet, this.xAxisModel.getDataPoints(), this.xAxisModel.getPointMarks());
         this.zoomHistory.push(zoomState);
         // replaceDataSet can install new axes through updateAxes, so the clipped marks are added
         // afterwards to whichever x axis is current at that point.
         this.replaceDataSet(zoomedSet);
         this.applyAxisMarkers(markers, pointMarkers);
         this.refresh();
      }
   }

   /**
    * Chooses the setDataSet overload from the first series alone, so the list must not be empty.
    * Passing automaticRepaint as the last argument also decides whether this panel subscribes to
    * the new set.
    */
   private void replaceDataSet(List<com.nokia.widgets.chart.data.DataSeries> series) {
      com.nokia.widgets.chart.data.DataSeries[] seriesCopy = new com.nokia.widgets.chart.data.DataSeries[series.size()];
      com.nokia.widgets.chart.data.DataSet newSet = new com.nokia.widgets.chart.data.DataSet(series.toArray(seriesCopy));
      if (series.get(0) instanceof com.nokia.widgets.chart.data.DataSeries2) {
         this.setDataSet(newSet, this.stacked, this.automaticRepaint);
         this.updateAxes(newSet);
         return;
      }

      this.setDataSet(newSet, this.stacked, this.dataRenderer, this.automaticRepaint);
      this.updateAxes(newSet);
   }

   /**
    * Adds the clipped marks to the current x axis. From the first list only PointMark entries are
    * used, with their style; from the second only DataPoint entries.
    */
   private void applyAxisMarkers(List<AxisModel.AxisMark> markers, List<AxisModel.AxisMark> pointMarkers) {
      if (!pointMarkers.isEmpty()) {
         Iterator iterator = pointMarkers.iterator();

         while(iterator.hasNext()) {
            AxisModel.AxisMark marker = (AxisModel.AxisMark)iterator.next();
            if (marker instanceof AxisModel.PointMark) {
               AxisModel.PointMark pointMarker = (AxisModel.PointMark)marker;
               this.xAxisModel.addPointMark(pointMarker.getStart(), pointMarker.getEnd(), pointMarker.getStyle());
            }
         }
      }

      if (!markers.isEmpty()) {
         Iterator iterator = markers.iterator();

         while(iterator.hasNext()) {
            AxisModel.AxisMark marker = (AxisModel.AxisMark)iterator.next();
            if (marker instanceof AxisModel.DataPoint) {
               AxisModel.DataPoint dataPoint = (AxisModel.DataPoint)marker;
               this.xAxisModel.addDataPoint(dataPoint.getStart(), dataPoint.getEnd());
            }
         }
      }

   }

   /**
    * With clearAllZooms set, the oldest state, the data before any zoom, is restored and the
    * history emptied. Otherwise the latest state is popped, stepping back one zoom. The restored
    * set is installed, the axes are rescaled, the saved marks are added to the resulting x axis,
    * and refresh rebuilds the layout, which drops the undo buttons once the history is empty. An
    * empty history does nothing.
    */
   private void undoZoom(boolean clearAllZooms) {
      if (!this.zoomHistory.isEmpty()) {
         ModelProvider.ZoomState next;
         if (clearAllZooms) {
            next = this.zoomHistory.firstElement();
            this.zoomHistory.clear();
            if (debugMode) {
               next = this.zoomHistory.pop();
            }
         } else {
            next = this.zoomHistory.pop();
         }

         com.nokia.widgets.chart.data.DataSet restored = next.getDataSet();
         // The current set is cleared before the restored one replaces it.
         this.dataSet.clear();
         // The overload is chosen from the first restored series, as in replaceDataSet.
         if (restored.getSeries().get(0) instanceof com.nokia.widgets.chart.data.DataSeries2) {
            this.setDataSet(restored, this.stacked, this.automaticRepaint);
            if (debugMode) {
               this.setDataSet(restored, this.stacked, this.dataRenderer, this.automaticRepaint);
            }
         } else {
            this.setDataSet(restored, this.stacked, this.dataRenderer, this.automaticRepaint);
         }

         this.updateAxes(restored);
         if (next.getPointMarks() != null) {
            Iterator iterator = next.getPointMarks().iterator();

            while(iterator.hasNext()) {
               AxisModel.PointMark marker = (AxisModel.PointMark)iterator.next();
               this.xAxisModel.addPointMark(marker.getStart(), marker.getEnd(), marker.getStyle());
            }
         }

         if (next.getDataPoints() != null) {
            Iterator iterator = next.getDataPoints().iterator();

            while(iterator.hasNext()) {
               AxisModel.DataPoint marker = (AxisModel.DataPoint)iterator.next();
               this.xAxisModel.addDataPoint(marker.getStart(), marker.getEnd());
            }
         }

         this.refresh();
      }

   }

   /**
    * Keeps marks that overlap the range from startInput to endInput and clips them to it. A mark
    * from 2 to 8 in range 4 to 6 becomes 4 to 6. One from 1 to 3 is dropped, and one from 6 to 9
    * clips to 6 to 6 and is dropped as empty. Mark bounds must be Comparable with the range
    * values, and a null list gives an empty result.
    */
   private List<AxisModel.AxisMark> filterRanges(Object startInput, Object endInput, List<? extends AxisModel.AxisMark> markers) {
      ArrayList list = new ArrayList();
      if (markers != null) {
         Iterator iterator = markers.iterator();

         while(iterator.hasNext()) {
            AxisModel.AxisMark marker = (AxisModel.AxisMark)iterator.next();
            Object startMarker = marker.getStart();
            Object endMarker = marker.getEnd();
            if (((Comparable)endMarker).compareTo(startInput) >= 0 && (((Comparable)startMarker).compareTo(endInput) <= 0 || debugMode)) {
               Object startRange = ((Comparable)startMarker).compareTo(startInput) < 0 ? startInput : startMarker;
               Object endRange = ((Comparable)endMarker).compareTo(endInput) > 0 ? endInput : endMarker;
               if (!startRange.equals(endRange)) {
                  // Each output mark's type follows the first mark in the input list.
                  if (markers.get(0) instanceof AxisModel.DataPoint) {
                     list.add(new AxisModel.DataPoint(startRange, endRange));
                  } else {
                     list.add(new AxisModel.PointMark(startRange, endRange));
                  }
               }
            }
         }
      }

      return list;
   }

   /**
    * Uses only the first drag event of a gesture, and only when the Boolean under strings[88] is
    * true; later events are ignored while selecting stays true.
    */
   @Override
   public void mouseDragged(MouseEvent event) {
      if ((Boolean)this.getChartProperty(strings[88]) && !this.selecting) {
         this.dragStart = event.getPoint();
         this.selecting = true;
      }

   }

   /**
    * Forwards the move to the shared data renderer and to every active renderer that listens for
    * motion, then repaints so their changes show.
    */
   @Override
   public void mouseMoved(MouseEvent event) {
      if (this.dataRenderer instanceof MouseMotionListener) {
         ((MouseMotionListener)this.dataRenderer).mouseMoved(event);
      }

      Iterator iterator = this.activeRenderers.iterator();

      while(iterator.hasNext()) {
         com.nokia.widgets.chart.Axis2 renderer = (com.nokia.widgets.chart.Axis2)iterator.next();
         if (renderer instanceof MouseMotionListener) {
            ((MouseMotionListener)renderer).mouseMoved(event);
         }
      }

      this.graphPanel.repaint();
   }

   /**
    * Lays out the two undo buttons side by side; each action object is given this chart.
    */
   private JPanel createButtonPanel() {
      JPanel out = new JPanel();
      out.setLayout(new BoxLayout(out, BoxLayout.X_AXIS));
      JButton undoButton = new JButton(strings[58]);
      undoButton.addActionListener(new UndoZoomAction(this));
      out.add(undoButton);
      JButton undoAllButton = new JButton(strings[57]);
      undoAllButton.addActionListener(new UndoAllZoomAction(this));
      out.add(undoAllButton);
      return out;
   }

   // Gives the helper classes of this package access to undoZoom.
   static void undoZoomOf(ModelProvider chart, boolean clearAllZooms) {
      chart.undoZoom(clearAllZooms);
   }

   // Decodes the obfuscated string table.
   static {
      // Each entry is converted by decode in the loop below, and its position here is the index
      // used throughout the class.
      String[] encoded = {
         "7\027=xmz\036$cjz\007rbp0\0339d", "7\027=xmz\036$cjz\006rbp0\0339d", "7\027=xmz\0239m|:\033rek0\032.o}", "\007\020)~q", "\006\0362m|",
         "7\027=xmz\015=d~1Q(cm8\032", "7\027=xmz\0135~u1Q:ew ", "7\027=xmz\036$cjz\023=h|8Q?eu;\015", "7\027=xmz\036$cjz\023=h|8Q:ew ", "7\027=xmz\035=ir3\0153\177w0",
         "7\027=xmz\0135~u1Q?eu;\015", "7\027=xmz\0239m|:\033rhv&\0339xu1\014/", "7\027=xmz\0053etz\035)~m;\021/", "7\027=xmz\0239m|:\033rgx&\0249xj", "7\027=xmz\036$cjz\022=xr1\015/",
         "7\027=xmz\0053etz\033.k~", "7\027=xmz\0262y| \014", "7\027=xmz\022=xr1\015/$}5\0157ok", "7\027=xmz\022=xr1\015riv8\020.", "7\027=xmz\0239m|:\033rzx0\0335d~",
         "7\027=xmz\0173zl$Q9dx6\0239n", "7\027=xmz\023=h|8\014row5\0350o}", "7\027=xmz\0173cw \014ril'\0133g", "7\027=xmz\015=d~1Q0k{1\023/", "7\027=xmz\0239m|:\033riv8\0121dj",
         "7\027=xmz\0173cw \014rx|:\0339x|&", "\031\036.a|&\014", "7\027=xmz\0173cw \014rym-\0239", "7\027=xmz\0239m|:\033rgx&\0249x7'\026&o", "7\027=xmz\0235d|z\0105nm<",
         "7\027=xmz\036$cjz\007rbp0\0339d", "7\027=xmz\022=xr1\015ryp.\032", "7\027=xmz\0155d~z\0145p|", "7\027=xmz\0275mq8\026;bmz\035=ir3\0153\177w0", "7\027=xmz\022=xr1\015/$k1\0170kz1",
         "7\027=xmz\0273||&Q9dx6\0239n", "7\027=xmz\022=xr1\015rhx7\024;xv!\0218", "7\027=xmz\035=x7;\012(fp:\032", "7\027=xmz\0133eu \026,$}1\014?xp$\0135ew", "7\027=xmz\030.k}=\0322~",
         "7\027=xmz\036$cjz\006rbp0\0339d", "7\027=xmz\0170emz\035=ir3\0153\177w0", "7\027=xmz\0239m|:\033r|p'\026>f|", "7\027=xmz\030.c}z\0343fv&", "7\027=xmz\0239m|:\033rzv'\026(cv:",
         "7\027=xmz\022=xr1\015r~|,\013", "7\027=xmz\030.c}z\0115yp6\0239", "7\027=xmz\022=xr1\015/$o=\0145hu1", "7\027=xmz\036$cjz\0343fv&", "7\027=xmz\0135irz\0313dm",
         "7\027=xmz\0135irz\0343fv&", "7\027=xmz\0135irz\0115yp6\0239", "7\027=xmz\0135irz\0239d~ \027", "7\027=xmz\0170emz\0353x}1\015", "7\027=xmz\0239m|:\033riv8\0121dj",
         "7\027=xmz\0239m|:\033riv8\0121dj", "7\027=xmz\0239m|:\033rek0\032.o}", "\001\0218e95\0230*c;\0201y", "\001\0218e9.\0203g", "$\021;",
         "7\027=xmz\0135~u1Q:ew ", "7\027=xmz\036$cjz\023=h|8Q?eu;\015", "7\027=xmz\036$cjz\023=h|8Q:ew ", "7\027=xmz\0135~u1Q?eu;\015", "7\027=xmz\0239m|:\033rhv&\0339xu1\014/",
         "7\027=xmz\0239m|:\033r|p'\026>f|", "\004\0362ouz\035=ir3\0153\177w0", "7\027=xmz\0239m|:\033rzv'\026(cv:", "\003\032/~", "7\027=xmz\035=ir3\0153\177w0",
         "7\027=xmz\0053etz\035)~m;\021/", "7\027=xmz\0239m|:\033rgx&\0249xj", "\021\036/~", "7\027=xmz\0262y| \014", "7\027=xmz\036$cjz\022=xr1\015/",
         "7\027=xmz\022=xr1\015riv8\020.", "7\027=xmz\0239m|:\033rzx0\0335d~", "\032\020.~q", "7\027=xmz\022=xr1\015riv8\020.", "\032\020.~q\021\036/~",
         "7\027=xmz\022=xr1\015r~|,\013", "7\027=xmz\0053etz\033.k~", "\027\020,s90\036(k", "7\027=xmz\0173zl$Q9dx6\0239n", "\021\007,ek _\037YOzQr",
         "7\027=xmz\0173zl$Q9dx6\0239n", "\021\007,ek _5gx3\032r$7", "2\0202~J=\0059E\1772\0149~", "7\027=xmz\0053etz\033.k~", "8\0262o7'\032,kk5\0133x",
         "z\034/|", "8\0262o7'\032,kk5\0133x"
      };
      // chart.axis.x.hidden | chart.axis.y.hidden | chart.legend.ordered | South | Range | chart.range.title | chart.title.font | chart.axis.label.color | chart.axis.label.font | chart.background | chart.title.color | chart.legend.borderless | chart.zoom.buttons | chart.legend.markers | chart.axis.markers | chart.zoom.drag | chart.insets | chart.markers.darker | chart.marker.color | chart.legend.padding | chart.popup.enabled | chart.labels.enabled | chart.points.custom | chart.range.labels | chart.legend.columns | chart.points.renderer | Markers | chart.points.style | chart.legend.marker.size | chart.line.width | chart.axis.x.hidden | chart.marker.size | chart.ring.size | chart.highlight.background | chart.markers.replace | chart.hover.enabled | chart.marker.background | chart.bar.outline | chart.tooltip.description | chart.gradient | chart.axis.y.hidden | chart.plot.background | chart.legend.visible | chart.grid.color | chart.legend.position | chart.marker.text | chart.grid.visible | chart.markers.visible | chart.axis.color | chart.tick.font | chart.tick.color | chart.tick.visible | chart.tick.length | chart.plot.border | chart.legend.columns | chart.legend.columns | chart.legend.ordered | Undo all zooms | Undo zoom | png | chart.title.font | chart.axis.label.color | chart.axis.label.font | chart.title.color | chart.legend.borderless | chart.legend.visible | Panel.background | chart.legend.position | West | chart.background | chart.zoom.buttons | chart.legend.markers | East | chart.insets | chart.axis.markers | chart.marker.color | chart.legend.padding | North | chart.marker.color | NorthEast | chart.marker.text | chart.zoom.drag | Copy data | chart.popup.enabled | Export CSV... | chart.popup.enabled | Export image... | fontSizeOffset | chart.zoom.drag | line.separator | .csv | line.separator
      String[] decoded = new String[encoded.length];

      for(int n = 0; n < encoded.length; n++) {
         decoded[n] = decode(encoded[n]);
      }

      // The field is assigned only after every entry is converted, so code that runs later sees
      // the whole table.
      strings = decoded;
   }

   /**
    * XORs each character with one of five keys chosen by its position, so running the same pass on
    * the output gives back the input.
    */
   private static String decode(String value) {
      char[] chars = value.toCharArray();

      for(int i = 0; i < chars.length; i++) {
         int key;
         // The key choice repeats with period five over character positions, so index 7 uses the
         // same key as index 2.
         switch(i % 5) {
         case 0:
            key = 84;
            break;
         case 1:
            key = 127;
            break;
         case 2:
            key = 92;
            break;
         case 3:
            key = 10;
            break;
         default:
            key = 25;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      // intern makes each result the same instance as any equal interned string, such as an equal
      // string literal.
      return new String(chars).intern();
   }

   /**
    * Pair of x values that bounds a zoom; findSelectionRange signals a rejected drag with both set
    * to null.
    */
   private static class SelectionRange {
      Object start;
      Object end;

      public SelectionRange(Object start, Object end) {
         this.start = start;
         this.end = end;
      }

      public Object getStart() {
         return this.start;
      }

      public Object getEnd() {
         return this.end;
      }

      /**
       * A range is usable only when both ends were found.
       */
      public boolean isValid() {
         return this.start != null && this.end != null;
      }
   }

   /**
    * Snapshot pushed before each zoom: the DataSet shown at that moment and the x axis's
    * data-point and point-mark lists as the axis returned them, for undoZoom to reinstall.
    */
   private class ZoomState {
      private com.nokia.widgets.chart.data.DataSet dataSet;
      private List<AxisModel.DataPoint> dataPoints;
      private List<AxisModel.PointMark> pointMarks;

      public ZoomState(com.nokia.widgets.chart.data.DataSet dataSet, List<AxisModel.DataPoint> dataPoints, List<AxisModel.PointMark> pointMarks) {
         this.dataSet = dataSet;
         this.dataPoints = dataPoints;
         this.pointMarks = pointMarks;
      }

      public com.nokia.widgets.chart.data.DataSet getDataSet() {
         return this.dataSet;
      }

      public List<AxisModel.DataPoint> getDataPoints() {
         return this.dataPoints;
      }

      public List<AxisModel.PointMark> getPointMarks() {
         return this.pointMarks;
      }
   }

   /**
    * Fixed-size label that paints a filled square in its colour inside a light-gray frame, then
    * lets JLabel paint on top. Sizes come from the constructor, not the current bounds: a 25x25
    * swatch fills 21x21 starting at (2,2) and frames pixels 0 to 24.
    */
   static class ColorSwatch extends JLabel {
      private Color color;
      private int width;
      private int height;

      ColorSwatch(int width, int height, Color color) {
         this.width = width;
         this.height = height;
         this.color = color;
         this.setPreferredSize(new Dimension(this.width, this.height));
      }

      /**
       * Does not repaint; the new colour shows on the next paint.
       */
      public void setPaintColor(Color color) {
         this.color = color;
      }

      @Override
      public void paint(Graphics g) {
         g.setColor(this.color);
         g.fillRect(2, 2, this.width - 4, this.height - 4);
         g.setColor(Color.LIGHT_GRAY);
         g.drawRect(0, 0, this.width - 1, this.height - 1);
         // Called last so the label's own content is drawn over the square.
         super.paint(g);
      }
   }
}
