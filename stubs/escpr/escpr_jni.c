/*
 * Stand-in for Epson's ESC/P-R driver library (System.loadLibrary("epsonescpr"), loaded by
 * com.syveza.rasterDriver.formatter.EpsonESCPRFormatter). The real library encodes the page in
 * Epson's raster language, which can't be had here; this stand-in writes what it is given: each
 * row handed to jniWriteLine goes to the printer stream, through the Java callback
 * sendBuffer(int length, byte[] data), as R, G, B bytes a pixel. Every other call succeeds (0).
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libepsonescpr.so stubs/escpr/escpr_jni.c
 */
#include <jni.h>
#include <stdlib.h>

#define FORMATTER(name) Java_com_syveza_rasterDriver_formatter_EpsonESCPRFormatter_##name

JNIEXPORT jint JNICALL FORMATTER(jniInitialiseDriver)(JNIEnv *env, jobject self, jint printMode) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniReleaseDriver)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniStartJob)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniEndJob)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniAbortJob)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniStartPage)(JNIEnv *env, jobject self, jobject pageLayout) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(jniEndPage)(JNIEnv *env, jobject self) { return 0; }

JNIEXPORT jint JNICALL FORMATTER(jniWriteLine)(JNIEnv *env, jobject self, jintArray buffer, jint length) {
	jsize available = (*env)->GetArrayLength(env, buffer);
	if (length > available) length = available;
	if (length <= 0) return 0;
	jclass type = (*env)->GetObjectClass(env, self);
	jmethodID send = (*env)->GetMethodID(env, type, "sendBuffer", "(I[B)I");
	if (send == NULL) return -1;
	jbyteArray data = (*env)->NewByteArray(env, length * 3);
	if (data == NULL) return -1;
	jint *argb = (*env)->GetIntArrayElements(env, buffer, NULL);
	jbyte *rgb = (jbyte *) malloc(length * 3);
	for (jint i = 0; i < length; i++) {
		rgb[i * 3] = (jbyte) (argb[i] >> 16);
		rgb[i * 3 + 1] = (jbyte) (argb[i] >> 8);
		rgb[i * 3 + 2] = (jbyte) argb[i];
	}
	(*env)->ReleaseIntArrayElements(env, buffer, argb, JNI_ABORT);
	(*env)->SetByteArrayRegion(env, data, 0, length * 3, rgb);
	free(rgb);
	jint sent = (*env)->CallIntMethod(env, self, send, length * 3, data);
	(*env)->DeleteLocalRef(env, data);
	return sent == length * 3 ? 0 : -1;
}
