/*
 * Stand-in for the app's native bitmaputils library (System.loadLibrary("bitmaputils"), loaded by
 * NativeLibraryLoader for FaxDriver): the JNI methods of com.syveza.bitmaputils.BitmapUtils.
 * ConvertToGreyscale8Bit gives the luma (0.299 R + 0.587 G + 0.114 B) of each ARGB pixel;
 * DitherFile turns a file of width x height grey bytes into 1-bit rows (Floyd-Steinberg error
 * diffusion, most significant bit first, 1 = black, rows padded to whole bytes).
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libbitmaputils.so stubs/bitmaputils/bitmaputils_jni.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jbyteArray JNICALL Java_com_syveza_bitmaputils_BitmapUtils_ConvertToGreyscale8Bit(
		JNIEnv *env, jobject self, jintArray pixels, jint count, jint mode) {
	jsize length = (*env)->GetArrayLength(env, pixels);
	if (count > length) count = length;
	if (count < 0) count = 0;
	jbyteArray result = (*env)->NewByteArray(env, count);
	if (result == NULL) return NULL;
	jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
	jbyte *grey = (jbyte *) malloc(count > 0 ? count : 1);
	for (jint i = 0; i < count; i++) {
		int p = argb[i];
		int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
		grey[i] = (jbyte) ((r * 299 + g * 587 + b * 114 + 500) / 1000);
	}
	(*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
	(*env)->SetByteArrayRegion(env, result, 0, count, grey);
	free(grey);
	return result;
}

JNIEXPORT void JNICALL Java_com_syveza_bitmaputils_BitmapUtils_DitherFile(
		JNIEnv *env, jobject self, jstring srcFile, jstring dstFile, jint width, jint height) {
	const char *src = (*env)->GetStringUTFChars(env, srcFile, NULL);
	const char *dst = (*env)->GetStringUTFChars(env, dstFile, NULL);
	FILE *in = fopen(src, "rb");
	FILE *out = fopen(dst, "wb");
	if (in != NULL && out != NULL && width > 0 && height > 0) {
		int rowBytes = (width + 7) / 8;
		unsigned char *row = (unsigned char *) malloc(width);
		unsigned char *bits = (unsigned char *) malloc(rowBytes);
		int *error = (int *) calloc(width + 2, sizeof(int));
		int *next = (int *) calloc(width + 2, sizeof(int));
		for (int y = 0; y < height; y++) {
			size_t got = fread(row, 1, width, in);
			if (got < (size_t) width) memset(row + got, 0xFF, width - got);
			memset(bits, 0, rowBytes);
			memset(next, 0, (width + 2) * sizeof(int));
			for (int x = 0; x < width; x++) {
				int value = row[x] + error[x + 1];
				int black = value < 128;
				int diff = value - (black ? 0 : 255);
				if (black) bits[x >> 3] |= (unsigned char) (0x80 >> (x & 7));
				error[x + 2] += diff * 7 / 16;
				next[x] += diff * 3 / 16;
				next[x + 1] += diff * 5 / 16;
				next[x + 2] += diff / 16;
			}
			fwrite(bits, 1, rowBytes, out);
			int *swap = error; error = next; next = swap;
		}
		free(row); free(bits); free(error); free(next);
	}
	if (in != NULL) fclose(in);
	if (out != NULL) fclose(out);
	(*env)->ReleaseStringUTFChars(env, srcFile, src);
	(*env)->ReleaseStringUTFChars(env, dstFile, dst);
}
