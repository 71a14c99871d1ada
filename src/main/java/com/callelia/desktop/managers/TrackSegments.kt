/*
 * File-private function object that maps a JPX Track to the Stream of its TrackSegments.
 */
package com.callelia.desktop.managers

import io.jenetics.jpx.Track
import io.jenetics.jpx.TrackSegment
import java.util.stream.Stream

private object TrackSegments : Function1<Track, Stream<TrackSegment>> {
    override fun invoke(p1: Track): Stream<TrackSegment> {
        return p1.segments()
    }
}
