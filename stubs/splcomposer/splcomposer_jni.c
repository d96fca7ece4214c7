/*
 * Stand-in for Samsung's SPL encoder library (System.loadLibrary("SPLComposer"), loaded by
 * com.sec.print.mobileprint.spl.NativeSPLComposer). The real library encodes pages in SPL, which
 * can't be had here; this stand-in writes what it is given: startJob opens the job's
 * ISPSOutputStream, and each band (srcColorType rows of pageWidth ARGB pixels, offset ints
 * apart, as SplBandWriter passes them) goes to it as R, G, B bytes a pixel through
 * write(byte[], int). An empty band is written as white rows of the page width. The status
 * monitor and the attributes are not read.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libSPLComposer.so stubs/splcomposer/splcomposer_jni.c
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define COMPOSER(name) Java_com_sec_print_mobileprint_spl_NativeSPLComposer_##name
#define BAND_ROWS 128

static jobject output;
static int pageWidth;

static jboolean writeBytes(JNIEnv *env, const jbyte *bytes, jint size) {
	if (output == NULL) return JNI_FALSE;
	jclass type = (*env)->GetObjectClass(env, output);
	jmethodID write = (*env)->GetMethodID(env, type, "write", "([BI)Z");
	if (write == NULL) return JNI_FALSE;
	jbyteArray data = (*env)->NewByteArray(env, size);
	if (data == NULL) return JNI_FALSE;
	(*env)->SetByteArrayRegion(env, data, 0, size, bytes);
	jboolean done = (*env)->CallBooleanMethod(env, output, write, data, size);
	(*env)->DeleteLocalRef(env, data);
	return done;
}

static void release(JNIEnv *env) {
	if (output != NULL) {
		(*env)->DeleteGlobalRef(env, output);
		output = NULL;
	}
}

JNIEXPORT jboolean JNICALL COMPOSER(startJob)(JNIEnv *env, jobject self, jobject monitor, jobject attributes,
		jobject stream) {
	release(env);
	if (stream == NULL) return JNI_FALSE;
	output = (*env)->NewGlobalRef(env, stream);
	jclass type = (*env)->GetObjectClass(env, stream);
	jmethodID open = (*env)->GetMethodID(env, type, "open", "()Z");
	if (open == NULL) return JNI_FALSE;
	return (*env)->CallBooleanMethod(env, stream, open);
}

JNIEXPORT jboolean JNICALL COMPOSER(endJob)(JNIEnv *env, jobject self) {
	release(env);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL COMPOSER(startPage)(JNIEnv *env, jobject self, jint width, jint height) {
	pageWidth = width;
	return output != NULL;
}

JNIEXPORT jboolean JNICALL COMPOSER(writeBand)(JNIEnv *env, jobject self, jint bandNo, jintArray buffer,
		jint offset, jint width, jint rows) {
	jsize available = (*env)->GetArrayLength(env, buffer);
	if (width <= 0 || rows <= 0) return JNI_TRUE;
	jint *argb = (*env)->GetIntArrayElements(env, buffer, NULL);
	jbyte *rgb = (jbyte *) malloc(width * 3);
	jboolean done = JNI_TRUE;
	for (jint y = 0; y < rows && done; y++) {
		for (jint x = 0; x < width; x++) {
			jint index = y * offset + x;
			jint p = index < available ? argb[index] : -1;
			rgb[x * 3] = (jbyte) (p >> 16);
			rgb[x * 3 + 1] = (jbyte) (p >> 8);
			rgb[x * 3 + 2] = (jbyte) p;
		}
		done = writeBytes(env, rgb, width * 3);
	}
	free(rgb);
	(*env)->ReleaseIntArrayElements(env, buffer, argb, JNI_ABORT);
	return done;
}

JNIEXPORT jboolean JNICALL COMPOSER(writeEmptyBand)(JNIEnv *env, jobject self, jint bandNo) {
	if (pageWidth <= 0) return output != NULL;
	jbyte *white = (jbyte *) malloc(pageWidth * 3);
	memset(white, 0xFF, pageWidth * 3);
	jboolean done = JNI_TRUE;
	for (int y = 0; y < BAND_ROWS && done; y++) done = writeBytes(env, white, pageWidth * 3);
	free(white);
	return done;
}

JNIEXPORT jboolean JNICALL COMPOSER(endPage)(JNIEnv *env, jobject self) { return output != NULL; }

JNIEXPORT jboolean JNICALL COMPOSER(emptyPage)(JNIEnv *env, jobject self) { return output != NULL; }

JNIEXPORT void JNICALL COMPOSER(cancelJob)(JNIEnv *env, jobject self) {
	if (output != NULL) {
		jclass type = (*env)->GetObjectClass(env, output);
		jmethodID cancel = (*env)->GetMethodID(env, type, "cancel", "()V");
		if (cancel != NULL) (*env)->CallVoidMethod(env, output, cancel);
	}
	release(env);
}

JNIEXPORT void JNICALL COMPOSER(destroy)(JNIEnv *env, jobject self) { release(env); }
