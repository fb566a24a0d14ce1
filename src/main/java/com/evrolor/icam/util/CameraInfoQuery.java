/*
 * Sends one relay request for the camera id and turns the JSON reply into a camera type, cloud
 * plan and keep-days value for the caller's callback. The relay's own success and failure
 * callbacks both end in exactly one call on the caller's callback.
 */
package com.evrolor.icam.util;

import app.cgi.CgiSender;
import com.google.gson.JsonObject;
import core.net.relay.CommandSender;
import core.net.relay.cgi.command.CgiCommand;
import core.util.provider.request.CameraIdRequest;
import eu.evrolor.cerebro.setting.CameraType;
import eu.evrolor.cerebro.setting.CloudPlan;
import eu.evrolor.cerebro.setting.CloudPlanKeepDays;

/**
 * Reads a camera's cloud account type, plan and keep days from the relay. The callback runs on the
 * main thread; a reply with an unknown type or keep days counts as a failure.
 */
public class CameraInfoQuery {

    private final String cameraId;

    public CameraInfoQuery(String cameraId) {
        this.cameraId = cameraId;
    }

    public void query(final CameraCallback callback) {
        new CommandSender().send(new CgiCommand(new CameraIdRequest(cameraId)), new CgiSender.Callback() {
            @Override
            public void onSuccess(JsonObject info) {
                CloudPlanKeepDays keepDays = null;
                // The reply's keep_days is compared with every constant; a value that matches none
                // leaves keepDays null, which makes the query fail below.
                for (CloudPlanKeepDays days : CloudPlanKeepDays.values()) {
                    if (days.getDays() == info.get("keep_days").getAsInt()) {
                        keepDays = days;
                    }
                }
                CameraType type;
                try {
                    // valueOf needs the exact constant name, so a type string in any other
                    // spelling or case throws and is treated as unknown.
                    type = CameraType.valueOf(info.get("type").getAsString());
                } catch (IllegalArgumentException e) {
                    type = null;
                }
                if (type == null || keepDays == null) {
                    callback.onFailure();
                } else {
                    // Only type and keep days decide success; the plan id is handed to
                    // CloudPlan.fromId as it comes.
                    callback.onSuccess(cameraId, type, CloudPlan.fromId(info.get("plan").getAsInt()), keepDays);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // The relay's error code is dropped, so the caller learns only that the query
                // failed.
                callback.onFailure();
            }
        });
    }

    public interface CameraCallback {
        void onSuccess(String id, CameraType type, CloudPlan cloudPlan, CloudPlanKeepDays keepDays);

        void onFailure();
    }
}
