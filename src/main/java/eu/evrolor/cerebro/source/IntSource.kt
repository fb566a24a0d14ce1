/*
 * Contract for anything that yields an Int on demand through getValue.
 */
package eu.evrolor.cerebro.source

interface IntSource {
    fun getValue(): Int
}
