/*
 * An action that can be fired, plus a check of whether it is currently applicable.
 */
package eu.evrolor.cerebro.trigger

interface Trigger {
  fun fire()

  fun available(): Boolean
}
