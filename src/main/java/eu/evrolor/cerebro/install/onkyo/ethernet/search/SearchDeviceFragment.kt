/*
 * Shows the search-device step of setup, with a title bar, a back button and a search button.
 * onViewCreated reads the chosen InstallProduct from the fragment arguments and passes it,
 * together with this fragment, to the click listener that handles the search button.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class SearchDeviceFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_device, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The product must be in the arguments under "ARG_PRODUCT_ENUM". The cast is non-null, so
        // a missing argument makes it throw before any view is set up.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct

        val titleBar =
            view.findViewById<StepTitleBar>(R.id.searchDevice_titleBar)
        titleBar.setTitle(getString(R.string.search_device))
        // Back does not pop the fragment itself; it hands control to the host activity's own back
        // handling.
        titleBar.setUpBackButton { activity?.onBackPressed() }

        val searchButton = view.findViewById<View>(R.id.searchDevice_searchButton)
        // This fragment and the product are passed on, so the listener gets both the host and the
        // chosen model.
        searchButton.setOnClickListener(
            OpenDeviceListClickListener(this, product)
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
