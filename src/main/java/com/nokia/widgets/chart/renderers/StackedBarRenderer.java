/*
 * Draws stacked bar charts, with each data point index forming one column and each series adding
 * one segment to it. prepare sums the positive and negative values per point to set the y-axis
 * range. buildBars turns every point of every series into a BarGeometry, groups them by column and
 * records, per column, the last segment on each side of the zero line. drawBars then stacks the
 * segments outward from zero with running offsets, rounding only each column's outermost segment
 * on either side. The three bar lists and mixedSigns are shared between these steps, so they must
 * run in that order within drawSeries.
 */
package com.nokia.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.nokia.laf.util.GradientUtil;
import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.AxisScale;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.chart.impl.BarGeometry;
import com.nokia.widgets.util.DisplayProfile;

public class StackedBarRenderer extends AbstractChartRenderer
{
	/**
	 * Set to true by prepare when the data holds both positive and negative values; drawBars then
	 * stacks segments beyond the zero line with a separate offset.
	 */
	boolean mixedSigns = false;

	/**
	 * One list per point index, holding that column's segments in series order.
	 */
	private List<List<BarGeometry>> barColumns;
	/**
	 * Per column, the last segment whose top exceeds the zero-line y; that segment gets the
	 * rounded end.
	 */
	private List<BarGeometry> upperBars;
	/**
	 * Per column, the last segment whose top does not exceed the zero-line y.
	 */
	private List<BarGeometry> lowerBars;

	private static final String[] STRINGS;

