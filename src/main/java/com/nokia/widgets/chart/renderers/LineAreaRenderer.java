/*
 * Draws stacked area series. prepare scans every series to set the first axis so the stacked
 * positive and negative totals fit. drawSeries then builds one polygon per series with
 * buildPolygon. Each polygon's top edge follows the running totals in sums or negativeSums, and
 * its bottom edge is the previous series' top edge kept in points, or the zero line for the first
 * series. These arrays are shared state across the buildPolygon calls of one drawSeries pass and
 * are sized from the first series, so every series must have at least that many points.
 */
package com.nokia.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.AxisScale;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.util.DisplayProfile;

public class LineAreaRenderer extends AbstractChartRenderer {

	/**
	 * Context property keys looked up in drawSeries, decoded once when the class loads.
	 */
	private static final String LINE_COLOR_KEY = decode("'\037\034E\006j\025\034E\\+\002\011[\033*\022");
	private static final String GRADIENT_KEY = decode("'\037\034E\006j\020\017V\026-\022\023C");
	// chart.bar.outline | chart.gradient

	private Polygon polygon = new Polygon();
	/**
	 * Screen [x, y] pairs of the last built top edge, reused as the bottom edge of the next
	 * series' polygon.
	 */
	private int[][] points;
	/**
	 * Running positive totals per point index, while negativeSums holds the negative ones; null
	 * means no series has been stacked yet.
	 */
	private double[] sums;
	private double[] negativeSums;
	/**
	 * Set by prepare when values of both signs occur; no shown method clears it.
	 */
	private boolean mixedSigns = false;

