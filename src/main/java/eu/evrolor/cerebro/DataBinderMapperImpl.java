/*
 * Maps this app's layout resources to their generated binding classes for the Android data binding
 * library. A layout resource id is first turned into a small positive index through LAYOUT_IDS.
 * That index picks a switch case, and the root view's tag string must match the layout's expected
 * tag before the binding is built. LayoutTagMap holds the reverse lookup from tag string to
 * resource id. Both tables are filled once in static initializers and are only read afterwards.
 * collectDependencies adds the library's base adapters mapper alongside this one.
 */
package eu.evrolor.cerebro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.binding.ActivityCommandPlaygroundBindingImpl;
import eu.evrolor.cerebro.binding.ActivityFullAlertPagerBindingImpl;
import eu.evrolor.cerebro.binding.EvrolorSpinnerTxtWbBindingImpl;
import eu.evrolor.cerebro.binding.BacklightSettingBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingFirmwareVersionBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingGatewayBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingImageSettingsBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingIpBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingMacBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingModelNameBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingNetworkBindingImpl;
import eu.evrolor.cerebro.binding.ComponentSettingStreamingResolutionBindingImpl;
import eu.evrolor.cerebro.binding.DetectionSettingsBinding;
import eu.evrolor.cerebro.binding.FragmentAboutBindingImpl;
import eu.evrolor.cerebro.binding.FragmentFeaturesBindingImpl;
import eu.evrolor.cerebro.binding.FragmentSettingCloudBindingImpl;
import eu.evrolor.cerebro.binding.FragmentSettingGoogleAccountBindingImpl;
import eu.evrolor.cerebro.binding.ItemCameraManagementListviewBindingImpl;
import eu.evrolor.cerebro.binding.ItemMenuBarBindingImpl;
import eu.evrolor.cerebro.binding.LayoutWebrtcVideoFragV2BindingImpl;
import eu.evrolor.cerebro.binding.SettingAmidBindingImpl;
import eu.evrolor.cerebro.binding.SettingDisplayNameBindingImpl;
import eu.evrolor.cerebro.binding.SettingsDeviceBinding;
import eu.securecam.cerebro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the case labels of getDataBinder. Every value must be
     * above zero, because SparseIntArray.get answers 0 for a missing key and getDataBinder treats
     * 0 as a layout it does not handle. The 24 is only an initial capacity.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(24);

    static {
        // Adding a layout takes three matching edits: a put here with a fresh positive index, a
        // case with that index in getDataBinder, and its tag in LayoutTagMap. An entry here
        // without a case makes getDataBinder fall through to null.
        LAYOUT_IDS.put(R.layout.activity_command_playground, 1);
        LAYOUT_IDS.put(R.layout.activity_full_alert_pager, 2);
        LAYOUT_IDS.put(R.layout.evrolor_spinner_txt_wb, 3);
        LAYOUT_IDS.put(R.layout.component_ai_recognization, 4);
        LAYOUT_IDS.put(R.layout.component_setting_about_this_camera, 5);
        LAYOUT_IDS.put(R.layout.component_setting_amid, 6);
        LAYOUT_IDS.put(R.layout.component_setting_backlight, 7);
        LAYOUT_IDS.put(R.layout.component_setting_display_name, 8);
        LAYOUT_IDS.put(R.layout.component_setting_firmware_version, 9);
        LAYOUT_IDS.put(R.layout.component_setting_gateway, 10);
        LAYOUT_IDS.put(R.layout.component_setting_image_settings, 11);
        LAYOUT_IDS.put(R.layout.component_setting_ip, 12);
        LAYOUT_IDS.put(R.layout.component_setting_mac, 13);
        LAYOUT_IDS.put(R.layout.component_setting_model_name, 14);
        LAYOUT_IDS.put(R.layout.component_setting_network, 15);
        LAYOUT_IDS.put(R.layout.component_setting_streaming_resolution, 16);
        LAYOUT_IDS.put(R.layout.fragment_about, 17);
        LAYOUT_IDS.put(R.layout.fragment_features, 18);
        LAYOUT_IDS.put(R.layout.fragment_setting_cloud, 19);
        LAYOUT_IDS.put(R.layout.fragment_setting_google_account, 20);
        LAYOUT_IDS.put(R.layout.item_camera_management_listview, 21);
        LAYOUT_IDS.put(R.layout.item_menu_bar, 22);
        LAYOUT_IDS.put(R.layout.layout_webrtc_video_frag_v2, 24);
    }

    /**
     * Builds the binding for one inflated layout root. Example: R.layout.fragment_about gives
     * index 17, and case 17 checks that the tag equals "layout/fragment_about_0" before returning
     * FragmentAboutBindingImpl. The same view tagged "layout/fragment_about_1" makes the method
     * throw IllegalArgumentException instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // translate the layout resource into its index; layouts not listed give no binding
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Unlisted ids read back as 0, so they return null before the tag is looked at. A view
        // without a tag is therefore accepted for those layouts.
        if (localizedLayoutId <= 0) {
            return null;
        } else {
            Object tag = view.getTag();
            // A listed layout must carry its tag. A missing tag is an error rather than a null
            // result, because the layout is known to belong to this mapper.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {

                // Each case compares with the literal's equals. A tag that is not a String, or
                // that names another layout or a different suffix, fails the check, and the
                // exception message shows the tag's text.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_command_playground_0".equals(tag))
                            return new ActivityCommandPlaygroundBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for activity_command_playground is invalid. Received: " + tag);

                    case 2:
                        if ("layout/activity_full_alert_pager_0".equals(tag))
                            return new ActivityFullAlertPagerBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for activity_full_alert_pager is invalid. Received: " + tag);

                    case 3:
                        if ("layout/evrolor_spinner_txt_wb_0".equals(tag))
                            return new EvrolorSpinnerTxtWbBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for evrolor_spinner_txt_wb is invalid. Received: " + tag);

                    // Here, as in case 5, the returned class is not named after its layout. The
                    // tag check still uses the layout name.
                    case 4:
                        if ("layout/component_ai_recognization_0".equals(tag))
                            return new DetectionSettingsBinding(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_ai_recognization is invalid. Received: " + tag);

                    case 5:
                        if ("layout/component_setting_about_this_camera_0".equals(tag))
                            return new SettingsDeviceBinding(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_about_this_camera is invalid. Received: " + tag);

                    case 6:
                        if ("layout/component_setting_amid_0".equals(tag))
                            return new SettingAmidBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_amid is invalid. Received: " + tag);

                    case 7:
                        if ("layout/component_setting_backlight_0".equals(tag))
                            return new BacklightSettingBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_backlight is invalid. Received: " + tag);

                    case 8:
                        if ("layout/component_setting_display_name_0".equals(tag))
                            return new SettingDisplayNameBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_display_name is invalid. Received: " + tag);

                    case 9:
                        if ("layout/component_setting_firmware_version_0".equals(tag))
                            return new ComponentSettingFirmwareVersionBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_firmware_version is invalid. Received: " + tag);

                    case 10:
                        if ("layout/component_setting_gateway_0".equals(tag))
                            return new ComponentSettingGatewayBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_gateway is invalid. Received: " + tag);

                    case 11:
                        if ("layout/component_setting_image_settings_0".equals(tag))
                            return new ComponentSettingImageSettingsBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_image_settings is invalid. Received: " + tag);

                    case 12:
                        if ("layout/component_setting_ip_0".equals(tag))
                            return new ComponentSettingIpBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_ip is invalid. Received: " + tag);

                    case 13:
                        if ("layout/component_setting_mac_0".equals(tag))
                            return new ComponentSettingMacBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_mac is invalid. Received: " + tag);

                    case 14:
                        if ("layout/component_setting_model_name_0".equals(tag))
                            return new ComponentSettingModelNameBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_model_name is invalid. Received: " + tag);

                    case 15:
                        if ("layout/component_setting_network_0".equals(tag))
                            return new ComponentSettingNetworkBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_network is invalid. Received: " + tag);

                    case 16:
                        if ("layout/component_setting_streaming_resolution_0".equals(tag))
                            return new ComponentSettingStreamingResolutionBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for component_setting_streaming_resolution is invalid. Received: " + tag);

                    case 17:
                        if ("layout/fragment_about_0".equals(tag))
                            return new FragmentAboutBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);

                    case 18:
                        if ("layout/fragment_features_0".equals(tag))
                            return new FragmentFeaturesBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for fragment_features is invalid. Received: " + tag);

                    case 19:
                        if ("layout/fragment_setting_cloud_0".equals(tag))
                            return new FragmentSettingCloudBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for fragment_setting_cloud is invalid. Received: " + tag);

                    case 20:
                        if ("layout/fragment_setting_google_account_0".equals(tag))
                            return new FragmentSettingGoogleAccountBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for fragment_setting_google_account is invalid. Received: " + tag);

                    case 21:
                        if ("layout/item_camera_management_listview_0".equals(tag))
                            return new ItemCameraManagementListviewBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for item_camera_management_listview is invalid. Received: " + tag);

                    case 22:
                        if ("layout/item_menu_bar_0".equals(tag))
                            return new ItemMenuBarBindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for item_menu_bar is invalid. Received: " + tag);

                    // Index 24 pairs with the last LAYOUT_IDS entry. The switch labels follow the
                    // values stored there, not a running count.
                    case 24:
                        if ("layout/layout_webrtc_video_frag_v2_0".equals(tag))
                            return new LayoutWebrtcVideoFragV2BindingImpl(bindingComponent, view);
                        else
                            throw new IllegalArgumentException("The tag for layout_webrtc_video_frag_v2 is invalid. Received: " + tag);

                }
            }
        }
        // Reached only for an index present in LAYOUT_IDS that has no case above. Every current
        // index has a case, and each case either returns or throws.
        return null;
    }

    /**
     * Multi-root variant. For a listed layout it requires a tag on views[0] and throws without
     * one. Every path through it ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so that views[0] below cannot go out of bounds.
        if (views == null || views.length == 0) {
            return null;
        } else {
            // Same gate as the single-view method: an unlisted layout skips the tag check
            // entirely.
            if (LAYOUT_IDS.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: turns a root view's tag string into its R.layout id, or 0 when the
     * tag is null or not listed. Example: "layout/item_menu_bar_0" gives R.layout.item_menu_bar,
     * which getDataBinder maps to index 22.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0 directly, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.LAYOUT_TAGS.get(tag);
        // The null test must come before unboxing, because unboxing a missing entry would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Lists the mappers to consult besides this one. Here that is only the data binding library's
     * base adapters mapper, built fresh on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the tag-to-layout table in its own nested class. The table is built the first time
     * getLayoutId reads LAYOUT_TAGS, not when the outer class loads.
     */
    private static class LayoutTagMap {

        final static HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(24);

        static {
            // Keys are the exact tag strings that getDataBinder compares against, each paired with
            // the layout whose index leads to that comparison. A key spelled differently in one
            // place breaks the round trip.
            LAYOUT_TAGS.put("layout/activity_command_playground_0", R.layout.activity_command_playground);
            LAYOUT_TAGS.put("layout/activity_full_alert_pager_0", R.layout.activity_full_alert_pager);
            LAYOUT_TAGS.put("layout/evrolor_spinner_txt_wb_0", R.layout.evrolor_spinner_txt_wb);
            LAYOUT_TAGS.put("layout/component_ai_recognization_0", R.layout.component_ai_recognization);
            LAYOUT_TAGS.put("layout/component_setting_about_this_camera_0", R.layout.component_setting_about_this_camera);
            LAYOUT_TAGS.put("layout/component_setting_amid_0", R.layout.component_setting_amid);
            LAYOUT_TAGS.put("layout/component_setting_backlight_0", R.layout.component_setting_backlight);
            LAYOUT_TAGS.put("layout/component_setting_display_name_0", R.layout.component_setting_display_name);
            LAYOUT_TAGS.put("layout/component_setting_firmware_version_0", R.layout.component_setting_firmware_version);
            LAYOUT_TAGS.put("layout/component_setting_gateway_0", R.layout.component_setting_gateway);
            LAYOUT_TAGS.put("layout/component_setting_image_settings_0", R.layout.component_setting_image_settings);
            LAYOUT_TAGS.put("layout/component_setting_ip_0", R.layout.component_setting_ip);
            LAYOUT_TAGS.put("layout/component_setting_mac_0", R.layout.component_setting_mac);
            LAYOUT_TAGS.put("layout/component_setting_model_name_0", R.layout.component_setting_model_name);
            LAYOUT_TAGS.put("layout/component_setting_network_0", R.layout.component_setting_network);
            LAYOUT_TAGS.put("layout/component_setting_streaming_resolution_0", R.layout.component_setting_streaming_resolution);
            LAYOUT_TAGS.put("layout/fragment_about_0", R.layout.fragment_about);
            LAYOUT_TAGS.put("layout/fragment_features_0", R.layout.fragment_features);
            LAYOUT_TAGS.put("layout/fragment_setting_cloud_0", R.layout.fragment_setting_cloud);
            LAYOUT_TAGS.put("layout/fragment_setting_google_account_0", R.layout.fragment_setting_google_account);
            LAYOUT_TAGS.put("layout/item_camera_management_listview_0", R.layout.item_camera_management_listview);
            LAYOUT_TAGS.put("layout/item_menu_bar_0", R.layout.item_menu_bar);
            LAYOUT_TAGS.put("layout/layout_webrtc_video_frag_v2_0", R.layout.layout_webrtc_video_frag_v2);
        }
    }
}
