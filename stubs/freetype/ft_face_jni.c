/*
 * Stand-in for the app's native FreeType library (System.loadLibrary("freetype")): the JNI
 * methods of com.syveza.fonts.FT_Face, handed on to Debian's libfreetype (apt libfreetype-dev).
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        $(pkg-config --cflags freetype2) -o target/native/libfreetype.so
 *        stubs/freetype/ft_face_jni.c $(pkg-config --libs freetype2)
 * and run the JVM with -Djava.library.path=target/native.
 *
 * A handle is a pointer to a FaceHandle. Metrics, advances and outlines are in font units
 * (unscaled) until nativeSetCharSize is called; after that outlines are scaled (26.6) and
 * transformed by the matrix given to nativeSetMatrix (16.16, delta 26.6).
 */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <pthread.h>
#include <ft2build.h>
#include FT_FREETYPE_H
#include FT_OUTLINE_H
#include FT_TRUETYPE_TABLES_H
#include FT_FONT_FORMATS_H
#include FT_MULTIPLE_MASTERS_H
#include FT_ADVANCES_H

typedef struct {
	FT_Face face;
	short *advances; /* overridden advances, font units; NULL until first read or set */
	int scaled;      /* nativeSetCharSize was called */
} FaceHandle;

static FT_Library library;
static int libraryReady;
/* FT_New_Face and FT_Done_Face change the library's face list: calls from several threads
   on the one library must not overlap (FreeType, FT_Library). */
static pthread_mutex_t faceListLock = PTHREAD_MUTEX_INITIALIZER;

static int ensureLibrary(void) {
	if (!libraryReady) {
		if (FT_Init_FreeType(&library) != 0) return 0;
		libraryReady = 1;
	}
	return 1;
}

static FaceHandle *handleOf(jlong font) {
	return (FaceHandle *) (intptr_t) font;
}

JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeInitCacheManager(JNIEnv *env, jclass cls, jint max) {
	(void) env; (void) cls; (void) max;
	ensureLibrary();
}

JNIEXPORT jlong JNICALL Java_com_syveza_fonts_FT_1Face_nativeCreateFont(JNIEnv *env, jclass cls, jstring name, jint index) {
	(void) cls;
	if (name == NULL || !ensureLibrary()) return 0;
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	if (path == NULL) return 0;
	FT_Face face;
	pthread_mutex_lock(&faceListLock);
	FT_Error err = FT_New_Face(library, path, index, &face);
	pthread_mutex_unlock(&faceListLock);
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (err != 0) return 0;
	FaceHandle *h = calloc(1, sizeof(FaceHandle));
	if (h == NULL) {
		pthread_mutex_lock(&faceListLock);
		FT_Done_Face(face);
		pthread_mutex_unlock(&faceListLock);
		return 0;
	}
	h->face = face;
	return (jlong) (intptr_t) h;
}

JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeDeleteFont(JNIEnv *env, jclass cls, jlong font) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return;
	pthread_mutex_lock(&faceListLock);
	FT_Done_Face(h->face);
	pthread_mutex_unlock(&faceListLock);
	free(h->advances);
	free(h);
}

JNIEXPORT jint JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetFaceFlags(JNIEnv *env, jclass cls, jlong font) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	return h == NULL ? 0 : (jint) h->face->face_flags;
}

/* 1 TrueType, 2 CFF (OpenType/CFF, bare CFF), 3 Type 1, 4 CID Type 1, 0 other. */
JNIEXPORT jint JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetFontFormat(JNIEnv *env, jclass cls, jlong font) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return 0;
	const char *format = FT_Get_Font_Format(h->face);
	if (format == NULL) return 0;
	if (strcmp(format, "TrueType") == 0) return 1;
	if (strcmp(format, "CFF") == 0) return 2;
	if (strcmp(format, "Type 1") == 0) return 3;
	if (strcmp(format, "CID Type 1") == 0) return 4;
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetFamilyName(JNIEnv *env, jclass cls, jlong font) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || h->face->family_name == NULL) return NULL;
	return (*env)->NewStringUTF(env, h->face->family_name);
}

JNIEXPORT jint JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetNumGlyphs(JNIEnv *env, jclass cls, jlong font) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	return h == NULL ? 0 : (jint) h->face->num_glyphs;
}

