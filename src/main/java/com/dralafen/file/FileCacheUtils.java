/*
 * Writes, reads, ranks and deletes cache files kept in folders under the app's private files
 * directory, and also compresses, encrypts, hashes and hex-style formats byte arrays. writeFile
 * builds the folder chain and overwrites one file, and readFile memory-maps a file back into a
 * byte array. findOldestFile and pruneFiles choose files by last-modified time for eviction. These
 * four methods share one static lock, so scans, writes, deletions and reads never interleave. The
 * byte transforms keep no state, except that deflate records its output size in a public static
 * field.
 */
package com.dralafen.file;

import android.content.Context;
import android.text.TextUtils;

import com.app.cache.util.Logger2;
import com.app.sdk.report.ErrorReporter;
import com.my.www.calculator.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileCacheUtils {
	/**
	 * Initialization vector handed to the cipher on every encrypt call.
	 */
	private static final byte[] iv = {};
	/**
	 * Total byte count produced by the most recent deflate call; it is reset at the start of each
	 * call and overwritten by the next one.
	 */
	public static int compressedLength;
	/**
	 * Monitor shared by findOldestFile, pruneFiles, writeFile and readFile so that file-system
	 * work in one cannot overlap another.
	 */
	private static Object lock = new Object();

	/**
	 * Scans every subdirectory of one cache directory and returns the single least recently
	 * modified file among them, or null when there is none.
	 */
	public static File findOldestFile(Context context) {
		File oldest = null;
		try {
			synchronized (lock) {
				String dirPath = null;
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
				// A null context, or one without an application context, skips the scan and yields
				// null.
				if (context != null && context.getApplicationContext() != null) {
					dirPath = context.getApplicationContext().getFilesDir() + Strings.text("")
							+ Strings.text("");
					if (!TextUtils.isEmpty(dirPath)) {
						File dir = new File(dirPath);
						if (dir.isDirectory()) {
							File[] files = dir.listFiles();
							if (files != null && files.length > 0) {
								for (File f : files) {
									// Only files inside subdirectories are considered; plain files
									// sitting directly in the top directory are ignored.
									if (f != null && f.isDirectory()) {
										File[] _files = f.listFiles();
										// Sorting this subdirectory oldest first puts its oldest
										// file at index 0, and only that file competes with the
										// running result.
										if (_files != null && _files.length > 0) {
											// 按最后修改时间
											Arrays.sort(_files, new Comparator<File>() {
												// Returns the sign of the difference instead of
												// casting the long to int, which could overflow and
												// flip the order for timestamps far apart.
												public int compare(File l, File r) {
													long diff = l.lastModified() - r.lastModified();
													if (diff > 0) {
														return 1;
													} else if (diff == 0) {
														return 0;
													} else {
														return -1;
													}
												}
											});

											if (_files[0] != null) {
												if (oldest != null) {
													// The comparison is strict, so on a tie the file
													// found in the earlier subdirectory is kept.
													if (oldest.lastModified() > _files[0].lastModified()) {
														oldest = _files[0];
													}
												} else {
													oldest = _files[0];
												}
											}
										}
									}
								}
							}
						}
					}
				}
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
				return oldest;
			}
		} catch (Throwable t) {
			// On failure the method returns whatever oldest held when the throwable arrived, which
			// may be null or an interim pick.
			ErrorReporter.report(context, t);
		}
		return oldest;
	}

	/**
	 * Deletes the oldest files in cacheDir once it holds at least keepCount entries; a null or
	 * non-directory path returns before the lock is taken.
	 */
	public static void pruneFiles(Context context, String cacheDir, int keepCount) {
		try {
			if (cacheDir == null) {
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
				return;
			}
			File cacheFolder = new File(cacheDir);
			if (!cacheFolder.isDirectory()) {
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
				return;
			}
			synchronized (lock) {
				File[] cacheFileArray = cacheFolder.listFiles();
				Logger2.debug(Strings.text(""), Strings.text("") + cacheFileArray.length + Strings.text("")
						+ Thread.currentThread());
				if (cacheFileArray != null && cacheFileArray.length >= keepCount) {
					Logger2.debug(Strings.text(""), Strings.text(""));
					List<File> cacheFileList = new ArrayList<File>();
					for (File cf : cacheFileArray) {
						if (cf != null) {
							cacheFileList.add(cf);
						}
					}
					// With five files and keepCount 3, the loop below runs i = 0, 1, 2 and deletes
					// the three oldest, leaving two; with fewer than keepCount files nothing is
					// deleted.
					if (cacheFileList.size() >= keepCount) {
						Collections.sort(cacheFileList, new Comparator<File>() {
							public int compare(File l, File r) {
								// Null entries would sort last, though the list built above never
								// holds any.
								if (l != null && r != null && l.lastModified() < r.lastModified()) {
									return -1;
								} else if (l != null && r != null && l.lastModified() == r.lastModified()) {
									return 0;
								} else {
									return +1;
								}
							}
						});
						if (Logger2.enabled) {
							for (int i = 0; i < cacheFileList.size(); i++) {
								Logger2.debug(Strings.text(""), Strings.text("") + cacheFileList.get(i).getPath());
							}
						}
						// 按最后修改时间从旧到新删除缓存文件
						for (int i = 0; i <= cacheFileList.size() - keepCount; i++) {
							if (cacheFileList.get(i) != null) {
								Logger2.debug(Strings.text(""),
										Strings.text("") + cacheFileList.get(i).getPath());
								try {
									// The result of delete is not checked, so a file that cannot
									// be removed simply stays.
									cacheFileList.get(i).delete();
								} catch (Exception ex) {
								}
							}
						}
					}
				} else {
					Logger2.debug(Strings.text(""), Strings.text(""));
				}

				Logger2.debug(Strings.text(""), Strings.text("") + cacheFileArray.length + Strings.text("")
						+ Thread.currentThread());
			}
		} catch (Throwable ex) {
			ErrorReporter.report(context, ex);
		}
	}

	public static boolean isGreater(long l, long r) {
		if (l > r) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes packData as the whole content of a file named cacheDir inside an appkey folder,
	 * returning true only if the write and close succeed.
	 */
	public static boolean writeFile(Context context, String appkey, String cacheDir, byte[] packData) {
		FileOutputStream outStream = null;
		if (context != null) {
			try {
				synchronized (lock) {
					Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
					File cacheFolder = new File(context.getFilesDir() + Strings.text("")
							+ Strings.text(""));
					if (!cacheFolder.isDirectory()) {
						// mkdir creates a single level, so each parent must already exist, which
						// holds here because the folders are created outermost first.
						cacheFolder.mkdir();
					}
					File appFolder = new File(cacheFolder.getPath() + Strings.text("") + appkey);
					if (!appFolder.isDirectory()) {
						appFolder.mkdir();
					}
					File cacheFile = new File(appFolder.getPath() + Strings.text("") + cacheDir);
					if (!cacheFile.exists()) {
						cacheFile.createNewFile();
					}
					// 写入文件
					outStream = new FileOutputStream(cacheFile);
					// FileOutputStream truncates an existing file, so afterwards it holds exactly
					// packData.
					outStream.write(packData);
					outStream.close();
					return true;
				}
			} catch (IOException e) {
				Logger2.debug(Strings.text(""), Strings.text("") + e.getMessage());
				ErrorReporter.report(context, e);
			} catch (Throwable t) {
				Logger2.debug(Strings.text(""), Strings.text("") + t.getMessage());
				ErrorReporter.report(context, t);
			} finally {
				// After a successful return the stream was already closed; this second close
				// covers the paths where an exception skipped it.
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
					}
				}
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
			}
		}
		return false;
	}

	/**
	 * Reads a whole file into a new byte array by memory-mapping it; IO errors are logged and
	 * rethrown to the caller.
	 */
	public static byte[] readFile(String cachePath) throws IOException {
		synchronized (lock) {
			Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
			FileChannel fc = null;
			try {
				fc = new RandomAccessFile(cachePath, Strings.text("")).getChannel();
				// The mapping covers the file from offset 0 to its current size, and load asks for
				// its pages to be brought into memory before copying.
				final MappedByteBuffer mappedByteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load();
				System.out.println(mappedByteBuffer.isLoaded());
				// The size is cast to int, so the array length matches the file for files under 2
				// GiB.
				byte[] result = new byte[(int) fc.size()];
				if (mappedByteBuffer.remaining() > 0) {
					mappedByteBuffer.get(result, 0, mappedByteBuffer.remaining());
				}
				Logger2.debug(Strings.text(""), Strings.text("") + Thread.currentThread());
				return result;
			} catch (IOException e) {
				Logger2.debug(Strings.text(""), Strings.text("") + e.getMessage());
				throw e;
			} finally {
				if (fc != null) {
					try {
						fc.close();
					} catch (IOException ex) {
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param packData
	 *            字节流
	 * @return byte[] 压缩后的byte
	 */
	public static byte[] deflate(byte[] packData) throws IOException {
		// Null or empty input returns null rather than an empty compressed stream.
		if (packData == null || packData.length <= 0)
			return null;
		Deflater compresser = new Deflater();
		compresser.setInput(packData);
		// finish marks the input complete, which lets the loop below drain every compressed byte
		// until finished() turns true.
		compresser.finish();
		byte[] input = new byte[8192];
		compressedLength = 0;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			while (!compresser.finished()) {
				int count = compresser.deflate(input);
				// compressedLength therefore ends equal to the length of the returned array.
				compressedLength += count;
				bos.write(input, 0, count);
			}
			compresser.end();
		} finally {
			if (bos != null)
				bos.close();
		}
		// Closing a ByteArrayOutputStream has no effect, so its bytes are still available here.
		return bos.toByteArray();
	}

	/**
	 * 
	 * @param packData
	 *            需要加密的字节流
	 * @param keyBytes
	 *            加密的key
	 * @return 加密后的字节
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static byte[] encrypt(byte[] packData, byte[] keyBytes)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] compressed = null;

		Cipher cipher = Cipher.getInstance(Strings.text(""));
		String algorithm = Strings.text("");
		SecretKey key = new SecretKeySpec(keyBytes, algorithm);
		AlgorithmParameterSpec algorithmSpec = new IvParameterSpec(iv);
		// The same key bytes and vector always produce the same ciphertext for the same input.
		cipher.init(Cipher.ENCRYPT_MODE, key, algorithmSpec);
		compressed = cipher.doFinal(packData);
		return compressed;
	}

	/**
	 * 
	 * @param packData
	 *            需要计算摘要的字节流
	 * @return 摘要字节，失败时返回null
	 */
	public static byte[] digest(final byte[] packData) {
		try {
			// Any exception, such as an unknown algorithm name or a null packData, falls through
			// to the null return.
			MessageDigest complete = MessageDigest.getInstance(Strings.text(""));
			complete.reset();
			complete.update(packData);
			byte[] b = complete.digest();
			return b;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * 将每个字节格式化后拼接为小写字符串
	 * 
	 * @param buffer
	 * @return 格式化后的字符串
	 */
	public static String bytesToString(byte[] buffer) {
		if (buffer == null)
			return null;

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buffer.length; i++) {
			sb.append(String.format(Strings.text(""), buffer[i]));
		}
		// Lowercasing with Locale.US keeps the output the same on devices whose default locale has
		// different case rules; an empty array yields an empty string.
		return sb.toString().toLowerCase(Locale.US);
	}
}
