/*
 * Robolectric tests that drive SaveImageActivity through its "filename" extra. Each case sets the
 * external storage state and builds the activity. It then checks the bitmap held by the
 * dialog_image view, what a click on save_button leaves under DCIM/Camera on external storage, and
 * the latest toast text.
 */
package com.lorreno.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {

	private SaveImageActivity start(String filename) {
		Intent intent = new Intent().putExtra("filename", filename);
		// setup() runs the activity through create, start and resume, so its views exist before
		// the test looks them up.
		return Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
	}

	private static File saved(String filename) {
		// Builds the path where the tests expect the saved file: DCIM/Camera under the external
		// storage root, with the requested name.
		return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + filename);
	}

	@Test
	public void showsTheAssetAndSavesItToCamera() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SaveImageActivity activity = start("a.jpg");
		ImageView view = activity.findViewById(R.id.dialog_image);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(120, shown.getWidth());
		assertEquals(80, shown.getHeight());

		activity.findViewById(R.id.save_button).performClick();
		// Decoding the written file back to 120 by 80 shows the full image was saved, with the
		// same size as the one shown.
		Bitmap written = BitmapFactory.decodeFile(saved("a.jpg").getPath());
		assertEquals(120, written.getWidth());
		assertEquals(80, written.getHeight());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Saving must leave the displayed bitmap usable, because a recycled bitmap can no longer
		// be drawn.
		assertFalse(shown.isRecycled());
	}

	@Test
	public void unmountedStorageWritesNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		start("a.jpg").findViewById(R.id.save_button).performClick();
		// With storage unmounted, the click only shows this warning, and the check below confirms
		// that no file was written.
		assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
		assertFalse(saved("a.jpg").exists());
	}

	@Test
	public void missingAssetShowsAndWritesNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SaveImageActivity activity = start("none.jpg");
		ImageView view = activity.findViewById(R.id.dialog_image);
		// For "none.jpg" the view must still hold a BitmapDrawable, but its bitmap is null, and
		// saving then writes no file.
		assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
		activity.findViewById(R.id.save_button).performClick();
		assertFalse(saved("none.jpg").exists());
	}
}
