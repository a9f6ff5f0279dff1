/*
 * Stand-in for the app's native library "secret_key" (RetrofitClient loads it for its base URL).
 * The real library's value is not part of this project: this one returns the base URL of the
 * back-end stand-in from a setting, the environment variable FOSRETAILER_BASE_URL or else the Java
 * system property fosretailer.base_url, and falls back to http://localhost:8080/ on this machine.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_mobile_fosretailer_utils_RetrofitClient_stringFromJNI(JNIEnv *env, jclass cls) {
    const char *url = getenv("FOSRETAILER_BASE_URL");
    if (url != NULL && url[0] != '\0') {
        return (*env)->NewStringUTF(env, url);
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "fosretailer.base_url"),
            (*env)->NewStringUTF(env, "http://localhost:8080/"));
}
