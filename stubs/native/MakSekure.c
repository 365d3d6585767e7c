/*
 * Stand-in for the native library MakSekure that LoadMakSekure loads. MitAdsService returns the
 * ad service's base URL, ending in '/', from the Java system property maksekure.adservice.url,
 * which the start command and the tests point at the ad service stand-in on this machine.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_belrotia_hindi_jokes_latest_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring setting = (*env)->NewStringUTF(env, "maksekure.adservice.url");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, setting);
}
