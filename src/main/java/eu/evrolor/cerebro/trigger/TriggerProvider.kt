/*
 * Supplies a list of triggers; implementations here differ on whether they filter by availability.
 */
package eu.evrolor.cerebro.trigger

interface TriggerProvider {
  fun available(): List<Trigger>
}
