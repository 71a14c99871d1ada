// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.core

/** A rectangle of the map in pixels at the current scale, turned by [angleRad] about its centre. */
class Viewport(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
    var angleRad: Float = 0f
)
