/*
 * Turns a polyline into a denser, smoothed one. Each interior corner becomes a quadratic Bézier
 * arc that runs from the midpoint of the incoming segment to the midpoint of the outgoing segment,
 * with the corner point as control point. Each end is joined to its neighbouring midpoint by
 * straight half steps. Both methods fill a caller-supplied PointList sized through setCount, and
 * they share scratch arrays held in the one instance, so calls must not overlap. subdivideWithGaps
 * also duplicates some output points at a regular spacing.
 */
package com.calvora.game.util;

public final class CurveSmoother {

	private static CurveSmoother instance;

	private final int[] prevMid = new int[2];
	private final int[] curPoint = new int[2];
	private final int[] nextMid = new int[2];

	private CurveSmoother() {

	}

	public static CurveSmoother getInstance() {
		if (instance == null) {
			instance = new CurveSmoother();
		}
		return instance;
	}

	public final void subdivide(PointList src, PointList dst) {
		// For n points this is 4n-3: 3 for the first point, 4 per interior point and 2 for the
		// last. For example, 3 points give 9. At least two source points are needed because the
		// first branch reads points[1].
		dst.setCount(4 + 3 * (src.getCount() - 1 - 1) + 1 * (src.getCount() - 1));

		int dstCnt = 0;
		for (int i = 0; i < src.getCount(); i++) {
			//for the first point...
			if (i == 0) {
				final int x = src.points[i][0];
				final int y = src.points[i][1];
				// Midpoint of the first segment. Integer division truncates toward zero.
				final int mx = (src.points[i + 1][0] + src.points[i][0]) / 2;
				final int my = (src.points[i + 1][1] + src.points[i][1]) / 2;

				dst.points[dstCnt][0] = x;
				dst.points[dstCnt++][1] = y;
				dst.points[dstCnt][0] = (x + mx) / 2;
				dst.points[dstCnt++][1] = (y + my) / 2;
				dst.points[dstCnt][0] = mx;
				dst.points[dstCnt++][1] = my;
				// Saved so that with exactly two points the last-point branch can use it. With
				// more points the interior branch overwrites it.
				nextMid[0] = mx;
				nextMid[1] = my;

			} else if (i == (src.getCount() - 1)) {
				//for the last point...
				dst.points[dstCnt][0] = (src.points[i][0] + nextMid[0]) / 2;
				// nextMid still holds the midpoint of the final segment from the previous
				// iteration, so this point lies halfway between that midpoint and the last source
				// point.
				dst.points[dstCnt++][1] = (src.points[i][1] + nextMid[1]) / 2;
				dst.points[dstCnt][0] = src.points[i][0];
				dst.points[dstCnt++][1] = src.points[i][1];
			} else {
				//for point from the second to the second last one...
				prevMid[0] = (src.points[i - 1][0] + src.points[i][0]) / 2;
				prevMid[1] = (src.points[i - 1][1] + src.points[i][1]) / 2;
				curPoint[0] = src.points[i][0];
				curPoint[1] = src.points[i][1];
				nextMid[0] = (src.points[i][0] + src.points[i + 1][0]) / 2;
				nextMid[1] = (src.points[i][1] + src.points[i + 1][1]) / 2;

				// Evaluates the Bézier at t = 0.25, 0.5 and 0.75. t=0 is skipped because prevMid
				// was already written as the previous nextMid, and t=1 is skipped because nextMid
				// is written just below. For example, prevMid (0,0), curPoint (4,4) and nextMid
				// (8,0) at t=0.5 give (4,2).
				for (int j = 0; j < 3; j++) {
					final float t = (j + 1) / 4.0f;
					dst.points[dstCnt][0] = (int) ((1 - t) * ((1 - t) * prevMid[0] + t * curPoint[0]) + t * ((1 - t) * curPoint[0] + t * nextMid[0]));
					dst.points[dstCnt][1] = (int) ((1 - t) * ((1 - t) * prevMid[1] + t * curPoint[1]) + t * ((1 - t) * curPoint[1] + t * nextMid[1]));
					dstCnt++;
				}

				dst.points[dstCnt][0] = nextMid[0];
				dst.points[dstCnt++][1] = nextMid[1];
			}
		}
	}

