/*
 * Declares an empty marker interface with a covariant type parameter T.
 */
package eu.evrolor.cerebro.prefs

interface Provider<out T>
