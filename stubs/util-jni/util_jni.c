/*
 * Stand-in for Fuji Xerox's HBPL image library (System.loadLibrary("Util-jni"), loaded by
 * jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util). The real library screens, encodes (JBIG) and
 * converts the page planes for the printer, which can't be had here; this stand-in does the plain
 * form of each step and writes what it is given:
 * - nativeRgbToCmyk / nativeArgb2Cmyk: the same undercolour removal as GraphicsUtil.getCMYK;
 * - nativeDlutDoubler(argb, c, m, y, k, w, h, lut): the w x h ARGB page to four CMYK planes at
 *   twice the size (each pixel 2 x 2);
 * - nativeScreening(plane, plane, w, h, planeNo, progress): each byte of the plane (in place)
 *   becomes a level 0..3 for the 2-bit packing;
 * - nativePacking: four 2-bit values a byte, high bits first, as Util's Java code does;
 * - nativeJBIGEncode(out, in, w, h, progress): the packed plane copied as it is (no JBIG
 *   coding), returning its length (rows of (2w + 7) / 8 bytes);
 * - nativeByteBufferGet: copies bytes from the buffer at the offset;
 * - nativeAlla5Proc(root, oim, mask, w, h, ...): the page file root copied as it is (no A5 channel
 *   coding) to oim, giving param {w, h, bytes copied}.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libUtil-jni.so stubs/util-jni/util_jni.c
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define UTIL(name) Java_jp_co_beltelio_prt_PrintUtil_HBPLFormatter_Util_##name

static void toCmyk(int r, int g, int b, int *cmyk) {
	int c = 255 - r, m = 255 - g, y = 255 - b;
	int k = c < m ? c : m;
	k = k < y ? k : y;
	if (k == 255) {
		cmyk[0] = cmyk[1] = cmyk[2] = 0;
	} else {
		float inv = 255.0f / (255 - k);
		cmyk[0] = (int) ((c - k) * inv);
		cmyk[1] = (int) ((m - k) * inv);
		cmyk[2] = (int) ((y - k) * inv);
		for (int i = 0; i < 3; i++) cmyk[i] = cmyk[i] < 0 ? 0 : cmyk[i] > 255 ? 255 : cmyk[i];
	}
	cmyk[3] = k;
}

/* Util reads red from the low byte and blue from bits 16-23 (ABGR order). */
static void pixelToCmyk(jint p, int *cmyk) {
	if (((p >> 24) & 0xFF) == 0) {
		cmyk[0] = cmyk[1] = cmyk[2] = cmyk[3] = 0;
	} else {
		toCmyk(p & 0xFF, (p >> 8) & 0xFF, (p >> 16) & 0xFF, cmyk);
	}
}

JNIEXPORT void JNICALL UTIL(nativeRgbToCmyk)(JNIEnv *env, jclass cls, jintArray argb, jbyteArray cyan,
		jbyteArray magenta, jbyteArray yellow, jbyteArray black, jint maxx, jint blockSize, jboolean compAdjust) {
	jint *in = (*env)->GetIntArrayElements(env, argb, NULL);
	jbyte *out[4] = {
		(*env)->GetByteArrayElements(env, cyan, NULL), (*env)->GetByteArrayElements(env, magenta, NULL),
		(*env)->GetByteArrayElements(env, yellow, NULL), (*env)->GetByteArrayElements(env, black, NULL) };
	int cmyk[4];
	int i = 0;
	for (jint x = 0; x < maxx; x++) {
		pixelToCmyk(in[x], cmyk);
		for (jint z = 0; z < blockSize; z++, i++) {
			for (int p = 0; p < 4; p++) out[p][i] = (jbyte) cmyk[p];
		}
	}
	(*env)->ReleaseIntArrayElements(env, argb, in, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, cyan, out[0], 0);
	(*env)->ReleaseByteArrayElements(env, magenta, out[1], 0);
	(*env)->ReleaseByteArrayElements(env, yellow, out[2], 0);
	(*env)->ReleaseByteArrayElements(env, black, out[3], 0);
}

