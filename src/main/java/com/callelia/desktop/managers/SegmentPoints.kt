/*
 * File-private function object that maps a JPX TrackSegment to the Stream of its WayPoints.
 */
package com.callelia.desktop.managers

import io.jenetics.jpx.TrackSegment
import io.jenetics.jpx.WayPoint
import java.util.stream.Stream

private  object SegmentPoints : Function1<TrackSegment, Stream<WayPoint>> {
    override fun invoke(p1: TrackSegment): Stream<WayPoint> {
        return p1.points()
    }
}
