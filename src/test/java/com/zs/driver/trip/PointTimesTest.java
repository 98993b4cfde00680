package com.zs.driver.trip;

import com.zs.driver.map.data.Point2D;
import com.zs.driver.map.data.PolyUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The route times kept beside a route (yyyyMMdd, HHmmss per point) come back exactly as stored. */
public class PointTimesTest {

    @Test
    public void pointTimesSurviveEncoding() {
        List<Point2D> times = Arrays.asList(new Point2D(20241231, 235959), new Point2D(20250101, 5), new Point2D(20250101, 90503));
        List<Point2D> back = PolyUtils.decode(PolyUtils.encode(times));
        assertEquals(times.size(), back.size());
        for (int i = 0; i < times.size(); i++) {
            assertEquals(times.get(i).x, back.get(i).x, 0);
            assertEquals(times.get(i).y, back.get(i).y, 0);
        }
    }
}
