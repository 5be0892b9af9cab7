package com.nokia.widgets.util;

import java.awt.Point;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GeometryUtil {
	private static final int UNIT = 1;

	private GeometryUtil() {
	}

	/** Calculate an approximate y given the two coordinates that a line passes
	 * through			
	 * @param	p1	The first point on the line.
	 * @param	p2	The second point on the line.
	 * @param	x	the x-coordinate at which the result is desired. */
	public static int interpolateY(Point p1, Point p2, int x) {
		double slope=((double) (p2.y - p1.y) / (p2.x - p1.x));
		return (int)(slope * (x - p1.x) + p1.y);
	}

	public static double distance(Point p0, Point p1) {
		final int dx=p1.x - p0.x;
		final int dy=p1.y - p0.y;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** Returns the power of ten of the first significant digit of the given 
	 * number (e.g. 254.213 will yield 2, -0.0001 will yield -4). */
	public static int decimalPlaces(double num) {
		int digitPos = firstSignificantIndex(num);
		int intDigitCount = integerDigitCount(num);

		if (digitPos > intDigitCount) {
			return -1 * (digitPos - intDigitCount);
		} else {
			return intDigitCount - digitPos - 1;
		}
	}

	/** Returns the position of the first non-zero and non-period digit  
	 * (e.g. 254.213 will yield 0, -0.0001 will yield 5), or 0 if there is none. */
	public static int firstSignificantIndex(double num) {
		String str = new BigDecimal(Math.abs(num)).toPlainString();
		int digitPos;

		for (digitPos = 0; digitPos < str.length(); digitPos++) {
			if (isSignificantChar(str.charAt(digitPos))) {
				return digitPos;
			}
		}

		return 0;
	}

	private static boolean isSignificantChar(char c) {
		return (c != '0' && c != '.');
	}

	/** Returns the number of digits before the decimal point of the absolute 
	 * value of the given number (e.g. 254.213 will yield 3, -0.0001 will yield 
	 * 1).  If the number is an integer, it will return the actual number of
	 * integer digits. */
	private static int integerDigitCount(double num) {
		String str = new BigDecimal(Math.abs(num)).toPlainString();
		int intDigitCount = str.indexOf('.');
		return (intDigitCount >= 0 ? intDigitCount : str.length());
	}

	/** Returns the sum of the distinct gaps between consecutive values divided 
	 * by the number of distinct non-zero gaps (or the sum itself if there are 
	 * no non-zero gaps). */
	public static double averageGap(List nums) {

		Set gaps = new HashSet();
		double totalGap = 0;

		for (int i = 0; i < nums.size() - 1; i++) {

			double gap = absDifference(
				toDouble(nums.get(i+1)),
				toDouble(nums.get(i)) );

			if (!gaps.contains(gap)) {
				totalGap += gap;
				gaps.add(gap);
			}	
		}

		// discount zero gaps
		gaps.remove(0d);

		return gaps.isEmpty() ? totalGap : totalGap / (double)gaps.size();
	}

	private static double toDouble(Object o) {
		return ((Number) o).doubleValue();
	}

	/** Returns the absolute difference between the given numbers **/
	public static double absDifference(double n1, double n2) {
		return Math.abs(n1 - n2);
	}

	/** Maps the given values (positive and negative) to the scaled value (by a 
	 * power of ten) e.g. 0.00345 scaled by 4 will be about 34.5 */
	public static List<Double> scaleNumbers(int tenFoldMultiply, Number... values) {
		List<Double> scaledValues = new ArrayList();

		for (Number val : values) {
			BigDecimal multiplier = new BigDecimal(val.doubleValue());

			scaledValues.add(multiplier.scaleByPowerOfTen(tenFoldMultiply).doubleValue());
		}

		return scaledValues;
	}
}
