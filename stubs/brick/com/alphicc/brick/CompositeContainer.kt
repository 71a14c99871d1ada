// Stand-in for the Brick navigation library (com.alphicc.brick), written for this project.
package com.alphicc.brick

/** Second argument of a component's content; no screen of this program reads it. */
object CompositeContainer
