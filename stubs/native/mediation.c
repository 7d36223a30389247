/* Stand-in for Unity's native side of the JNI bridge (libmediation): not the engine, only enough
 * of it for MediationJni's three native methods to run. */
#include <jni.h>

static jobject command_handler;

JNIEXPORT void JNICALL
Java_com_unity3d_ads_plugins_jni_MediationJni_setCommandHandler(JNIEnv *env, jclass clazz, jobject handler) {
    if (command_handler != NULL) {
        (*env)->DeleteGlobalRef(env, command_handler);
        command_handler = NULL;
    }
    if (handler != NULL) {
        command_handler = (*env)->NewGlobalRef(env, handler);
    }
}

/* Unity receiving Java's command: with no engine here, it answers with the command it received. */
JNIEXPORT jstring JNICALL
Java_com_unity3d_ads_plugins_jni_MediationJni_sendCmd2Unity(JNIEnv *env, jclass clazz, jstring json_cmd) {
    return json_cmd;
}

/* Native calling Java: hands the command to the handler's executeCmd and returns its answer. */
JNIEXPORT jstring JNICALL
Java_com_unity3d_ads_plugins_jni_MediationJni_sendCmd2AndroidTest(JNIEnv *env, jclass clazz, jstring cmd) {
    if (command_handler == NULL) {
        return NULL;
    }
    jclass handler_class = (*env)->GetObjectClass(env, command_handler);
    jmethodID execute = (*env)->GetMethodID(env, handler_class, "executeCmd", "(Ljava/lang/String;)Ljava/lang/String;");
    if (execute == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallObjectMethod(env, command_handler, execute, cmd);
}
