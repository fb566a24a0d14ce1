/*
 * Long-press handler that flips the mutable URLs in NoonlightConfig between two fixed sets,
 * judging which set is active from statusUrl and delAlarmUrl. It writes the shared config in
 * place, so every later reader of those fields sees the new set, and the toast asks the user to go
 * back to the main page.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.Toast
import eu.evrolor.cerebro.noonlight.NoonlightConfig

// Switches the Noonlight endpoints between the test and the production servers
internal class ToggleEndpointsLongClickListener(private val fragment: CloudFragment): View.OnLongClickListener {
  /**
   * If neither branch matches, for example when statusUrl was set elsewhere to a third value,
   * nothing is written and no toast shows.
   */
  override fun onLongClick(v: View?): Boolean {
      if (NoonlightConfig.statusUrl == "https://api.service.example/noonlight/status" &&
              NoonlightConfig.delAlarmUrl ==  "https://api.service.example/noonlight/delAlarm") {
          NoonlightConfig.statusUrl = "https://testrego.site.example/noonlight/status"
          // delAlarmUrl is written with the same value in both branches, so it stays on one host
          // while the other four URLs move.
          NoonlightConfig.delAlarmUrl = "https://api.service.example/noonlight/delAlarm"
          NoonlightConfig.servicesUrl = "https://testrego.site.example/noonlight/services"
          NoonlightConfig.locationUrl = "https://testrego.site.example/noonlight/location"
          NoonlightConfig.chkAmidStatusUrl = "https://testrego.site.example/services/chkAMIDStatus"
          // Toasts need an activity context, and requireActivity throws if the fragment is
          // detached.
          Toast.makeText(fragment.requireActivity(), "You are now using test NL endpoints, " +
                  "please go back to the main page", Toast.LENGTH_SHORT)
                  .show()
      } else if (NoonlightConfig.statusUrl == "https://testrego.site.example/noonlight/status" &&
              NoonlightConfig.delAlarmUrl ==  "https://api.service.example/noonlight/delAlarm") {
          NoonlightConfig.statusUrl = "https://api.service.example/noonlight/status"
          NoonlightConfig.delAlarmUrl = "https://api.service.example/noonlight/delAlarm"
          NoonlightConfig.servicesUrl = "https://api.service.example/noonlight/services"
          NoonlightConfig.locationUrl = "https://api.service.example/noonlight/location"
          NoonlightConfig.chkAmidStatusUrl = "https://api.service.example/services/chkAMIDStatus"
          Toast.makeText(fragment.requireActivity(), "You are now using production NL endpoints, " +
                  "please go back to the main page", Toast.LENGTH_SHORT)
                  .show()
      }
      // Returning true consumes the long press, so no normal click fires for the same gesture.
      return true;
  }
}
