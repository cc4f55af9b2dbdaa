package com.lorreno.face.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的保存与复制
 */
public class BitmapUtils {

	/**
	 * Writes the bitmap to path, as PNG for a .png name and as JPEG otherwise; a null bitmap
	 * writes nothing.
	 */
	public static void saveToSdCard(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an independent, mutable copy of src, or null for null.
	 */
	public static Bitmap duplicateBitmap(Bitmap src) {
		if (src == null) {
			return null;
		}
		return src.copy(src.getConfig(), true);
	}
}
