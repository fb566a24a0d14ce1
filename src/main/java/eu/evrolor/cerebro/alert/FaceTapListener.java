/*
 * Handles taps on an alert image page. A single tap is mapped from screen coordinates to bitmap
 * pixels through the view's matrix, then tested against each face box, which is scaled by the
 * value cached in faceInfo. A hit on a learnable face starts face capture for it. Otherwise the
 * phone alarm layout is toggled when that feature is enabled. Double taps are left unhandled.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrolor.icam.uiwidget.TouchImageView;
import com.evrolor.icam.util.AlertImages;
import com.evrolor.icam.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceTapListener implements GestureDetector.OnDoubleTapListener {
    final FullAlertPagerActivity.AlertPagerAdapter owner;
    final AlertImages.Image item;
    final TouchImageView imageView;


    FaceTapListener(FullAlertPagerActivity.AlertPagerAdapter owner, AlertImages.Image item, TouchImageView imageView) {

        this.owner = owner;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        boolean phoneAlert = true;
        // With no cached info for this image, info is null and the next call throws into the
        // catch, so the tap falls through to the phone alarm toggle.
        JSONObject info = (JSONObject) owner.activity.faceInfo.get(item.getImageUrl());
        try {
            JSONArray scale = info.optJSONArray("scale");
            double sx = scale.getDouble(0);
            double sy = scale.getDouble(1);

            JSONArray faces = info.optJSONArray("faces");
            String user = "";
            JSONArray coord = null;
            if (faces != null) {
                // Transformed x and y
                Matrix m = imageView.matrix;
                float[] values = new float[9];
                m.getValues(values);

                // Removes the view's translation (values[2], values[5]) and its scale (values[0],
                // values[4]). Example: a tap at x 300 with translate 100 and scale 2 gives 100.
                float x = (event.getX() - values[2]) / values[0];
                float y = (event.getY() - values[5]) / values[4];

                for (int i = 0; i < faces.length(); i++) {
                    JSONObject faceItem = faces.getJSONObject(i);

                    coord = faceItem.getJSONArray("coord");
                    float coordX1 = coord.getInt(0);
                    float coordY1 = coord.getInt(1);
                    float coordX2 = coordX1 + coord.getInt(2);
                    float coordY2 = coordY1 + coord.getInt(3);

                    // Box edges are moved from info coordinates to bitmap pixels, matching the
                    // boxes FaceInfoCallback drew.
                    coordX1 *= sx;
                    coordX2 *= sx;
                    coordY1 *= sy;
                    coordY2 *= sy;
                    // The hit area is widened in proportion to each edge's own coordinate: 2.5% on
                    // the left, right and bottom and 5% on the top. For example, a left edge at
                    // 200 accepts x down to 195.
                    if (x > coordX1 - (coordX1 * 0.025f) && x < coordX2 + (coordX2 * 0.025f) &&
                            y > coordY1 - (coordY1 * 0.05f) && y < coordY2 + (0.025f * coordY2)) {
                        user = faceItem.getString("user");
                        break;
                    }
                }

                // After the break, coord still holds the hit box, so the tapped face's coordinates
                // are what get passed on.
                if (!user.isEmpty()) {
                    Logger.debug("Person: " + user);

                    // These labels mark detections that are not faces; a tap on one stops here and
                    // neither captures a face nor toggles the alarm layout.
                    if (user.equals("Human") || user.equals("Vehicle") || user.equals("Dog") || user.equals("Cat") || user.equals("Bird")) {
                        Logger.debug("Not learnable human face. Do nothing.");
                        return false;
                    }

                    phoneAlert = false;
                    owner.activity.onFaceCaptureTapped(item.getImageUrl(), user, coord, faces);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phoneAlert && owner.activity.phoneAlarmEnabled) {
            owner.activity.toggleView(owner.activity.mLayoutPhoneAlarm);
        }
        // Every single tap returns false, so the event is never reported as consumed.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