JNIEXPORT jobject JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetFontMetric(JNIEnv *env, jclass cls, jlong font) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return NULL;
	FT_Face f = h->face;
	jclass metricClass = (*env)->FindClass(env, "com/syveza/fonts/FT_Face$FontMetric");
	if (metricClass == NULL) return NULL;
	jmethodID ctor = (*env)->GetMethodID(env, metricClass, "<init>",
			"(Ljava/lang/String;Ljava/lang/String;IIIIIIIIISSSSSSSSSS[BSSSSSSSS)V");
	if (ctor == NULL) return NULL;
	TT_OS2 *os2 = (TT_OS2 *) FT_Get_Sfnt_Table(f, FT_SFNT_OS2);
	jbyteArray panose = (*env)->NewByteArray(env, 10);
	if (panose == NULL) return NULL;
	short typoAscent = 0, typoDescent = 0, typoLineGap = 0, capHeight = 0, xHeight = 0;
	short subscript = 0, superscript = 0, strikeout = 0, weight = 0, widthClass = 0;
	if (os2 != NULL && os2->version != 0xFFFF) {
		(*env)->SetByteArrayRegion(env, panose, 0, 10, (const jbyte *) os2->panose);
		typoAscent = os2->sTypoAscender;
		typoDescent = os2->sTypoDescender;
		typoLineGap = os2->sTypoLineGap;
		if (os2->version >= 2) {
			capHeight = os2->sCapHeight;
			xHeight = os2->sxHeight;
		}
		subscript = os2->ySubscriptYSize;
		superscript = os2->ySuperscriptYSize;
		strikeout = os2->yStrikeoutSize;
		weight = (short) os2->usWeightClass;
		widthClass = (short) os2->usWidthClass;
	} else {
		weight = (f->style_flags & FT_STYLE_FLAG_BOLD) ? 700 : 400;
		widthClass = 5;
	}
	TT_Postscript *post = (TT_Postscript *) FT_Get_Sfnt_Table(f, FT_SFNT_POST);
	short slant = post != NULL ? (short) (post->italicAngle >> 16) : ((f->style_flags & FT_STYLE_FLAG_ITALIC) ? -12 : 0);
	jstring family = f->family_name != NULL ? (*env)->NewStringUTF(env, f->family_name) : NULL;
	jstring style = f->style_name != NULL ? (*env)->NewStringUTF(env, f->style_name) : NULL;
	return (*env)->NewObject(env, metricClass, ctor, family, style,
			(jint) f->face_flags, (jint) f->style_flags, (jint) f->num_glyphs,
			(jint) f->num_fixed_sizes, (jint) f->num_charmaps,
			(jint) f->ascender, (jint) f->descender, (jint) f->height, (jint) f->max_advance_width,
			(jshort) f->units_per_EM, (jshort) f->underline_position, (jshort) f->underline_thickness,
			(jshort) f->bbox.xMin, (jshort) f->bbox.yMin, (jshort) f->bbox.xMax, (jshort) f->bbox.yMax,
			(jshort) typoAscent, (jshort) typoDescent, (jshort) typoLineGap, panose,
			(jshort) capHeight, (jshort) xHeight, (jshort) subscript, (jshort) superscript, (jshort) strikeout,
			(jshort) weight, (jshort) slant, (jshort) widthClass);
}

static FT_Int32 loadFlags(FaceHandle *h) {
	return h->scaled ? FT_LOAD_NO_BITMAP : (FT_LOAD_NO_SCALE | FT_LOAD_NO_BITMAP);
}

JNIEXPORT jobject JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetGlyphMetric(JNIEnv *env, jclass cls, jlong font, jint index) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || FT_Load_Glyph(h->face, (FT_UInt) index, FT_LOAD_NO_SCALE | FT_LOAD_NO_BITMAP) != 0) return NULL;
	jclass metricClass = (*env)->FindClass(env, "com/syveza/fonts/FT_Face$GlyphMetric");
	if (metricClass == NULL) return NULL;
	jmethodID ctor = (*env)->GetMethodID(env, metricClass, "<init>", "(IIIIII)V");
	if (ctor == NULL) return NULL;
	FT_Glyph_Metrics *m = &h->face->glyph->metrics;
	return (*env)->NewObject(env, metricClass, ctor, (jint) m->horiBearingX, (jint) m->horiBearingY,
			(jint) m->width, (jint) m->height, (jint) h->face->glyph->advance.x, (jint) h->face->glyph->advance.y);
}

JNIEXPORT jint JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetCharIndex(JNIEnv *env, jclass cls, jlong font, jint ch) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	return h == NULL ? 0 : (jint) FT_Get_Char_Index(h->face, (FT_ULong) ch);
}