	public final void subdivideWithGaps(PointList src, PointList dst, int gapSize, int offset) {
		int gapCnt = 0;
		// Counts interior indices i where (i+offset) is a multiple of gapSize. gapSize must be
		// nonzero whenever there are three or more points, or the modulo throws.
		for (int i = 1; i < (src.getCount() - 1); i++) {
			if (((i + offset) % gapSize) == 0) {
				gapCnt++;
			}
		}

		// Same 4n-3 as subdivide plus one slot per counted gap. For example, 5 points with gapSize
		// 2 and offset 0 count only i=2, giving 17+1=18.
		dst.setCount(2 + 2 + gapCnt + 1 * (src.getCount() - 1) + 3 * (src.getCount() - 1 - 1));

		// With two or fewer points they are copied unchanged.
		if (src.getCount() <= 2) {
			dst.setCount(src.getCount());
			for (int i = 0; i < src.getCount(); i++) {
				dst.points[i][0] = src.points[i][0];
				dst.points[i][1] = src.points[i][1];
			}

			return;
		}

		int dstCnt = 0;
		int gapFillCnt = 0;
		for (int i = 0; i < src.getCount(); i++) {
			//for the first point...
			if (i == 0) {
				final int x = src.points[i][0];
				final int y = src.points[i][1];
				final int mx = (src.points[i + 1][0] + src.points[i][0]) / 2;
				final int my = (src.points[i + 1][1] + src.points[i][1]) / 2;

				dst.points[dstCnt][0] = x;
				dst.points[dstCnt++][1] = y;
				dst.points[dstCnt][0] = (x + mx) / 2;
				dst.points[dstCnt++][1] = (y + my) / 2;
				dst.points[dstCnt][0] = mx;
				dst.points[dstCnt++][1] = my;

			} else if (i == (src.getCount() - 1)) {
				//for the last point...
				dst.points[dstCnt][0] = (src.points[i][0] + nextMid[0]) / 2;
				dst.points[dstCnt++][1] = (src.points[i][1] + nextMid[1]) / 2;

				dst.points[dstCnt][0] = src.points[i][0];
				dst.points[dstCnt++][1] = src.points[i][1];
			} else {
				//for point from the second to the second last one...
				prevMid[0] = (src.points[i - 1][0] + src.points[i][0]) / 2;
				prevMid[1] = (src.points[i - 1][1] + src.points[i][1]) / 2;
				curPoint[0] = src.points[i][0];
				curPoint[1] = src.points[i][1];
				nextMid[0] = (src.points[i][0] + src.points[i + 1][0]) / 2;
				nextMid[1] = (src.points[i][1] + src.points[i + 1][1]) / 2;

				for (int j = 0; j < 3; j++) {
					final float t = (j + 1) / 4.0f;
					
					dst.points[dstCnt][0] = (int) ((1 - t) * ((1 - t) * prevMid[0] + t * curPoint[0]) + t * ((1 - t) * curPoint[0] + t * nextMid[0]));
					dst.points[dstCnt][1] = (int) ((1 - t) * ((1 - t) * prevMid[1] + t * curPoint[1]) + t * ((1 - t) * curPoint[1] + t * nextMid[1]));
					dstCnt++;

					if (gapCnt > 0) {
						// dstCnt-1-gapFillCnt is the index of the point just written, ignoring
						// duplicates. Each interior point adds 4 output points, so the sizes are
						// scaled by 4 (<<2). With gapSize 2 and offset 0, this fires on the t=0.5
						// point of source points 2, 4 and so on. The copy makes a zero-length
						// step.
						if (((dstCnt - 1 - gapFillCnt + (offset << 2)) % (gapSize << 2)) == 0) {
							dst.points[dstCnt][0] = dst.points[dstCnt - 1][0];
							dst.points[dstCnt][1] = dst.points[dstCnt - 1][1];
							
							dstCnt++;
							gapFillCnt++;
						}
					}
				}

				dst.points[dstCnt][0] = nextMid[0];
				dst.points[dstCnt++][1] = nextMid[1];
			}
		}
	}
}
