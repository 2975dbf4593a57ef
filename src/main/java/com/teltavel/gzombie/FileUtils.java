/*
 * Helpers for Android external storage: a check for writable storage, copying a bundled image
 * resource out as a JPEG file, and a file-existence test.
 */
package com.teltavel.gzombie;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
	
	/**
	 * True only for MEDIA_MOUNTED; a read-only mount or any other state gives false, because both
	 * flags must be set.
	 */
	public static boolean isExternalStoragePresent() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {

			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {

			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		return (mExternalStorageAvailable && mExternalStorageWriteable);
	}
	
	/**
	 * Returns the written file's absolute path, or an empty string when storage is not writable,
	 * the target already exists, or writing fails; an existing file is never overwritten.
	 */
	public static String saveToSDCard(Resources resources,  int resourceID, String pathSave,  String finalName) {
		
		if (isExternalStoragePresent()) {
			
			File filePhoto = new File(pathSave, finalName);
			
			if (filePhoto.exists() == false) {

				File directory = new File(pathSave);
				if (directory.exists() == false)
					directory.mkdirs();
				
				StringBuffer createdFile = new StringBuffer();
				Bitmap resourceImage =BitmapFactory.decodeResource(
						resources, resourceID);
				File externalStorageFile = new File(directory.getPath(),
						finalName);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream(); // converting
				// bitmap
				// into
				// byte
				// array
				resourceImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// The whole bitmap is JPEG-encoded at quality 100 in memory before the file is
				// created.
				byte b[] = bytes.toByteArray();

				try {
					externalStorageFile.createNewFile();
					try (OutputStream filoutputStream = new FileOutputStream(
							externalStorageFile)) {
						filoutputStream.write(b);
						filoutputStream.flush();
					}
					// The path is appended only after the stream has closed without error, so a
					// failure leaves the result empty.
					createdFile.append(externalStorageFile.getAbsolutePath());
				} catch (IOException e) {
					Log.v("Fail create archive", e.toString());
				}
				
				return createdFile.toString();
			}
			else
			{
				return "";
			}

		}
		else
		{
			Log.v("Error SD NO MOUNT", "EXTERNAL SD NO EXIST");
		}
		return "";
	}

    public static boolean existFile(String directoryPath ,String filename)
    {
        File file = new File(directoryPath, filename);

        return file.exists();
    }
}
