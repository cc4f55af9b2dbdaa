/*
 * Checks that BitmapUtils.saveToSdCard picks its encoder from the file extension, by writing a
 * blank 8 by 8 bitmap into a temporary folder and reading back the file's first byte.
 */
package com.lorreno.face.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private int firstByte(String name) throws IOException {
		File file = new File(folder.getRoot(), name);
		BitmapUtils.saveToSdCard(file.getPath(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		try (FileInputStream in = new FileInputStream(file)) {
			return in.read();
		}
	}

	@Test
	public void formatFollowsTheExtension() throws IOException {
		// 0x89 is the first byte of the PNG signature, and 0xFF is the first byte of a JPEG
		// start-of-image marker.
		assertEquals(0x89, firstByte("b.png"));
		assertEquals(0xFF, firstByte("b.jpg"));
	}
}
