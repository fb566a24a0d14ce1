/*
 * Picks the product picture for a camera. Checks run in a fixed order: model and hardware version
 * overrides first, then the camera's customized avatar code, which changes the picture only
 * together with a matching product code. Last comes a product code lookup in MODEL_IMAGES, with an
 * exclamation icon when nothing matches.
 */
package eu.evrolor.cerebro;

import android.util.Pair;

import app.device.DeviceModel;

import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.cerebro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductImageResolver {
    /**
     * Ordered pairs of product code and drawable, searched from the start so the first pair with
     * an equal code wins. Several codes share the same picture.
     */
    private static List<Pair<String, Integer>> MODEL_IMAGES = new ArrayList();

    static {
        Integer icamHdImage = R.drawable.pure_icamhd;
        MODEL_IMAGES.add(Pair.create("acc1308h01", icamHdImage));
        MODEL_IMAGES.add(Pair.create("acc1308h02", icamHdImage));
        MODEL_IMAGES.add(Pair.create("acc1308h03", icamHdImage));
        MODEL_IMAGES.add(Pair.create("acc1308h04", icamHdImage));
        MODEL_IMAGES.add(Pair.create("acs1310h01", R.drawable.pure_isensor));
        MODEL_IMAGES.add(Pair.create("acr1501h01", R.drawable.pure_icampro));
        MODEL_IMAGES.add(Pair.create("acr1502h01", R.drawable.pure_ar1));
        MODEL_IMAGES.add(Pair.create("acc1502h01", icamHdImage));
        MODEL_IMAGES.add(Pair.create("acs1503h01", R.drawable.pure_koova));
        MODEL_IMAGES.add(Pair.create("acr1601h01", R.drawable.pure_ar3));
        MODEL_IMAGES.add(Pair.create("acr1602h01", R.drawable.pure_ar4));
    }

    /**
     * The first matching branch returns, so order matters. Example: a ZEUS_PLUS camera gets
     * pure_ar2 at hardware version 1114 and pure_icampro otherwise, whatever productCode says. An
     * AR1a camera at any version other than 4114 falls through to the avatar and list checks.
     * camera must not be null.
     */
    public static int getModelImage(CameraRegistry.Camera camera, String productCode) {
        if (DeviceModel.AR1a.modelCode.equals(camera.getModelId()) && camera.getHardwareVersion() == 4114) {
            return R.drawable.pure_ar1;
        } else if (DeviceModel.ZEUS_PLUS.modelCode.equals(camera.getModelId())) {
            if (camera.getHardwareVersion() == 1114) {
                return R.drawable.pure_ar2;
            } else {
                return R.drawable.pure_icampro;
            }
        } else if (DeviceModel.M2A.modelCode.equals(camera.getModelId())) {
            return R.drawable.pure_m2a;
        } else if (DeviceModel.AR3.modelCode.equals(camera.getModelId()) && camera.getHardwareVersion() == 22218) {
            return R.drawable.pure_ar5s;
        } else {
            // fromCode never gives null, so the switch is safe. With avatar code 6 (PURE_AR2) and
            // product code "acr1501h01" it returns pure_ar2; with "acr1502h01" it breaks out and
            // the list gives pure_ar1. productCode must not be null when the avatar hits one of
            // these cases.
            switch (PureModel.fromCode(camera.getCustomizedAvatar())) {
                case PURE_AR2:
                    if (productCode.equals("acr1501h01")) {
                        return R.drawable.pure_ar2;
                    }
                    break;
                case PURE_ICAMPRO_DELUXE:
                    if (productCode.equals("acr1501h01")) {
                        return R.drawable.pure_deluxe;
                    }
                    break;
                case PURE_AR3S:
                    if (productCode.equals("acr1601h01")) {
                        return R.drawable.pure_ar3s;
                    }
                break;
                case PURE_ISENSOR_PRO:
                    if (productCode.equals("acs1503h01")) {
                        return R.drawable.pure_isensorpro;
                    }
            }

            // fall back to the picture registered for the product code
            Iterator iterator = MODEL_IMAGES.iterator();

            Pair pair;
            do {
                if (!iterator.hasNext()) {
                    // Reached when the list runs out without an equal product code, which includes
                    // a null product code.
                    return R.drawable.btn_exclamation;
                }

                pair = (Pair)iterator.next();
            } while(!pair.first.equals(productCode));

            return (Integer)pair.second;
        }
    }

    public static enum PureModel {
        UNKNOWN(0),
        PURE_ICAMHD(1),
        PURE_ISENSOR(2),
        PURE_ICAMPRO(3),
        PURE_ICAMPRO_DELUXE(4),
        PURE_KOOVA(5),
        PURE_AR2(6),
        PURE_AR3(7),
        PURE_AR3S(8),
        PURE_PATIO(9),
        PURE_ISENSOR_PRO(10);

        private static final Map<Integer, PureModel> BY_CODE = new HashMap();
        public int code;

        static {
            for (PureModel pureModel : values()) {
                BY_CODE.put(pureModel.code, pureModel);
            }
        }

        PureModel(int code) {
            this.code = code;
        }

        /**
         * Unknown codes, for example 42, map to UNKNOWN. UNKNOWN has no case in getModelImage and
         * goes straight to the list lookup.
         */
        public static PureModel fromCode(int code) {
            PureModel model = BY_CODE.get(code);
            return model == null ? PureModel.UNKNOWN : model;
        }
    }
}