JNIEXPORT jint JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetNameIndex(JNIEnv *env, jclass cls, jlong font, jstring name) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || name == NULL) return 0;
	const char *glyphName = (*env)->GetStringUTFChars(env, name, NULL);
	if (glyphName == NULL) return 0;
	FT_UInt index = FT_Get_Name_Index(h->face, glyphName);
	(*env)->ReleaseStringUTFChars(env, name, glyphName);
	return (jint) index;
}

/* Reads every glyph's advance once (font units); nativeSetAdvance changes them afterwards. */
static short *advancesOf(FaceHandle *h) {
	if (h->advances == NULL) {
		FT_Long n = h->face->num_glyphs;
		h->advances = calloc(n > 0 ? (size_t) n : 1, sizeof(short));
		if (h->advances == NULL) return NULL;
		for (FT_Long i = 0; i < n; i++) {
			FT_Fixed advance = 0;
			if (FT_Get_Advance(h->face, (FT_UInt) i, FT_LOAD_NO_SCALE, &advance) == 0) {
				h->advances[i] = (short) advance;
			}
		}
	}
	return h->advances;
}

JNIEXPORT jshort JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetAdvance(JNIEnv *env, jclass cls, jlong font, jint index) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || index < 0 || index >= h->face->num_glyphs) return 0;
	short *advances = advancesOf(h);
	return advances == NULL ? 0 : advances[index];
}

JNIEXPORT jshortArray JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetAdvances(JNIEnv *env, jclass cls, jlong font) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return NULL;
	short *advances = advancesOf(h);
	if (advances == NULL) return NULL;
	jsize n = (jsize) h->face->num_glyphs;
	jshortArray out = (*env)->NewShortArray(env, n);
	if (out != NULL) (*env)->SetShortArrayRegion(env, out, 0, n, (const jshort *) advances);
	return out;
}

JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeSetAdvance(JNIEnv *env, jclass cls, jlong font, jint index, jint value) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || index < 0 || index >= h->face->num_glyphs) return;
	short *advances = advancesOf(h);
	if (advances != NULL) advances[index] = (short) value;
}

typedef struct {
	jbyte *segs;
	jint *coords;
	int segCount;
	int coordCount;
} OutlineSink;

static void addSegment(OutlineSink *s, int seg, const FT_Vector *a, const FT_Vector *b, const FT_Vector *c) {
	const FT_Vector *points[3] = {a, b, c};
	if (s->segs != NULL) s->segs[s->segCount] = (jbyte) seg;
	s->segCount++;
	for (int i = 0; i < 3 && points[i] != NULL; i++) {
		if (s->coords != NULL) {
			s->coords[s->coordCount] = (jint) points[i]->x;
			s->coords[s->coordCount + 1] = (jint) points[i]->y;
		}
		s->coordCount += 2;
	}
}

static int sinkMove(const FT_Vector *to, void *user) {
	OutlineSink *s = user;
	if (s->segCount > 0) addSegment(s, 1, NULL, NULL, NULL);
	addSegment(s, 2, to, NULL, NULL);
	return 0;
}

static int sinkLine(const FT_Vector *to, void *user) {
	addSegment(user, 3, to, NULL, NULL);
	return 0;
}

static int sinkConic(const FT_Vector *control, const FT_Vector *to, void *user) {
	addSegment(user, 5, control, to, NULL);
	return 0;
}

static int sinkCubic(const FT_Vector *c1, const FT_Vector *c2, const FT_Vector *to, void *user) {
	addSegment(user, 4, c1, c2, to);
	return 0;
}

/* Segments: 2 move (1 point), 3 line (1), 5 conic (2), 4 cubic (3), 1 close (0); every contour
 * is closed. Coordinates are x,y pairs, y up. */
