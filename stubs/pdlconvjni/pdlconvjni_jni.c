/*
 * Stand-in for Ricoh's RPCS converter library (System.loadLibrary("pdlconvjni"), loaded by
 * com.syveza.rasterDriver.formatter.RPCSFormatter). The real converter turns each page image into
 * RPCS, which can't be had here; this stand-in writes what it is given: PrintPageImage reads the
 * page image file (the JPEG that BandWriter wrote) and passes its bytes to the printer stream
 * through the Java callback write(byte[] buffer, int length). CreatePDLConverterHandle gives a
 * non-zero handle; every other call succeeds (0).
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libpdlconvjni.so stubs/pdlconvjni/pdlconvjni_jni.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define CHUNK 65536

#define FORMATTER(name) Java_com_syveza_rasterDriver_formatter_RPCSFormatter_##name

static int handles;

JNIEXPORT jlong JNICALL FORMATTER(CreatePDLConverterHandle)(JNIEnv *env, jobject self, jint version, jstring driverPath,
		jstring rpPath, jstring libraryName) {
	return (jlong) ++handles;
}

JNIEXPORT jint JNICALL FORMATTER(setJobInfo)(JNIEnv *env, jobject self, jlong handle, jint copies, jint colorMode,
		jint copyCount, jint flip1, jint flip2) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(OpenDestination)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(DeletePDLConverterHandle)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(CloseDestination)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(StartJob)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(EndJob)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(DeleteHandle)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(CreateHandle)(JNIEnv *env, jobject self, jlong handle) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(SetPageInformation)(JNIEnv *env, jobject self, jlong handle, jint pageSet, jint pageNo,
		jint pageSetDir, jint bindingEdge) { return 0; }
JNIEXPORT jint JNICALL FORMATTER(GetDeviceCaps)(JNIEnv *env, jobject self, jlong handle) { return 0; }

JNIEXPORT jint JNICALL FORMATTER(PrintPageImage)(JNIEnv *env, jobject self, jlong handle, jstring fileName) {
	const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
	FILE *in = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, fileName, path);
	if (in == NULL) return -1;
	jclass type = (*env)->GetObjectClass(env, self);
	jmethodID write = (*env)->GetMethodID(env, type, "write", "([BI)I");
	if (write == NULL) {
		fclose(in);
		return -1;
	}
	jbyteArray data = (*env)->NewByteArray(env, CHUNK);
	jbyte *chunk = (jbyte *) malloc(CHUNK);
	size_t got;
	jint result = 0;
	/* write answers 1 when the bytes went out, 0 when the stream failed */
	while (result == 0 && (got = fread(chunk, 1, CHUNK, in)) > 0) {
		(*env)->SetByteArrayRegion(env, data, 0, (jsize) got, chunk);
		if ((*env)->CallIntMethod(env, self, write, data, (jint) got) == 0) result = -1;
	}
	free(chunk);
	fclose(in);
	(*env)->DeleteLocalRef(env, data);
	return result;
}