JNIEXPORT void JNICALL UTIL(nativeArgb2Cmyk)(JNIEnv *env, jclass cls, jintArray argb, jint size, jboolean compAdjust) {
	jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
	jsize length = (*env)->GetArrayLength(env, argb);
	int cmyk[4];
	for (jint i = 0; i < size && i < length; i++) {
		pixelToCmyk(px[i], cmyk);
		px[i] = (cmyk[0] << 24) | (cmyk[1] << 16) | (cmyk[2] << 8) | cmyk[3];
	}
	(*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

JNIEXPORT void JNICALL UTIL(nativeDlutDoubler)(JNIEnv *env, jclass cls, jobject argbBuffer, jobject cBuffer,
		jobject mBuffer, jobject yBuffer, jobject kBuffer, jint width, jint height, jboolean compAdjust) {
	unsigned char *in = (unsigned char *) (*env)->GetDirectBufferAddress(env, argbBuffer);
	unsigned char *out[4] = {
		(unsigned char *) (*env)->GetDirectBufferAddress(env, cBuffer),
		(unsigned char *) (*env)->GetDirectBufferAddress(env, mBuffer),
		(unsigned char *) (*env)->GetDirectBufferAddress(env, yBuffer),
		(unsigned char *) (*env)->GetDirectBufferAddress(env, kBuffer) };
	if (in == NULL || out[0] == NULL || out[1] == NULL || out[2] == NULL || out[3] == NULL) return;
	int cmyk[4];
	long outWidth = 2L * width;
	for (jint y = 0; y < height; y++) {
		for (jint x = 0; x < width; x++) {
			unsigned char *p = in + 4L * ((long) y * width + x);
			/* bytes R, G, B, A: the bitmap's ARGB_8888 memory order (Util reads red from the low byte) */
			toCmyk(p[0], p[1], p[2], cmyk);
			if (p[3] == 0) cmyk[0] = cmyk[1] = cmyk[2] = cmyk[3] = 0;
			for (int plane = 0; plane < 4; plane++) {
				unsigned char *o = out[plane] + (2L * y) * outWidth + 2L * x;
				o[0] = o[1] = o[outWidth] = o[outWidth + 1] = (unsigned char) cmyk[plane];
			}
		}
	}
}

JNIEXPORT void JNICALL UTIL(nativeScreening)(JNIEnv *env, jclass cls, jobject input, jobject output, jint width,
		jint height, jint plane, jobject progress) {
	unsigned char *in = (unsigned char *) (*env)->GetDirectBufferAddress(env, input);
	unsigned char *out = (unsigned char *) (*env)->GetDirectBufferAddress(env, output);
	if (in == NULL || out == NULL) return;
	long count = (long) width * height;
	for (long i = 0; i < count; i++) out[i] = (unsigned char) ((in[i] + 42) / 85);
}

JNIEXPORT void JNICALL UTIL(nativePacking)(JNIEnv *env, jclass cls, jbyteArray buffer, jint size, jboolean isBlack) {
	jbyte *buf = (*env)->GetByteArrayElements(env, buffer, NULL);
	int shift = 6, out = 0;
	jbyte value = 0;
	for (jint i = 0; i < size; i++) {
		value |= (jbyte) (buf[i] << shift);
		if (shift == 0) {
			buf[out++] = value;
			value = 0;
			shift = 6;
		} else {
			shift -= 2;
		}
	}
	if (isBlack) buf[out] = value;
	(*env)->ReleaseByteArrayElements(env, buffer, buf, 0);
}

JNIEXPORT jint JNICALL UTIL(nativeJBIGEncode)(JNIEnv *env, jclass cls, jobject output, jobject input, jint width,
		jint height, jobject progress) {
	unsigned char *out = (unsigned char *) (*env)->GetDirectBufferAddress(env, output);
	unsigned char *in = (unsigned char *) (*env)->GetDirectBufferAddress(env, input);
	if (out == NULL || in == NULL) return 0;
	long length = (long) ((width * 2 + 7) / 8) * height;
	long room = (*env)->GetDirectBufferCapacity(env, output);
	long have = (*env)->GetDirectBufferCapacity(env, input);
	if (length > room) length = room;
	if (length > have) length = have;
	memmove(out, in, length);
	return (jint) length;
}

JNIEXPORT void JNICALL UTIL(nativeByteBufferGet)(JNIEnv *env, jclass cls, jobject buffer, jint offset, jbyteArray values) {
	unsigned char *base = (unsigned char *) (*env)->GetDirectBufferAddress(env, buffer);
	if (base == NULL) return;
	jsize length = (*env)->GetArrayLength(env, values);
	(*env)->SetByteArrayRegion(env, values, 0, length, (jbyte *) (base + offset));
}

JNIEXPORT jboolean JNICALL UTIL(nativeAlla5Proc)(JNIEnv *env, jclass cls, jstring root, jstring oim, jstring mask,
		jint maskWidth, jint maskHeight, jboolean oimTransparent, jintArray param, jobject progress) {
	const char *src = (*env)->GetStringUTFChars(env, root, NULL), *dst = (*env)->GetStringUTFChars(env, oim, NULL);
	FILE *in = fopen(src, "rb"), *out = fopen(dst, "wb");
	jint result[3] = { maskWidth, maskHeight, 0 };
	char buffer[65536];
	size_t n;
	while (in != NULL && out != NULL && (n = fread(buffer, 1, sizeof buffer, in)) > 0 && fwrite(buffer, 1, n, out) == n) {
		result[2] += (jint) n;
	}
	jboolean done = in != NULL && out != NULL && !ferror(in) && !ferror(out);
	if (in != NULL) fclose(in);
	if (out != NULL && fclose(out) != 0) done = JNI_FALSE;
	(*env)->ReleaseStringUTFChars(env, root, src);
	(*env)->ReleaseStringUTFChars(env, oim, dst);
	(*env)->SetIntArrayRegion(env, param, 0, 3, result);
	return done;
}
