/*
 * Receives the detection info JSON for one alert image and checks that the info belongs to that
 * image. It scales box coordinates from the info's size to the bitmap's size and caches the info,
 * with that scale, in the activity's faceInfo map by image URL. It then draws the detected boxes
 * on a copy of the bitmap and shows it in the owner's image view. Any parse or drawing error is
 * printed, and the view keeps its previous bitmap.
 */
package eu.evrolor.cerebro.alert;

import org.apache.commons.io.FilenameUtils;
import com.cloud.alert.storage.s3.ResultCallback;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evrolor.icam.util.Logger;

import eu.securecam.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Receives the detection info of a loaded alert image and draws the detected objects on it
 */
class FaceInfoCallback implements ResultCallback<String> {

    final AlertImageLoadingListener owner;
    final Bitmap bitmap;

    FaceInfoCallback(AlertImageLoadingListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(String body) {
        Logger.debug("Info URL: " + owner.item.getInfoUrl());
        Logger.debug("Info: " + body);
        try {
            JSONObject info = new JSONObject(body);
            // The info names its image in "file". This is compared with the file-name part of the
            // item's image URL, so a response meant for a different image is dropped.
            if (!FilenameUtils.getName(owner.item.getImageUrl()).equals(info.optString("file")))
                return; // This is info for other image.
            // Without a "size" array, size is null and the next line throws into the catch, so
            // nothing is cached or drawn.
            JSONArray size = info.optJSONArray("size");
            int w = size.getInt(0);
            int h = size.getInt(1);

            // Example: an info size of 1280x720 on a 640x360 bitmap gives sx = sy = 0.5, which
            // halves every box coordinate.
            float sx = bitmap.getWidth() / (float) w;
            float sy = bitmap.getHeight() / (float) h;

            JSONArray scale = new JSONArray();
            scale.put(sx);
            scale.put(sy);

            // The scale is stored inside the cached info so that FaceTapListener can map taps onto
            // these same boxes later.
            info.put("scale", scale);
            owner.adapter.activity.faceInfo.put(owner.item.getImageUrl(), info);

            // This is a reference comparison: showFaceInfo runs only while the activity's current
            // displayOptions object is the owner's.
            if (owner.adapter.activity.displayOptions == owner.displayOptions) {
                owner.adapter.activity.showFaceInfo();
            }

            JSONArray faces = info.optJSONArray("faces");
            JSONArray humans = info.optJSONArray("humans");
            JSONArray dogs = info.optJSONArray("dogs");
            JSONArray cats = info.optJSONArray("cats");
            JSONArray birds = info.optJSONArray("birds");
            JSONArray vehicles = info.optJSONArray("vehicles");
            JSONArray fire = info.optJSONArray("fire");
            JSONArray sc = info.optJSONArray("sc");

            // If none of the eight arrays is present, the image view keeps the original bitmap.
            if (faces == null && humans == null && dogs == null && cats == null && birds == null && vehicles == null && fire == null && sc == null)
                return; // Do nothing

            // Drawing needs a mutable ARGB_8888 copy; the loaded bitmap itself is left unchanged.
            Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mutableBitmap);

            // Uses the info cached for the page bound to faceView, which may not be this image. An
            // empty imageUrl, or a page with no info cached yet, skips it.
            if (sc != null && sc.length() > 0 && owner.adapter.activity.faceView != null) {
                FullAlertPagerActivity.PageHolder tag = (FullAlertPagerActivity.PageHolder) owner.adapter.activity.faceView.getTag();
                JSONObject finfo = (JSONObject) owner.adapter.activity.faceInfo.get(tag.imageUrl);
                if (!"".equals(tag.imageUrl) && finfo != null) {
                    owner.adapter.activity.showScInfo(finfo.optJSONArray("sc"));
                }
            }

            // Faces are drawn with an empty label and the flag true. The other kinds pass a fixed
            // label, false, and their own border color. "sc" is shown through showScInfo above and
            // is not drawn.
            if (faces != null && faces.length() > 0) {
                owner.adapter.activity.drawBoxes(faces, true, "", R.color.face_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (humans != null && humans.length() > 0) {
                owner.adapter.activity.drawBoxes(humans, false, "Human", R.color.human_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (dogs != null && dogs.length() > 0) {
                owner.adapter.activity.drawBoxes(dogs, false, "Dog", R.color.animal_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (cats != null && cats.length() > 0) {
                owner.adapter.activity.drawBoxes(cats, false, "Cat", R.color.animal_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (birds != null && birds.length() > 0) {
                owner.adapter.activity.drawBoxes(birds, false, "Bird", R.color.animal_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (vehicles != null && vehicles.length() > 0) {
                owner.adapter.activity.drawBoxes(vehicles, false, "Vehicle", R.color.vehicle_border, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            if (fire != null && fire.length() > 0) {
                owner.adapter.activity.drawBoxes(fire, false, "Fire", R.color.hightlisth_self, sx, sy, FullAlertPagerActivity.BorderMode.NORMAL, canvas, mutableBitmap);
            }
            // The copy is set even when every array present was empty, in which case it matches
            // the original.
            owner.imageView.setImageBitmap(mutableBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