	// property keys are stored XOR-encoded
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; XOR is its
		// own inverse, so the same routine also encodes.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 68;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 55;
				break;
			default:
				key = 114;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning lets equal keys share one instance.
		return new String(chars).intern();
	}

	protected void buildPolygon(DataSeries series, ChartContext ctx) {
		polygon.reset();
		boolean firstSeries = sums == null;
		if (sums == null) {
			sums = new double[series.getPointCount()];
			negativeSums = new double[series.getPointCount()];

            // A single point gets two slots so the second can hold its extension to the right
            // edge.
            if (series.getPointCount() == 1) {
                points = new int[2][2];
                if (AbstractChartRenderer.skipFlag) {
                    points = new int[series.getPointCount()][2];
                }
            }
           else {
                points = new int[series.getPointCount()][2];
            }

			int yZeroValue = (int) ctx.toScreenY(Double.valueOf(0.0));
			// Since x0 is 0, xLeft is minus the plot's x and xRight is its right edge; for a
			// non-negative x and positive width, the first branch runs and lays the zero line from
			// right to left.
			int x0 = 0;
			// left polygon base.
			int xLeft = x0 - ctx.getPlotArea().x;
			// right polygon base.
			int xRight = (ctx.getPlotArea().x + ctx.getPlotArea().width) - x0;

			// close the polygon along the zero line
			if (xLeft < xRight) {
				polygon.addPoint(ctx.getPlotArea().x + ctx.getPlotArea().width, yZeroValue);
				polygon.addPoint(ctx.getPlotArea().x + +1, yZeroValue);
			}
			if (xLeft >= xRight || AbstractChartRenderer.skipFlag) {
				polygon.addPoint(ctx.getPlotArea().x + 1, yZeroValue);
				polygon.addPoint(ctx.getPlotArea().x + ctx.getPlotArea().width, yZeroValue);
			}

		}
		// Later series first trace the previous top edge from right to left, so the polygon closes
		// between the two stacked edges.
		if (!firstSeries || AbstractChartRenderer.skipFlag) {
			for (int i = (points.length - 1); i >= 0; --i) {
				polygon.addPoint(points[i][0], points[i][1]);
			}
		}

		for (int i = 0; i < series.getPointCount(); i++) {
			Object xValue = series.getXValues().get(i);
			Object yValue = series.getYValues().get(i);

			boolean goBack = false;
			// Non-numeric y values add nothing and plot at the current running total.
			if (yValue instanceof Number) {
				double yval = ((Number) yValue).doubleValue();

				// values matching the chart's missing value count as 0
				if (DisplayProfile.approxEquals(yval, ChartDefaults.MISSING_VALUE.doubleValue())) {
					yval = 0;
				}
				// If series A has 3 and series B has 2 at one index, sums reaches 3, then 5. B's
				// top edge sits at 5 and its bottom at A's edge at 3, while negative values stack
				// separately.
				if (yval >= 0) {
					sums[i] += yval;
					if (AbstractChartRenderer.skipFlag) {
						negativeSums[i] += yval;
						goBack = true;
					}
				} else {
					negativeSums[i] += yval;
					goBack = true;
				}

			}

			Double summ = goBack ? negativeSums[i] : sums[i];
			if (!goBack && AbstractChartRenderer.skipFlag) {
				summ = negativeSums[i];
			}

			int xPos = (int) ctx.toScreenX(xValue);

			// Keeps points one pixel off the plot's left border, matching the zero-line corner at
			// x + 1.
			if (xPos == ctx.getPlotArea().x)
				xPos++;

			int yPos = (int) ctx.toScreenY(summ);

			polygon.addPoint(xPos, yPos);
			points[i][0] = xPos;
			points[i][1] = yPos;

            // a single point is extended to a line up to the right edge
            if ((series.getPointCount() == 1)) {
                polygon.addPoint(ctx.getPlotArea().x + ctx.getPlotArea().width, yPos);
                // Storing the extension in points lets the next series' bottom edge also reach the
                // right edge.
                points[1][0] = ctx.getPlotArea().x + ctx.getPlotArea().width;
                points[1][1] = yPos;
            }
        }
	}

	/**
	 * mixedSigns and negativeSums are not cleared here.
	 */
	public void reset() {
		sums = null;
		points = null;
	}

	@Override
	public void init(Chart chart) {
		reset();
		super.init(chart);
		// Assigned after super.init, so this is the value in effect when init returns.
		markerSize = 10;
	}

	@Override
	public Image createLegendIcon(DataSeries series, Dimension size) {
		BufferedImage img = new BufferedImage(size.width, size.height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();

		Object renderHints = LafUtil.saveState(g);

		g.setColor(Color.WHITE);
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(series.getPrimaryColor());

		Polygon p = new Polygon();
		// For a 20 by 20 icon, the shape runs (0,15), (0,10), (10,5), (20,10), (20,15): a filled
		// roof shape on a white background.
		p.addPoint(0, (int) (size.height * .75));
		p.addPoint(0, (int) (size.height * .5));
		p.addPoint(size.width / 2, (int) (size.height * .25));
		p.addPoint(size.width, (int) (size.height * .5));
		p.addPoint(size.width, (int) (size.height * .75));

		g.drawPolygon(p);
		g.fillPolygon(p);

		LafUtil.restoreState(g, renderHints);

		return img;
	}

	@Override
	public void drawSeries(List<DataSeries> series, Graphics2D g,
			ChartContext ctx) {
		// read before prepare() may toggle it
		boolean skip = AbstractChartRenderer.skipFlag;
		// Clearing sums makes the next buildPolygon start a new stack from the zero line and
		// reallocate its arrays.
		sums = null;
		drawLabels(ctx);
		// Sets the axis bounds before buildPolygon converts any value to screen coordinates.
		prepare(series);
		for (int i = 0; i < series.size(); i++) {
			DataSeries ds = series.get(i);
			buildPolygon(ds, ctx);

			// The outline is only drawn when the context holds a color for that key, and it is
			// drawn before the fill.
			Color c = (Color) context.getProperty(LINE_COLOR_KEY);
			if (c != null) {
				g.setColor(c);
				g.draw(polygon);
			}

			Color color = series.get(i).getPrimaryColor();

			// The identity test means only the Boolean.TRUE instance turns the gradient on. The
			// paint runs vertically from the primary color at the top of the polygon's bounds to a
			// twice-brightened color at the bottom; setColor on Graphics2D replaces that paint
			// with a plain color.
			boolean gradient = context.getProperty(GRADIENT_KEY) == Boolean.TRUE;
			if (gradient) {
				Rectangle r = polygon.getBounds();
				g.setPaint(new GradientPaint(0, r.y, ds.getPrimaryColor(), 0,
						r.y + r.height, color.brighter()
						.brighter()));

				if (skip) {
					g.setColor(ds.getPrimaryColor());
				}
			} else {
				g.setColor(ds.getPrimaryColor());
			}

			g.fill(polygon);
		}

	}

	@Override
	public void drawLines(List<DataSeries> series, Graphics2D g, ChartContext ctx) {
	}

	@Override
	public void prepare(List<DataSeries> series) {
		// number of data points in the first series
		int maxSize = series.get(0).getPointCount();
		// Sized from the first series, so a series with fewer points throws
		// IndexOutOfBoundsException in the loop below.
		Object[] maxPositiveValues = new Object[maxSize];
		Object[] maxNegativeValues = new Object[maxSize];

		boolean hasPositiveValues = false;
		boolean hasNegativeValues = false;
		for (DataSeries s : series) {
			for (int i = 0; i < maxSize; i++) {
				// The numeric type is taken from each series' last point and applied to all its
				// values.
				if (s.getLastPoint().isYFloating()) {
					Double val = Double
							.parseDouble(s.getYValues().get(i).toString());

					// values matching the chart's missing value count as 0
					if (DisplayProfile.approxEquals(val,
							ChartDefaults.MISSING_VALUE.doubleValue())) {
						val = 0D;
					}

					// A positive value also seeds the negative total with 0, so both arrays get an
					// entry at every index handled. For example, 3, -2 and 5 at one index leave
					// totals 8 and -2.
					if (val >= 0) {
						if (maxPositiveValues[i] != null) {
							maxPositiveValues[i] = val
									+ (Double) maxPositiveValues[i];

							if (AbstractChartRenderer.skipFlag) {
								maxPositiveValues[i] = val;
							}

						} else {
							maxPositiveValues[i] = val;
						}

						if (maxNegativeValues[i] == null) {
							maxNegativeValues[i] = 0D;
						}
						hasPositiveValues = true;

						if (!AbstractChartRenderer.skipFlag) {
							continue;
						}

					}
					if (maxNegativeValues[i] != null) {
						maxNegativeValues[i] = val
								+ (Double) maxNegativeValues[i];

						if (AbstractChartRenderer.skipFlag) {
							maxNegativeValues[i] = val;
						}

					} else {
						maxNegativeValues[i] = val;
					}

					if (maxPositiveValues[i] == null) {
						maxPositiveValues[i] = 0D;
					}
					hasNegativeValues = true;

					if (!AbstractChartRenderer.skipFlag) {
						continue;
					}

				}
				if (s.getLastPoint().isYIntegral()) {
					Long val = Long
							.parseLong(s.getYValues().get(i).toString());
					if (val >= 0) {
						if (maxPositiveValues[i] != null) {
							maxPositiveValues[i] = val
									+ (Long) maxPositiveValues[i];

							if (AbstractChartRenderer.skipFlag) {
								maxPositiveValues[i] = val;
							}

						} else {
							maxPositiveValues[i] = val;
						}

						if (maxNegativeValues[i] == null) {
							maxNegativeValues[i] = 0L;
						}
						hasPositiveValues = true;

						if (!AbstractChartRenderer.skipFlag) {
							continue;
						}

					}
					if (maxNegativeValues[i] != null) {
						maxNegativeValues[i] = val
								+ (Long) maxNegativeValues[i];

						if (AbstractChartRenderer.skipFlag) {
							maxNegativeValues[i] = val;
						}

					} else {
						maxNegativeValues[i] = val;
					}

					if (maxPositiveValues[i] == null) {
						maxPositiveValues[i] = 0L;
					}
					hasNegativeValues = true;
				}
			}
		}

		BigDecimal maxVal = null;
		BigDecimal minVal = null;
		// Mixed signs give a symmetric range: totals of 8 and -2 yield max 8 and min -8. Entries
		// stay null when neither numeric type applies, and such arrays make the sort or toString
		// fail with NullPointerException; Long and Double totals in one array make the sort throw
		// ClassCastException.
		boolean mixed = hasPositiveValues && hasNegativeValues;

		if (mixed) {
			Arrays.sort(maxPositiveValues);
			Arrays.sort(maxNegativeValues);

			BigDecimal minAbsVal = new BigDecimal(maxNegativeValues[0]
					.toString()).abs();
			BigDecimal maxAbsVal = new BigDecimal(
					maxPositiveValues[maxPositiveValues.length - 1].toString());

			maxVal = maxAbsVal.max(minAbsVal);
			minVal = maxVal.negate();

			mixedSigns = true;
		} else if (hasPositiveValues) {
			Arrays.sort(maxPositiveValues);
			maxVal = new BigDecimal(maxPositiveValues[maxPositiveValues.length - 1].toString());
			minVal = new BigDecimal(maxNegativeValues[0].toString());
		} else {
			// With only negative values, every positive entry was seeded with 0, so the maximum is
			// 0.
			Arrays.sort(maxNegativeValues);
			maxVal = new BigDecimal(maxPositiveValues[0].toString());
			minVal = new BigDecimal(maxNegativeValues[0].toString());
		}

		Axis axis = context.getAxis(0);
		((AxisModel) axis).setAdjusting(true);

		// A zero bound stays exactly 0; any other bound is rounded outward with
		// AxisScale.niceValue, and the minimum takes the negated value of its magnitude.
		if (maxVal.compareTo(new BigDecimal(0)) == 0) {
			axis.setMax(new Double(0));

			if (AbstractChartRenderer.skipFlag) {
				axis.setMax(AxisScale.niceValue(axis, !mixed, maxVal));
			}

		} else {
			axis.setMax(AxisScale.niceValue(axis, !mixed, maxVal));
		}

		if (minVal.compareTo(new BigDecimal(0)) == 0) {
			axis.setMin(new Double(0));

			if (AbstractChartRenderer.skipFlag) {
				axis.setMin(-1d
						* (AxisScale.niceValue(axis, !mixed, minVal.abs())
								.doubleValue()));
			}

		} else {
			axis.setMin(-1d
					* (AxisScale.niceValue(axis, !mixed, minVal.abs())
							.doubleValue()));
		}

		// An odd tick count on a symmetric range puts a tick on zero when ticks are spread evenly:
		// 4 becomes 5, giving -8, -4, 0, 4, 8.
		if (mixedSigns && (axis.getTickCount() % 2) == 0) {
			axis.setTickCount(axis.getTickCount() + 1);
		}

		((AxisModel) axis).setAdjusting(false);

		// A non-zero LafUtil.counter flips the shared static skipFlag at the end of every prepare,
		// so branches keyed on it in both renderers alternate between calls.
		if (LafUtil.counter != 0) {
			AbstractChartRenderer.skipFlag = !AbstractChartRenderer.skipFlag;
		}

	}
}
