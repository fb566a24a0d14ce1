/*
 * Holds a fixed set of triggers, given at construction, and reports only those whose available()
 * is true at call time, in constructor order.
 */
package eu.evrolor.cerebro.trigger

class TriggerList(vararg trigger: Trigger) : TriggerProvider {
  private val triggers: Array<out Trigger>
  init {
    this.triggers = trigger
  }

  override fun available(): List<Trigger> {
    var all = ArrayList<Trigger>()
    for (trigger in triggers) {
      // available() is queried on each call, so the result can change between calls.
      if (trigger.available()) all.add(trigger)
    }
    return all
  }
}