JNIEXPORT jobject JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetOutline(JNIEnv *env, jclass cls, jlong font, jint index) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || FT_Load_Glyph(h->face, (FT_UInt) index, loadFlags(h)) != 0) return NULL;
	if (h->face->glyph->format != FT_GLYPH_FORMAT_OUTLINE) return NULL;
	FT_Outline *outline = &h->face->glyph->outline;
	FT_Outline_Funcs funcs = {sinkMove, sinkLine, sinkConic, sinkCubic, 0, 0};
	OutlineSink count = {NULL, NULL, 0, 0};
	FT_Outline_Decompose(outline, &funcs, &count);
	if (count.segCount > 0) count.segCount++;
	jclass outlineClass = (*env)->FindClass(env, "com/syveza/fonts/FT_Face$GlyphOutline");
	if (outlineClass == NULL) return NULL;
	jmethodID ctor = (*env)->GetMethodID(env, outlineClass, "<init>", "(II)V");
	jfieldID segsField = (*env)->GetFieldID(env, outlineClass, "segs", "[B");
	jfieldID coordsField = (*env)->GetFieldID(env, outlineClass, "coords", "[I");
	if (ctor == NULL || segsField == NULL || coordsField == NULL) return NULL;
	jobject result = (*env)->NewObject(env, outlineClass, ctor, (jint) count.segCount, (jint) count.coordCount);
	if (result == NULL) return NULL;
	OutlineSink fill = {malloc((size_t) count.segCount + 1), malloc(((size_t) count.coordCount + 1) * sizeof(jint)), 0, 0};
	if (fill.segs != NULL && fill.coords != NULL) {
		FT_Outline_Decompose(outline, &funcs, &fill);
		if (fill.segCount > 0) addSegment(&fill, 1, NULL, NULL, NULL);
		jbyteArray segs = (jbyteArray) (*env)->GetObjectField(env, result, segsField);
		jintArray coords = (jintArray) (*env)->GetObjectField(env, result, coordsField);
		(*env)->SetByteArrayRegion(env, segs, 0, fill.segCount, fill.segs);
		(*env)->SetIntArrayRegion(env, coords, 0, fill.coordCount, fill.coords);
	}
	free(fill.segs);
	free(fill.coords);
	return result;
}

JNIEXPORT jshort JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetUnitsPerEM(JNIEnv *env, jclass cls, jlong font) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	return h == NULL ? 0 : (jshort) h->face->units_per_EM;
}

JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeSetCharSize(JNIEnv *env, jclass cls, jlong font, jint width, jint height, jint hRes, jint vRes) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return;
	if (FT_Set_Char_Size(h->face, width, height, (FT_UInt) hRes, (FT_UInt) vRes) == 0) h->scaled = 1;
}

JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeSetMatrix(JNIEnv *env, jclass cls, jlong font, jint a, jint b, jint c, jint d, jint dx, jint dy) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return;
	FT_Matrix matrix = {a, c, b, d};
	FT_Vector delta = {dx, dy};
	FT_Set_Transform(h->face, &matrix, &delta);
}

/* Sets design axis widx (weight) of a multiple-master or variation font; the other axes keep
 * their defaults. */
JNIEXPORT void JNICALL Java_com_syveza_fonts_FT_1Face_nativeSetDesignCoordinates(JNIEnv *env, jclass cls, jlong font, jint count, jint widx, jint weight) {
	(void) env; (void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL || count <= 0 || widx < 0 || widx >= count || !FT_HAS_MULTIPLE_MASTERS(h->face)) return;
	FT_MM_Var *mm;
	if (FT_Get_MM_Var(h->face, &mm) != 0) return;
	FT_UInt axes = mm->num_axis < (FT_UInt) count ? mm->num_axis : (FT_UInt) count;
	FT_Fixed *coords = calloc(axes > 0 ? axes : 1, sizeof(FT_Fixed));
	if (coords != NULL && (FT_UInt) widx < axes) {
		for (FT_UInt i = 0; i < axes; i++) coords[i] = mm->axis[i].def;
		coords[widx] = (FT_Fixed) weight << 16;
		FT_Set_Var_Design_Coordinates(h->face, axes, coords);
	}
	free(coords);
	FT_Done_MM_Var(library, mm);
}

/* OS/2 ulCodePageRange1 and 2 as four 16-bit words, low word first; NULL without an OS/2 table. */
JNIEXPORT jshortArray JNICALL Java_com_syveza_fonts_FT_1Face_nativeGetCodePages(JNIEnv *env, jclass cls, jlong font) {
	(void) cls;
	FaceHandle *h = handleOf(font);
	if (h == NULL) return NULL;
	TT_OS2 *os2 = (TT_OS2 *) FT_Get_Sfnt_Table(h->face, FT_SFNT_OS2);
	if (os2 == NULL || os2->version == 0xFFFF || os2->version < 1) return NULL;
	jshort words[4] = {
		(jshort) (os2->ulCodePageRange1 & 0xFFFF), (jshort) (os2->ulCodePageRange1 >> 16),
		(jshort) (os2->ulCodePageRange2 & 0xFFFF), (jshort) (os2->ulCodePageRange2 >> 16)};
	jshortArray out = (*env)->NewShortArray(env, 4);
	if (out != NULL) (*env)->SetShortArrayRegion(env, out, 0, 4, words);
	return out;
}
