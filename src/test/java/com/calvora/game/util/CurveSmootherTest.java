package com.calvora.game.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

public class CurveSmootherTest {

	private static PointList line(int... xy) {
		PointList list = new PointList();
		list.setCount(xy.length / 2);
		for (int i = 0; i < xy.length / 2; i++) {
			list.points[i] = new int[] {xy[2 * i], xy[2 * i + 1]};
		}
		return list;
	}

	private static int[][] points(PointList list) {
		return Arrays.copyOf(list.points, list.getCount());
	}

	@Test
	public void twoPointsAreSubdividedAlongTheirLine() {
		PointList curve = new PointList();
		CurveSmoother.getInstance().subdivide(line(0, 0, 400, 400, 800, 0), curve);
		CurveSmoother.getInstance().subdivide(line(0, 0, 0, 400), curve);
		assertArrayEquals(new int[][] {{0, 0}, {0, 100}, {0, 200}, {0, 300}, {0, 400}}, points(curve));
	}

	@Test
	public void twoPointsWithGapsAreCopiedAsTheyAre() {
		PointList curve = new PointList();
		CurveSmoother.getInstance().subdivideWithGaps(line(0, 0, 0, 400), curve, 4, 0);
		assertArrayEquals(new int[][] {{0, 0}, {0, 400}}, points(curve));
	}
}
