// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.ui.layout

/** The scale below which the map does not zoom out. */
data class Forced(val scale: Double)
