/*
 * Takes a file name from the launching intent's extras and decodes the matching asset into a
 * bitmap. It shows that bitmap in the dialog layout. Tapping the save button writes the same
 * bitmap to a path built once in onCreate from the external storage directory plus that name.
 * Because of this, every tap targets the same file path. The bitmap is kept for the screen's
 * lifetime and recycled in onDestroy.
 */
package com.lorreno.face;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorreno.face.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 显示assets/image中的图片并保存到DCIM/Camera目录
 */
public class SaveImageActivity extends Activity implements View.OnClickListener {

	/**
	 * Asset-relative folder prefix that the intent's name is appended to, so a name of "a.jpg"
	 * opens image/a.jpg.
	 */
	private String file = "image/";

	private ImageView imageview;
	private Button button;
	private Context context;
	private String savePathName;
	private String sdDir;
	private Bundle bundle;
	private String filename;
	private AssetManager assetManager;
	private Bitmap imageBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mydialog);

		assetManager = getAssets();

		button = findViewById(R.id.save_button);
		button.setOnClickListener(this);
		imageview = findViewById(R.id.dialog_image);

		bundle = getIntent().getExtras();
		// The launching intent must carry extras holding a "filename" string, which serves both as
		// the asset name and as the saved file's name.
		filename = bundle.getString("filename");
		// Must run after filename is read, since the save path concatenates it.
		initsavePathName();
		imageBitmap = imageBitmap(filename);
		imageview.setImageBitmap(imageBitmap);

		Log.e("aaa", filename);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shown bitmap is saved on every tap, so it is released only with the screen.
		if (imageBitmap != null) {
			imageBitmap.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			saveBitmap(imageBitmap);
			break;

		default:
			break;
		}

	}

	public void initsavePathName() {
		sdDir = getDirPath();
		savePathName = sdDir + filename;
	}

	/**
	 * Decodes the full image rather than just its bounds, because inJustDecodeBounds is false. If
	 * the asset cannot be opened, the trace is printed and null is returned, so the view shows
	 * nothing.
	 */
	public Bitmap imageBitmap(String imagePath) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;

		try (InputStream in = assetManager.open(file + imagePath)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void saveBitmap(Bitmap bitmap) {
		// Saving proceeds only when external storage reports MEDIA_MOUNTED; any other state only
		// shows a toast.
		boolean sdCardIsMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!sdCardIsMounted) {
			Toast.makeText(context, "请插入SD卡", Toast.LENGTH_LONG).show();
		} else {
			BitmapUtils.saveToSdCard(savePathName, bitmap);
			Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
		}
	}

	private String getDirPath() {
		File sdcarddir = Environment.getExternalStorageDirectory();
		String dirString = sdcarddir.getPath() + "/DCIM/Camera/";
		File filePath = new File(dirString);
		// mkdirs is tried only when the folder is missing. If it fails, a toast is shown, but the
		// path is still returned and used.
		if (!filePath.exists() && !filePath.mkdirs()) {
			Toast.makeText(context, "无法创建", Toast.LENGTH_LONG).show();
		}
		return dirString;
	}
}