	// string table, XOR-decoded at class load
	static
	{
		String[] encoded = { "L\0325", "V\027", "\017_ti9BEtu*\011\031ar9\000R", "\017_ti9BUtic\003Baw$\002R", "\017_ti9BCzt!\030^e5)\011Dvi$\034C|t#", "\017_ti9B[ty(\000D;~#\015Uy~)", "\017_ti9BPgz)\005R{o" };
		//  -  | :  | chart.range.title | chart.bar.outline | chart.tooltip.description | chart.labels.enabled | chart.gradient
		int[] key = { 108, 55, 21, 27, 77 };
		// Entries are used by index: 0 and 1 join parts of axis labels, and 2 through 6 are
		// context property keys.
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char[] chars = encoded[n].toCharArray();
			for (int c = 0; c < chars.length; c++)
			{
				// The key repeats every five characters, so character c pairs with key[c % 5].
				chars[c] = (char) (chars[c] ^ key[c % 5]);
			}
			STRINGS[n] = new String(chars).intern();
		}
	}

	public StackedBarRenderer()
	{
		super();
		this.barColumns = new ArrayList<List<BarGeometry>>();
		this.upperBars = new ArrayList<BarGeometry>();
		this.lowerBars = new ArrayList<BarGeometry>();
	}

	/**
	 * createPreview - creates a preview image of the series.
	 * 
	 * @param series DataSeries
	 * @param previewSize size of the preview
	 * @return Image
	 */
	@Override
	public Image createLegendIcon(DataSeries series, Dimension previewSize)
	{
		// Fills the icon white, then draws a centered strip half its height in the series color; a
		// height of 20 gives a 10-pixel strip starting at y = 5.
		BufferedImage img = new BufferedImage(previewSize.width, previewSize.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = img.createGraphics();
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, previewSize.width, previewSize.height);
		g2.setColor(series.getPrimaryColor());
		int barHeight = previewSize.height / 2;
		g2.fillRect(0, previewSize.height / 2 - barHeight / 2, previewSize.width, barHeight);
		return img;
	}

	@Override
	public void init(Chart chart)
	{
		super.init(chart);
		// Assigned after super.init, so this value replaces anything the parent set.
		this.markerSize = 6;
	}

	@Override
	public void drawSeries(List<DataSeries> data, Graphics2D g, ChartContext ctx)
	{
		// clear bars from the previous pass
		clearBars();

		// if there are custom labels
		if (context.getAxis(2).getDataPoints() != null)
		{
			// Each custom data point on axis 2 gets a label made from a property value,
			// STRINGS[1], the point's start, STRINGS[0] and its end.
			for (int i = 0; i < context.getAxis(2).getDataPoints().size(); i++)
			{
				AxisModel.DataPoint p = (AxisModel.DataPoint) context.getAxis(2).getDataPoints().get(i);

				// create full label
				String label = (String) context.getProperty(STRINGS[2]) + STRINGS[1] + p.getStart() + STRINGS[0] + p.getEnd();

				ctx.drawLabel(p.getStart(), p.getEnd(), label);
			}
		}

		// prepare runs first so the zero line below is computed after the y-axis range has been
		// set.
		prepare(data);

		// Y = 0 point
		double zeroPointY = ctx.toScreenY(0d);

		// create bars
		buildBars(data, ctx, zeroPointY);

		// now draw them
		drawBars(g, ctx, zeroPointY);
	}

	private void clearBars()
	{
		barColumns.clear();
		upperBars.clear();
		lowerBars.clear();
	}

	// lay out stacked bars
	private void buildBars(List<DataSeries> data, ChartContext ctx, double zeroYPoint)
	{
		// Bar width is derived from the first series' x values only, so all series share one
		// width.
		Object[] xvals = data.get(0).getXValues().toArray();

		double barWidth = computeBarWidth(xvals, ctx);
		BarGeometry bar = null;

		for (DataSeries s : data)
		{
			int pointCount = s.getPointCount();
			List<DataRecord> points = s.getPoints();

			for (int i = 0; i < pointCount; i++)
			{
				DataRecord p = points.get(i);

				bar = new BarGeometry(context, p, s, barWidth, ctx, zeroYPoint);

				// first data point?
				if (i == barColumns.size())
				{
					barColumns.add(i, new ArrayList<BarGeometry>());
				}

				// stack up bars in the barColumns array
				barColumns.get(i).add(bar);

				// if this is the first bar
				if (i == upperBars.size() || i == lowerBars.size())
				{
					upperBars.add(bar);
					lowerBars.add(bar);
				}

				// bar top lies beyond the zero line
				if (bar.getBarTop() > zeroYPoint)
				{
					upperBars.set(i, bar);
				}
				else
				{
					lowerBars.set(i, bar);
				}
			}
		}
	}

	@Override
	public void drawLines(List<DataSeries> list, Graphics2D g, ChartContext ctx)
	{
	}

	protected void drawBars(Graphics2D g, ChartContext ctx, double zeroYPoint)
	{
		Area area;

		// get border color for the bars
		Color borderColor = (Color) context.getProperty(STRINGS[3]);

		boolean tooltipEnabled = Boolean.parseBoolean(context.getProperty(STRINGS[5]).toString());

		// A single rectangle is reused for every bar to cut the rounded corners off the end that
		// touches the stack below it.
		Rectangle2D rule = new Rectangle2D.Double(0f, 0f, 0f, 0f);

		for (int b = 0; b < barColumns.size(); b++)
		{
			List<BarGeometry> columnBars = barColumns.get(b);

			BarGeometry firstBar = columnBars.get(0);

			// Every segment in a column uses the x of the column's first segment.
			double barX = firstBar.getBarX();
			double wholeBarHeight = 0f;
			double wholeBarHeightPos = 0f;

			BarGeometry bar = null;

			for (int n = 0; n < columnBars.size(); n++)
			{
				area = null;
				bar = columnBars.get(n);

				double barWidth = bar.getBarWidth();
				double barWidthRadius = BarGeometry.barWidthFor(barWidth);
				double barTop = bar.getBarTop();

				// Segments whose top exceeds the zero-line y are stacked on one side of the line,
				// and the rest on the other side.
				if ((zeroYPoint - barTop) < 0f)
				{
					if (mixedSigns)
					{
						if (upperBars.get(b).equals(bar))
						{
							RoundRectangle2D roundBar = new RoundRectangle2D.Double(barX, zeroYPoint - wholeBarHeightPos - barWidthRadius, barWidth, (barTop - zeroYPoint + barWidthRadius),
									barWidthRadius, barWidthRadius);
							area = new Area(roundBar);

							// The rounded shape starts one radius before the stack edge; removing
							// that strip leaves a flat joint and rounded corners only at the free
							// end. With zero 200, top 230, offset 0 and radius 4, the shape spans
							// 196 to 230 and the cut leaves 200 to 230.
							rule.setRect(barX, zeroYPoint - wholeBarHeightPos - barWidthRadius, barWidth, barWidthRadius);

							area.subtract(new Area(rule));
						}
						else
						{
							area = new Area(new Rectangle2D.Double(barX, zeroYPoint - wholeBarHeightPos, barWidth, (barTop - zeroYPoint)));
						}
						// The offset goes negative by the segment height, so a 30-pixel segment
						// makes the next one start at 230.
						wholeBarHeightPos -= barTop - zeroYPoint;
					}
					else
					{
						if (upperBars.get(b).equals(bar))
						{
							RoundRectangle2D roundBar = new RoundRectangle2D.Double(barX, zeroYPoint - wholeBarHeight - barWidthRadius, barWidth, (barTop - zeroYPoint + barWidthRadius),
									barWidthRadius, barWidthRadius);
							area = new Area(roundBar);

							rule.setRect(barX, zeroYPoint - wholeBarHeight - barWidthRadius, barWidth, barWidthRadius);

							area.subtract(new Area(rule));
						}
						else
						{
							area = new Area(new Rectangle2D.Double(barX, zeroYPoint - wholeBarHeight, barWidth, (barTop - zeroYPoint)));
						}
						wholeBarHeight -= (barTop - zeroYPoint);
					}
				}
				else
				{
					// case of the bottom bar
					if (lowerBars.get(b).equals(bar))
					{
						// Same trimming on the other side: with zero 200, top 150, offset 0 and
						// radius 4, the shape spans 150 to 204, the strip 200 to 204 is removed,
						// and 150 to 200 remains.
						RoundRectangle2D roundBar = new RoundRectangle2D.Double(barX, barTop - wholeBarHeight, barWidth, (zeroYPoint - barTop + barWidthRadius), barWidthRadius, barWidthRadius);
						area = new Area(roundBar);

						rule.setRect(barX, barTop - wholeBarHeight + (zeroYPoint - barTop), barWidth, barWidthRadius);

						area.subtract(new Area(rule));
					}
					else
					{
						area = new Area(new Rectangle2D.Double(barX, barTop - wholeBarHeight, barWidth, (zeroYPoint - barTop)));
					}

					// After that segment the offset is 50, so a next segment with top 170 is drawn
					// from 120 to 150.
					wholeBarHeight += (zeroYPoint - barTop);
				}

				Color fillColor = bar.getFillColor();

				// check if we should use gradient fills
				if (context.getProperty(STRINGS[6]) == Boolean.TRUE)
				{
					GradientUtil.paintShapeGradient(context.getPanel(), g, new Color[] { fillColor, bar.getStrokeColor() }, area);
				}
				else
				{
					g.setColor(fillColor);
					g.fill(area);
				}

				// **** optionally draw a border around the bars ****
				if (borderColor != null)
				{
					g.setColor(borderColor);
					g.draw(area);
				}

				if (tooltipEnabled)
				{
					String description = null;
					if (context.getProperty(STRINGS[4]) == Boolean.TRUE)
					{
						description = bar.getSeries().getDescription();
					}
					// A copy of the area is registered, so the tooltip keeps its own shape object
					// separate from the one just drawn.
					ctx.addToolTipArea((Shape) area.clone(), TooltipFactory.createTooltip(bar.getPoint(), bar.isHorizontal(), description));
				}
			}
		}
	}

	@Override
	public void prepare(List<DataSeries> list)
	{
		Double yVal;
		Long longVal;
		// The point count comes from the first series, and every series is read for that many
		// indexes.
		int pointCount = list.get(0).getPointCount();
		// stacked sums of positive and negative values per point
		Object[] positiveSums = new Object[pointCount];
		Object[] negativeSums = new Object[pointCount];
		boolean hasPositive = false;
		boolean hasNegative = false;
		for (DataSeries serie : list)
		{
			for (int i = 0; i < pointCount; i++)
			{
				// The numeric type is chosen from the series' last point; a series that is neither
				// floating nor integral adds nothing.
				if (serie.getLastPoint().isYFloating())
				{
					yVal = Double.parseDouble(serie.getYValues().get(i).toString());
					// Missing values count as zero, so they add no height to the stack.
					if (DisplayProfile.approxEquals(yVal.doubleValue(), ChartDefaults.MISSING_VALUE.doubleValue()))
					{
						yVal = 0d;
					}

					// if there is positive value
					if (yVal >= 0d)
					{
						// add it to array of positive values
						if (positiveSums[i] != null)
						{
							positiveSums[i] = yVal + (Double) positiveSums[i];
						}
						else
						{
							positiveSums[i] = yVal;
						}
						// Every index that is touched gets an entry in both arrays, filling the
						// other side with a zero of the same type.
						if (negativeSums[i] == null)
						{
							negativeSums[i] = 0d;
						}
						hasPositive = true;
					}
					else
					{
						// add it to array of negative values
						if (negativeSums[i] != null)
						{
							negativeSums[i] = yVal + (Double) negativeSums[i];
						}
						else
						{
							negativeSums[i] = yVal;
						}
						if (positiveSums[i] == null)
						{
							positiveSums[i] = 0d;
						}
						hasNegative = true;
					}
				}
				else if (serie.getLastPoint().isYIntegral())
				{
					longVal = Long.parseLong(serie.getYValues().get(i).toString());
					// if there is positive value
					if (longVal >= 0)
					{
						if (positiveSums[i] != null)
						{
							positiveSums[i] = longVal + (Long) positiveSums[i];
						}
						else
						{
							positiveSums[i] = longVal;
						}
						if (negativeSums[i] == null)
						{
							negativeSums[i] = 0l;
						}
						hasPositive = true;
					}
					else
					{
						if (negativeSums[i] != null)
						{
							negativeSums[i] = longVal + (Long) negativeSums[i];
						}
						else
						{
							negativeSums[i] = longVal;
						}
						if (positiveSums[i] == null)
						{
							positiveSums[i] = 0l;
						}
						hasNegative = true;
					}
				}
			}
		}

		// search for max stacked value
		BigDecimal maxValSum = null;
		BigDecimal minValSum = null;
		boolean bothSigns = hasNegative && hasPositive;

		// if there are positive and negative values
		if (bothSigns)
		{
			// find absolute max range
			Arrays.sort(positiveSums);
			Arrays.sort(negativeSums);

			// With both signs the range is made symmetric. For example, series [3, -2] and [4, 1]
			// give positive sums [7, 1] and negative sums [0, -2], so max = max(7, 2) = 7 and min
			// = -7.
			minValSum = new BigDecimal(negativeSums[0].toString()).abs();
			maxValSum = new BigDecimal(positiveSums[positiveSums.length - 1].toString()).max(minValSum);
			minValSum = maxValSum.negate();
			this.mixedSigns = true;
		}
		else if (hasPositive)
		{
			// put values into correct order - biggest value last element
			Arrays.sort(positiveSums);

			// maximum value
			maxValSum = new BigDecimal(positiveSums[positiveSums.length - 1].toString());
			// With no negative values every negative entry is 0, so the minimum is 0.
			minValSum = new BigDecimal(negativeSums[0].toString());
		}
		else
		{
			// put values into correct order - smallest value first element
			Arrays.sort(negativeSums);

			// minimum value
			minValSum = new BigDecimal(negativeSums[0].toString());

			// maximum value
			maxValSum = new BigDecimal(positiveSums[0].toString());
		}

		// get a reference to the y-axis
		Axis yAxis = context.getAxis(0);

		// hold axis updates while the range is set
		((AxisModel) yAxis).setAdjusting(true);

		// get maximum value
		if (maxValSum.compareTo(new BigDecimal(0)) == 0)
		{
			yAxis.setMax(new BigDecimal(0));
		}
		else
		{
			// Nonzero limits are rounded by AxisScale.niceValue, which is told whether the range
			// is one-sided.
			yAxis.setMax(AxisScale.niceValue(yAxis, !bothSigns, maxValSum));
		}

		// get minimum value
		if (minValSum.compareTo(new BigDecimal(0)) == 0)
		{
			yAxis.setMin(new BigDecimal(0));
		}
		else
		{
			// The minimum is rounded on its absolute value and then negated, so -7 becomes minus
			// the nice value for 7.
			yAxis.setMin(Double.valueOf(-AxisScale.niceValue(yAxis, !bothSigns, minValSum.abs()).doubleValue()));
		}

		// Only with mixed signs, an even tick count is raised by one so the count is odd.
		if (this.mixedSigns && yAxis.getTickCount() % 2 == 0)
		{
			yAxis.setTickCount(yAxis.getTickCount() + 1);
		}

		// resume axis updates
		((AxisModel) yAxis).setAdjusting(false);
	}
}
