// Stand-in for the Brick navigation library (com.alphicc.brick), written for this project.
package com.alphicc.brick

/** Wraps an argument or a view model; get() casts it to the type the caller asks for. */
class DataContainer(val rawData: Any?) {
    inline fun <reified T> get(): T = rawData as T
}
