/*
 * Stands in for ZXing's Barcode Scanner CaptureActivity (com.google.zxing.client.android), which
 * reads a QR code through the phone's camera. Here the "camera" sees the image file named by
 * imageFile (a setting that the start and the tests point at a picture); the code in it is decoded
 * with zxing core and returned the way the scanner returns it.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

	/** The picture the scanner sees; null when there is nothing in front of the camera. */
	public static volatile String imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap bitmap = imageFile == null ? null : BitmapFactory.decodeFile(imageFile);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
		} else {
			try {
				int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
				Intent data = new Intent("com.google.zxing.client.android.SCAN");
				data.putExtra("SCAN_RESULT", result.getText());
				data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
				setResult(RESULT_OK, data);
			} catch (Exception e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}
}
