/*
 * File helpers that sum sizes over a tree, cut a name from a path, write a string to a file and
 * delete a tree, logging I/O errors through LogUtils instead of throwing. writeString builds a
 * File and shares writeStringToFile's write path, and closeQuietly releases its streams.
 */
package com.jh.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class FileUtils {

	public static final String TAG = FileUtils.class.getSimpleName();

	/**
	 * Recurses into subdirectories and adds plain file lengths, so only file bytes are counted;
	 * null gives 0 and a plain file gives its own length.
	 */
	public static long totalSize(File f) {
		long size = 0;

		if (f != null) {
			if (f.isDirectory()) {
				File[] files = f.listFiles();

				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						size += totalSize(files[i]);
					} else {
						size += files[i].length();
					}
				}
			} else {
				size = f.length();
			}
		}

		return size;
	}

	/**
	 * The cut starts at the last slash itself, so "/a/b.txt" yields "/b.txt".
	 */
	public static String getFileName(String path) {
		int index = path.lastIndexOf("/");
		return path.substring(index);
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			LogUtils.errorWithThrowable(TAG, e);
		}
	}

	public static boolean writeStringToFile(String content, File file) {
		boolean success = true;
		BufferedReader inputStream = null;
		BufferedWriter outputStream = null;

		try {
			// Missing parent directories are created first so the FileWriter can open the file; an
			// existing file is overwritten.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();

			inputStream = new BufferedReader(new StringReader(content));
			outputStream = new BufferedWriter 
			(new FileWriter(file));
			char buf[] = new char[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.flush();
		} catch (IOException e) {
			LogUtils.errorWithThrowable(TAG, e);
			success = false;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
		return success;
	}

	public static boolean writeString(String content, String filePath) {
		File file = new File(filePath);
		return writeStringToFile(content, file);
	}

	public static void deleteRecursively(File dir) {
		if (dir != null) {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						deleteRecursively(files[i]);
					}
				}
			}

			dir.delete(); // 当前目录不存在的时候不影响结果
		}

	}

}
