/*
 * Lays out a MyImageView at 400 by 200, gives it a solid blue back bitmap and a solid red front
 * bitmap, and probes pixels of getsnapshoot to check where each one lands.
 */
package com.lorreno.face.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyImageViewTest {

	private static Bitmap solid(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void snapshotShowsBackCentredAndFrontTopRight() {
		MyImageView view = new MyImageView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 200);
		view.setViewWh(400, 200);
		view.setBackBitmap(solid(100, 50, Color.BLUE));
		view.setPreBitmap(solid(20, 20, Color.RED));

		Bitmap snapshot = view.getsnapshoot();
		assertFalse(snapshot.isRecycled());
		assertEquals(400, snapshot.getWidth());
		assertEquals(200, snapshot.getHeight());
		// A 100 by 50 bitmap centred in 400 by 200 starts at ((400-100)/2, (200-50)/2) = (150, 75)
		// and ends at (249, 124), so the pixel one step left must differ.
		assertEquals(Color.BLUE, snapshot.getPixel(150, 75));
		assertEquals(Color.BLUE, snapshot.getPixel(249, 124));
		assertNotEquals(Color.BLUE, snapshot.getPixel(149, 75));
		// The 20 by 20 front bitmap sits flush with the right and top edges, covering x 380 to 399
		// and y 0 to 19.
		assertEquals(Color.RED, snapshot.getPixel(380, 0));
		assertEquals(Color.RED, snapshot.getPixel(399, 19));
		assertNotEquals(Color.RED, snapshot.getPixel(379, 19));
		// (5, 5) lies outside both bitmaps, so it must show neither colour.
		int corner = snapshot.getPixel(5, 5);
		assertNotEquals(Color.BLUE, corner);
		assertNotEquals(Color.RED, corner);
	}
}
