/* libdonteatfat: the app's native part. Common.getKey() gives the 16-byte AES key for the saved password. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_h5_diet_common_Common_getKey(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "h5DietPwdKey2014");
}
